/**
 * Stand-in for ShanYan one-key login (com.chuanglan.shanyan_sdk): there is no carrier SIM here, so
 * init, number prefetch and the auth page all answer that one-key login is unavailable, and the app
 * falls back to phone-number login. Answers arrive on the main thread.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Sent where success would be 1022 (init, prefetch) or 1000 (auth page). */
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String RESULT_UNAVAILABLE =
            "{\"innerCode\":" + CODE_UNAVAILABLE + ",\"innerDesc\":\"本机暂不支持一键登录，请使用手机号登录\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean debug;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** With debug on, each answer is also logged. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * The app id is ignored here; with ShanYan it identifies the app to the login service.
     */
    public void init(Context context, String appId, InitListener listener) {
        answer("init", () -> listener.getInitStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        answer("getPhoneInfo", () -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE));
    }

    /** The themes would style the auth page, which never opens here. */
    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
    }

    /** The auth page can't open: the open listener hears why; the login listener is never called. */
    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        answer("openLoginAuth", () -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE));
    }

    /** No auth page was opened, so there is nothing to close. */
    public void finishAuthActivity() {
    }

    private void answer(String call, Runnable r) {
        if (debug) Log.d("ShanYan", call + " -> " + CODE_UNAVAILABLE + " " + RESULT_UNAVAILABLE);
        main.post(r);
    }
}
