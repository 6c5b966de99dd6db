/*
 * Carries the start-up settings from the init answer: several feature switches, legal-page and
 * resource links, avatar strings per gender, one numeric timing value and a nested block of
 * third-party configuration. Every field is private with only a getter, so reflective parsing sets
 * the values, and an absent key leaves null or 0. The switches are strings, not booleans, so
 * callers compare their text. third_config may be null, so check it before reading any key through
 * it.
 */
package com.pelsalio.moyuapp.bean.login;

/** App start parameters (api app/init). */
public class InitParamBean {
    /**
     * Switch fields hold whatever string the server sends. None is parsed, trimmed or defaulted
     * here.
     */
    private String is_jianhuang_switch;
    private String is_balance_tips;
    private String is_freedom_send_photo;
    /**
     * Link fields are plain strings that are not checked as URLs, so a missing key reaches the
     * caller as null.
     */
    private String private_link;
    private String protocol_link;
    private String resource_url;
    /**
     * Avatar strings kept separately for women and men. Both are null if not sent.
     */
    private String avatar_woman;
    private String avatar_men;
    /**
     * The only numeric setting at this level. It reads 0 when the key is absent, and this class
     * records no unit for it.
     */
    private int online_callback_time;
    private ThirdConfigBean third_config;

    public String getIs_jianhuang_switch() {
        return is_jianhuang_switch;
    }

    public String getIs_balance_tips() {
        return is_balance_tips;
    }

    public String getIs_freedom_send_photo() {
        return is_freedom_send_photo;
    }

    public String getPrivate_link() {
        return private_link;
    }

    public String getProtocol_link() {
        return protocol_link;
    }

    public String getResource_url() {
        return resource_url;
    }

    public String getAvatar_woman() {
        return avatar_woman;
    }

    public String getAvatar_men() {
        return avatar_men;
    }

    public int getOnline_callback_time() {
        return online_callback_time;
    }

    public ThirdConfigBean getThird_config() {
        return third_config;
    }

    /** Third-party keys and IM accounts. */
    public static class ThirdConfigBean {
        /**
         * Every entry is a plain string named exactly as the key it is read from. None is
         * validated, so a missing key reaches the caller as null rather than causing an error
         * here.
         */
        private String ry_appKey;
        private String wxPay_appId;
        private String wxPay_appsecret;
        private String qq_appId;
        private String qq_appKey;
        private String ym_appKey;
        private String ry_authority_push;
        private String ry_system_push;
        private String ry_wx_push;
        /**
         * ry_kefu and ry_kefu_msg are separate keys read independently; neither is derived from
         * the other.
         */
        private String ry_kefu;
        private String ry_kefu_msg;
        private String sw_appId;
        private String cl_appId;
        private String sm_appId;

        public String getRy_appKey() {
            return ry_appKey;
        }

        public String getWxPay_appId() {
            return wxPay_appId;
        }

        public String getWxPay_appsecret() {
            return wxPay_appsecret;
        }

        public String getQq_appId() {
            return qq_appId;
        }

        public String getQq_appKey() {
            return qq_appKey;
        }

        public String getYm_appKey() {
            return ym_appKey;
        }

        public String getRy_authority_push() {
            return ry_authority_push;
        }

        public String getRy_system_push() {
            return ry_system_push;
        }

        public String getRy_wx_push() {
            return ry_wx_push;
        }

        public String getRy_kefu() {
            return ry_kefu;
        }

        public String getRy_kefu_msg() {
            return ry_kefu_msg;
        }

        public String getSw_appId() {
            return sw_appId;
        }

        public String getCl_appId() {
            return cl_appId;
        }

        public String getSm_appId() {
            return sm_appId;
        }
    }
}
