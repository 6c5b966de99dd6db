package com.pelsalio.moyuapp.bean.guide;

/** Account-ban notice. */
public class DialogProhibitUserBean {

    /** IM command "out": why the account is banned (posted on EventBus). */
    public static class ProhibitDTO {
        /**
         * The ban reason to show; null when unset.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
