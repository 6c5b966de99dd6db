/**
 * Stand-in for OPPO (HeyTap) push (com.heytap.msp.push): this device has no HeyTap push service, so
 * registration fails and a given callback hears that with no register id.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** Registration result code: the device does not support HeyTap push. */
    public static final int CODE_UNSUPPORTED = -1;

    /** Nothing to set up without the push service. */
    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) callback.onRegister(CODE_UNSUPPORTED, null);
    }
}
