/*
 * Logs in through the main tabs helper, then builds dialogs directly on the front activity. Each
 * test checks what a dialog shows, what its buttons toast, which listener or page they lead to,
 * and whether the dialog closes. Each test logs in afresh. Some results come from the test
 * backend, such as a report refused the second time and a closeness of 12.
 */
package com.pelsalio.moyuapp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.Gson;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.bean.home.WeChatLookBean;
import com.pelsalio.moyuapp.ui.main.MainTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Dialogs that no screen opens, created on the home page as their constructors say, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoCallerDialogsTest {

    /**
     * Returns the last shown dialog, or null when none is open.
     */
    private static Dialog top(AppHost host) {
        List<Dialog> d = host.dialogs();
        return d.isEmpty() ? null : d.get(d.size() - 1);
    }

    @Test
    public void editWantAsksForTextThenHandsItOn() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        EditWantDialog dialog = new EditWantDialog(host.front());
        List<String> sure = new ArrayList<>();
        dialog.setOnSureListener(sure::add);
        dialog.show();
        host.settle();
        // With the field empty, tapping only toasts and the dialog stays open; the listener is not
        // called, as the one-entry list checked later shows.
        host.tap("tv_sure");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        host.type("ed_content", "想去海边");
        host.tap("tv_sure");
        // The typed text reaches the sure listener once and the dialog dismisses.
        assertEquals(List.of("想去海边"), sure);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dynamicMoreReportsAMomentOnce() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        // With true, the sheet shows only the report and cancel rows; tapping report reopens it as
        // the sheet of reasons.
        new DynamicMoreDialog(host.front(), true, 20001, 3).show();
        host.settle();
        assertEquals(List.of("举报", "取消"), AppHost.texts(top(host).getWindow().getDecorView()));
        host.tap("举报"); // my own moment's sheet reopens as the report sheet
        host.tap("广告骚扰");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.dialogs().isEmpty());

        // Built with false, the sheet shows the reasons at once; the backend refuses a second
        // report on the same moment, and the sheet stays on top.
        new DynamicMoreDialog(host.front(), false, 20001, 3).show();
        host.settle();
        host.tap("色情低俗");
        assertEquals("您已举报过该动态", ShadowToast.getTextOfLatestToast()); // the stand-in keeps the first report
        assertTrue(top(host) instanceof DynamicMoreDialog);
    }

    @Test
    public void noteDialogsShowWhatTheyAreGiven() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        // Only close_value is set; the note dialog shows it with a degree suffix beside the rule
        // text it was given.
        WeChatLookBean look = new Gson().fromJson("{\"close_value\":\"36\"}", WeChatLookBean.class);
        new WeChatNoteDialog(host.front(), look, "亲密值达到50°C可查看微信").show();
        host.settle();
        assertTrue(AppHost.texts(top(host).getWindow().getDecorView()).containsAll(List.of("当前亲密值:36°C", "亲密值达到50°C可查看微信")));
        host.tap("tv_know");
        assertTrue(host.dialogs().isEmpty());

        new MoonActionRuleDialog(host.front(), "每晚八点开启").show();
        host.settle();
        assertTrue(AppHost.texts(top(host).getWindow().getDecorView()).contains("每晚八点开启"));
        host.tap("iv_close");
        assertTrue(host.dialogs().isEmpty());
    }

    @Test
    public void guideDialogsLeadToTheirPages() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        // The accost guide's button opens the greeting settings page and dismisses the guide.
        new ChatGuideAccostDialog(host.front()).show();
        host.settle();
        host.tap("tv_to_identity");
        assertEquals("SayHelloSettingActivity", host.front().getClass().getSimpleName());
        assertTrue(host.dialogs().isEmpty());

        // The free-chat note hands over to PayDialog, closing itself with the pay dialog left on
        // top.
        ChatNoteFreeDialog free = new ChatNoteFreeDialog(host.front());
        free.show();
        host.settle();
        host.tap("tv_to_pay");
        assertFalse(free.isShowing());
        assertTrue(top(host) instanceof PayDialog);
    }

    @Test
    public void heartDetailShowsTheClosenessAndWhatItUnlocks() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        List<String> gift = new ArrayList<>();
        // showNow is used rather than show, and the lambda records the send-gift tap; the
        // closeness of 12 and the video note come from the backend for user 20001.
        new HeartDetailDialog(host.front(), 20001, () -> gift.add("gift")).showNow();
        host.settle();
        List<String> texts = AppHost.texts(top(host).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("亲密值:12°C"));
        assertTrue(texts.toString(), String.join("", texts).contains("亲密度达到10℃才能发送视频哦"));
        host.tap("tv_send_gift");
        assertEquals(List.of("gift"), gift);
        assertTrue(host.dialogs().isEmpty());
    }
}
