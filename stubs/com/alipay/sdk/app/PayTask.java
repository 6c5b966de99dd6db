/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): there is no Alipay app or account
 * here, so a payment always ends unpaid: resultStatus "6001" (user cancelled). Only a test may make
 * the next payment answer otherwise, through setNextResultForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_CANCELLED = "6001";

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call would; answers with resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    /** For tests only: the next payV2 (just that one) returns result. */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result;
    }
}
