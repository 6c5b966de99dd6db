/**
 * Stand-in for Alibaba real-person verification (com.alibaba.security.realidentity): there is no
 * face-scan camera here, so every check ends AUDIT_NOT with code "3203" (device can't scan faces),
 * on the main thread.
 */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    public static final String CODE_DEVICE_UNSUPPORTED = "3203";

    /** Nothing to prepare: no check ever runs on this device. */
    public static void init(Context context) {
    }

    public static void startByNative(Context context, String token, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFinish(RPResult.AUDIT_NOT, CODE_DEVICE_UNSUPPORTED, "设备不支持刷脸"));
    }
}
