package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Stand-in for Umeng's UMConfigure (analytics set-up). The served umeng common jar fails the JVM's
 * bytecode verifier on this host, and the analytics service can't be reached here: the calls are
 * accepted and logged; the device has no OAID service, so getOaid answers an empty id.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean log;

    public static void preInit(Context context, String appKey, String channel) {
        if (log) Log.d("UMConfigure", "preInit " + appKey + " " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (log) Log.d("UMConfigure", "init " + appKey + " " + channel);
    }

    public static void setLogEnabled(boolean enabled) {
        log = enabled;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid("");
    }
}
