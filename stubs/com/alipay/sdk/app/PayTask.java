/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): there is no Alipay app or account
 * here, so a payment always ends unpaid: resultStatus "6001" (user cancelled). Only a test's own call,
 * payNextForTest, makes the next payment go through: then, as Alipay would, it posts the paid notice to
 * the order string's notify_url and answers "9000" with the order's app-pay response.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_CANCELLED = "6001";

    private static boolean payNext;

    /**
     * The activity is ignored here; the real task shows its pay pages in it.
     */
    public PayTask(Activity activity) {
    }

    /** Blocks like the real call would; answers with resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean pay;
        synchronized (PayTask.class) {
            pay = payNext;
            payNext = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        if (pay) {
            try {
                Map<String, String> order = new HashMap<>();
                for (String pair : orderInfo.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) order.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
                JSONObject biz = new JSONObject(order.get("biz_content"));
                String no = biz.getString("out_trade_no"), amount = biz.getString("total_amount");
                // Here the device itself posts the paid notice; with Alipay, its servers send it
                // to notify_url.
                notice(order.get("notify_url"), "out_trade_no=" + URLEncoder.encode(no, "UTF-8")
                        + "&total_amount=" + URLEncoder.encode(amount, "UTF-8") + "&trade_status=TRADE_SUCCESS");
                JSONObject response = new JSONObject().put("code", "10000").put("out_trade_no", no).put("total_amount", amount);
                result.put("resultStatus", "9000");
                result.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
                result.put("memo", "");
            } catch (IOException | JSONException | RuntimeException e) {
                result.put("resultStatus", "4000");
                result.put("memo", String.valueOf(e.getMessage()));
            }
        }
        return result;
    }

    private static void notice(String url, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (http.getResponseCode() != 200) throw new IOException("notify_url answered " + http.getResponseCode());
        http.getInputStream().close();
    }

    /** For tests only: the next payV2 (just that one) is paid. */
    public static synchronized void payNextForTest() {
        payNext = true;
    }
}
