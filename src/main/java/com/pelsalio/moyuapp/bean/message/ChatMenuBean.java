package com.pelsalio.moyuapp.bean.message;

/** EventBus event of a chat item's long-press menu; type: 0 copy, 1 delete, 2 recall, 3 resend. */
public class ChatMenuBean {
    private final Message message;
    /**
     * Fixed at construction; one event carries one action on one message.
     */
    private final int type;

    public ChatMenuBean(Message message, int type) {
        this.message = message;
        this.type = type;
    }

    public Message getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
