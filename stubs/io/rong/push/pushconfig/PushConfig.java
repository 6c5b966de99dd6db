/** Stand-in for Rong push's PushConfig (io.rong.push.pushconfig): which vendor push channels Rong may use. */
package io.rong.push.pushconfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushConfig {
    /** Enabled vendor channels, each with its app id (or "" where none is needed). */
    private final Map<String, String> channels;

    private PushConfig(Map<String, String> channels) {
        this.channels = channels;
    }

    public static class Builder {
        private final Map<String, String> channels = new LinkedHashMap<>();

        private Builder enable(String channel, boolean on, String appId) {
            if (on) channels.put(channel, appId);
            else channels.remove(channel);
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            return enable("HW", enable, "");
        }

        /**
         * appKey is dropped in this stub; Rong's PushConfig keeps it for Xiaomi push.
         */
        public Builder enableMiPush(String appId, String appKey) {
            return enable("XIAOMI", true, appId);
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            return enable("MEIZU", true, appId);
        }

        public Builder enableFCM(boolean enable) {
            return enable("FCM", enable, "");
        }

        /**
         * appSecret is dropped in this stub; Rong's PushConfig keeps it for OPPO push.
         */
        public Builder enableOppoPush(String appKey, String appSecret) {
            return enable("OPPO", true, appKey);
        }

        public Builder enableVivoPush(boolean enable) {
            return enable("VIVO", enable, "");
        }

        public PushConfig build() {
            return new PushConfig(new LinkedHashMap<>(channels));
        }
    }
}
