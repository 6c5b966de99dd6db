package com.pelsalio.moyuapp.event;

/** EventBus event: the previous home dialog closed; show the next queued one. */
public class ShowDialogEvent {
    private final int type;

    /**
     * Sender and receiver agree on what type means; this class does not check it.
     */
    public ShowDialogEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
