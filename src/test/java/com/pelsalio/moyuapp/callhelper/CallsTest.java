/*
 * Drives voice and video calls from start to finish. Each test logs in by phone, backs out of the
 * dialogs shown after login, then starts a call from a chat, the video tab, a call guide or an
 * anchor's invite. Results are checked three ways: CallHelper's call state, the RtcEngine channel
 * description, and the server's user records, read by reflection. Tests change server state
 * partway through by editing those records in place, and the app's next request sees the change.
 * CallHelper.logout runs before and after every test so that a call left open by one test is not
 * carried into the next.
 */
package com.pelsalio.moyuapp.callhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.dialog.AuchorInviteCallDialog;
import com.pelsalio.moyuapp.dialog.CallNoteDialog;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.dialog.ConfirmDialog3;
import com.pelsalio.moyuapp.dialog.FreeTelTicketDialog;
import com.pelsalio.moyuapp.dialog.GuideCompleteCallDialog;
import com.pelsalio.moyuapp.dialog.YouthModeLimitDialog;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import io.agora.rtc.RtcEngine;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;
import server.ApiServer;

/**
 * Voice and video calls (CallHelper on the Agora stand-in) from the chat, the video tab, a quick match and the call
 * guides, logged in from the launcher against the backend stand-in; the call's end and the next call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CallsTest {
    private final AppHost host = new AppHost(System.out);

    @Before
    public void loggedOut() throws Exception {
        AppHost.startBackend();
        // Clearing the app's stored data and logging out the shared CallHelper means every test
        // starts logged out with no call in progress.
        AppHost.clearApp();
        CallHelper.getInstance().logout();
    }

    @After
    public void close() {
        // Closes the host's screens and ends any call that is still open, such as the one left
        // running by videoTabCallWithTheCouponChoice.
        host.closeAll();
        CallHelper.getInstance().logout();
    }

    private void login(String phone) throws Exception {
        // toPhoneLogin returns the host, so logIn chains onto it. The loop then backs out of every
        // dialog shown after login so that later taps reach the home page.
        host.toPhoneLogin().logIn(phone);
        while (!host.dialogs().isEmpty()) host.back();
    }

    /** The IM server delivers a text (or a command, from the system account) to the logged-in user. */
    private void deliver(String from, String text, boolean command) {
        // A command message carries the JSON as its data and is created with a null name. A text
        // is a plain TextMessage.
        host.deliver(from, command ? CommandMessage.obtain(null, text) : TextMessage.obtain(text));
    }

    /** A text from the peer, then the home page's unread bar opens the chat. */
    private ChatActivity chatWith(String peer) {
        deliver(peer, "你好呀", false);
        host.tap("cl_mt_note");
        // The cast assumes that tapping the unread bar leaves a ChatActivity in front. Any other
        // screen fails here with a ClassCastException.
        return (ChatActivity) host.front();
    }

    private Dialog top() {
        List<Dialog> shown = host.dialogs();
        // Returns null when no dialog is shown. aCallEndsByTheServerAndASecondIsRefused checks for
        // that after a refused call.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private static boolean inCall() {
        // The one-element array lets the lambda store its answer. state[0] is read right after the
        // call, so the answer counts only if the callback has already run; otherwise the default
        // false is returned.
        boolean[] state = new boolean[1];
        CallHelper.getInstance().checkCallState(calling -> state[0] = calling);
        return state[0];
    }

    /**
     * Also requires the engine's description to list the peer id and then the user's own id. For
     * example, 大刘 (30013) calling 20001 must show "20001, 30013". On failure, the assertion
     * message prints the whole description.
     */
    private static void assertCall(int peer, int type) {
        assertTrue(inCall());
        assertEquals(peer, CallHelper.getInstance().getToUserId());
        assertEquals(type, CallHelper.getInstance().getCallType());
        // the engine stand-in joined the call's channel, which the peer's device joined too
        assertTrue(RtcEngine.describe(), RtcEngine.describe().contains(peer + ", " + Shareds.getInstance().getUserId()));
    }

    /**
     * Reads the running ApiServer's private routes field, then that object's state field, whose
     * "users" array holds one record per user. The record returned is the live one, so addProperty
     * on it changes the server's next answer. An unknown id ends in an AssertionError.
     */
    private static JsonObject serverUser(int id) throws Exception {
        Field routes = ApiServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Object r = routes.get(ApiServer.running());
        Field state = r.getClass().getDeclaredField("state");
        state.setAccessible(true);
        for (JsonElement e : ((JsonObject) state.get(r)).getAsJsonArray("users"))
            if (e.getAsJsonObject().get("user_id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError("no user " + id);
    }

    private String hint() {
        // Collects every text in the top dialog's window. Call it only while a dialog is up, since
        // top() returns null otherwise.
        return AppHost.texts(top().getWindow().getDecorView()).toString();
    }

    @Test
    public void videoCallFromTheChatWithTheCouponThenPaid() throws Exception {
        login("13900000113"); // 大刘: 100 coins and a 3-minute coupon
        ChatActivity chat = chatWith("20001");
        assertEquals(View.VISIBLE, chat.findViewById(com.pelsalio.moyuapp.R.id.view_free_tel_video).getVisibility());
        host.tap("tv_video");
        host.allow();
        assertTrue(top() instanceof CallNoteDialog);
        host.tap("确定"); // the coupon
        assertCall(20001, CallConstants.VIDEO_CALL);
        // The coins stay at 100 and the coupon list is emptied: the coupon paid for the call.
        assertEquals(100, serverUser(30013).get("coin").getAsInt());
        assertEquals(0, serverUser(30013).getAsJsonArray("call_coupons").size());

        RtcEngine.peerLeave(20001); // she hangs up
        host.settle();
        assertFalse(inCall());
        host.tap("tv_video"); // no coupon left: a paid call at her price
        assertCall(20001, CallConstants.VIDEO_CALL);
        // 100 drops to 70, one minute at her video price of 30 (the same 30金币/分钟 that the fast-pay
        // hint shows for her).
        assertEquals(70, serverUser(30013).get("coin").getAsInt());
        assertEquals(150, serverUser(20001).get("income_coin").getAsInt());
    }

    @Test
    public void theFreeTicketOfTheInputBarCallsWithTheCoupon() throws Exception {
        login("13900000113");
        chatWith("20002");
        host.tap("view_free_tel_video");
        assertTrue(top() instanceof FreeTelTicketDialog);
        host.tap("免费视频通话");
        host.allow();
        // The ticket dialog calls with the coupon directly, without the CallNoteDialog choice, and
        // uses up the coupon.
        assertCall(20002, CallConstants.VIDEO_CALL);
        assertEquals(0, serverUser(30013).getAsJsonArray("call_coupons").size());
    }

    @Test
    public void voiceCallFromTheChat() throws Exception {
        login("13900000001");
        chatWith("20001");
        host.tap("tv_tell");
        host.allow();
        assertCall(20001, CallConstants.VOICE_CALL);
        assertEquals(480, serverUser(30001).get("coin").getAsInt()); // her voice price, 20
    }

    @Test
    public void callErrorsComeFromTheCallersState() throws Exception {
        login("13900000012"); // 小李: 1 coin
        chatWith("20001");
        host.tap("tv_video");
        host.allow();
        assertTrue(top() instanceof ConfirmDialog2); // fast pay: too few coins for a minute
        assertTrue(hint(), hint().contains("30金币/分钟") && hint().contains("去充值"));
        host.back();
        host.tap("tv_tell"); // the voice call's fast pay comes with the toast
        assertTrue(top() instanceof ConfirmDialog2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("20金币/分钟"));
        host.back();
        // Blanking the phone in the live record makes the next video call's refusal the bind-phone
        // prompt. Restoring it and setting youth_mode then produces the youth-mode limit instead.
        serverUser(30012).addProperty("phone", "");
        host.tap("tv_video");
        assertTrue(top() instanceof ConfirmDialog2);
        assertTrue(hint(), hint().contains("去绑定"));
        host.back();
        serverUser(30012).addProperty("phone", "13900000012");
        serverUser(30012).addProperty("youth_mode", 1);
        host.tap("tv_video");
        assertTrue(top() instanceof YouthModeLimitDialog);
        // None of the refused attempts started a call.
        assertFalse(inCall());
    }

    @Test
    public void thePeerOfflineOrBusyGetsTheNotice() throws Exception {
        login("13900000001");
        chatWith("20003"); // 阿楠 is offline
        host.tap("tv_video");
        host.allow();
        assertTrue(top() instanceof ConfirmDialog3);
        assertTrue(hint(), hint().contains("对方不在线"));
        assertFalse(inCall());
        host.back();
        serverUser(20003).addProperty("is_online", 1); // she comes online, in another call
        // Putting 20003 into another channel makes the call refused as busy. peerLeave at the end
        // empties that channel so it does not carry over.
        RtcEngine.peerJoin("call_other", 20003);
        host.tap("tv_video");
        assertTrue(hint(), hint().contains("对方正在通话中"));
        assertFalse(inCall());
        RtcEngine.peerLeave(20003);
    }

    @Test
    public void videoTabCallWithTheCouponChoice() throws Exception {
        login("13900000113");
        host.tap("视频");
        host.tap("iv_coming_call"); // 小雨's row
        host.allow();
        assertTrue(top() instanceof CallNoteDialog);
        // Choosing the paid call keeps the coupon: coins go from 100 to 70 and one coupon remains.
        host.tap("直接付费通话");
        host.tap("确定");
        assertCall(20001, CallConstants.VIDEO_CALL);
        assertEquals(70, serverUser(30013).get("coin").getAsInt());
        assertEquals(1, serverUser(30013).getAsJsonArray("call_coupons").size());
    }

    @Test
    public void guideAfterTheThirdTextCalls() throws Exception {
        login("13900000001");
        chatWith("20002");
        // After three sent texts, GuideCompleteCallDialog appears, and its tv_to_call button
        // starts a video call.
        for (String text : new String[]{"在吗", "晚上好", "看电影吗"}) {
            host.type("input", text);
            host.tap("btn_send");
        }
        assertTrue(top() instanceof GuideCompleteCallDialog);
        host.tap("tv_to_call");
        host.allow();
        assertCall(20002, CallConstants.VIDEO_CALL);
        // 老王 started from the 500 coins the voice test implies (480 after 20). Here 40 is taken
        // for one minute of 20002's video call.
        assertEquals(460, serverUser(30001).get("coin").getAsInt());
    }

    @Test
    public void theAnchorsInviteCallsTheMan() throws Exception {
        login("13800000011"); // 美美 in a chat with 阿杰; the server asks her to invite him
        chatWith("30011");
        // A command from account 10000 with msg_type msg_host_call_video_tip and to_user_id in
        // msg_obj opens the invite dialog for that user.
        deliver("10000", "{\"msg_type\":\"msg_host_call_video_tip\",\"msg_obj\":{\"to_user_id\":30011,\"content\":\"邀请他视频聊聊吧\"}}", true);
        assertTrue(top() instanceof AuchorInviteCallDialog);
        host.tap("邀请视频");
        host.allow();
        assertCall(30011, CallConstants.VIDEO_CALL);
    }

    @Test
    public void theGuidesErrorsAreTheCallsOnes() throws Exception {
        login("13900000012");
        ChatActivity chat = chatWith("20001");
        // A guide dialog built directly for a given peer gives the same refusals as the chat
        // buttons: fast pay for the one-coin user, and the offline notice for 20003.
        new GuideCompleteCallDialog(chat, 20001).show();
        host.tap("tv_to_call");
        host.allow();
        assertTrue(top() instanceof ConfirmDialog2);
        assertTrue(hint(), hint().contains("去充值"));
        host.back();
        host.back();
        new GuideCompleteCallDialog(chat, 20003).show();
        host.tap("tv_to_call");
        assertTrue(top() instanceof ConfirmDialog3);
        assertTrue(hint(), hint().contains("对方不在线"));
    }

    @Test
    public void aCallEndsByTheServerAndASecondIsRefused() throws Exception {
        login("13900000001");
        chatWith("20002");
        host.tap("tv_video");
        host.allow();
        assertCall(20002, CallConstants.VIDEO_CALL);
        host.back(); // the home page's video tab: 小雨's call button while the call goes on
        host.tap("视频");
        host.tap("iv_coming_call");
        // While a call is running, the second tap changes no call target and shows no dialog.
        assertEquals(20002, CallHelper.getInstance().getToUserId()); // refused
        assertTrue(top() == null);

        deliver("10000", "{\"msg_type\":\"msg_no_coin\"}", true); // the server hangs up
        assertEquals("您的账户没有余额了", ShadowToast.getTextOfLatestToast());
        assertFalse(inCall());
        // A null description means the engine has left the call's channel.
        assertEquals(null, RtcEngine.describe());

        // Once the server has hung up, the same button calls 20001. A msg_hangup_call command then
        // ends that call, with its tip shown as a toast.
        host.tap("iv_coming_call"); // the next call goes through
        assertCall(20001, CallConstants.VIDEO_CALL);
        deliver("10000", "{\"msg_type\":\"msg_hangup_call\",\"msg_obj\":{\"tip\":\"通话已结束\"}}", true);
        assertEquals("通话已结束", ShadowToast.getTextOfLatestToast());
        assertFalse(inCall());
    }
}
