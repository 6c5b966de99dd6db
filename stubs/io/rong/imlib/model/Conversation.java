package io.rong.imlib.model;

/**
 * Stand-in for Rong IM's conversation summary, built by the local store from the current user's
 * messages with one peer: latest message, unread count (received counted messages not yet
 * cleared) and the saved text draft.
 */
public class Conversation {

    /**
     * Only PRIVATE exists here; Rong's ConversationType also has GROUP, SYSTEM, CHATROOM and more.
     */
    public enum ConversationType {PRIVATE}

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latest;
    private final int unreadMessageCount;
    private final String draft;

    public Conversation(ConversationType conversationType, String targetId, Message latest, int unreadMessageCount, String draft) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latest = latest;
        this.unreadMessageCount = unreadMessageCount;
        this.draft = draft;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latest.getContent();
    }

    public int getLatestMessageId() {
        return latest.getMessageId();
    }

    public String getSenderUserId() {
        return latest.getSenderUserId();
    }

    public long getSentTime() {
        return latest.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getDraft() {
        return draft;
    }
}
