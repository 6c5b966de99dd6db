/** Stand-in for HumeSDK (com.bytedance.hume.readapk): reads a channel written into the APK; this build carries none. */
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    /** The channel code, or "" when the APK carries none. */
    public static String getChannel(Context context) {
        return "";
    }
}
