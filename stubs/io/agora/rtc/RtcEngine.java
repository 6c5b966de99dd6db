/**
 * Stand-in for Agora RTC's RtcEngine (io.agora.rtc), written for this app's calls: a device stand-in.
 * The native media engine can't load here, so no audio or video flows. It keeps the channels of the
 * media cloud (who is in which channel) for this process, joins the app's user to a channel and reports
 * on the main thread, as the engine does once connected: the join, each peer already in the channel or
 * joining it, and a peer leaving. The peers' devices are the backend stand-in's (a called user answering,
 * {@link #peerJoin}) and the start's "leave" step (the peer hanging up, {@link #peerLeave}).
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    private static RtcEngine instance;
    /** The media cloud's channels: name → the uids in it. */
    private static final Map<String, Set<Integer>> channels = new HashMap<>();
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private boolean videoEnabled;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (instance == null) instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    /**
     * Returns 0, or -2 for an empty channel name; a second join before leaving fails with -17. The join is
     * reported, then each peer already in the channel (onUserJoined).
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (RtcEngine.class) {
            if (channelName == null || channelName.isEmpty()) return -2;
            if (channel != null) return -17;
            channel = channelName;
            // optionalUid 0 is reported and kept as 0 here, while Agora assigns a uid and reports
            // that one. elapsed is always 0 here, not the milliseconds since the join began.
            report(channelName, () -> handler.onJoinChannelSuccess(channelName, optionalUid, 0));
            Set<Integer> in = channels.computeIfAbsent(channelName, k -> new LinkedHashSet<>());
            for (int peer : in) report(channelName, () -> handler.onUserJoined(peer, 0));
            in.add(optionalUid);
        }
        return 0;
    }

    /** Leaves the channel; a call's channel closes with it (the peer's device leaves too). */
    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel != null) channels.remove(channel);
            channel = null;
        }
        return 0;
    }

    private void report(String channelName, Runnable event) {
        main.post(() -> {
            if (channelName.equals(channel) && handler != null) event.run();
        });
    }

    /** A peer's device joins the channel as uid; the app's engine in that channel is told. */
    public static synchronized void peerJoin(String channelName, int uid) {
        channels.computeIfAbsent(channelName, k -> new LinkedHashSet<>()).add(uid);
        if (instance != null && channelName.equals(instance.channel)) instance.report(channelName, () -> instance.handler.onUserJoined(uid, 0));
    }

    /** The peer uid leaves the channel it is in (hangs up); the app's engine in that channel is told. Returns whether uid was in one. */
    public static synchronized boolean peerLeave(int uid) {
        for (Map.Entry<String, Set<Integer>> e : channels.entrySet()) {
            if (!e.getValue().remove(uid)) continue;
            RtcEngine engine = instance;
            if (engine != null && e.getKey().equals(engine.channel)) engine.report(e.getKey(), () -> engine.handler.onUserOffline(uid, 0));
            return true;
        }
        return false;
    }

    /** Whether uid is in a channel now (the media cloud's user list). */
    public static synchronized boolean inChannel(int uid) {
        for (Set<Integer> in : channels.values()) if (in.contains(uid)) return true;
        return false;
    }

    /** What the device is doing, for the host's print: the app's channel, who is in it, video or audio only; null when in none. */
    public static synchronized String describe() {
        if (instance == null || instance.channel == null) return null;
        return instance.channel + " " + channels.get(instance.channel) + (instance.videoEnabled ? " video" : " audio");
    }
}
