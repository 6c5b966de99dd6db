package com.pelsalio.moyuapp.bean.message;

/** The media channel of a call being placed (api call/dial): channel name and its access token. */
public class CallChannelBean {
    private String channel;
    /**
     * Token belongs to this channel; both come from the same answer and are used together.
     */
    private String rtc_token;

    public String getChannel() {
        return channel;
    }

    public String getRtc_token() {
        return rtc_token;
    }
}
