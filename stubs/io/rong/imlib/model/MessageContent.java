package io.rong.imlib.model;

/**
 * Stand-in for Rong IM's message body. A type is named by its io.rong.imlib.MessageTag and is
 * stored as the bytes of encode(); the store reads it back through the type's (byte[])
 * constructor. The sender's UserInfo is stored beside those bytes.
 */
public abstract class MessageContent {
    private transient UserInfo userInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
