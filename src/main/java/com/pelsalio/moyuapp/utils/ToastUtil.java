package com.pelsalio.moyuapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.pelsalio.moyuapp.MyApplication;

/**
 * Short toasts from any thread. One Toast is reused, so a new message replaces the one on screen.
 */
public class ToastUtil {
    /**
     * Only touched on the main thread, because showToast re-posts itself there first.
     */
    private static Toast toast;

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        // A Toast needs a looper thread, so calls from other threads are re-posted to the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
            return;
        }
        // Cancel the toast on screen so the new one shows at once instead of queuing.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(@StringRes int resId) {
        showToast(MyApplication.getInstance().getString(resId));
    }
}
