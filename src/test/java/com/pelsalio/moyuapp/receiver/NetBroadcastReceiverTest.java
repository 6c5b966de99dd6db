/*
 * Launches the app and lets 3 seconds pass, then sends the connectivity broadcast. While still
 * online, no toast is expected; after host.offline, the network-unavailable toast is expected.
 */
package com.pelsalio.moyuapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The network-lost toast: the application registers the receiver for the system's connectivity broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NetBroadcastReceiverTest {
    @Test
    public void toastsWhenTheNetworkDrops() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        AppHost host = new AppHost(System.out).launch();
        host.pass(java.time.Duration.ofSeconds(3));
        // Reset so toasts from launch cannot satisfy or spoil the null check below.
        ShadowToast.reset();
        host.app().sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        host.settle();
        assertNull(ShadowToast.getTextOfLatestToast()); // still connected: silent
        host.offline();
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
    }
}
