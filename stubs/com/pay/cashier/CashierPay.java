/**
 * Stand-in for the aggregated "cashier" payment SDK (its real package is not known; the app's imports
 * say only `cashier.`). The SDK turns the server's pay_info JSON into a WeChat mini-program or Alipay
 * payment; there is no payment service here, so every payment answers unpaid through onError, on the
 * main thread.
 */
package com.pay.cashier;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CashierPay {
    public static final String MSG_UNPAID = "支付未完成";

    public static void CashierPaySingle(Activity activity, String payInfoJson, CashierPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(MSG_UNPAID));
    }
}
