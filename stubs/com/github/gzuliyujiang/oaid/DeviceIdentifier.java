/** Stand-in for Android_CN_OAID's DeviceIdentifier (com.github.gzuliyujiang.oaid): no vendor OAID service here. */
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {
    /** Would start fetching the vendor OAID; this device has no OAID service, so there is nothing to fetch. */
    public static void register(Application application) {
    }
}
