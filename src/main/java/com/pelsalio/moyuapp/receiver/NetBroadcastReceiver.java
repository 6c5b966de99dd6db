/*
 * Receives broadcasts, logs each one, and shows a "network unavailable" toast when a connectivity
 * change leaves NetUtil reporting no network.
 */
package com.pelsalio.moyuapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pelsalio.moyuapp.utils.NetUtil;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

/**
 * <p>描述：监听网络变化的类</p>
 */


public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * 监听网络连接变化
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        KLog.d("NetBroadcastReceiver -->> "," changed");

        // Broadcasts with any other action are ignored after the log line.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int netWorkState = NetUtil.getNetWorkState(context);
            // NETWORK_NONE from NetUtil is taken as no usable network; other states stay silent.
            if (netWorkState == NetUtil.NETWORK_NONE)
                ToastUtil.showToast("当前网络不可用");

        }
    }
}
