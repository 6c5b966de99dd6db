/**
 * Stand-in for Agora RTC's IRtcEngineEventHandler (io.agora.rtc), written for this app's calls: the
 * engine's callbacks, overridden as needed.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}
