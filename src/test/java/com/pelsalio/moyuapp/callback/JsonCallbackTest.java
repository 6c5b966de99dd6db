package com.pelsalio.moyuapp.callback;

import static org.junit.Assert.assertEquals;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.ui.login.LoginUserActivity;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The envelope rules every request rests on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JsonCallbackTest {
    @Test
    public void rejectedTokenLogsOutToTheLoginScreen() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        Shareds.getInstance().setUserId(30001);
        Shareds.getInstance().setToken("expired");
        AppHost host = new AppHost(System.out).launch();
        assertEquals(LoginUserActivity.class, host.front().getClass());
        assertEquals(0, Shareds.getInstance().getUserId());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
