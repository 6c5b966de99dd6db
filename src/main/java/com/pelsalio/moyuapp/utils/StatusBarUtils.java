package com.pelsalio.moyuapp.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar modes for full-screen pages. */
public class StatusBarUtils {

    /** Content drawn under a transparent status bar, with dark icons (light pages). */
    public static void setWindowStatusFullWithBlackFont(Activity activity) {
        setFull(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Content drawn under a transparent status bar, with light icons (dark or picture headers). */
    public static void setWindowStatusFullWithWhiteFont(Activity activity) {
        // Passing 0 clears LIGHT_STATUS_BAR, because setSystemUiVisibility replaces all flags.
        setFull(activity, 0);
    }

    /** No status bar at all (splash). */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static void setFull(Activity activity, int extraFlags) {
        Window window = activity.getWindow();
        // With the translucent flag set, the status bar colour below is ignored, so it is cleared
        // first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content run under the status bar; LAYOUT_STABLE keeps insets the
        // same when bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | extraFlags);
    }
}
