package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** Accost gift message from the server (shown as "[发出搭讪]" / "[回复得红豆]"). */
@MessageTag("VC:GIFT_MSG")
public class CustomGiftBean extends JsonMessageContent {
    private String content;
    /**
     * Null when the body lacks ext_info or cannot be parsed; check before reading the gift.
     */
    private ExtInfo ext_info;

    public CustomGiftBean(byte[] data) {
        super(data);
    }

    public String getContent() {
        return content;
    }

    public ExtInfo getExt_info() {
        return ext_info;
    }

    /** The gift and its state text ("已领取", "已过期"); also the body of CustomGiftReceiveBean. */
    public static class ExtInfo {
        /**
         * Reads 0 when the body leaves it out.
         */
        private int gift_id;
        private String gift_name;
        private String gift_icon;
        private String gift_status_text;

        public int getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_icon() {
            return gift_icon;
        }

        public String getGift_status_text() {
            return gift_status_text;
        }

        /**
         * Lets the shown state text change in place, without a new message.
         */
        public void setGift_status_text(String gift_status_text) {
            this.gift_status_text = gift_status_text;
        }
    }
}
