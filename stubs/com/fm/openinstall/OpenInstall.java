/**
 * Stand-in for OpenInstall (com.fm.openinstall): there is no attribution server here. The install
 * data comes from the app's own settings, the SharedPreferences file "openinstall" with the keys
 * "channel" and "data"; both are empty unless something wrote them. Answers arrive on the main thread.
 * Reported events have no server to go to and are dropped.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static final String PREFS = "openinstall";

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void getInstall(AppInstallAdapter adapter) {
        if (appContext == null) throw new IllegalStateException("call OpenInstall.init first");
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        AppData data = new AppData(prefs.getString("channel", ""), prefs.getString("data", ""));
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(data));
    }

    public static void reportRegister() {
    }

    public static void reportEffectPoint(String pointId, long value) {
    }
}
