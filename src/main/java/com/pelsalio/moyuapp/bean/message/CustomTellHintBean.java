package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** Voice call record line in the chat (e.g. call length), written by the server; not counted as unread. */
@MessageTag(value = "VC:TELL_HINT_MSG", flag = MessageTag.ISPERSISTED)
public class CustomTellHintBean extends JsonMessageContent {
    /**
     * Null if the body has no ext_info; check before reading content.
     */
    private ExtInfo ext_info;

    public CustomTellHintBean(byte[] data) {
        super(data);
    }

    public ExtInfo getExt_info() {
        return ext_info;
    }

    /** Also the body of CustomVideoHintBean. */
    public static class ExtInfo {
        /**
         * Shared with CustomVideoHintBean, so renaming this changes both message bodies.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
