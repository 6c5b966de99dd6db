package com.pelsalio.moyuapp.utils;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Activities opened so far (registered by Foreground), so a forced logout can close them all. */
public class ActivityTask {
    private static final ActivityTask INSTANCE = new ActivityTask();
    private final Map<String, Activity> activities = new LinkedHashMap<>();

    public static ActivityTask getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String name, Activity activity) {
        // Keyed by name: a second activity under the same name replaces the first, and finishAll
        // no longer reaches the first.
        activities.put(name, activity);
    }

    public synchronized void finishAll() {
        for (Activity activity : activities.values()) {
            if (!activity.isFinishing()) activity.finish();
        }
        // Cleared afterwards so the closed activities are not held.
        activities.clear();
    }
}
