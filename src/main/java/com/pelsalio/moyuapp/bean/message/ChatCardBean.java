package com.pelsalio.moyuapp.bean.message;

/** The partner's profile card shown at the top of a chat. */
public class ChatCardBean {
    private String close_value;

    public String getClose_value() {
        return close_value;
    }

    /**
     * Only field here; the setter lets the shown value change in place.
     */
    public void setClose_value(String close_value) {
        this.close_value = close_value;
    }
}
