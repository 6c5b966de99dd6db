/**
 * Stand-in for Rong push (io.rong.push): keeps the push config; no vendor push service is
 * reachable here, so no channel ever delivers a push.
 */
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
