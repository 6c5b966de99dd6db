/*
 * Its content field is filled from the JSON body by JsonMessageContent, so it stays null when the
 * body cannot be parsed.
 */
package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** System notice from the server (系统消息). */
@MessageTag("VC:SYSTEM_MSG")
public class CustomSystemBean extends JsonMessageContent {
    private String content;

    public CustomSystemBean(byte[] data) {
        super(data);
    }

    public String getContent() {
        return content;
    }
}
