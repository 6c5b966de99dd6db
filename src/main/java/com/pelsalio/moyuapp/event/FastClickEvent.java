package com.pelsalio.moyuapp.event;

/** EventBus event: the selected main tab (tag) was tapped again; its page scrolls back / refreshes. */
public class FastClickEvent {
    /**
     * Public and non-final, so receivers can read or change tag without the getter.
     */
    public String tag;

    public FastClickEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
