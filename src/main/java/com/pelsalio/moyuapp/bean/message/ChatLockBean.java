package com.pelsalio.moyuapp.bean.message;

/** A chat function (video_call, voice_call, image, video), whether it is locked (1), and the tip telling how to unlock it. */
public class ChatLockBean {
    private String type;
    /**
     * Only 1 means locked; any other value, including a missing one read as 0, means usable.
     */
    private int locked;
    private String tip;

    public String getType() {
        return type;
    }

    public int getLocked() {
        return locked;
    }

    public String getTip() {
        return tip;
    }
}
