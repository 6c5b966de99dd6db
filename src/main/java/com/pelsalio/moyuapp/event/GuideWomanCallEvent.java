package com.pelsalio.moyuapp.event;

import com.pelsalio.moyuapp.bean.guide.DialogGuideWomanCallBean;

/** EventBus event: invite the anchor to video-call this user (IM command msg_host_call_video_tip). */
public class GuideWomanCallEvent {
    private final DialogGuideWomanCallBean bean;

    /**
     * bean is the command's payload, passed on unchanged to whoever handles the invite.
     */
    public GuideWomanCallEvent(DialogGuideWomanCallBean bean) {
        this.bean = bean;
    }

    public DialogGuideWomanCallBean getBean() {
        return bean;
    }
}
