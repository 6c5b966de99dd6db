package com.pelsalio.moyuapp.event;

import com.google.gson.JsonObject;

/** EventBus event: the server asks for a top-up during a video call (IM command msg_call_video_to_pay). */
public class FirstCallPayEvent {
    private final JsonObject msgObj;

    /**
     * Carries the raw command JSON unparsed; receivers read its fields themselves.
     */
    public FirstCallPayEvent(JsonObject msgObj) {
        this.msgObj = msgObj;
    }

    public JsonObject getMsgObj() {
        return msgObj;
    }
}
