/**
 * Stand-in for Shumei SmAntiFraud (com.ishumei.smantifraud): Shumei's server is not reachable here,
 * so the account options are accepted and unused, and the device id is made on this device (a random
 * id kept in the SharedPreferences file "smantifraud"). create hands it to the registered callback on
 * the main thread.
 */
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class SmAntiFraud {
    private static IServerSmidCallback serverIdCallback;
    private static String deviceId = "";

    public static class SmOption {
        public void setOrganization(String organization) {
        }

        public void setAppId(String appId) {
        }

        public void setPublicKey(String publicKey) {
        }
    }

    public interface IServerSmidCallback {
        void onSuccess(String smid);

        void onError(int code);
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    /** Makes (or reloads) this device's id; true when it is ready. */
    public static synchronized boolean create(Context context, SmOption option) {
        SharedPreferences prefs = context.getSharedPreferences("smantifraud", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        deviceId = id;
        IServerSmidCallback callback = serverIdCallback;
        if (callback != null) {
            String smid = id;
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(smid));
        }
        return true;
    }

    /** The id made by create, or "" before it. */
    public static synchronized String getDeviceId() {
        return deviceId;
    }
}
