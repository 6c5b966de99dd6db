/*
 * Rong custom message whose fields are filled from the JSON body by JsonMessageContent's byte[]
 * constructor, which is why they have no initializers. encode writes the same snake_case fields
 * back out.
 */
package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** Profile card message (名片消息) of a user. */
@MessageTag("VC:CARD_MSG")
public class CustomCardBean extends JsonMessageContent {
    private int user_id;
    private String nick_name;
    private String avatar;
    private String content;

    public CustomCardBean(byte[] data) {
        super(data);
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
