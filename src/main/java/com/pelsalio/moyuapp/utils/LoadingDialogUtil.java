package com.pelsalio.moyuapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.loadingview.AVLoadingIndicatorView;

/**
 * One loading dialog for the whole app: a spinner with an optional message over the current
 * activity. A new show replaces the previous dialog; closeLoadingDialog closes it.
 */
public class LoadingDialogUtil {
    private static final LoadingDialogUtil INSTANCE = new LoadingDialogUtil();
    private Dialog dialog;
    private Activity owner;

    public static LoadingDialogUtil getInstance() {
        return INSTANCE;
    }

    public void showLoadingDialog(Context context) {
        showLoadingDialog(context, "");
    }

    /** Needs an Activity context that is not finishing; otherwise nothing is shown. */
    public void showLoadingDialog(Context context, String msg) {
        // A context that is not an Activity cannot host the dialog window, so nothing is shown.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        // Closing first keeps at most one loading dialog on screen.
        closeLoadingDialog();
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.pos_loading_dialog);
        // Back does not close it; only closeLoadingDialog does.
        d.setCancelable(false);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Transparent background and no dim, so only the spinner shows over the screen.
            d.getWindow().setDimAmount(0f);
        }
        ((AVLoadingIndicatorView) d.findViewById(R.id.dy3)).setIndicatorColor(Color.BLACK);
        TextView tvMsg = d.findViewById(R.id.tv_loading_msg);
        tvMsg.setText(msg);
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        d.show();
        // Kept only after show() has returned, so a failed show leaves nothing to close.
        dialog = d;
        owner = (Activity) context;
    }

    public void closeLoadingDialog() {
        if (dialog == null) return;
        // A destroyed owner's window cannot be dismissed, so the reference is only dropped.
        if (dialog.isShowing() && !owner.isDestroyed()) dialog.dismiss();
        dialog = null;
        owner = null;
    }
}
