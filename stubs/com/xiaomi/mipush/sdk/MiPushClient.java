/** Stand-in for MiPush (com.xiaomi.mipush.sdk): no Xiaomi push service here, so it never posts notifications. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /** Clears the notifications MiPush posted: this stand-in posts none. */
    public static void clearNotification(Context context) {
    }
}
