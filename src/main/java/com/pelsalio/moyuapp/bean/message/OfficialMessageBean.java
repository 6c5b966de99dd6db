package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** Message from the official account (官方消息): text with an optional picture and link. */
@MessageTag("VC:OFFICIAL_MSG")
public class OfficialMessageBean extends JsonMessageContent {
    private String title;
    private String content;
    /**
     * Optional image and link read as null when the body leaves them out; check before loading or
     * opening.
     */
    private String image;
    private String link;

    public OfficialMessageBean(byte[] data) {
        super(data);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
