/*
 * Drives the app from launch to the login chooser, then checks the one-key, WeChat and QQ buttons,
 * the privacy dialog and the two agreement links. Setup starts the backend and clears Shareds so
 * that no saved login skips the consent prompts, then taps through them until LoginUserActivity is
 * in front. The link checks also download each loaded URL, so the backend must be serving its
 * static pages.
 */
package com.pelsalio.moyuapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.dialog.PrivacyDialog;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The login chooser and its agreement links, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginUserActivityTest {
    private final AppHost host = new AppHost(System.out);

    @Before
    public void toTheLoginScreen() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        host.launch();
        host.tap("同意");
        host.tap("我已满18岁");
        assertEquals(LoginUserActivity.class, host.front().getClass());
    }

    /**
     * Reads the selected state of iv_check, the agreement box; agreeing in PrivacyDialog is what
     * sets it here.
     */
    private boolean agreed() {
        return host.front().findViewById(R.id.iv_check).isSelected();
    }

    @Test
    public void oneKeyWechatAndQqFallBackAsTheAppShowsIt() {
        // With the box unticked, a sign-in tap first raises PrivacyDialog; agreeing ticks the box,
        // and the one-key attempt then runs on to its toast.
        host.tap("本机号码一键登录");
        assertTrue(host.dialogs().get(0) instanceof PrivacyDialog);
        host.tap("同意");
        assertTrue(agreed());
        assertEquals("本机暂不支持一键登录，请使用手机号登录", ShadowToast.getTextOfLatestToast());
        host.tap("微信登录");
        assertEquals("请先安装对应的应用", ShadowToast.getTextOfLatestToast());
        host.tap("QQ登录");
        assertEquals("授权失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginUserActivity.class, host.front().getClass());
    }

    @Test
    public void refusingThePrivacyDialogLeavesTheBoxUnticked() {
        host.tap("微信登录");
        host.tap("不同意");
        assertTrue(host.dialogs().isEmpty());
        assertFalse(agreed());
        // getTextOfLatestToast is null only when no toast was shown in this test, so declining
        // must raise none.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps a link and requires the web screen to have loaded BASE_URL plus path, then fetches that
     * URL and needs a title in it, since the shadowed WebView only records the load.
     */
    private void assertOpens(String link, String path) throws Exception {
        host.tap(link);
        assertEquals(CommonWebViewActivity.class, host.front().getClass());
        String url = shadowOf((WebView) host.front().findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(ApiUrls.BASE_URL + path, url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>"));
        }
    }

    @Test
    public void agreementLinksOpenTheServersPages() throws Exception {
        assertOpens("《用户协议》", "static/protocol.html");
        host.back();
        assertOpens("《隐私政策》", "static/private.html");
        host.back();
        host.tap("手机号登录");
        assertTrue(host.dialogs().get(0) instanceof PrivacyDialog);
        assertOpens("《用户协议》", "static/protocol.html");
    }
}
