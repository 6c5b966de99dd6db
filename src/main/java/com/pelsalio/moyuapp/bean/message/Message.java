package com.pelsalio.moyuapp.bean.message;

/**
 * A chat list item: wraps one Rong message (made by MessageFactory, which picks the subclass by
 * content type). Two items are equal when they wrap the same stored message (same message id),
 * so a fresh wrapper finds the list's item.
 */
public class Message {
    private final io.rong.imlib.model.Message message;

    public Message(io.rong.imlib.model.Message message) {
        this.message = message;
    }

    public io.rong.imlib.model.Message getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Id 0 or less means not yet stored, so such items equal only themselves.
        return o instanceof Message && message.getMessageId() > 0
                && message.getMessageId() == ((Message) o).message.getMessageId();
    }

    @Override
    public int hashCode() {
        // Matches equals: equal items share an id, so they hash alike.
        return message.getMessageId();
    }
}
