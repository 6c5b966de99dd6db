/*
 * Reports a network as available when NetUtil's current state is anything other than NETWORK_NONE.
 */
package com.pelsalio.moyuapp.utils.httputils;

import android.content.Context;

import com.pelsalio.moyuapp.utils.NetUtil;

/** Network check before a request. */
public class NetWorkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.getNetWorkState(context) != NetUtil.NETWORK_NONE;
    }
}
