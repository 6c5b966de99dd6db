/*
 * Logs in as a woman's account, opens the accost tab and taps the accost button, checking one
 * outcome per account. A checked account with enough charm and a greeting starts running and shows
 * its speed and online count. With no charm the charm guide appears; without a real-name check the
 * real-name guide appears; without a greeting the greeting settings page opens. The accounts
 * differ only in backend values noted beside each login.
 */
package com.pelsalio.moyuapp.ui.accost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.callback.ImLoginCallback;
import com.pelsalio.moyuapp.dialog.ChatGuideRealDialog;
import com.pelsalio.moyuapp.dialog.ChatGuidetureManDialog;
import com.pelsalio.moyuapp.ui.accost.fragment.HomeAccostFragment;
import com.pelsalio.moyuapp.ui.main.MainTabs;
import com.pelsalio.moyuapp.ui.message.activity.SayHelloSettingActivity;
import com.pelsalio.moyuapp.utils.UserUtilKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The accost tab (HomeAccostFragment, shown to women): auto-greeting switched on and off at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeAccostFragmentTest {

    /**
     * Text of the view with that id under the given view; the cast fails if the view is not a
     * TextView.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static AppHost onAccostTab(String phone) throws Exception {
        AppHost host = MainTabs.loginAs(phone);
        host.tap("搭讪");
        return host;
    }

    /**
     * Passes if any shown dialog is of the class; otherwise fails and lists the dialogs.
     */
    private static void shows(AppHost host, Class<? extends Dialog> dialog) {
        for (Dialog d : host.dialogs()) if (dialog.isInstance(d)) return;
        throw new AssertionError("no " + dialog.getSimpleName() + " in " + host.dialogs());
    }

    @Test
    public void autoAccostGreetsTheOnlineMenAndCountsThem() throws Exception {
        AppHost host = onAccostTab("13800000011");
        // The count comes as an IM command: connect as the app does once logged in (its IM start is wired elsewhere).
        UserUtilKt.loginIM(new ImLoginCallback() {
            public void onSuccess() {
            }

            public void onError() {
            }
        });
        host.settle();
        View page = MainTabs.page(host, HomeAccostFragment.class).getView();
        assertEquals("260", text(page, R.id.tv_charm_value));
        assertEquals("4.8", text(page, R.id.tv_score));
        assertEquals("0", text(page, R.id.tv_income));

        host.tap("fl_accost");
        assertTrue(page.findViewById(R.id.iv_accost_running).isShown());
        assertFalse(page.findViewById(R.id.tv_accost_text_start).isShown());
        // Charm 260 holds 2 whole hundreds, and 1 plus 2 gives 3倍.
        assertEquals("3倍", text(page, R.id.tv_accost_power)); // charm 260: one more for each 100
        assertEquals("魅力值每增加100，搭讪速度提升1倍", text(page, R.id.tv_power_note));
        // Only online men are counted.
        assertEquals("2", text(page, R.id.tv_accost_num)); // 阿杰 and 大伟 are online, 老王 is not

        // A second tap stops the auto-accost and brings back the start label.
        host.tap("fl_accost");
        assertFalse(page.findViewById(R.id.iv_accost_running).isShown());
        assertTrue(page.findViewById(R.id.tv_accost_text_start).isShown());
    }

    @Test
    public void tooLittleCharmShowsTheGuide() throws Exception {
        AppHost host = onAccostTab("13800000003"); // 阿楠: charm 0
        host.tap("fl_accost");
        shows(host, ChatGuidetureManDialog.class);
        // The start label stays visible, so the accost did not start.
        assertTrue(host.find("tv_accost_text_start").isShown());
    }

    @Test
    public void noRealNameCheckShowsTheRealNameGuide() throws Exception {
        AppHost host = onAccostTab("13800000002"); // 晴天: charm 60, no real-name check
        host.tap("fl_accost");
        shows(host, ChatGuideRealDialog.class);
    }

    @Test
    public void noGreetingSetOpensTheGreetingSettings() throws Exception {
        AppHost host = onAccostTab("13800000112"); // 安琪: checked, charm 80, no greeting
        host.tap("fl_accost");
        assertEquals(SayHelloSettingActivity.class, host.front().getClass());
    }
}
