package com.pelsalio.moyuapp.event;

/**
 * EventBus event, parsed from IM command msg_video_gift_tip: a free gift offered during a video call.
 * fastjson serialises it (through these getters) into the gift message's extra.
 */
public class VideoCallGiftEvent {
    /**
     * No setters or constructor, so values only arrive by name when the command is parsed. Getter
     * names decide fastjson's keys, so renaming one changes the extra's key.
     */
    private int gift_id;
    private String gift_icon;
    private String gift_name;
    private String gift_coin;
    private String show_image;
    private String image_host;
    private String tip;

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_coin() {
        return gift_coin;
    }

    public String getShow_image() {
        return show_image;
    }

    public String getImage_host() {
        return image_host;
    }

    public String getTip() {
        return tip;
    }
}
