package com.pelsalio.moyuapp.bean.guide;

/** Stored (JSON) record that the video-call guide was shown for this user. */
public class GuideCallCacheBean {
    /**
     * Both fields are set once by the constructor; there are no setters.
     */
    private int toUserId;
    private boolean show;

    public GuideCallCacheBean(int toUserId, boolean show) {
        this.toUserId = toUserId;
        this.show = show;
    }

    public int getToUserId() {
        return toUserId;
    }

    public boolean isShow() {
        return show;
    }
}
