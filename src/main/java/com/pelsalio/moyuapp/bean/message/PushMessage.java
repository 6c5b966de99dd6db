package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** Server push shown as a notification (MessageEvent hands live ones to PushUtil); not stored. */
@MessageTag(value = "VC:PUSH_MSG", flag = MessageTag.NONE)
public class PushMessage extends JsonMessageContent {
    /**
     * Flag NONE: the message is neither stored nor counted, so only live delivery reaches it.
     */
    private String title;
    private String content;

    public PushMessage(byte[] data) {
        super(data);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
