/*
 * Drives the private chat and the IM command handling through AppHost: texts are delivered into
 * the IM client, commands arrive as CommandMessages from account 10000, and outcomes are read from
 * the chat adapter's data, the peer's stored box, toasts, dialogs and EventBus posts. Each test
 * starts logged out, with the app's data cleared and the backend running. Tests that watch
 * EventBus register this instance after login, and @After unregisters it once the screens are
 * closed.
 */
package com.pelsalio.moyuapp.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.dialog.AuchorInviteCallDialog;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.dialog.ConfirmDialog3;
import com.pelsalio.moyuapp.dialog.GuideCompleteCallDialog;
import com.pelsalio.moyuapp.dialog.HeartNoteDialog;
import com.pelsalio.moyuapp.dialog.RechargeTipDialog;
import com.pelsalio.moyuapp.event.MsgFreeCount;
import com.pelsalio.moyuapp.event.TaskActionEvent;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;
import com.pelsalio.moyuapp.ui.message.activity.UserReportActivity;
import com.pelsalio.moyuapp.ui.message.adapter.ChatAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

/** The private chat and the IM command hub, from the launcher through phone login, against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatActivityTest {
    private final AppHost host = new AppHost(System.out);
    /**
     * Holds every EventBus post received while this instance is registered, in arrival order; the
     * hub test clears it before each command.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void loggedOut() throws Exception {
        AppHost.startBackend();
        AppHost.clearApp();
    }

    @After
    public void unsubscribe() {
        host.closeAll();
        // Only an instance that registered is unregistered, so tests that never did leave EventBus
        // alone.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    private void login(String phone) throws Exception {
        // toPhoneLogin returns the host, so logIn chains onto it; the home page's dialogs are then
        // closed.
        host.toPhoneLogin().logIn(phone);
        while (!host.dialogs().isEmpty()) host.back();
    }

    private void command(String json) {
        // Every command comes from account 10000 with a null first argument and the JSON as its
        // data.
        host.deliver("10000", CommandMessage.obtain(null, json));
    }

    /** A text from "from", then a tap on the home page's unread bar. */
    private ChatActivity openFromBar(String from, String text) {
        // The text makes the unread bar cl_mt_note show on the home page; tapping it opens the
        // chat with from.
        host.deliver(from, TextMessage.obtain(text));
        host.tap("cl_mt_note");
        return (ChatActivity) host.front();
    }

    private static List<String> texts(ChatActivity chat) {
        // Reads the adapter's data rather than the views, so rows off screen still count; non-text
        // content is named by its class, such as CustomImageBean or HQVoiceMessage.
        RecyclerView list = chat.findViewById(R.id.rv_chat_list);
        List<String> texts = new ArrayList<>();
        for (com.pelsalio.moyuapp.bean.message.Message m : ((ChatAdapter) list.getAdapter()).getDatas()) {
            MessageContent c = m.getMessage().getContent();
            texts.add(c instanceof TextMessage ? ((TextMessage) c).getContent() : c.getClass().getSimpleName());
        }
        return texts;
    }

    /** The IM store outlives a test (as on a device): a list ends with what this test put there. */
    private static void assertTail(List<String> expected, List<String> actual) {
        // With actual [a, b, c, d] and expected [c, d], the slice starts at max(0, 4 - 2) = 2;
        // when actual is shorter than expected, the whole list is compared and fails.
        assertEquals(expected, actual.subList(Math.max(0, actual.size() - expected.size()), actual.size()));
    }

    private void send(String text) {
        host.type("input", text);
        host.tap("btn_send");
    }

    private Dialog top() {
        List<Dialog> shown = host.dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The stored messages of user's box with peer, oldest first, read by connecting as that user. */
    private List<String> box(String user, String peer) {
        List<String> texts = new ArrayList<>();
        // host.box yields up to 50 messages newest first, so inserting each at index 0 puts them
        // oldest first.
        for (Message m : host.box(user, peer, 50)) {
            MessageContent c = m.getContent();
            texts.add(0, c instanceof TextMessage ? ((TextMessage) c).getContent() : c.getClass().getSimpleName());
        }
        return texts;
    }

    @Test
    public void openFromUnreadBarShowsPeerInfoAndHistory() throws Exception {
        // Phone 13900000001 is user 30001; 20001 is a seeded peer whose name, online dot and
        // safety hint fill the header.
        login("13900000001");
        ChatActivity chat = openFromBar("20001", "你好呀");
        assertEquals("小雨", ((TextView) chat.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_online).getVisibility());
        assertTrue(((TextView) chat.findViewById(R.id.tv_chat_hint)).getText().toString().contains("谨防上当受骗"));
        ((RecyclerView) chat.findViewById(R.id.rv_chat_list)).scrollToPosition(0);
        host.settle();
        host.find("亲密度 12℃");
        assertTail(List.of("你好呀"), texts(chat));
        // one page holds all the history: no older pages to pull
        assertFalse(chat.findViewById(R.id.refreshLayout).isEnabled());
        // the quick-topic chips of CHAT_TOPIC
        host.find("在干嘛呢？");
    }

    @Test
    public void kefuFromMeTabHasNoQuickReplies() throws Exception {
        login("13900000001");
        host.tap("我的");
        host.tap("联系客服");
        ChatActivity chat = (ChatActivity) host.front();
        // Customer service is IM account 10003 named 在线客服; it has no quick replies, so msg_more
        // only toasts.
        assertEquals("10003", chat.getIm_account());
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.tv_username)).getText().toString());
        host.tap("msg_more");
        assertEquals("暂时没有快捷回复哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageInTheBackgroundNotifiesAndOpensItsChat() throws Exception {
        login("13900000001");
        // home() puts the app in the background, so the message raises a notification instead of
        // reaching an open screen; notification() taps it.
        host.home();
        host.deliver("20002", TextMessage.obtain("在吗"));
        host.notification();
        ChatActivity chat = (ChatActivity) host.front();
        assertEquals("20002", chat.getIm_account());
        assertTail(List.of("在吗"), texts(chat));
    }

    @Test
    public void sendTextChipAndImeLandInListAndPeerBoxThenTheCallGuide() throws Exception {
        login("13900000001");
        ChatActivity chat = openFromBar("20001", "你好呀");
        // Three ways to send follow: the send button, a topic chip, and the IME send action on the
        // input.
        send("晚上好");
        host.tap("在干嘛呢？");
        host.type("input", "吃了吗");
        ((EditText) host.find("input")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        host.settle();
        assertTail(List.of("你好呀", "晚上好", "在干嘛呢？", "吃了吗"), texts(chat));
        // No call guide appears after the third sent message; the fourth raises
        // GuideCompleteCallDialog.
        assertFalse(top() instanceof GuideCompleteCallDialog);
        send("看电影吗");
        assertTrue(top() instanceof GuideCompleteCallDialog);
        // Connecting as 20001 shows that the four messages reached the peer, in order.
        List<String> peer = box("20001", "30001");
        assertEquals(List.of("晚上好", "在干嘛呢？", "吃了吗", "看电影吗"), peer.subList(peer.size() - 4, peer.size()));
    }

    @Test
    public void albumPictureEmojiAndVoiceLandInListAndPeerBox() throws Exception {
        login("13900000001");
        ChatActivity chat = openFromBar("20001", "你好呀");
        // Opens the more panel, then the album, picks one picture and confirms.
        host.tap("btn_add");
        host.tap("btn_image");
        host.tap("iv_image");
        host.tap("tv_confirm");
        // the picture is downloaded, uploaded to the stand-in, then sent
        for (int i = 0; i < 100 && !texts(chat).get(texts(chat).size() - 1).equals("CustomImageBean"); i++) host.pass(Duration.ofMillis(100));
        assertTail(List.of("你好呀", "CustomImageBean"), texts(chat));
        host.tap("btnEmoticon");
        host.find("vp_emoji");
        // Clicking an emoji only puts it into the input, so its text is read back before btn_send
        // sends it.
        emojiIn(host.find("vp_emoji")).performClick();
        String emoji = ((EditText) host.find("input")).getText().toString();
        assertFalse(emoji.isEmpty());
        host.tap("btn_send");
        assertTail(List.of("CustomImageBean", emoji), texts(chat));
        // hold to talk, once the microphone and storage are allowed
        host.tap("iv_voice");
        host.allow();
        host.tap("iv_voice");
        host.allow();
        host.tap("iv_voice");
        host.press("ll_voice_panel", Duration.ofSeconds(3));
        assertTail(List.of("CustomImageBean", emoji, "HQVoiceMessage"), texts(chat));
        List<String> peer = box("20001", "30001");
        assertEquals(List.of("CustomImageBean", emoji, "HQVoiceMessage"), peer.subList(peer.size() - 3, peer.size()));
    }

    /**
     * Searches depth-first for the first view whose simple class name is EmojiImageView, matched
     * by name because that class isn't referenced here.
     */
    private static View emojiIn(View v) {
        if (v.getClass().getSimpleName().equals("EmojiImageView")) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = emojiIn(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void manWithTooFewCoinsIsSentToTopUp() throws Exception {
        // 13900000012 is a man short of coins: both the picture, at 2 coins each per the notice,
        // and the text stop at ConfirmDialog2, which offers 去充值.
        login("13900000012");
        openFromBar("20001", "你好呀");
        host.tap("btn_add");
        host.tap("btn_image");
        assertTrue(top() instanceof ConfirmDialog2);
        host.find("金币不足，发送图片需要2金币/条");
        host.back();
        send("在吗");
        assertTrue(top() instanceof ConfirmDialog2);
        host.tap("去充值");
        assertEquals(TopUpMoneyActivity.class, host.front().getClass());
    }

    @Test
    public void unverifiedWomanGetsTheLimitNotice() throws Exception {
        // 13800000001 is a woman without the identity check; her reply to 30001 stops at
        // ConfirmDialog3 and adds nothing to the list.
        login("13800000001");
        ChatActivity chat = openFromBar("30001", "你好");
        send("你好呀");
        assertTrue(top() instanceof ConfirmDialog3);
        host.find("完成真人认证后才能发送私信哦~");
        assertTail(List.of("你好"), texts(chat));
        // the stopped send keeps what she typed
        assertEquals("你好呀", ((EditText) chat.findViewById(R.id.input)).getText().toString());
    }

    @Test
    public void blockedByPeerToastAndLockedVideoNote() throws Exception {
        login("13900000001");
        // 20012 has blocked this user: the send is refused with a toast, and the list keeps only
        // the peer's text.
        ChatActivity chat = openFromBar("20012", "你好");
        send("hi");
        assertEquals("对方已把你拉黑，暂无法互动！", ShadowToast.getTextOfLatestToast());
        assertTail(List.of("你好"), texts(chat));
        host.back();
        openFromBar("20002", "在吗");
        host.tap("btn_add");
        // A video with 20002 is locked behind HeartNoteDialog.
        host.tap("btn_video");
        assertTrue(top() instanceof HeartNoteDialog);
    }

    @Test
    public void blockRefusesPeerMessagesUnblockAndReport() throws Exception {
        login("13900000001");
        ChatActivity chat = openFromBar("20002", "在吗");
        host.tap("iv_more");
        // The first 拉黑 is the menu item and the second confirms it.
        host.tap("拉黑");
        host.tap("拉黑");
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());
        // While blocked, 20002's text is refused and the list keeps only 在吗; after unblocking, the
        // same text arrives.
        host.deliver("20002", TextMessage.obtain("还在吗"));
        assertTail(List.of("在吗"), texts(chat));
        host.tap("iv_more");
        host.tap("移除拉黑");
        assertEquals("已移除拉黑", ShadowToast.getTextOfLatestToast());
        host.deliver("20002", TextMessage.obtain("还在吗"));
        assertTail(List.of("在吗", "还在吗"), texts(chat));
        host.tap("iv_more");
        host.tap("举报");
        // 举报 opens the report screen for the peer's user id.
        assertEquals(UserReportActivity.class, host.front().getClass());
        assertEquals(20002, host.front().getIntent().getIntExtra("userId", 0));
    }

    @Test
    public void bubbleMenuCopiesDeletesRecallsAndResends() throws Exception {
        login("13900000001");
        ChatActivity chat = openFromBar("20001", "你好呀");
        // hold long-presses the bubble showing this text, which opens its menu.
        host.hold("你好呀");
        host.tap("复制");
        ClipboardManager clip = (ClipboardManager) host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好呀", clip.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        send("一");
        host.tap("在干嘛呢？");
        // 一 is deleted and the chip's message recalled; both leave the list, but the peer's box
        // still holds 一 and a recall notice, as the last check shows.
        host.hold("一");
        host.tap("删除");
        host.hold("在干嘛呢？");
        host.tap("撤回");
        assertTail(List.of("你好呀"), texts(chat));
        // the peer blocks this user while the chat is open: the IM server refuses, the message shows failed
        RongIMClient.setBlocked("20001", "30001", true);
        // The finally lifts the block even when the assert fails, so it can't carry into later
        // tests.
        try {
            send("三");
            assertEquals("对方已把你拉黑，消息发送失败", ShadowToast.getTextOfLatestToast());
        } finally {
            RongIMClient.setBlocked("20001", "30001", false);
        }
        // Resent after the block is lifted, 三 appears once in the list and reaches the peer.
        host.hold("三");
        host.tap("重发");
        assertTail(List.of("你好呀", "三"), texts(chat));
        List<String> peer = box("20001", "30001");
        // The peer's last three are 一, the recall notice that replaced 在干嘛呢？, and 三.
        assertEquals(List.of("一", RecallNotificationMessage.class.getSimpleName(), "三"), peer.subList(peer.size() - 3, peer.size()));
    }

    @Test
    public void arrivalsInAnOpenChat() throws Exception {
        login("13900000001");
        // Registered after login, so only this test's events are recorded.
        EventBus.getDefault().register(this);
        ChatActivity chat = openFromBar("20002", "在吗");
        // girl_msg_reward for the open peer 20002 starts a countdown from star_time to end_time,
        // 60 s; a second passes before the label is read.
        command("{\"msg_type\":\"girl_msg_reward\",\"msg_obj\":{\"rece_userid\":\"20002\",\"star_time\":1000,\"end_time\":1060,\"content\":\"回复可得奖励 %d秒\"}}");
        host.pass(Duration.ofSeconds(1));
        assertTrue(((TextView) chat.findViewById(R.id.tv_msg_reward)).getText().toString().startsWith("回复可得奖励"));
        // A gift tip from the open peer adds a view to layout_reward.
        command("{\"msg_type\":\"msg_send_gift_tip\",\"msg_obj\":{\"gift_name\":\"玫瑰\",\"gift_num\":1,\"sender_name\":\"晴天\",\"sender_id\":\"20002\"}}");
        assertTrue(((android.view.ViewGroup) chat.findViewById(R.id.layout_reward)).getChildCount() > 0);
        command("{\"msg_type\":\"msg_action_moon\",\"msg_obj\":{\"send\":{\"nick_name\":\"晴天\"},\"receive\":{\"nick_name\":\"老王\"},\"txt\":\"送出一轮明月\"}}");
        assertTrue(((TextView) chat.findViewById(R.id.tv_moon_content)).getText().toString().endsWith("送出一轮明月"));
        // A call tip for the open peer raises AuchorInviteCallDialog, which back closes.
        command("{\"msg_type\":\"msg_host_call_video_tip\",\"msg_obj\":{\"to_user_id\":20002,\"content\":\"邀请他视频吧\"}}");
        assertTrue(top() instanceof AuchorInviteCallDialog);
        host.back();
        // a message in another chat: "N 条新消息" leads on
        host.deliver("20001", TextMessage.obtain("新消息"));
        // One message in another chat sets the counter to 1; tapping the bar opens that chat.
        assertEquals("1", ((TextView) chat.findViewById(R.id.tv_msg_count)).getText().toString());
        host.tap("ll_next_msg_read");
        assertEquals("20001", ((ChatActivity) host.front()).getIm_account());
        host.back();
        // a draft is kept on back and restored on reopening
        host.type("input", "草稿");
        host.back();
        // Reopened with the same im_account extra, the chat restores the draft.
        host.front().startActivity(new Intent(host.front(), ChatActivity.class).putExtra("im_account", "20002"));
        host.settle();
        chat = (ChatActivity) host.front();
        assertEquals("草稿", ((EditText) chat.findViewById(R.id.input)).getText().toString());
        // a task started elsewhere closes the chat
        EventBus.getDefault().post(new TaskActionEvent("msg_back"));
        host.settle();
        assertFalse(host.front() instanceof ChatActivity);
    }

    @Test
    public void rewardCommandWithNoScreenOpenIsNotShown() throws Exception {
        login("13900000001");
        host.closeAll(); // the app's screens are closed; its process and IM link stay
        command("{\"msg_type\":\"boy_msg_reward\",\"msg_obj\":{\"title\":\"恭喜获得奖励\",\"content\":\"回复奖励10金币\"}}");
        // With no activity up, the command leaves no dialog.
        assertTrue(host.dialogs().isEmpty());
    }

    @Test
    public void commandHubToastsDialogsAndEvents() throws Exception {
        login("13900000001");
        EventBus.getDefault().register(this);
        // msg_no_coin and msg_hangup_called only toast; remain_free_msg is posted as MsgFreeCount.
        command("{\"msg_type\":\"msg_no_coin\"}");
        assertEquals("您的账户没有余额了", ShadowToast.getTextOfLatestToast());
        command("{\"msg_type\":\"msg_hangup_called\",\"msg_obj\":{\"tip\":\"对方已挂断\"}}");
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
        command("{\"msg_type\":\"remain_free_msg\",\"msg_obj\":{\"free_msg_num\":3}}");
        boolean free = false;
        for (Object e : events) free |= e instanceof MsgFreeCount;
        assertTrue(free);
        // each command reaches the screens: as an EventBus post, or as an EventBean to the hub's observers
        List<Object> notified = new ArrayList<>();
        // The lambda keeps each arg that MessageEvent passes to its observers.
        java.util.Observer observer = (o, arg) -> notified.add(arg);
        MessageEvent.getInstance().addObserver(observer);
        // Each row pairs a command with the simple class name expected on EventBus, or with
        // 'observer' for an EventBean passed to MessageEvent's observers.
        String[][] posts = {
                {"{\"msg_type\":\"msg_user_coin_change\"}", "GetUserInfoEvent"},
                {"{\"msg_type\":\"msg_moment_msg\"}", "CommentNotifyEvent"},
                {"{\"msg_type\":\"msg_call_video_to_pay\",\"msg_obj\":{}}", "FirstCallPayEvent"},
                {"{\"msg_type\":\"msg_send_gift_tip\",\"msg_obj\":{\"gift_name\":\"玫瑰\"}}", "ReWardGiftEvent"},
                {"{\"msg_type\":\"msg_host_call_video_tip\",\"msg_obj\":{\"to_user_id\":20001}}", "GuideWomanCallEvent"},
                {"{\"msg_type\":\"msg_video_gift_tip\",\"msg_obj\":{\"gift_name\":\"玫瑰\"}}", "VideoCallGiftEvent"},
                {"{\"msg_type\":\"msg_break_rule\",\"msg_obj\":{\"tip\":\"违规\"}}", "InspectVideoEvent"},
                {"{\"msg_type\":\"msg_hit_loop\",\"msg_obj\":{}}", "AccostAutoEvent"},
                {"{\"msg_type\":\"msg_clear_msg_list\",\"msg_obj\":{}}", "ClearMsgBean"},
                {"{\"msg_type\":\"free_call_tip\",\"msg_obj\":{\"type\":0,\"chat_user_id\":20001}}", "FreeTelTicket"},
                {"{\"msg_type\":\"msg_auto_receive_gift\"}", "EventBean"},
                {"{\"msg_type\":\"msg_auto_expire_gift\"}", "EventBean"},
                {"{\"msg_type\":\"out\",\"msg_obj\":{}}", "ProhibitDTO"},
                {"{\"msg_type\":\"msg_action_moon\",\"msg_obj\":{\"txt\":\"月\"}}", "MoonFlyPushBean"},
                {"{\"msg_type\":\"msg_lack_coin\"}", "observer"},
                {"{\"msg_type\":\"msg_enough_coin\"}", "observer"},
                {"{\"msg_type\":\"msg_new_notice\"}", "observer"},
                {"{\"msg_type\":\"msg_keep_waiting\"}", "observer"},
                {"{\"msg_type\":\"msg_change_host_for_new\"}", "observer"},
                {"{\"msg_type\":\"msg_change_host_for_quick\"}", "observer"},
                {"{\"msg_type\":\"chat_room_system_tips\",\"msg_obj\":{\"msg\":\"欢迎\"}}", "observer"},
                {"{\"msg_type\":\"msg_chat_limit\",\"msg_obj\":{\"chat_user_id\":20001}}", "observer"},
                {"{\"msg_type\":\"msg_call_over\",\"msg_obj\":{\"new_free\":0}}", "observer"},
                {"{\"msg_type\":\"msg_online_tip\",\"msg_obj\":{\"nick_name\":\"老王\"}}", "observer"},
        };
        for (String[] post : posts) {
            // Both lists are cleared for each row, so an event from an earlier command can't
            // satisfy this one; the command JSON serves as the failure message.
            events.clear();
            notified.clear();
            command(post[0]);
            boolean got = false;
            if (post[1].equals("observer")) for (Object e : notified) got |= e instanceof com.pelsalio.moyuapp.eventbean.EventBean;
            else for (Object e : events) got |= e.getClass().getSimpleName().equals(post[1]);
            assertTrue(post[0], got);
        }
        // Removed so that the observer doesn't outlive the test.
        MessageEvent.getInstance().deleteObserver(observer);
        while (!host.dialogs().isEmpty()) host.back();
        // a command without msg_type is dropped
        int before = events.size();
        // With msg_type missing nothing is posted, so the count stays unchanged.
        command("{\"msg_obj\":{}}");
        assertEquals(before, events.size());
        // The recharge tip raises RechargeTipDialog, whose button opens the top-up.
        command("{\"msg_type\":\"msg_pop_recharge_tip\",\"msg_obj\":{\"tip1\":\"充值特权\"}}");
        assertTrue(top() instanceof RechargeTipDialog);
        host.tap("立即充值");
        assertEquals(TopUpMoneyActivity.class, host.front().getClass());
    }

    @Test
    public void autoBeanGreetingsAreSentOnOpen() throws Exception {
        login("13900000001");
        // The greeting list is built from JSON and passed in the auto_bean extra; opening the chat
        // sends it to 20003 without any typing.
        com.pelsalio.moyuapp.eventbean.ChatAutoBean bean = new com.google.gson.Gson().fromJson(
                "{\"msg_type\":\"text\",\"content\":\"你好，交个朋友吧\"}", com.pelsalio.moyuapp.eventbean.ChatAutoBean.class);
        ArrayList<com.pelsalio.moyuapp.eventbean.ChatAutoBean> list = new ArrayList<>(List.of(bean));
        host.front().startActivity(new Intent(host.front(), ChatActivity.class).putExtra("im_account", "20003").putExtra("auto_bean", list));
        host.settle();
        assertTail(List.of("你好，交个朋友吧"), texts((ChatActivity) host.front()));
        List<String> peer = box("20003", "30001");
        // The peer's newest stored message is the greeting.
        assertEquals("你好，交个朋友吧", peer.get(peer.size() - 1));
    }

    @Test
    public void aUserWithoutAnAvatarSendsAGreetingAndAVoiceNote() throws Exception {
        login("13900000001");
        com.pelsalio.moyuapp.bean.login.LoginBean.UserInfoBean me = com.pelsalio.moyuapp.utils.Shareds.getInstance().getMyInfo();
        me.setAvatar(null); // his profile has no avatar
        // Stored back into Shareds, so the chat reads the profile without an avatar.
        com.pelsalio.moyuapp.utils.Shareds.getInstance().setMyInfo(me);
        com.pelsalio.moyuapp.eventbean.ChatAutoBean bean = new com.google.gson.Gson().fromJson(
                "{\"msg_type\":\"text\",\"content\":\"你好，交个朋友吧\"}", com.pelsalio.moyuapp.eventbean.ChatAutoBean.class);
        host.front().startActivity(new Intent(host.front(), ChatActivity.class).putExtra("im_account", "20001").putExtra("auto_bean", new ArrayList<>(List.of(bean))));
        host.settle();
        ChatActivity chat = (ChatActivity) host.front();
        // the microphone and storage were allowed before
        org.robolectric.Shadows.shadowOf(host.app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.input_panel).findViewById(R.id.iv_voice).performClick(); // the input's, not a voice bubble's
        host.settle();
        // Held for 3 s to record; the voice note follows the greeting in the list.
        host.press("ll_voice_panel", Duration.ofSeconds(3));
        assertTail(List.of("你好，交个朋友吧", "HQVoiceMessage"), texts(chat));
    }
}
