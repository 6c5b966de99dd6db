package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** System notice about the user's identity check (系统认证消息). */
@MessageTag("VC:SYSTEM_IDENTIFY_MSG")
public class SystemIdentifyBean extends JsonMessageContent {
    /**
     * Null when the body has no content key or cannot be parsed.
     */
    private String content;

    public SystemIdentifyBean(byte[] data) {
        super(data);
    }

    public String getContent() {
        return content;
    }
}
