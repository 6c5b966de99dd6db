/*
 * Logs a seeded user in through the phone screens, opens the '我的' tab and checks its header, menu
 * routes, daily sign-in, price setting, avatar upload and observer cleanup. Before each test the
 * backend is stopped and started, Shareds is cleared and one pref is reset, so coins and sign-in
 * state begin as seeded. Tests that switch users replace the host field, so @After closes the
 * newest one. Backend.coins and observers read private fields by reflection and break if those
 * fields are renamed.
 */
package com.pelsalio.moyuapp.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.dialog.IdentityDialog;
import com.pelsalio.moyuapp.dialog.PayDialog;
import com.pelsalio.moyuapp.dialog.redPack.DaySignDialog;
import com.pelsalio.moyuapp.dialog.redPack.DaySignSuccessDialog;
import com.pelsalio.moyuapp.dialog.userGuide.GuideUpHeadDialog;
import com.pelsalio.moyuapp.ui.account.activity.MyNewAccountActivity;
import com.pelsalio.moyuapp.ui.dynamic.activity.UserDynamicActivity;
import com.pelsalio.moyuapp.ui.face.FaceSettingActivity;
import com.pelsalio.moyuapp.ui.home.UserDetailNewActivity;
import com.pelsalio.moyuapp.ui.home.UserEditInfoActivity;
import com.pelsalio.moyuapp.ui.identity.IdentityCenterActivity;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.ui.me.activity.ChargeSettingActivity;
import com.pelsalio.moyuapp.ui.me.activity.HelpCenterActivity;
import com.pelsalio.moyuapp.ui.me.activity.MyAttentionActivity;
import com.pelsalio.moyuapp.ui.me.activity.MyFansActivity;
import com.pelsalio.moyuapp.ui.me.activity.MyVisitorActivity;
import com.pelsalio.moyuapp.ui.me.activity.PrivacySettingActivity;
import com.pelsalio.moyuapp.ui.me.activity.SettingActivity;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.ui.me.fragment.MyFragment;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;
import com.pelsalio.moyuapp.ui.message.activity.FeedBackActivity;
import com.pelsalio.moyuapp.ui.message.activity.SayHelloSettingActivity;
import com.pelsalio.moyuapp.ui.redPack.EveryRedPackActivity;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.ui.wechat.WeChatCustomerActivity;
import com.pelsalio.moyuapp.ui.youthmode.YouthModeActivity;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer;

/** The "me" tab (MyFragment) after a phone login, against a freshly seeded backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyFragmentTest {
    private AppHost host = new AppHost(System.out);

    @Before
    public void freshBackend() throws Exception {
        // Stopping first makes the next line bring a server up anew, so coins and sign-ins changed
        // by an earlier test are gone.
        ApiServer.stop();
        AppHost.startBackend();
        Shareds.getInstance().clear();
        // Resets this pref key before any login; the avatar-guide tests below depend on its stored
        // value.
        SpUtils.put("guide_dialog_put_head", "");
    }

    @After
    public void closeAndBackendUp() throws Exception {
        host.closeAll();
        AppHost.startBackend();
    }

    /** Logs in by phone as the README does and opens the "我的" tab. */
    public static AppHost loginToMe(AppHost host, String phone) throws Exception {
        host.toPhoneLogin();
        host.logIn(phone);
        // A seeded phone goes straight to MainActivity; the home page's dialogs are then closed
        // one back press at a time before the tab is tapped.
        assertEquals(MainActivity.class, host.front().getClass());
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("我的");
        return host;
    }

    /**
     * Finds MyFragment among MainActivity's fragments; throws ClassCastException if another
     * activity is in front and AssertionError if the tab was never created.
     */
    public static MyFragment me(AppHost host) {
        for (Object f : ((MainActivity) host.front()).getSupportFragmentManager().getFragments())
            if (f instanceof MyFragment) return (MyFragment) f;
        throw new AssertionError("no MyFragment");
    }

    /** Taps the view with this id name or showing this text inside the "me" tab, as a person would, a second after the last tap. */
    public static void tapInMe(AppHost host, String text) {
        // getIdentifier gives 0 when no id has this name, so one argument serves either as an id
        // name such as iv_head or as a visible text such as 签到; an existing id that is absent from
        // this tab gives null and fails the assert.
        int id = host.app().getResources().getIdentifier(text, "id", host.app().getPackageName());
        View v = id != 0 ? me(host).getView().findViewById(id) : withText(me(host).getView(), text);
        assertNotNull("no '" + text + "' in the me tab", v);
        while (!v.isClickable()) v = (View) v.getParent();
        // Menu labels are often not clickable themselves, so the loop above climbed to the first
        // clickable ancestor; a second of clock time then passes before the click, and settle runs
        // the work the click posted.
        host.pass(Duration.ofSeconds(1));
        v.performClick();
        host.settle();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * text, or null when none in the subtree does; partial matches don't count.
     */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Works like withText but returns the first view with a click listener; used below to reach a
     * clickable page inside the banner.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    public static List<String> meTexts(AppHost host) {
        return AppHost.texts(me(host).getView());
    }

    private Dialog top() {
        List<Dialog> d = host.dialogs();
        return d.isEmpty() ? null : d.get(d.size() - 1);
    }

    @Test
    public void profileHeaderCopiesTheIdAndOpensProfilePages() throws Exception {
        // Phone 13900000001 is the seeded user 30001, whose nickname, ID, level and avatar the
        // header must show.
        loginToMe(host, "13900000001");
        List<String> texts = meTexts(host);
        assertTrue(texts.contains("老王"));
        assertTrue(texts.contains("ID:30001"));
        assertTrue(texts.contains("财富Lv0"));
        assertNotNull(((ImageView) me(host).getView().findViewById(R.id.iv_head)).getDrawable());

        // The copy puts the bare 30001, without the 'ID:' prefix, on the clipboard.
        host.tap("复制");
        ClipboardManager cm = (ClipboardManager) host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("30001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());

        host.tap("edit_info");
        assertEquals(UserEditInfoActivity.class, host.front().getClass());
        host.back();
        // Both the avatar and the name open the user's own detail page with userId 30001; tapInMe
        // takes their id names.
        for (String view : new String[]{"iv_head", "tv_name"}) {
            tapInMe(host, view);
            assertEquals(UserDetailNewActivity.class, host.front().getClass());
            assertEquals(30001, host.front().getIntent().getIntExtra("userId", 0));
            host.back();
        }
    }

    @Test
    public void everyMenuRouteOpensItsScreen() throws Exception {
        loginToMe(host, "13900000001");
        // LinkedHashMap keeps insertion order, so routes are tried as listed, and the key in the
        // assert message names the first broken one.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("动态", UserDynamicActivity.class);
        routes.put("关注", MyAttentionActivity.class);
        routes.put("粉丝", MyFansActivity.class);
        routes.put("访客", MyVisitorActivity.class);
        routes.put("我的账户", MyNewAccountActivity.class);
        routes.put("充值", TopUpMoneyActivity.class);
        routes.put("每日有奖", EveryRedPackActivity.class);
        routes.put("认证中心", IdentityCenterActivity.class);
        routes.put("隐私设置", PrivacySettingActivity.class);
        routes.put("青少年模式", YouthModeActivity.class);
        routes.put("美颜设置", FaceSettingActivity.class);
        routes.put("联系客服", ChatActivity.class);
        routes.put("帮助中心", HelpCenterActivity.class);
        routes.put("意见投诉", FeedBackActivity.class);
        routes.put("设置", SettingActivity.class);
        routes.put("微信客服", WeChatCustomerActivity.class);
        routes.put("邀请有奖", CommonWebViewActivity.class);
        for (Map.Entry<String, Class<?>> r : routes.entrySet()) {
            tapInMe(host, r.getKey());
            assertEquals(r.getKey(), r.getValue(), host.front().getClass());
            if (r.getValue() == YouthModeActivity.class) assertTrue(AppHost.texts(host.front().getWindow().getDecorView()).contains("青少年模式未开启"));
            if (r.getValue() == CommonWebViewActivity.class) assertEquals(ApiUrls.BASE_URL + "static/invite.html?uid=30001", host.front().getIntent().getStringExtra("url"));
            // Returns to MainActivity before the next route: dialogs first, then the screen; the
            // outer loop repeats if one screen opened another.
            while (!(host.front() instanceof MainActivity)) {
                while (!host.dialogs().isEmpty()) host.back();
                host.back();
            }
        }
        // a banner page opens its link through the same router (in://taskCenter or in://rechargeCenter)
        View page = clickable(me(host).getView().findViewById(R.id.ad_banner));
        host.pass(Duration.ofSeconds(1));
        page.performClick();
        host.settle();
        assertTrue(host.front() instanceof EveryRedPackActivity || host.front() instanceof TopUpMoneyActivity);
        while (!(host.front() instanceof MainActivity)) host.back();
        // Quick top-up opens PayDialog over the tab rather than a new screen.
        tapInMe(host, "快捷充值");
        assertTrue(top() instanceof PayDialog);
        // the women's settings are not in a man's menu
        assertTrue(withText(me(host).getView(), "价格设置") == null);
    }

    @Test
    public void priceSettingNeedsBothIdentityChecks() throws Exception {
        // 13800000001 is a woman without the identity checks: price setting is in her menu but
        // raises IdentityDialog.
        loginToMe(host, "13800000001");
        tapInMe(host, "价格设置");
        assertTrue(top() instanceof IdentityDialog);
        host.back();
        tapInMe(host, "招呼设置");
        assertEquals(SayHelloSettingActivity.class, host.front().getClass());
        host.back();
        View price = withText(me(host).getView(), "价格设置"); // left before the check answers: no dialog on the closed page
        while (!price.isClickable()) price = (View) price.getParent();
        host.pass(Duration.ofSeconds(1));
        price.performClick();
        host.front().finish();
        host.settle();
        // getShownDialogs still holds the IdentityDialog that back closed earlier, so the check is
        // on isShowing rather than on presence.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof IdentityDialog && d.isShowing());

        host.closeAll();
        Shareds.getInstance().clear();
        // A second user needs the first app closed and Shareds cleared; host is reassigned so that
        // @After closes this one.
        host = loginToMe(new AppHost(System.out), "13800000011"); // 美美: both checks done
        // The 真人 and 实名 badges show both checks done, so price setting opens directly.
        assertTrue(meTexts(host).contains("真人"));
        assertTrue(meTexts(host).contains("实名"));
        tapInMe(host, "价格设置");
        assertEquals(ChargeSettingActivity.class, host.front().getClass());
    }

    @Test
    public void signInOnceADay() throws Exception {
        loginToMe(host, "13900000001");
        // The seeded user starts at 0 days in a row; signing in makes it 1, and the reward lands
        // in the server's balance, read as 510.
        assertTrue(meTexts(host).contains("已连续签到0天"));
        tapInMe(host, "签到");
        assertTrue(top() instanceof DaySignSuccessDialog);
        assertTrue(AppHost.texts(top().getWindow().getDecorView()).contains("已连续签到1天，奖励已发放，明天记得继续签到哦~"));
        assertTrue(meTexts(host).contains("已签到"));
        assertTrue(meTexts(host).contains("已连续签到1天"));
        // The balance is read from the server's state, not from the screen, so the grant is proven
        // on the server side.
        assertEquals(510, Backend.coins(30001));
        host.back();

        // a second try the same day: the server refuses and the app shows its message
        host.pass(Duration.ofSeconds(1));
        host.find("tv_sign_title").performClick();
        host.settle();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(510, Backend.coins(30001));
    }

    @Test
    public void secondMeTabWhileUnsignedShowsTheSignDialog() throws Exception {
        loginToMe(host, "13900000001");
        // Right after login no DaySignDialog shows; leaving the tab and coming back while unsigned
        // brings it up.
        assertFalse(top() instanceof DaySignDialog);
        host.tap("首页");
        host.tap("我的");
        assertTrue(top() instanceof DaySignDialog);
        host.tap("tv_sign");
        assertTrue(top() instanceof DaySignSuccessDialog);
        assertTrue(meTexts(host).contains("已签到"));
    }

    @Test
    public void pickedAvatarIsUploadedShownAndKept() throws Exception {
        // 13900000116 has an empty avatar, so the tab raises GuideUpHeadDialog.
        loginToMe(host, "13900000116");
        assertTrue(top() instanceof GuideUpHeadDialog);
        while (host.dialogs().size() > 1) host.back(); // the sign-in flag showed the tab's guide once more
        host.tap("去上传");
        // getLastRequestedPermission is null when the picker asked for nothing, so allow runs only
        // when there is a real prompt.
        if (org.robolectric.Shadows.shadowOf(host.front()).getLastRequestedPermission() != null) host.allow();
        // Picks the sample picture by its file name, then confirms the single selection.
        host.tap("IMG_0001.png");
        host.tap("确定(1/1)");
        assertEquals(MainActivity.class, host.front().getClass());
        // Luban compresses and Glide loads on their own threads: real time passes for them
        ImageView head = me(host).getView().findViewById(R.id.iv_head);
        // Runs at most 100 rounds of 100 ms real sleep plus 100 ms of clock time, about 10 s,
        // until both the stored avatar and the ImageView are set.
        for (int i = 0; i < 100 && (Shareds.getInstance().getMyInfo().getAvatar().isEmpty() || head.getDrawable() == null); i++) {
            Thread.sleep(100);
            host.pass(Duration.ofMillis(100));
        }
        String avatar = Shareds.getInstance().getMyInfo().getAvatar();
        // The uploaded file's URL starts with static/up30116_, a prefix carrying this user's id.
        assertTrue(avatar, avatar.startsWith(ApiUrls.BASE_URL + "static/up30116_"));
        assertNotNull(head.getDrawable());

        while (!host.dialogs().isEmpty()) host.back(); // the sign-in flag showed the tab's guide once more
        host.closeAll();
        // A new AppHost launched after closeAll acts as a restart: the login saved in Shareds must
        // skip the login screens and still hold the uploaded avatar.
        AppHost again = host = new AppHost(System.out).launch();
        again.tap("我的");
        assertEquals(avatar, Shareds.getInstance().getMyInfo().getAvatar());
        for (Dialog d : again.dialogs()) assertFalse(d instanceof GuideUpHeadDialog);
    }

    @Test
    public void avatarGuideTurnedOffStaysOff() throws Exception {
        loginToMe(host, "13900000116");
        while (top() instanceof GuideUpHeadDialog) host.tap("不再提醒"); // the sign-in flag showed the tab's guide once more
        // After 不再提醒, leaving and re-entering the tab must not bring the guide back.
        host.tap("首页");
        host.tap("我的");
        for (Dialog d : host.dialogs()) assertFalse(d instanceof GuideUpHeadDialog);
    }

    @Test
    public void meTabStopsListeningOnceDestroyed() throws Exception {
        loginToMe(host, "13900000001");
        // The fragment is kept before closeAll destroys it; had it not removed itself as an
        // observer, deleting it here would drop the count by one.
        MyFragment me = me(host);
        host.closeAll();
        int left = observers();
        MessageEvent.getInstance().deleteObserver(me); // a no-op once the tab has let go
        assertEquals(left, observers());
    }

    /** How many observers MessageEvent (the pay and IM events) has. */
    public static int observers() throws Exception {
        // Reads MessageEvent's private Observable mObservable; renaming that field makes this
        // throw NoSuchFieldException.
        java.lang.reflect.Field f = MessageEvent.class.getDeclaredField("mObservable");
        f.setAccessible(true);
        return ((java.util.Observable) f.get(MessageEvent.getInstance())).countObservers();
    }

    /** The stand-in's state as the tests read it: a user's coins. */
    public static class Backend {
        /**
         * Reaches the private routes object of ApiServer.running(), then its JsonObject state, and
         * scans the users array for user_id; these field names and JSON keys must match the
         * server's.
         */
        public static int coins(int userId) throws Exception {
            java.lang.reflect.Field routes = ApiServer.class.getDeclaredField("routes");
            routes.setAccessible(true);
            Object r = routes.get(ApiServer.running());
            java.lang.reflect.Field state = r.getClass().getDeclaredField("state");
            state.setAccessible(true);
            for (com.google.gson.JsonElement u : ((com.google.gson.JsonObject) state.get(r)).getAsJsonArray("users"))
                if (u.getAsJsonObject().get("user_id").getAsInt() == userId) return u.getAsJsonObject().get("coin").getAsInt();
            throw new AssertionError("no user " + userId);
        }
    }
}
