package com.pelsalio.moyuapp.eventbean;

import java.io.Serializable;

/**
 * One message to send automatically when a chat opens (a list of them travels in the Intent extra
 * "auto_bean"): msg_type text / image / voice / video, the content (text or file/url) and, for
 * voice, the duration in seconds.
 */
public class ChatAutoBean implements Serializable {
    /**
     * Serializable so the list can travel in the "auto_bean" Intent extra; any field added must be
     * serializable too.
     */
    private String msg_type;
    private String content;
    /**
     * Seconds, used for voice only; stays 0 when absent.
     */
    private int duration;

    public String getMsg_type() {
        return msg_type;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }
}
