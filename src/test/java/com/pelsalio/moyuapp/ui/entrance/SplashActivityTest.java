/*
 * Launches the app from its launcher activity through AppHost and checks the first-run path: a
 * consent dialog, then an age dialog, then the phone login page. Refusing consent closes the app.
 * Other tests cover these cases: a double tap on agree, a server that is down and then comes back,
 * a server that accepts the init connection but has not answered when the splash is destroyed, and
 * a relaunch after login that goes straight to the main page's first tab. Before each test the
 * backend is started and Shareds is cleared; after each test the backend is started again, because
 * two tests stop it.
 */
package com.pelsalio.moyuapp.ui.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.AgreementUrls;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.dialog.ProtocolDialog;
import com.pelsalio.moyuapp.dialog.UnderAgeDialog;
import com.pelsalio.moyuapp.ui.home.fragment.HomeAllFragment;
import com.pelsalio.moyuapp.ui.login.LoginUserActivity;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.List;

import server.ApiServer;

/** The start of the app, from the manifest's launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashActivityTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost(System.out);

    @Before
    public void loggedOut() throws Exception {
        AppHost.startBackend();
        // Clears what Shareds has stored, so no test inherits the consent or login saved by an
        // earlier one.
        Shareds.getInstance().clear();
    }

    @After
    public void backendUp() throws Exception {
        AppHost.startBackend();
    }

    /**
     * Returns the most recently shown dialog, which is the last one in host.dialogs(), or null
     * when none is shown.
     */
    private Dialog top() {
        List<Dialog> shown = host.dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    @Test
    public void consentAndAgeThenLogin() throws Exception {
        host.launch();
        assertTrue(top() instanceof ProtocolDialog);
        // the server's agreement link is what the app then shows
        assertEquals(ApiUrls.BASE_URL + "static/protocol.html", AgreementUrls.USER_AGREEMENT);
        host.tap("同意");
        assertTrue(top() instanceof UnderAgeDialog);
        host.tap("我已满18岁");
        assertEquals(LoginUserActivity.class, host.front().getClass());
        assertNull(top());
    }

    @Test
    public void aSecondQuickTapOnAgreeIsIgnored() throws Exception {
        host.launch();
        View agree = host.find("同意");
        // Two clicks in a row with no settle between them act as a quick double tap. After
        // settling, exactly one UnderAgeDialog may be among the shown dialogs.
        agree.performClick();
        agree.performClick();
        host.settle();
        int ageDialogs = 0;
        for (Dialog d : host.dialogs()) if (d instanceof UnderAgeDialog) ageDialogs++;
        assertEquals(1, ageDialogs);
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        host.launch();
        host.tap("不同意");
        // A null front activity means refusing left no activity of the app open.
        assertNull(host.front());
    }

    @Test
    public void serverDownOffersReconnect() throws Exception {
        // With the server stopped before launch, the init request fails and the splash must offer
        // a reconnect dialog. The backend is restarted before 重新连接 is tapped, so the retry gets
        // through to the consent dialog.
        ApiServer.stop();
        host.launch();
        assertTrue(top() instanceof ConfirmDialog2);
        assertTrue(AppHost.texts(top().getWindow().getDecorView()).contains("重新连接"));
        AppHost.startBackend();
        host.tap("重新连接");
        assertTrue(top() instanceof ProtocolDialog);
    }

    /** The server takes the init request but has not answered when the user leaves; then it goes away. */
    @Test
    public void leavingBeforeTheInitAnswerShowsNothing() throws Exception {
        ApiServer.stop();
        // Binds a plain socket on loopback at the API base URL's port. The app's init connection
        // is accepted but never answered, and the ten-second accept timeout keeps the test from
        // waiting forever if no connection arrives.
        try (ServerSocket silent = new ServerSocket(URI.create(ApiUrls.BASE_URL).getPort(), 50, InetAddress.getByName("127.0.0.1"))) {
            silent.setSoTimeout(10000);
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            try (Socket asked = silent.accept()) {
                // Once the connection is accepted, the splash is paused, stopped and destroyed
                // while its request is still pending. The sockets close only after that, so the
                // request fails after the activity is gone.
                splash.pause().stop().destroy();
            }
        }
        host.settle();
        // The late failure must not show any dialog. This is read from Robolectric's own record of
        // shown dialogs.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void loggedInStartOpensMainOnItsFirstTab() throws Exception {
        host.launch();
        host.tap("同意");
        host.tap("我已满18岁");
        host.tap("手机号登录");
        host.tap("同意");
        host.type("ed_phone", "13900000001");
        host.tap("tv_get_code");
        // The SMS code is the one the running server last issued for this number, read from
        // ApiServer.
        host.type("ed_code", ApiServer.running().lastSmsCode("13900000001"));
        host.tap("tv_login");
        assertEquals(MainActivity.class, host.front().getClass());

        // Nothing is cleared between the two launches, so the fresh host starts with the saved
        // login and neither first-run dialog may appear.
        AppHost again = new AppHost(System.out).launch();
        for (Dialog d : again.dialogs()) assertFalse(d instanceof ProtocolDialog || d instanceof UnderAgeDialog);
        MainActivity main = (MainActivity) again.front();
        ViewPager pages = main.findViewById(R.id.vp_main);
        assertEquals(0, pages.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeAllFragment);
    }
}
