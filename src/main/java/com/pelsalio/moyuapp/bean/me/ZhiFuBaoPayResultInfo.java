/*
 * Reads the "result" JSON string that ZhiFuBaoPayResult.getResult returns after an Alipay app
 * payment. Only out_trade_no, the merchant order number, is taken from the nested response object.
 */
package com.pelsalio.moyuapp.bean.me;

/** The "result" JSON of an Alipay app payment. */
public class ZhiFuBaoPayResultInfo {
    private AlipayTradeAppPayResponse alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponse {
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
