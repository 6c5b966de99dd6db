package com.pelsalio.moyuapp.bean.me;

import java.util.Map;

/** What the Alipay SDK's payV2 returns: resultStatus ("9000" = paid), and result (JSON). */
public class ZhiFuBaoPayResult {
    private String resultStatus;
    private String result;

    public ZhiFuBaoPayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so callers must null-check resultStatus before
        // comparing it with "9000".
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
