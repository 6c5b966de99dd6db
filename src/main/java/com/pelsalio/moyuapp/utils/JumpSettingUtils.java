/*
 * Opens the background or auto-start settings screen of the device maker, chosen from
 * Build.MANUFACTURER. If no maker matches or that screen cannot be started, it opens the system
 * app-details page for this package. Both launches add FLAG_ACTIVITY_NEW_TASK, so a non-Activity
 * Context can be passed.
 */
package com.pelsalio.moyuapp.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the phone maker's page where the app may be allowed to run in the background (auto-start /
 * battery manager), falling back to the app's details page.
 */
public class JumpSettingUtils {

    public static void goToSetting(Context context) {
        // Lowercasing lets "Xiaomi" or "HUAWEI" match; a null manufacturer becomes "" and matches
        // no branch. The first matching contains check wins.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        ComponentName component = null;
        if (brand.contains("xiaomi")) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (brand.contains("huawei") || brand.contains("honor")) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (brand.contains("oppo")) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (brand.contains("vivo")) {
            component = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
        } else if (brand.contains("meizu")) {
            component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        }
        if (component != null) {
            try {
                // Returning only after a successful start means ActivityNotFoundException or
                // SecurityException falls through to the details page.
                context.startActivity(new Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            } catch (ActivityNotFoundException | SecurityException ignored) {
                // this model has no such page: use the app details page
            }
        }
        // Reached when no maker matched or the maker's screen failed to open.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
