package com.pelsalio.moyuapp.bean.guide;

/** IM command msg_host_call_video_tip: invite the anchor to video-call this user. */
public class DialogGuideWomanCallBean {
    /**
     * The user to call; 0 when unset, as int fields default to 0.
     */
    private int to_user_id;
    private String content;

    public int getTo_user_id() {
        return to_user_id;
    }

    public String getContent() {
        return content;
    }
}
