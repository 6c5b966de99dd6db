package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** Video call record line in the chat, written by the server; not counted as unread. */
@MessageTag(value = "VC:VIDEO_HINT_MSG", flag = MessageTag.ISPERSISTED)
public class CustomVideoHintBean extends JsonMessageContent {
    /**
     * Reuses the voice record's ExtInfo; the two bodies must keep the same shape.
     */
    private CustomTellHintBean.ExtInfo ext_info;

    public CustomVideoHintBean(byte[] data) {
        super(data);
    }

    public CustomTellHintBean.ExtInfo getExt_info() {
        return ext_info;
    }
}
