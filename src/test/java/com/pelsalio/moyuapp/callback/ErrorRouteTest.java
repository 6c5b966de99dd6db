package com.pelsalio.moyuapp.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.dialog.PayDialog;
import com.pelsalio.moyuapp.dialog.RecListDialog;
import com.pelsalio.moyuapp.dialog.YouthModeLimitDialog;
import com.pelsalio.moyuapp.ui.login.BindPhoneActivity;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.TestState;


/**
 * JsonCallback's routes for the server's result codes, each reached by a paid request (the home page's quick
 * greeting) that the caller's state refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ErrorRouteTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost(System.out);

    @Before
    public void toThePhoneLogin() throws Exception {
        AppHost.startBackend();
        // Clears stored settings so no login from an earlier test carries over.
        Shareds.getInstance().clear();
        host.toPhoneLogin();
    }

    /**
     * The last shown dialog is the one in front; an empty list throws here.
     */
    private Dialog top() {
        List<Dialog> shown = host.dialogs();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void tooFewCoinsOffersTheFastPayDialog() {
        // A new number goes through naming and gender before reaching the main page.
        host.logIn("13900000401");
        host.type("ed_name", "大壮");
        host.tap("男生");
        host.tap("完成");
        assertEquals(MainActivity.class, host.front().getClass());
        while (!host.dialogs().isEmpty() && !(top() instanceof RecListDialog)) host.back(); // the new man's offers first
        assertTrue(top() instanceof RecListDialog);
        host.tap("一键打招呼");
        assertTrue(top() instanceof ConfirmDialog2);
        assertTrue(AppHost.texts(top().getWindow().getDecorView()).contains("金币不足，请先充值"));
        host.tap("去充值");
        assertTrue(top() instanceof PayDialog);
    }

    @Test
    public void youthModeShowsItsLimit() {
        host.logIn("13900000013");
        while (!host.dialogs().isEmpty() && !(top() instanceof RecListDialog)) host.back(); // the new man's offers first
        assertTrue(top() instanceof RecListDialog);
        host.tap("一键打招呼");
        assertTrue(top() instanceof YouthModeLimitDialog);
    }

    /** No login way of this host leaves a user without a phone: the test's own state takes 老王's away. */
    @Test
    public void noPhoneBoundOpensTheBindPhonePage() {
        host.logIn("13900000001");
        assertTrue(top() instanceof RecListDialog);
        // Takes the phone away only after login, so the login itself still passes and only the
        // greeting is refused.
        TestState.set("13900000001", "phone", "");
        host.tap("一键打招呼");
        assertEquals(BindPhoneActivity.class, host.front().getClass());
    }
}
