package com.pelsalio.moyuapp.bean.message;

import com.google.gson.JsonObject;

/** IM command msg_call_video_to_pay (the whole command; msg_obj is passed on as it is). */
public class CallToPayBean {
    /**
     * Kept as a JsonObject so every key survives being passed on unchanged.
     */
    private JsonObject msg_obj;

    public JsonObject getMsg_obj() {
        return msg_obj;
    }
}
