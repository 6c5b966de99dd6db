package com.pelsalio.moyuapp.event;

/** EventBus event: the chat with this IM account asked to open the next unread conversation. */
public class NextClickMsgEvent {
    private final String imAccount;

    /**
     * imAccount names the chat that asked, not the conversation to open next.
     */
    public NextClickMsgEvent(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getImAccount() {
        return imAccount;
    }
}
