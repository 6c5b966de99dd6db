package com.pelsalio.moyuapp.event;

/** EventBus event: a banner asked for an in-app action ("wish_tree", "daily_gift"). */
public class BannerActionEvent {
    private final String action;

    /**
     * action is a plain key string such as "wish_tree"; nothing here checks it.
     */
    public BannerActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
