/*
 * Holds one Rong conversation for the conversation list. Unlike Message, it does not override
 * equals, so two wrappers compare by identity only.
 */
package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.model.Conversation;

/** Conversation list item: wraps one Rong conversation. */
public class NomalConversation {
    private final Conversation conversation;

    public NomalConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
