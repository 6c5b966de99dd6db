/**
 * Stand-in for Agora RTC's RtcEngine (io.agora.rtc), written for this app's calls: a device stand-in.
 * The native media engine can't load here, so no audio or video flows; it keeps the channel state and
 * reports a join as done, on the main thread, as the engine does once connected.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RtcEngine {
    private static RtcEngine instance;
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

    /** Returns 0, or -2 for an empty channel name; a second join before leaving fails with -17. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        if (channel != null) return -17;
        channel = channelName;
        main.post(() -> {
            if (channelName.equals(channel) && handler != null) handler.onJoinChannelSuccess(channelName, optionalUid, 0);
        });
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        return 0;
    }
}
