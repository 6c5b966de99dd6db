package io.rong.imlib;

import android.net.Uri;
import android.util.AtomicFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

/**
 * Stand-in internals of RongIMClient: the message store the chat runs on. Every user has their own
 * copies ("owner"): a sent message is kept in the sender's box (direction SEND, peer = receiver)
 * and in the receiver's box (RECEIVE, peer = sender), both with one UId. A record is a JSONObject
 * holding the content as the text of its encode(), so every read decodes a fresh Message through
 * the type's (byte[]) constructor. Types whose MessageTag lacks ISPERSISTED are never kept.
 * State is in memory and, when a file is given, rewritten there after each change.
 */
final class LocalMessageStore {
    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();

    static {
        register(TextMessage.class);
        register(HQVoiceMessage.class);
        register(CommandMessage.class);
        register(RecallNotificationMessage.class);
    }

    private final AtomicFile file;
    private boolean loaded;
    private int nextId;
    private final List<JSONObject> records = new ArrayList<>();
    /** owner -> {peer -> draft text} */
    private JSONObject drafts = new JSONObject();

    LocalMessageStore(File file) {
        this.file = file == null ? null : new AtomicFile(file);
    }

    static void register(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        TYPES.put(tag.value(), type);
    }

    private static int flag(Message m) {
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    /** Reads the saved state once; false when a saved file exists but cannot be read. */
    synchronized boolean load() {
        if (loaded || file == null || !file.getBaseFile().exists()) {
            loaded = true;
            return true;
        }
        loaded = true;
        try {
            JSONObject o = new JSONObject(new String(file.readFully(), StandardCharsets.UTF_8));
            nextId = o.getInt("nextId");
            JSONArray a = o.getJSONArray("records");
            for (int i = 0; i < a.length(); i++) {
                records.add(a.getJSONObject(i));
            }
            drafts = o.getJSONObject("drafts");
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    private void save() {
        if (file == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = file.startWrite();
            out.write(new JSONObject().put("nextId", nextId).put("records", new JSONArray(records))
                    .put("drafts", drafts).toString().getBytes(StandardCharsets.UTF_8));
            file.finishWrite(out);
        } catch (IOException | JSONException e) {
            if (out != null) {
                file.failWrite(out);
            }
        }
    }

    private static JSONObject record(String owner, String peer, boolean send, Message m, boolean delivered) {
        try {
            UserInfo u = m.getContent().getUserInfo();
            JSONObject user = u == null ? null : new JSONObject().put("id", u.getUserId()).put("name", u.getName())
                    .put("portrait", u.getPortraitUri() == null ? null : u.getPortraitUri().toString()).put("extra", u.getExtra());
            return new JSONObject().put("id", 0).put("owner", owner).put("peer", peer).put("send", send)
                    .put("type", m.getConversationType().name()).put("uid", m.getUId()).put("sender", m.getSenderUserId())
                    .put("obj", m.getObjectName()).put("content", new String(m.getContent().encode(), StandardCharsets.UTF_8))
                    .put("user", user).put("time", m.getSentTime()).put("status", m.getSentStatus().name())
                    .put("read", send).put("delivered", delivered).put("extra", m.getExtra())
                    .put("counted", (flag(m) & 2) != 0).put("canExp", m.isCanIncludeExpansion())
                    .put("exp", m.isCanIncludeExpansion() && m.getExpansion() != null ? new JSONObject(m.getExpansion()) : null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MessageContent decode(JSONObject r) {
        Class<? extends MessageContent> type = TYPES.get(r.optString("obj"));
        if (type == null) {
            return null;
        }
        try {
            MessageContent c = type.getConstructor(byte[].class).newInstance(r.optString("content").getBytes(StandardCharsets.UTF_8));
            JSONObject u = r.optJSONObject("user");
            if (u != null) {
                String portrait = u.optString("portrait", null);
                UserInfo info = new UserInfo(u.optString("id", null), u.optString("name", null), portrait == null ? null : Uri.parse(portrait));
                info.setExtra(u.optString("extra", null));
                c.setUserInfo(info);
            }
            return c;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Message toMessage(JSONObject r) {
        Message m = Message.obtain(r.optString("peer"), Conversation.ConversationType.valueOf(r.optString("type")), decode(r));
        m.setObjectName(r.optString("obj"));
        m.setMessageId(r.optInt("id"));
        m.setUId(r.optString("uid"));
        m.setSenderUserId(r.optString("sender"));
        m.setMessageDirection(r.optBoolean("send") ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.valueOf(r.optString("status")));
        m.setSentTime(r.optLong("time"));
        m.setExtra(r.optString("extra", null));
        m.setCanIncludeExpansion(r.optBoolean("canExp"));
        JSONObject exp = r.optJSONObject("exp");
        if (exp != null) {
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> keys = exp.keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, exp.optString(k));
            }
            m.setExpansion(map);
        }
        return m;
    }

    /** Keeps r as record id (a new id when 0 or gone) if its type is persisted; returns it as a Message. */
    private Message keep(JSONObject r, Message m) {
        if ((flag(m) & MessageTag.ISPERSISTED) == 0) {
            return toMessage(r);
        }
        JSONObject old = find(r.optString("owner"), m.getMessageId());
        try {
            r.put("id", old == null ? ++nextId : old.getInt("id"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (old != null) {
            records.set(records.indexOf(old), r);
        } else {
            records.add(r);
        }
        save();
        return toMessage(r);
    }

    private JSONObject find(String owner, int id) {
        for (JSONObject r : records) {
            if (id > 0 && r.optInt("id") == id && r.optString("owner").equals(owner)) {
                return r;
            }
        }
        return null;
    }

    private boolean inConversation(JSONObject r, String owner, Conversation.ConversationType type, String peer) {
        return r.optString("owner").equals(owner) && r.optString("peer").equals(peer) && r.optString("type").equals(type.name());
    }

    /**
     * Stores an outgoing message of owner with the given status, or updates its record when it is
     * already stored (a resend). Fills in m's id, UId, sender, direction, time and status.
     */
    synchronized Message putOutgoing(String owner, Message m, Message.SentStatus status) {
        if (find(owner, m.getMessageId()) == null) {
            m.setUId(UUID.randomUUID().toString());
            m.setSentTime(System.currentTimeMillis());
        }
        m.setSenderUserId(owner);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentStatus(status);
        Message stored = keep(record(owner, m.getTargetId(), true, m, true), m);
        m.setMessageId(stored.getMessageId());
        return stored;
    }

    /** Stores receiver's copy of m, sent by m's sender; delivered tells whether it was handed over live. */
    synchronized Message putIncoming(String receiver, Message m, boolean delivered) {
        return keep(record(receiver, m.getSenderUserId(), false, m, delivered), m);
    }

    /** Owner's received messages not yet handed to a listener, oldest first; they count as handed over now. */
    synchronized List<Message> takeUndelivered(String owner) {
        List<Message> list = new ArrayList<>();
        for (JSONObject r : records) {
            if (r.optString("owner").equals(owner) && !r.optBoolean("delivered")) {
                try {
                    r.put("delivered", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                list.add(toMessage(r));
            }
        }
        save();
        return list;
    }

    /** Forgets the received records not yet handed over. */
    synchronized void dropUndelivered() {
        records.removeIf(r -> !r.optBoolean("delivered"));
        save();
    }

    /** Moves other's received records not yet handed over into this store, under new ids. */
    synchronized void adoptUndelivered(LocalMessageStore other) {
        boolean moved = false;
        synchronized (other) {
            for (Iterator<JSONObject> it = other.records.iterator(); it.hasNext(); ) {
                JSONObject r = it.next();
                if (r.optBoolean("delivered")) {
                    continue;
                }
                if (!moved) {
                    load();
                }
                moved = true;
                it.remove();
                try {
                    records.add(r.put("id", ++nextId));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (moved) {
            save();
        }
    }

    /** Up to count messages of the conversation older than message oldestId (all when oldestId <= 0), newest first. */
    synchronized List<Message> history(String owner, Conversation.ConversationType type, String peer, int oldestId, int count) {
        List<Message> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0 && list.size() < count; i--) {
            JSONObject r = records.get(i);
            if (inConversation(r, owner, type, peer) && (oldestId <= 0 || r.optInt("id") < oldestId)) {
                list.add(toMessage(r));
            }
        }
        return list;
    }

    synchronized void delete(String owner, int[] ids) {
        for (int id : ids) {
            records.remove(find(owner, id));
        }
        save();
    }

    /** Owner's conversations of the given types (all when none given), latest first. */
    synchronized List<Conversation> conversations(String owner, Conversation.ConversationType... types) {
        Map<String, JSONObject> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject r = records.get(i);
            String type = r.optString("type");
            if (!r.optString("owner").equals(owner)
                    || (types.length > 0 && !Arrays.asList(types).contains(Conversation.ConversationType.valueOf(type)))) {
                continue;
            }
            String key = type + "/" + r.optString("peer");
            if (!latest.containsKey(key)) {
                latest.put(key, r);
                unread.put(key, 0);
            }
            if (!r.optBoolean("read") && r.optBoolean("counted")) {
                unread.put(key, unread.get(key) + 1);
            }
        }
        List<Conversation> list = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : latest.entrySet()) {
            Message m = toMessage(e.getValue());
            list.add(new Conversation(m.getConversationType(), m.getTargetId(), m, unread.get(e.getKey()),
                    getDraft(owner, m.getTargetId())));
        }
        return list;
    }

    synchronized int totalUnread(String owner) {
        int n = 0;
        for (Conversation c : conversations(owner)) {
            n += c.getUnreadMessageCount();
        }
        return n;
    }

    synchronized void clearUnread(String owner, Conversation.ConversationType type, String peer) {
        try {
            for (JSONObject r : records) {
                if (inConversation(r, owner, type, peer)) {
                    r.put("read", true);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        save();
    }

    /** Merges values into the expansion of every copy of message uid; false if it has none that allows one. */
    synchronized boolean updateExpansion(String uid, Map<String, String> values) {
        boolean found = false;
        try {
            for (JSONObject r : records) {
                if (r.optString("uid").equals(uid) && r.optBoolean("canExp")) {
                    JSONObject exp = r.optJSONObject("exp");
                    if (exp == null) {
                        r.put("exp", exp = new JSONObject());
                    }
                    for (Map.Entry<String, String> e : values.entrySet()) {
                        exp.put(e.getKey(), e.getValue());
                    }
                    found = true;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        save();
        return found;
    }

    /**
     * Replaces the content of every copy of message uid sent by operator with a recall notice; the
     * other owners' copies count as not handed over again, so they hear of it at their next
     * connect. False if operator sent no such message.
     */
    synchronized boolean recall(String operator, String uid, RecallNotificationMessage notice) {
        boolean found = false;
        try {
            for (JSONObject r : records) {
                if (r.optString("uid").equals(uid) && r.optString("sender").equals(operator)) {
                    found = true;
                    r.put("obj", notice.getClass().getAnnotation(MessageTag.class).value())
                            .put("content", new String(notice.encode(), StandardCharsets.UTF_8)).put("counted", false)
                            .put("delivered", r.optBoolean("send"));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        save();
        return found;
    }

    synchronized String getDraft(String owner, String peer) {
        JSONObject box = drafts.optJSONObject(owner);
        return box == null ? null : box.optString(peer, null);
    }

    /**
     * Drafts are keyed by owner and peer only, so conversations of different types with one target
     * share a draft. Rong keeps one draft per conversation type and target.
     */
    synchronized void saveDraft(String owner, String peer, String text) {
        try {
            JSONObject box = drafts.optJSONObject(owner);
            if (box == null) {
                drafts.put(owner, box = new JSONObject());
            }
            box.put(peer, text == null || text.isEmpty() ? null : text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        save();
    }
}
