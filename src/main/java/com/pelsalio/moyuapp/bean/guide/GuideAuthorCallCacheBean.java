package com.pelsalio.moyuapp.bean.guide;

/** Stored (JSON) record that the anchor invite-call dialog was answered "don't remind". */
public class GuideAuthorCallCacheBean {
    /**
     * Integer, not int, so it can be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer toUserId;

    public GuideAuthorCallCacheBean(Integer toUserId) {
        this.toUserId = toUserId;
    }

    public Integer getToUserId() {
        return toUserId;
    }
}
