/*
 * Carries a created pay order back to the app. payFrom says which payment way applies, and the
 * matching field holds its parameters: alipayInfo as one string, wechatInfo as the nested
 * WeChatBean, and pay_info as untyped data. There are no setters, so the object is read-only once
 * filled.
 */
package com.pelsalio.moyuapp.bean.me;

import com.google.gson.annotations.SerializedName;

/** A created pay order: which way to pay and the parameters for it. */
public class PayParameterBean {
    /**
     * Selects which of the three payment fields below the caller should read.
     */
    private int payFrom;
    private String alipayInfo;
    private WeChatBean wechatInfo;
    /**
     * Typed as Object, so a Gson reader fills it with whatever JSON shape arrives (map, list,
     * string or number), and callers must check the type before use.
     */
    private Object pay_info;

    public int getPayFrom() {
        return payFrom;
    }

    public String getAlipayInfo() {
        return alipayInfo;
    }

    public WeChatBean getWechatInfo() {
        return wechatInfo;
    }

    public Object getPay_info() {
        return pay_info;
    }

    /** WeChat Pay request parameters. */
    public static class WeChatBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Maps the JSON key "package" onto packageX, because package is a reserved word and cannot
         * be a Java field name.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
