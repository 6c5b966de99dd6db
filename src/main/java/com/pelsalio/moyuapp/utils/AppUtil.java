package com.pelsalio.moyuapp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ActivityUtils;

/** Small app-level checks. */
public class AppUtil {
    private static final long GIFT_CLICK_INTERVAL = 1000;
    /**
     * Starts one interval back so that the very first tap passes, even right after boot.
     */
    private static long lastGiftClickTime = -GIFT_CLICK_INTERVAL;

    /** Whether the activity on top of the task is of the given class. */
    public static boolean isActivityTop(Context context, Class<?> cls) {
        Activity top = ActivityUtils.getTopActivity();
        return top != null && top.getClass() == cls;
    }

    /** Slower debounce than ClickUtils: true when the tap may go on (1 s since the last one). */
    public static synchronized boolean noFastGiftClick() {
        // elapsedRealtime, not wall time, so changing the clock cannot block or free taps.
        long now = SystemClock.elapsedRealtime();
        if (now - lastGiftClickTime < GIFT_CLICK_INTERVAL) return false;
        lastGiftClickTime = now;
        return true;
    }
}
