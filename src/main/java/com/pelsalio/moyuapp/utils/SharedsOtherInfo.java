package com.pelsalio.moyuapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Device-level preferences that stay across logouts (Shareds.clear() does not touch this file).
 * initContext must run before use (MyApplication.onCreate).
 */
public class SharedsOtherInfo {
    private static final String FILE = "shared_other_info";
    private static final String KEYBOARD_HEIGHT = "keyboard_height";
    /** Used for the emoji panel until the soft keyboard has been measured once. */
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 260;
    private static final SharedsOtherInfo INSTANCE = new SharedsOtherInfo();
    /**
     * Null until initContext runs; any get or set before that throws a NullPointerException.
     */
    private SharedPreferences prefs;

    public static SharedsOtherInfo getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public int getKeyboardHeight() {
        // The default applies only while no height has been saved; a saved height is returned as
        // stored.
        return prefs.getInt(KEYBOARD_HEIGHT, PUtil.dip2px(DEFAULT_KEYBOARD_HEIGHT_DP));
    }

    public void setKeyboardHeight(int height) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        prefs.edit().putInt(KEYBOARD_HEIGHT, height).apply();
    }
}
