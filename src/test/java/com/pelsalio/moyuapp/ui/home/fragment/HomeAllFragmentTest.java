/*
 * Drives the home screen end to end under Robolectric through one AppHost per test. Each test logs
 * a seeded phone number in through the launcher screens, then taps tiles and dialogs. It checks
 * the front activity, the latest toast, CallHelper's call target and the server's in-memory JSON.
 * The helpers all read the same host: shown, top and shownTypes inspect its dialog list, and tap
 * clicks a view of a dialog that may be covered. serverUser and serverState reach the running
 * ApiServer's private state, so a test can read or edit records between steps. freshBackend runs
 * before each test, and login must come before any tap or closeDialogs.
 */
package com.pelsalio.moyuapp.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.dialog.FastMatchCardDialog;
import com.pelsalio.moyuapp.dialog.FastMatchLevelDialog;
import com.pelsalio.moyuapp.dialog.FastMatchNoteDialog;
import com.pelsalio.moyuapp.dialog.FastMatchPhoneDialog;
import com.pelsalio.moyuapp.dialog.AuchorInviteDialog;
import com.pelsalio.moyuapp.dialog.GuideCompleteIdentityDialog;
import com.pelsalio.moyuapp.dialog.GuideCompletePhotoDialog;
import com.pelsalio.moyuapp.dialog.ManAccostDialog;
import com.pelsalio.moyuapp.dialog.MoonActionDialog;
import com.pelsalio.moyuapp.dialog.NewUserFreeCouponsDialog;
import com.pelsalio.moyuapp.dialog.NewUserPayFirstDialog;
import com.pelsalio.moyuapp.dialog.OldUserDiscountDialog;
import com.pelsalio.moyuapp.dialog.ProhibitUserDialog;
import com.pelsalio.moyuapp.dialog.RecListDialog;
import com.pelsalio.moyuapp.dialog.UpdateGuildDialog;
import com.pelsalio.moyuapp.dialog.WelfareDialog;
import com.pelsalio.moyuapp.dialog.WomanIdentityDialog;
import com.pelsalio.moyuapp.dialog.YouthModeDialog;
import com.pelsalio.moyuapp.dialog.userGuide.GuideWomanUserDialog;
import com.pelsalio.moyuapp.ui.fastMatch.FastMatchActivity;
import com.pelsalio.moyuapp.ui.fllowCall.FllowHeartCallActivity;
import com.pelsalio.moyuapp.ui.home.RankingListActivity;
import com.pelsalio.moyuapp.ui.home.UserDetailNewActivity;
import com.pelsalio.moyuapp.ui.home.UserEditInfoActivity;
import com.pelsalio.moyuapp.ui.home.VideoCallRankingActivity;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.ui.redPack.EveryRedPackActivity;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** The home page (HomeAllFragment with its HomeHostSonFragment) and its dialogs, logged in from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeAllFragmentTest {
    /**
     * One driver per test instance, logging to standard output; every helper below acts on it.
     */
    private final AppHost host = new AppHost(System.out);

    /**
     * Resets every process-wide singleton a test touches, because the JVM, OkGo, CallHelper and
     * the stores all outlive a single test.
     */
    @Before
    public void freshBackend() throws Exception {
        // the last test's requests still out would come back to the new backend with a token it never gave
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.sleep(20);
        // The backend is stopped only after no call is still running. A cancelled call can still
        // be in flight, so the loop above waits for the dispatcher to drain first.
        ApiServer.stop();
        AppHost.startBackend();
        // Without clearing the stored login, the launcher would skip straight to the main screen
        // and login's taps would find nothing.
        Shareds.getInstance().clear();
        // CallHelper is a singleton, so a call target set by an earlier test would otherwise leak
        // into the getToUserId checks.
        CallHelper.getInstance().logout(); // an earlier test's call
        // Overwrites a key the man-accost dialog's "not again" choice depends on, so SpUtils,
        // which outlives the test, does not carry that choice into the next login.
        SpUtils.INSTANCE.put("man_accost_show_dialog", "");
    }

    /** Lets the activity pop-up's countdown run out, then closes every dialog over the home page. */
    private void closeDialogs() {
        host.pass(Duration.ofSeconds(10));
        while (top() != null) host.back();
    }

    /** The shown dialog of this class. */
    private <T extends Dialog> T shown(Class<T> type) {
        // Matches the exact class rather than using instanceof, so a subclass never counts, and
        // returns the first match in the order the host lists.
        for (Dialog d : host.dialogs()) if (d.getClass() == type) return type.cast(d);
        // The message lists every shown dialog type, so a failure shows which dialog came up
        // instead.
        throw new AssertionError("no " + type.getSimpleName() + " in " + shownTypes());
    }

    /** Taps a view of a dialog that may be under others, a second after the last step. */
    private void tap(Dialog d, int id) {
        host.pass(Duration.ofSeconds(1));
        // performClick skips touch hit-testing, so the view fires even when another dialog lies
        // over it.
        d.findViewById(id).performClick();
        // Runs the queued main-thread work and network answers, so dialogs or toasts caused by the
        // click exist before the next assertion.
        host.settle();
    }

    /**
     * Walks the launcher's consent, age, phone-login and second consent screens, then logs in with
     * an SMS code; ends with the main screen in front.
     */
    private void login(String phone) throws Exception {
        host.launch();
        host.tap("同意");
        host.tap("我已满18岁");
        host.tap("手机号登录");
        host.tap("同意");
        host.type("ed_phone", phone);
        host.tap("tv_get_code");
        // The code is read from the server only after tv_get_code was tapped, because lastSmsCode
        // has nothing for this number until then.
        host.type("ed_code", ApiServer.running().lastSmsCode(phone));
        host.tap("tv_login");
        // The assertion message carries the toast, the Robolectric clock and the shown dialogs,
        // which together explain why a login stopped short of MainActivity.
        assertEquals("toast " + toast() + " clock " + android.os.SystemClock.elapsedRealtime() + " dialogs " + shownTypes(), MainActivity.class, host.front().getClass());
    }

    /**
     * The topmost dialog is the last in the host's list; null when none is shown, which ends the
     * loop in closeDialogs.
     */
    private Dialog top() {
        List<Dialog> shown = host.dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private List<Class<?>> shownTypes() {
        List<Class<?>> types = new ArrayList<>();
        for (Dialog d : host.dialogs()) types.add(d.getClass());
        return types;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The stand-in's record of a user (its in-memory state). */
    private static JsonObject serverUser(int id) throws Exception {
        // A linear scan by user_id. Gson returns the live array member, so changes to the returned
        // object alter what the server answers next.
        for (JsonElement e : serverState().getAsJsonArray("users"))
            if (e.getAsJsonObject().get("user_id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError("no user " + id);
    }

    private static JsonObject serverState() throws Exception {
        // Reflection reaches two private fields, ApiServer.routes and then its state, so renaming
        // either field breaks every test that reads the server.
        Field routes = ApiServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Object r = routes.get(ApiServer.running());
        Field state = r.getClass().getDeclaredField("state");
        state.setAccessible(true);
        return (JsonObject) state.get(r);
    }

    @Test
    public void entranceTilesOpenTheirPages() throws Exception {
        // Phone 13900000001 is user 30001 on the server, which is why the invite link ends in
        // uid=30001 below.
        login("13900000001");
        closeDialogs();
        host.tap("排行榜");
        assertEquals(RankingListActivity.class, host.front().getClass());
        host.back();
        host.tap("周星榜");
        assertEquals(VideoCallRankingActivity.class, host.front().getClass());
        host.back();
        host.tap("每日任务");
        assertEquals(EveryRedPackActivity.class, host.front().getClass());
        host.back();
        host.tap("邀请有奖");
        assertEquals(CommonWebViewActivity.class, host.front().getClass());
        // Only the end of the URL is checked, so the test does not depend on the host and port the
        // backend runs on.
        assertTrue(host.front().getIntent().getStringExtra("url").endsWith("static/invite.html?uid=30001"));
        host.back();
        // the free_call tile leaves the grid for the floating icon
        assertTrue(host.find("iv_free_call").isShown());
    }

    @Test
    public void newManGetsOffersThenTheCouponThenTheYouthPrompt() throws Exception {
        login("13900000002");
        // A new man gets exactly three dialogs straight after login; the next taps close them one
        // at a time.
        assertEquals(3, shownTypes().size());
        tap(shown(NewUserPayFirstDialog.class), R.id.iv_del);
        tap(shown(NewUserFreeCouponsDialog.class), R.id.tv_to_get);
        assertEquals("领取成功", toast());
        // The coupon is checked on the server record, not just through the toast: one entry in
        // call_coupons.
        assertEquals(1, serverUser(30002).getAsJsonArray("call_coupons").size());
        assertFalse(shownTypes().contains(NewUserFreeCouponsDialog.class));
        tap(shown(YouthModeDialog.class), R.id.tv_cancel);
        // Ten simulated seconds pass before MoonActionDialog is looked for; it is only expected
        // after that wait.
        host.pass(Duration.ofSeconds(10));
        tap(shown(MoonActionDialog.class), R.id.iv_close);
        // What is left, and in this order: the accost dialog under the recommendation list.
        assertEquals(List.of(ManAccostDialog.class, RecListDialog.class), shownTypes());
    }

    @Test
    public void returningPayerDrawsADiscountAndIsWarnedLast() throws Exception {
        login("13900000003");
        tap(shown(OldUserDiscountDialog.class), R.id.tv_get);
        // Two seconds pass before the discount dialog is checked as gone, because it does not
        // close at once after tv_get is tapped.
        host.pass(Duration.ofSeconds(2));
        assertFalse(shownTypes().contains(OldUserDiscountDialog.class));
        tap(shown(NewUserPayFirstDialog.class), R.id.iv_del);
        host.pass(Duration.ofSeconds(10));
        tap(shown(MoonActionDialog.class), R.id.iv_close);
        // shown() throws if ProhibitUserDialog is absent, so this line is itself the assertion
        // that the warning comes after the others.
        shown(ProhibitUserDialog.class);
    }

    @Test
    public void newHostIsGuidedThroughHerGuildAndProfile() throws Exception {
        login("13800000005");
        List<Class<?>> seen = new ArrayList<>();
        // shown() fails if the next dialog is not up yet, so this loop checks that tapping tv_sure
        // on each one leads to the next in this order.
        for (Class<? extends Dialog> type : List.of(AuchorInviteDialog.class, UpdateGuildDialog.class,
                GuideCompleteIdentityDialog.class, GuideCompletePhotoDialog.class)) {
            Dialog d = shown(type);
            seen.add(type);
            tap(d, R.id.tv_sure);
            // isShowing is read on the dialog's own object, so a new dialog of the same class
            // would not hide a failure to close.
            assertFalse(d.isShowing());
            while (host.front().getClass() != MainActivity.class) host.back(); // the page a dialog opened covers the rest
        }
        assertEquals(List.of(AuchorInviteDialog.class, UpdateGuildDialog.class, GuideCompleteIdentityDialog.class,
                GuideCompletePhotoDialog.class), seen);
    }

    @Test
    public void womanNotYetAHostIsAskedToApplyAndToCompleteHerProfile() throws Exception {
        login("13800000004");
        shown(WomanIdentityDialog.class);
        shown(GuideWomanUserDialog.class);
        // A woman who is not yet a host is not shown the recommendation list that men get.
        assertFalse(shownTypes().contains(RecListDialog.class));
        closeDialogs();
        host.tap("layout_upload_photo");
        assertEquals(UserEditInfoActivity.class, host.front().getClass());
    }

    @Test
    public void videoMatchExplainsFirstThenMatchesAnOnlineManAndCalls() throws Exception {
        login("13800000001");
        closeDialogs();
        host.tap("视频速配");
        // Grants the runtime permission the match asks for before its dialog appears.
        host.allow();
        assertTrue(top() instanceof FastMatchNoteDialog);
        host.tap("开始速配");
        assertEquals(FastMatchActivity.class, host.front().getClass());
        assertEquals(30011, CallHelper.getInstance().getToUserId()); // the first online man
        // A video match gives call type 1 here and in the man's video test below.
        assertEquals(1, CallHelper.getInstance().getCallType());
    }

    @Test
    public void matchErrorsComeFromTheCallersState() throws Exception {
        login("13800000004"); // no real-name check
        closeDialogs();
        host.tap("语音速配");
        host.allow();
        assertTrue(top() instanceof FastMatchCardDialog);
        // Back dismisses the card dialog, so the next tap starts from a bare home page.
        host.back();

        serverUser(20004).addProperty("real_name", 1); // checked, but level 0
        host.tap("语音速配");
        assertTrue(top() instanceof FastMatchLevelDialog);
        host.back();

        // With real name set and the phone removed, the answer changes again. The three taps trace
        // the order the errors come in: card check, then level, then phone.
        serverUser(20004).remove("phone");
        host.tap("语音速配");
        assertTrue(top() instanceof FastMatchPhoneDialog);
    }

    @Test
    public void aMatchAnsweredAfterTheHomePageClosedOpensNoDialog() throws Exception {
        login("13800000001");
        closeDialogs();
        host.tap("视频速配");
        host.allow();
        FastMatchNoteDialog note = shown(FastMatchNoteDialog.class);
        serverUser(20001).remove("phone"); // the answer will ask her to bind a phone
        // The one-second wait matches tap(), but the click is not followed by settle(). The match
        // request is still pending when back closes the page.
        host.pass(Duration.ofSeconds(1));
        note.findViewById(R.id.tv_sure).performClick();
        host.back(); // the home page closes before the answer comes
        // ShadowDialog keeps every dialog ever shown, closed ones included, so the check also
        // requires isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d.getClass().getSimpleName(), d.isShowing() && d instanceof FastMatchPhoneDialog);
    }

    @Test
    public void aMansVideoMatchTileCallsTheMatchedHost() throws Exception {
        login("13900000001");
        closeDialogs();
        host.tap("视频速配");
        host.allow();
        assertEquals(FllowHeartCallActivity.class, host.front().getClass());
        assertEquals("小雨", ((android.widget.TextView) host.front().findViewById(R.id.tv_content)).getText().toString());
        // The man is put through to user 20001, the host he was matched with, on a video call
        // (type 1).
        assertEquals(20001, CallHelper.getInstance().getToUserId());
        assertEquals(1, CallHelper.getInstance().getCallType());
        assertEquals(470, serverUser(30001).get("coin").getAsInt()); // her first minute at 30
    }

    @Test
    public void welfareGiftForANewManAndItsErrorForOthers() throws Exception {
        login("13900000002");
        closeDialogs();
        host.tap("iv_welfare");
        assertTrue(top() instanceof WelfareDialog);
        host.back();

        host.tap("iv_free_call");
        assertTrue(top() instanceof WelfareDialog);
        host.back();
        // Giving the user a balance changes the server's welfare answer: the next tap shows no
        // dialog, only a toast.
        serverUser(30002).addProperty("coin", 10);
        host.tap("iv_free_call");
        assertNull(top());
        assertEquals("暂无可领取的福利", toast());
    }

    @Test
    public void recommendationsAreGreetedAndCanBeMutedForToday() throws Exception {
        login("13900000001");
        RecListDialog rec = shown(RecListDialog.class);
        // The no-tips box is ticked before tv_sure, so one submit both greets and stores the mute
        // for today.
        tap(rec, R.id.cb_no_tips);
        tap(rec, R.id.tv_sure);
        assertEquals("打招呼成功", toast());
        List<Integer> greeted = new ArrayList<>();
        // Every message must come from user 30001; the recipients are collected in server order
        // and compared whole below.
        for (JsonElement e : serverState().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            assertEquals(30001, m.get("from").getAsInt());
            greeted.add(m.get("to").getAsInt());
        }
        assertEquals(List.of(20001, 20002, 20003, 20005), greeted);
        assertFalse(Shareds.getInstance().getString("today_no_tips", "").isEmpty());
    }

    @Test
    public void manAccostGreetsAndNotAgainIsKept() throws Exception {
        login("13900000001");
        ManAccostDialog accost = shown(ManAccostDialog.class);
        tap(accost, R.id.cb_no_tips);
        tap(accost, R.id.tv_sure);
        assertEquals("打招呼成功", toast());
        JsonArray messages = serverState().getAsJsonArray("messages");
        // The accost greeting leaves two messages on the server, and its dialog closes.
        assertEquals(2, messages.size());
        assertFalse(accost.isShowing());

        // A second host launches without clearing Shareds, so the stored login opens the main
        // screen directly. The not-again choice must survive that restart.
        AppHost again = new AppHost(System.out).launch();
        assertEquals(MainActivity.class, again.front().getClass());
        for (Dialog d : again.dialogs()) assertFalse(d instanceof ManAccostDialog);
    }

    @Test
    public void aPendingDeletionIsWithdrawn() throws Exception {
        login("13900000003");
        Dialog notice = null;
        for (Dialog d : host.dialogs())
            if (d.getClass() == ConfirmDialog2.class && AppHost.texts(d.getWindow().getDecorView()).contains("温馨提示")) notice = d;
        assertNotNull(notice);
        tap(notice, R.id.tv_sure);
        assertEquals("提交成功~", toast());
        // Withdrawing removes cancel_apply from the server record entirely, not just its value.
        assertFalse(serverUser(30003).has("cancel_apply"));
    }

    @Test
    public void searchOpensTheUsersPageAndTheProfileCardOpensAndCloses() throws Exception {
        login("13900000001");
        closeDialogs();
        // his photos are in, his signature is not
        assertTrue(AppHost.texts(host.front().getWindow().getDecorView()).contains("完善资料赚红豆，你有20红豆待领取"));
        host.tap("open");
        assertEquals(UserEditInfoActivity.class, host.front().getClass());
        host.back();
        host.tap("iv_close");
        // iv_close hides the profile card in place; the page itself stays in front.
        assertFalse(host.front().findViewById(R.id.card_view).isShown());

        host.tap("iv_search");
        host.type("ed_content", "20002");
        host.tap("搜索");
        assertEquals(UserDetailNewActivity.class, host.front().getClass());
    }

    @Test
    public void hostGridRefreshesPagesAndOpensAHost() throws Exception {
        login("13900000001");
        closeDialogs();
        androidx.recyclerview.widget.RecyclerView list = host.front().findViewById(R.id.rv_list);
        // The adapter count is checked again after a short drag one way and a long drag the other.
        // It stays the same, so neither refresh nor paging adds or duplicates items.
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        host.drag("rv_list", 600);
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        host.drag("rv_list", -4000);
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        // The tapped card is found by its text and is the last in the list.
        host.tap("爱笑的女孩运气不会太差"); // 阿楠's card, at the end of the list
        assertEquals(UserDetailNewActivity.class, host.front().getClass());
    }

    @Test
    public void hostGridPullThatFailsStopsItsSpinner() throws Exception {
        login("13900000001");
        closeDialogs();
        androidx.recyclerview.widget.RecyclerView list = host.front().findViewById(R.id.rv_list);
        // The drag's requests fail while inside whileRequestsFail; only afterwards does the
        // network answer again.
        host.whileRequestsFail(() -> host.drag("rv_list", 600)); // the network drops
        host.pass(Duration.ofSeconds(2));
        // The cast assumes rv_list sits directly in a SmartRefreshLayout; state None means the
        // failed refresh stopped its spinner.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) list.getParent()).getState());
        assertEquals(1 + 4, list.getAdapter().getItemCount());
    }

    /** The grid's banner turns by itself; a person flicks it to the page wanted and taps it: its link opens. */
    @Test
    public void hostGridBannerPagesOpenTheirLinks() throws Exception {
        login("13900000001");
        closeDialogs();
        // The banner is flicked to page 2 and later page 3. Each page's link opens a different
        // place: a web page, then the top-up screen.
        host.swipe("banner", 2);
        host.tap("iv_banner");
        assertEquals(CommonWebViewActivity.class, host.front().getClass());
        assertTrue(host.front().getIntent().getStringExtra("url").endsWith("static/activity.html"));
        host.back();
        host.swipe("banner", 3);
        host.tap("iv_banner");
        assertEquals(TopUpMoneyActivity.class, host.front().getClass());
    }
}
