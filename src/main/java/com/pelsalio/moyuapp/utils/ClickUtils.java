package com.pelsalio.moyuapp.utils;

import android.os.SystemClock;

/** Tap debounce shared by all screens. */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    /**
     * Starts one interval back so that the first tap always passes.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * @return true when the tap may go on (enough time since the last accepted tap), false for a
     * repeated tap.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected tap does not move lastClickTime, so steady tapping passes once every 500 ms.
        if (now - lastClickTime < MIN_INTERVAL) return false;
        lastClickTime = now;
        return true;
    }
}
