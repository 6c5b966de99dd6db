package io.rong.imlib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

/**
 * Stand-in for Rong IM's client (io.rong.imlib.RongIMClient), written for this app's calls: no
 * network, the chat runs on a local message store (LocalMessageStore), kept in memory and in
 * the app's files dir ("rong_im_<appKey>.json"). connect() takes the token as the user's IM id
 * (the app's backend issues im_token equal to im_account). A message sent by the connected user is
 * stored for the sender and for the receiver; the receiver gets it through the receive listener
 * when connected (at their next connect, as offline messages, if not); recalls reach the receiver's
 * recall listener the same way. Messages the server pushes
 * come in through {@link #injectMessage}. A user's blacklist (set by the app's server, {@link #setBlocked}) refuses
 * the blocked users' messages to them (REJECTED_BY_BLACKLIST to the sender). Without the device's network a send
 * fails (RC_NET_UNAVAILABLE). Callbacks and listeners run on the main thread.
 */
public final class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static LocalMessageStore store = new LocalMessageStore(null);
    private static Context appContext;
    private static volatile String currentUserId;
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageWrapperListener receiveListener;
    private static OnRecallMessageListener recallListener;
    private static RCLogInfoListener logListener;
    private static final Map<String, java.util.Set<String>> blacklists = new java.util.concurrent.ConcurrentHashMap<>();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Messages held for users who were away before this client was set up stay theirs, to be handed over at their connect. */
    public static void init(Context context, String appKey) {
        LocalMessageStore held = store;
        appContext = context.getApplicationContext();
        store = new LocalMessageStore(new File(appContext.getFilesDir(), "rong_im_" + appKey + ".json"));
        store.adoptUndelivered(held);
    }

    /** Whether the device has a connected network (true before init). */
    private static boolean online() {
        if (appContext == null) {
            return true;
        }
        NetworkInfo network = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Lets the store encode and decode messages of this MessageContent type (named by its MessageTag). */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        LocalMessageStore.register(type);
    }

    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token) || token.equals(currentUserId)) {
            ConnectionErrorCode code = TextUtils.isEmpty(token) ? ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT : ConnectionErrorCode.RC_CONNECTION_EXIST;
            MAIN.post(() -> callback.onError(code));
            return;
        }
        boolean opened = store.load();
        currentUserId = token;
        log("connected as " + token);
        List<Message> offline = new ArrayList<>();
        List<Message> recalled = new ArrayList<>();
        for (Message m : store.takeUndelivered(token)) {
            (m.getContent() instanceof RecallNotificationMessage ? recalled : offline).add(m);
        }
        MAIN.post(() -> {
            callback.onDatabaseOpened(opened ? DatabaseOpenStatus.DATABASE_OPEN_SUCCESS : DatabaseOpenStatus.DATABASE_OPEN_ERROR);
            if (connectionStatusListener != null) {
                connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }
            callback.onSuccess(token);
            for (int i = 0; i < offline.size() && receiveListener != null; i++) {
                receiveListener.onReceived(offline.get(i), offline.size() - 1 - i, false, true);
            }
            for (int i = 0; i < recalled.size() && recallListener != null; i++) {
                recallListener.onMessageRecalled(recalled.get(i), (RecallNotificationMessage) recalled.get(i).getContent());
            }
        });
    }

    /**
     * Entry for the server side (backend stand-in, tests): a message from fromUserId to toUserId.
     * It is stored for the receiver (if its type is persisted) and handed to the receive listener
     * at once when toUserId is connected, else at toUserId's next connect.
     */
    public static void injectMessage(String fromUserId, String toUserId, MessageContent content) {
        injectMessage(fromUserId, toUserId, content, null);
    }

    /** As above, with the expansion its sender put on the message (null: none). */
    public static void injectMessage(String fromUserId, String toUserId, MessageContent content, java.util.HashMap<String, String> expansion) {
        if (blocked(toUserId, fromUserId)) {
            log("refused: " + toUserId + " has blocked " + fromUserId);
            return;
        }
        Message m = Message.obtain(toUserId, Conversation.ConversationType.PRIVATE, content);
        m.setSenderUserId(fromUserId);
        m.setUId(UUID.randomUUID().toString());
        m.setSentTime(System.currentTimeMillis());
        m.setSentStatus(Message.SentStatus.SENT);
        m.setCanIncludeExpansion(expansion != null);
        m.setExpansion(expansion);
        deliver(toUserId, m);
    }

    /** Entry for the server side: an IM server started afresh holds no messages for users who are away. */
    public static void dropUndelivered() {
        store.dropUndelivered();
    }

    /** Entry for the app's server: owner's blacklist gains (or loses) the user blockedUserId. */
    public static void setBlocked(String ownerUserId, String blockedUserId, boolean blocked) {
        java.util.Set<String> list = blacklists.computeIfAbsent(ownerUserId, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
        if (blocked) list.add(blockedUserId);
        else list.remove(blockedUserId);
    }

    private static boolean blocked(String owner, String sender) {
        return blacklists.containsKey(owner) && blacklists.get(owner).contains(sender);
    }

    private static void deliver(String receiver, Message m) {
        boolean live = receiver.equals(currentUserId);
        Message received = store.putIncoming(receiver, m, live);
        if (live) {
            MAIN.post(() -> {
                if (receiveListener != null) {
                    receiveListener.onReceived(received, 0, false, false);
                }
            });
        }
    }

    private static void log(String line) {
        MAIN.post(() -> {
            if (logListener != null) {
                logListener.onRCLogInfoOccurred(line);
            }
        });
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        recallListener = listener;
    }

    public static void setRCLogInfoListener(RCLogInfoListener listener) {
        logListener = listener;
    }

    /** The connected user's IM id, null when not connected. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
        log("logged out");
        MAIN.post(() -> {
            if (connectionStatusListener != null) {
                connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
            }
        });
    }

    private static <T> void success(ResultCallback<T> callback, T value) {
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(value));
        }
    }

    private static void error(ResultCallback<?> callback, ErrorCode code) {
        if (callback != null) {
            MAIN.post(() -> callback.onError(code));
        }
    }

    /**
     * Stores the message as the connected user's (SENDING: onAttached), then as sent (onSuccess)
     * with the receiver's copy. A stored message (one with a message id, e.g. a failed one) is
     * sent again in place. Push content/data are for offline pushes, which this stand-in has none of.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        String me = currentUserId;
        if (me == null || message.getContent() == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            ErrorCode code = me == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR;
            MAIN.post(() -> callback.onError(message, code));
            return;
        }
        Message attached = store.putOutgoing(me, message, Message.SentStatus.SENDING);
        boolean online = online();
        if (!online || blocked(message.getTargetId(), me)) {
            Message failed = store.putOutgoing(me, message, Message.SentStatus.FAILED);
            MAIN.post(() -> {
                callback.onAttached(attached);
                callback.onError(failed, online ? ErrorCode.REJECTED_BY_BLACKLIST : ErrorCode.RC_NET_UNAVAILABLE);
            });
            return;
        }
        Message sent = store.putOutgoing(me, message, Message.SentStatus.SENT);
        if (!message.getTargetId().equals(me)) {
            deliver(message.getTargetId(), message);
        }
        MAIN.post(() -> {
            callback.onAttached(attached);
            callback.onSuccess(sent);
        });
    }

    /** Stores a message of the connected user without sending it (e.g. a placeholder while a file uploads). */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        if (currentUserId == null) {
            error(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        success(callback, store.putOutgoing(currentUserId, Message.obtain(targetId, type, content), sentStatus));
    }

    /** Up to count messages older than oldestMessageId (-1: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        if (currentUserId == null) {
            error(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        success(callback, store.history(currentUserId, type, targetId, oldestMessageId, count));
    }

    /** Deletes the connected user's copies of these messages. */
    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (currentUserId == null) {
            error(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        store.delete(currentUserId, messageIds);
        success(callback, true);
    }

    /** The connected user's conversations (all types when none given), latest first, with unread counts. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (currentUserId == null) {
            error(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        success(callback, store.conversations(currentUserId, types));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        if (currentUserId == null) {
            error(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        success(callback, store.totalUnread(currentUserId));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (currentUserId == null) {
            error(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        store.clearUnread(currentUserId, type, targetId);
        success(callback, true);
    }

    /**
     * type is ignored here: the draft belongs to targetId alone, unlike Rong, where each
     * conversation type has its own draft.
     */
    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        if (currentUserId == null) {
            error(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        store.saveDraft(currentUserId, targetId, content);
        success(callback, true);
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        if (currentUserId == null) {
            error(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        success(callback, store.getDraft(currentUserId, targetId));
    }

    /**
     * Recalls a message the connected user sent: every copy's content (and message's) becomes a
     * RecallNotificationMessage; the receiver's recall listener hears of it at their next connect.
     */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        String me = currentUserId;
        RecallNotificationMessage notice = new RecallNotificationMessage(me, System.currentTimeMillis(), message.getObjectName());
        if (me == null || !store.recall(me, message.getUId(), notice)) {
            error(callback, ErrorCode.RC_RECALL_PARAMETER_INVALID);
            return;
        }
        message.setContent(notice);
        success(callback, notice);
    }

    /** Merges values into the expansion of message messageUId (which must have been sent with setCanIncludeExpansion(true)). */
    public void updateMessageExpansion(Map<String, String> values, String messageUId, OperationCallback callback) {
        boolean updated = store.updateExpansion(messageUId, values);
        if (callback != null) {
            MAIN.post(() -> {
                if (updated) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorCode.PARAMETER_ERROR);
                }
            });
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        /** userId: the IM id of the connected user. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public enum ConnectionErrorCode {RC_CONN_TOKEN_INCORRECT, RC_CONNECTION_EXIST}

    public enum DatabaseOpenStatus {DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR}

    /** The errors the app tells apart; this stand-in itself gives RC_NET_CHANNEL_INVALID (not connected), RC_NET_UNAVAILABLE (no network), PARAMETER_ERROR, REJECTED_BY_BLACKLIST and RC_RECALL_PARAMETER_INVALID. */
    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID("not connected"),
        PARAMETER_ERROR("parameter error"),
        RC_RECALL_PARAMETER_INVALID("recall: not a message sent by the current user"),
        RC_NET_UNAVAILABLE("network unavailable"),
        RC_NETWORK_IS_DOWN_OR_UNREACHABLE("network is down or unreachable"),
        RC_MSG_BLOCKED_SENSITIVE_WORD("blocked: sensitive word"),
        RC_MSG_SIZE_OUT_OF_LIMIT("message too large"),
        RC_SIGHT_MSG_DURATION_LIMIT_EXCEED("video too long"),
        RC_CONN_OTHER_DEVICE_LOGIN("logged in on another device"),
        MSG_SEND_OVERFREQUENCY("sending too often"),
        REJECTED_BY_BLACKLIST("rejected by blacklist");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {CONNECTED, SIGN_OUT}

        void onChanged(ConnectionStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** left: messages still to come in this batch; offline: stored while the user was not connected. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    public interface RCLogInfoListener {
        void onRCLogInfoOccurred(String log);
    }
}
