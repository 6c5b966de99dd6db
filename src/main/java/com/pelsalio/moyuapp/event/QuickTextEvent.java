package com.pelsalio.moyuapp.event;

/** EventBus event: a quick phrase was picked; send it as a text message. */
public class QuickTextEvent {
    private final String text;

    /**
     * The text is passed on as is; nothing here trims it or rejects an empty phrase.
     */
    public QuickTextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
