/*
 * Logs in, opens a chat and starts a video call, then builds the call screen's dialogs directly on
 * the front activity and taps through them. After the call has started, setup registers the test
 * on the default EventBus, so every later event lands in the events list. Tests read that list to
 * find the gift event that a command message produces, and to check which tagged MessageEventBus
 * events a send posted. Teardown unregisters, closes all windows and logs the call helper out, so
 * each test starts from a clean state.
 */
package com.pelsalio.moyuapp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.faceunity.nama.data.FaceUnityDataFactory;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.base.MessageEventBus;
import com.pelsalio.moyuapp.bean.message.SvgaMessage;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.event.OpenWindowEvent;
import com.pelsalio.moyuapp.event.VideoCallGiftEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

/**
 * The parts only a call screen would open (none is in the tree), created as their constructors and callers say
 * while 老王 is in a video call with 小雨 placed from the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CallScreenDialogsTest {
    private final AppHost host = new AppHost(System.out);
    /**
     * Every event posted on the default bus while the test is registered, kept in posting order;
     * onEvent fills it and the tests only read it.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void inACall() throws Exception {
        AppHost.startBackend();
        AppHost.clearApp();
        CallHelper.getInstance().logout();
        host.toPhoneLogin().logIn("13900000001");
        while (!host.dialogs().isEmpty()) host.back();
        // An incoming text gives the next taps a conversation to open before they press the video
        // button and accept the prompt.
        host.deliver("20001", TextMessage.obtain("你好呀"));
        host.tap("cl_mt_note");
        host.tap("tv_video");
        host.allow();
        // Registered only after the call has started, so events from login and call setup are not
        // in the list.
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        host.closeAll();
        CallHelper.getInstance().logout();
    }

    /**
     * Subscribing to Object receives every event type posted on the default bus.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /**
     * Returns the most recently shown dialog, or null when none is shown.
     */
    private Dialog top() {
        List<Dialog> shown = host.dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private String texts() {
        return AppHost.texts(top().getWindow().getDecorView()).toString();
    }

    /**
     * True when any recorded MessageEventBus carries exactly the given tag.
     */
    private boolean posted(String tag) {
        for (Object e : events) if (e instanceof MessageEventBus && tag.equals(((MessageEventBus) e).getTag())) return true;
        return false;
    }

    /** Needs GIFT_SEND (the gifts' endpoint, served with the gifts) to answer code 0 and charge gift 1 from the balance. */
    @Test
    public void giftDialogsSendThroughGiftSend() throws Exception {
        // The video gift tip command is expected to reach the bus as a VideoCallGiftEvent; the
        // loop below keeps the last one seen, and the free gift dialog is built from it.
        host.deliver("10000", CommandMessage.obtain(null, "{\"msg_type\":\"msg_video_gift_tip\",\"msg_obj\":{\"gift_id\":1,"
                + "\"gift_name\":\"玫瑰\",\"gift_icon\":\"static/gift1.png\",\"image_host\":\"\",\"tip\":\"送她一朵玫瑰吧\"}}"));
        VideoCallGiftEvent gift = null;
        for (Object e : events) if (e instanceof VideoCallGiftEvent) gift = (VideoCallGiftEvent) e;
        new VideoFreeGiftDialog(host.front(), gift).show();
        assertTrue(texts(), texts().contains("玫瑰") && texts().contains("送她一朵玫瑰吧"));
        host.tap("免费赠送");
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(posted("PLAY_NORMAL_ZOOM_EVENT")); // the free gift's message went to 小雨
        assertFalse(top() instanceof VideoFreeGiftDialog);

        // The return-gift dialog reads this received message, whose expansion map carries the
        // gift's id, name, icon, coin and image fields, to name the sender and the gift.
        Message received = Message.obtain("20001", Conversation.ConversationType.PRIVATE, new SvgaMessage());
        HashMap<String, String> gift2 = new HashMap<>();
        gift2.put("id", "1");
        gift2.put("name", "玫瑰");
        gift2.put("icon", "static/gift1.png");
        gift2.put("coin", "10");
        gift2.put("show_image", "static/gift1.png");
        gift2.put("image_host", "");
        received.setExpansion(gift2);
        new VideoBackGiftDialog(host.front(), received).show();
        assertTrue(texts(), texts().contains("收到 '小雨' 赠送的玫瑰"));
        host.tap("回赠");
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(posted("SEND_G_EVENT") && posted("PLAY_SVGA_G_EVENT"));
        assertFalse(top() instanceof VideoBackGiftDialog);
    }

    @Test
    public void notePowerAndBeautyDialogs() throws Exception {
        // This note is shown only once: after its button is tapped, a second show leaves no dialog
        // on screen.
        new FirstFastCallNoteDialog(host.front()).show();
        assertTrue(texts(), texts().contains("邀请视频通话")); // the call's type
        host.tap("知道了");
        new FirstFastCallNoteDialog(host.front()).show(); // once only
        assertEquals(null, top());

        new CallPowerDialog(host.front()).show();
        // ll_notify is gone because notifications count as allowed in this environment.
        assertEquals(View.GONE, top().findViewById(R.id.ll_notify).getVisibility()); // notifications are allowed
        // The window button is checked only by an OpenWindowEvent appearing on the bus; the
        // background button then closes the dialog.
        host.tap("tv_open_window");
        boolean asked = false;
        for (Object e : events) asked |= e instanceof OpenWindowEvent;
        assertTrue(asked);
        host.tap("tv_open_background");
        assertEquals(null, top());

        // The beauty dialog gets a fresh data factory and is checked only for showing its face
        // layout.
        new FaceBeautyDialog(host.front(), new FaceUnityDataFactory()).show();
        assertTrue(top() instanceof FaceBeautyDialog);
        assertTrue(top().findViewById(R.id.layout_face).isShown());
    }
}
