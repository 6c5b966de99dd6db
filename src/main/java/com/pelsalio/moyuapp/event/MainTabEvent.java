package com.pelsalio.moyuapp.event;

/** EventBus event: the main tab with this tag was selected. */
public class MainTabEvent {
    /**
     * Public field with no getter; receivers read tag directly.
     */
    public String tag;

    public MainTabEvent(String tag) {
        this.tag = tag;
    }
}
