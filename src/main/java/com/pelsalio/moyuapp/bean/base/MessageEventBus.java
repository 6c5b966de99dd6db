package com.pelsalio.moyuapp.bean.base;

/** EventBus event with a tag saying what it is and a payload (a Rong message, a URL, ...). */
public class MessageEventBus {
    private String tag;
    private Object message;

    /**
     * Both fields are fixed here; there are no setters.
     */
    public MessageEventBus(String tag, Object message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Typed Object, so a receiver must check the tag before casting; a cast to the wrong type
     * throws ClassCastException.
     */
    public Object getMessage() {
        return message;
    }
}
