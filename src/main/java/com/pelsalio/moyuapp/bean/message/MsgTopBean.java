package com.pelsalio.moyuapp.bean.message;

/** A conversation with unread messages shown on top: IM id, picture, name, unread count. */
public class MsgTopBean {
    private String targetId;
    private String img;
    private String name;
    private int unReadCount;

    /**
     * All fields are set here once and have no setters, so a changed unread count needs a new
     * bean.
     */
    public MsgTopBean(String targetId, String img, String name, int unReadCount) {
        this.targetId = targetId;
        this.img = img;
        this.name = name;
        this.unReadCount = unReadCount;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
