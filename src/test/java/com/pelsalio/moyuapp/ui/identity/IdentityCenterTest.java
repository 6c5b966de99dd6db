/*
 * Checks the identity centre under Robolectric against the in-process ApiServer. notVerified
 * restarts the backend, clears the local store and resets one seeded user's verification flags and
 * avatar through TestState. Some tests then set further flags before openFromMe logs in and opens
 * the centre from the Me tab. pickPhoto records TestState's upload count before picking a gallery
 * image and polls until the count rises. That lets later taps see the uploaded photo.
 */
package com.pelsalio.moyuapp.ui.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.ui.login.BindPhoneActivity;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.ui.wechat.WeChatCustomerActivity;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.TestState;

/** The identity centre and its checks, reached from the Me tab's 认证中心 as user 阿杰, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IdentityCenterTest {
    /**
     * The seeded user's number. The server gives it user id 40017, which appears in the uploaded
     * avatar's file name below.
     */
    static final String PHONE = "13900000017";
    private final AppHost host = new AppHost(System.out);

    @Before
    public void notVerified() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        // All four flags go to 0 before every test, so earlier tests' checks never carry over; a
        // test sets any other state after this.
        for (String f : new String[]{"real_person", "real_avatar", "wechat_check", "avatar_status"}) TestState.set(PHONE, f, 0);
        TestState.set(PHONE, "avatar", "static/avatar_man.png");
    }

    /** Logs in by phone, closes the pop-ups and opens a Me-tab menu item. */
    public static void openFromMe(AppHost host, String phone, String item) throws Exception {
        host.launch();
        host.tap("同意");
        host.tap("我已满18岁");
        host.tap("手机号登录");
        host.tap("同意");
        host.type("ed_phone", phone);
        host.tap("tv_get_code");
        host.type("ed_code", ApiServer.running().lastSmsCode(phone));
        host.tap("tv_login");
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("我的");
        // the Me tabs of earlier tests' screens (EventBus outlives a test) may pop their sign-in dialog
        while (!host.dialogs().isEmpty()) host.back();
        host.tap(item);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Picks the gallery's photo, and waits while the app compresses it off the main thread and uploads it. */
    static void pickPhoto(AppHost host, String picker) throws InterruptedException {
        int uploads = TestState.uploads();
        host.tap(picker);
        // checkSelfPermission returns 0 when granted, so the grant prompt is answered only on the
        // first pick in a run.
        if (host.front().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != 0) host.allow();
        host.tap("IMG_0001.png");
        host.tap("确定(1/1)");
        // Polls up to 200 times at 100 ms each, about 20 seconds, settling each round so
        // main-thread callbacks run. On timeout it just returns, and the next assertion fails
        // instead.
        for (int i = 0; i < 200 && TestState.uploads() == uploads; i++) {
            Thread.sleep(100);
            host.settle();
        }
    }

    @Test
    public void centreShowsEachStateAndOpensItsRows() throws Exception {
        // Setting wechat_check to 2 shows as "审核中" and real_avatar 1 as "已认证", as the asserts
        // below trace.
        TestState.set(PHONE, "wechat_check", 2);
        TestState.set(PHONE, "real_avatar", 1);
        openFromMe(host, PHONE, "认证中心");
        assertTrue(host.front() instanceof IdentityCenterActivity);
        // Only the middle four digits of the number are masked: 13900000017 shows as 139****0017.
        assertEquals("139****0017", text("tv_phone"));
        assertEquals("未认证", text("tv_card_no"));
        assertEquals("已认证", text("tv_head_not"));
        assertEquals("审核中", text("tv_wechat_not"));
        host.tap("rl_identity_wechat");
        assertEquals("您的资料已上传，管理员正在审核～", ShadowToast.getTextOfLatestToast());
        assertTrue(host.front() instanceof IdentityCenterActivity);
        host.tap("rl_identity_phone");
        assertTrue(host.front() instanceof BindPhoneActivity);
        assertEquals("更换手机号", text("tv_title"));
    }

    @Test
    public void quickCheckChecksTheNumberThenEndsWithTheFaceScansCode() throws Exception {
        openFromMe(host, PHONE, "认证中心");
        host.tap("rl_identity_no_card");
        host.type("ed_name", "张三");
        // A 14-digit number is refused in the app before anything is sent; the 18-digit one next
        // gets through.
        host.type("ed_card", "11010519491231");
        host.tap("下一步");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        host.type("ed_card", "110105194912310028");
        host.tap("下一步");
        // the stand-in face scan can't run here: its code 3203 becomes the app's message
        assertEquals("设备不支持刷脸", ShadowToast.getTextOfLatestToast());
        assertTrue(host.front() instanceof IdentityCardActivity);
    }

    @Test
    public void manualCheckUploadsThePhotoAndGoesToReview() throws Exception {
        openFromMe(host, PHONE, "认证中心");
        host.tap("rl_identity_no_card");
        host.tap("人工认证");
        host.type("ed_name", "张三");
        host.type("ed_card", "110105194912310028");
        host.tap("提交审核");
        // Submitting without the hand-held ID photo is refused before the upload.
        assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(host, "iv_card");
        host.tap("提交审核");
        assertTrue(host.front() instanceof IdentityCenterActivity);
        assertEquals("审核中", text("tv_card_no"));
    }

    @Test
    public void avatarCheckPassesAndItsShareClosesTheCentre() throws Exception {
        openFromMe(host, PHONE, "认证中心");
        host.tap("rl_identity_head");
        host.tap("开始认证");
        assertTrue(host.front() instanceof IdentityHeadStatusActivity);
        assertTrue(AppHost.texts(host.front().getWindow().getDecorView()).contains("真人认证成功"));
        host.tap("tv_success_share");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Sharing the success closes the centre back to the main screen; reopening it shows the
        // avatar as checked.
        assertTrue(host.front() instanceof MainActivity);
        host.tap("认证中心");
        assertEquals("已认证", text("tv_head_not"));
    }

    @Test
    public void aNewAvatarIsUploadedAndBlocksTheCheckWhileReviewed() throws Exception {
        openFromMe(host, PHONE, "认证中心");
        host.tap("rl_identity_head");
        pickPhoto(host, "更换头像");
        // The stored avatar now names a server file made from the user id and a number, for
        // example up40017_ followed by digits.
        assertTrue(Shareds.getInstance().getMyInfo().getAvatar().matches(".*/static/up40017_\\d+\\.\\w+"));
        host.tap("开始认证");
        assertEquals("您的头像正在审核中，请等待人工审核通过后再认证", ShadowToast.getTextOfLatestToast());
        assertTrue(host.front() instanceof IdentityHeadActivity);
    }

    @Test
    public void anAvatarRejectedByTheServerGetsItsReason() throws Exception {
        openFromMe(host, PHONE, "认证中心");
        host.tap("rl_identity_head");
        // The avatar is emptied on the server after the page opened, so only the server's answer
        // can produce the refusal.
        TestState.set(PHONE, "avatar", "");
        host.tap("开始认证");
        assertEquals("请先上传本人头像", ShadowToast.getTextOfLatestToast());
        assertTrue(host.front() instanceof IdentityHeadActivity);
    }

    @Test
    public void wechatCheckIsSubmittedWithItsCodeAndReviewed() throws Exception {
        openFromMe(host, PHONE, "认证中心");
        host.tap("rl_identity_wechat");
        pickPhoto(host, "iv_wechat");
        host.type("ed_wechat", "wx_ajie");
        host.tap("提交");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.front() instanceof WeChatCustomerActivity);
        host.back();
        assertEquals("审核中", text("tv_wechat_not"));
    }
}
