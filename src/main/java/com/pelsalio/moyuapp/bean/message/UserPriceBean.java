/*
 * Read-only price data. Each of the four prices is kept as a string, so show it as received and
 * parse it before any arithmetic. is_dialog_new_tips is the only numeric field.
 */
package com.pelsalio.moyuapp.bean.message;

/** A user's prices, and is_dialog_new_tips 1 = show the price tips before accosting. */
public class UserPriceBean {
    private int is_dialog_new_tips;
    private String super_chat_price;
    private String msg_price;
    private String voice_price;
    private String video_price;

    public int getIs_dialog_new_tips() {
        return is_dialog_new_tips;
    }

    public String getSuper_chat_price() {
        return super_chat_price;
    }

    public String getMsg_price() {
        return msg_price;
    }

    public String getVoice_price() {
        return voice_price;
    }

    public String getVideo_price() {
        return video_price;
    }
}
