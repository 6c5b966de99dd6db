/*
 * Each test starts logged out, with the backend started and app data cleared, and logs in by phone
 * through the shared host. Most tests then reach the chat by delivering a text and tapping the bar
 * entry that opens it. The helpers read the chat list's adapter data and unwrap the IM messages
 * behind each row, so assertions see what the list holds, in list order. `newestIn` reads the
 * other side's box, so a send is checked where it arrived as well as on screen.
 */
package com.pelsalio.moyuapp.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.message.CustomVideoMessageContent;
import com.pelsalio.moyuapp.dialog.TaskDoneDialog;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;
import com.pelsalio.moyuapp.ui.message.adapter.ChatAdapter;
import com.pelsalio.moyuapp.ui.redPack.EveryRedPackActivity;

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

import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

/**
 * The chat's older history pages, a video from the camera roll, a send that fails without network and its resend,
 * and a task of the task centre closing the chat: from the launcher, as the start steps go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatHistoryMediaTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own host; `close` shuts
     * everything it opened.
     */
    private final AppHost host = new AppHost(System.out);

    @Before
    public void loggedOut() throws Exception {
        // The backend is started before the app data is cleared, so every test begins from the
        // same logged-out state on a running backend.
        AppHost.startBackend();
        AppHost.clearApp();
    }

    @After
    public void close() {
        host.closeAll();
    }

    /**
     * After login, back is pressed while any dialog remains, so later taps reach the main screen
     * rather than a pop-up.
     */
    private void login(String phone) throws Exception {
        host.toPhoneLogin().logIn(phone);
        while (!host.dialogs().isEmpty()) host.back();
    }

    /**
     * The delivered text gives the bar entry something to open; the cast fails if the tap brings
     * up anything other than a chat.
     */
    private ChatActivity openFromBar(String from, String text) {
        host.deliver(from, TextMessage.obtain(text));
        host.tap("cl_mt_note");
        return (ChatActivity) host.front();
    }

    /**
     * Goes through the adapter's data rather than the visible children, so rows scrolled off
     * screen are counted too.
     */
    private static List<Message> shown(ChatActivity chat) {
        List<Message> list = new ArrayList<>();
        for (com.pelsalio.moyuapp.bean.message.Message m : ((ChatAdapter) ((RecyclerView) chat.findViewById(R.id.rv_chat_list)).getAdapter()).getDatas())
            list.add(m.getMessage());
        return list;
    }

    /**
     * A text message gives its text, and any other kind gives its content class's simple name, so
     * mixed lists can still be compared as strings.
     */
    private static List<String> texts(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        for (Message m : shown(chat))
            texts.add(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : m.getContent().getClass().getSimpleName());
        return texts;
    }

    /**
     * Throws if the chat shows no messages.
     */
    private static Message last(ChatActivity chat) {
        List<Message> list = shown(chat);
        return list.get(list.size() - 1);
    }

    /** The newest message in user's box with peer, read by connecting as that user. */
    private Message newestIn(String user, String peer) {
        // Asks for a box of one message and takes it, so an empty box throws rather than returning
        // null.
        return host.box(user, peer, 1).get(0);
    }

    @Test
    public void pullsLoadOlderPagesUntilNoneAreLeft() throws Exception {
        // 阿楠 wrote 25 texts while 阿杰 was away: they arrive at his login, the chat shows the newest 20
        login("13900000011");
        host.tap("cl_mt_note");
        ChatActivity chat = (ChatActivity) host.front();
        // Of the 25 delivered texts, only the newest 20 are loaded at first; index 19, the list's
        // end, holds the newest.
        assertEquals(20, texts(chat).size());
        assertEquals("你吃饭了吗", texts(chat).get(19));
        assertTrue(chat.findViewById(R.id.refreshLayout).isEnabled());
        // pulls scroll the list to its top, then one more brings the older page in
        for (int i = 0; i < 5 && texts(chat).size() == 20; i++) host.drag("rv_chat_list", 600);
        // 20 plus the 5 older texts makes 25; the older page goes in at the top, so index 0 is now
        // the oldest text.
        assertEquals(25, texts(chat).size());
        assertEquals("在吗", texts(chat).get(0));
        // With no older messages left, pulling is switched off.
        assertFalse(chat.findViewById(R.id.refreshLayout).isEnabled());
    }

    @Test
    public void videoFromTheCameraRollIsUploadedAndSent() throws Exception {
        login("13900000001");
        ChatActivity chat = openFromBar("20001", "你好呀");
        host.tap("btn_add");
        host.tap("btn_video");
        host.allow();
        host.tap("▶");
        host.tap("确定(1/1)");
        // The upload takes time, so this polls in 100 ms steps of simulated time, at most 50
        // times, giving up to 5 seconds.
        for (int i = 0; i < 50 && last(chat).getSentStatus() != Message.SentStatus.SENT; i++) host.pass(Duration.ofMillis(100));
        CustomVideoMessageContent video = (CustomVideoMessageContent) last(chat).getContent();
        assertEquals(Message.SentStatus.SENT, last(chat).getSentStatus());
        // An address starting with "http" shows that the message now carries the uploaded file
        // rather than a local one.
        assertTrue(video.getExt_info().getVideo().startsWith("http"));
        // The logged-in user is 30001, so the same video address must be the newest item in
        // 20001's box with 30001.
        assertEquals(video.getExt_info().getVideo(), ((CustomVideoMessageContent) newestIn("20001", "30001").getContent()).getExt_info().getVideo());
    }

    @Test
    public void sendWithoutNetworkFailsAndIsResentOnceOnline() throws Exception {
        login("13900000001");
        ChatActivity chat = openFromBar("20001", "你好呀");
        // The connection goes offline after the chat is open, so only the send is affected.
        host.offline();
        host.type("input", "晚点聊");
        host.tap("btn_send");
        assertEquals("呀！掉网了！请等一等！", ShadowToast.getTextOfLatestToast());
        assertEquals(Message.SentStatus.FAILED, last(chat).getSentStatus());
        // Going back online alone does not resend; the failed message stays failed until it is
        // long-pressed and resent.
        host.online();
        host.hold("晚点聊");
        host.tap("重发");
        assertEquals(Message.SentStatus.SENT, last(chat).getSentStatus());
        assertEquals("晚点聊", ((TextMessage) newestIn("20001", "30001").getContent()).getContent());
    }

    @Test
    public void taskRewardLeadsToATaskThatClosesTheChat() throws Exception {
        login("13900000001");
        openFromBar("20001", "你好呀");
        // The task reward arrives as a command message from account 10000; its JSON `msg_type`
        // selects the reward dialog.
        host.deliver("10000", CommandMessage.obtain(null, "{\"msg_type\":\"task_reward\",\"msg_obj\":{\"title\":\"任务完成\",\"content\":\"完成每日签到\",\"coin\":\"10\"}}"));
        // One second of simulated time lets the dialog show.
        host.pass(Duration.ofSeconds(1));
        assertTrue(host.dialogs().get(host.dialogs().size() - 1) instanceof TaskDoneDialog);
        host.tap("去领取");
        assertEquals(EveryRedPackActivity.class, host.front().getClass());
        // 发布1条动态: its action closes the task centre and the chat under it
        host.tap("去完成");
        assertEquals(MainActivity.class, host.front().getClass());
    }
}
