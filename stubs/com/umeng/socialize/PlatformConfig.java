/**
 * Stand-in for Umeng share's PlatformConfig (com.umeng.socialize): keeps which platforms have an app
 * id; the file providers only matter for sharing files, which this stand-in does not do.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String> APP_IDS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        APP_IDS.put(SHARE_MEDIA.WEIXIN, appId);
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
        APP_IDS.put(SHARE_MEDIA.QQ, appId);
    }

    public static void setQQFileProvider(String authority) {
    }

    static boolean isConfigured(SHARE_MEDIA platform) {
        String id = APP_IDS.get(platform);
        return id != null && !id.isEmpty();
    }
}
