package com.pelsalio.moyuapp.bean.message;

/** EventBus event about the chat's gifts: code "refresh_message" (a gift was auto-received) or "refresh_out_time" (gifts expired). */
public class EventBean {
    /**
     * Only the two codes above are used; compare with equals, not ==.
     */
    private final String code;

    public EventBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
