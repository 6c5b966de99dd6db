package com.pelsalio.moyuapp.event;

import java.util.List;

/** EventBus event: avatar pictures picked; compress and upload them. */
public class CompressHeadEvent {
    private final List<String> images;

    /**
     * The list is stored as passed, not copied, so the sender should not change it afterwards.
     */
    public CompressHeadEvent(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }
}
