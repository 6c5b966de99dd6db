/*
 * Tests phone and SMS login's error paths from the phone-login screen. toThePhoneLogin restarts
 * the backend, clears the store and walks the launcher's consent, age and login-choice screens
 * before each test. The tests check the fallback toasts of the other login buttons, a short number
 * that sends no code, and a wrong code that is refused. The last test also checks the resend
 * countdown and how it resets.
 */
package com.pelsalio.moyuapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;

/** Phone and SMS login's error paths, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginPhoneActivityTest {
    private final AppHost host = new AppHost(System.out);

    @Before
    public void toThePhoneLogin() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        host.launch();
        host.tap("同意");
        host.tap("我已满18岁");
        host.tap("手机号登录");
        host.tap("同意");
        assertEquals(LoginPhoneActivity.class, host.front().getClass());
    }

    private String codeButton() {
        return ((TextView) host.front().findViewById(R.id.tv_get_code)).getText().toString();
    }

    @Test
    public void otherLoginsFallBackAsThePageShowsIt() {
        host.tap("本机号码一键登录");
        assertEquals("本机暂不支持一键登录，请使用手机号登录", ShadowToast.getTextOfLatestToast());
        host.tap("微信登录");
        assertEquals("请先安装对应的应用", ShadowToast.getTextOfLatestToast());
        host.tap("QQ登录");
        assertEquals("授权失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginPhoneActivity.class, host.front().getClass());
    }

    @Test
    public void aShortNumberGetsNoCode() {
        host.type("ed_phone", "1390000001");
        host.tap("tv_get_code");
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        // No code is recorded for the short number, which proves the request never reached the
        // server.
        assertNull(ApiServer.running().lastSmsCode("1390000001"));
        assertEquals("获取验证码", codeButton());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheResendCountsDown() {
        host.type("ed_phone", "13900000201");
        host.tap("tv_get_code");
        assertEquals("发送成功,请稍等", ShadowToast.getTextOfLatestToast());
        assertFalse(host.front().findViewById(R.id.tv_get_code).isEnabled());
        String code = ApiServer.running().lastSmsCode("13900000201");
        // Picks a code that is sure to differ from the real one: 2222 if the real one is 1111,
        // otherwise 1111.
        host.type("ed_code", code.equals("1111") ? "2222" : "1111");
        host.tap("tv_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginPhoneActivity.class, host.front().getClass());
        // User id 0 means no login was stored.
        assertEquals(0, Shareds.getInstance().getUserId());
        // Right after the wrong attempt the button counts down from inside 50 to 59 seconds; sixty
        // simulated seconds later it is enabled with its plain label.
        assertTrue(codeButton().matches("重新发送 5\\d 秒"));
        host.pass(Duration.ofSeconds(60));
        assertEquals("重新发送", codeButton());
        assertTrue(host.front().findViewById(R.id.tv_get_code).isEnabled());
    }
}
