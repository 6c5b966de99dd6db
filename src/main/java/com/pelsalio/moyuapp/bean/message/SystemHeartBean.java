package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** System notice that someone likes the user (系统心动消息). */
@MessageTag("VC:SYSTEM_HEART_MSG")
public class SystemHeartBean extends JsonMessageContent {
    /**
     * Plain text body; null if the JSON has no content key.
     */
    private String content;

    public SystemHeartBean(byte[] data) {
        super(data);
    }

    public String getContent() {
        return content;
    }
}
