/*
 * A new phone number's first login leads to the profile-completion screen. newNumberLogsIn
 * restarts the backend, clears the store and reaches phone login through AppHost. One test fills
 * in nickname, gender, a birthday picked by touching the DateDialog's year wheel, and an invite
 * code, then submits. It checks the main screen, the stored profile, and that a relaunch keeps the
 * same login. The other checks that an empty nickname is refused.
 */
package com.pelsalio.moyuapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.liangmutian.mypicker.LoopView;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.dialog.DateDialog;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** Profile completion after a new phone number's first login, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginSupplyInfoActivityTest {
    private final AppHost host = new AppHost(System.out);

    @Before
    public void newNumberLogsIn() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        host.toPhoneLogin();
    }

    private void logIn(String phone) {
        host.logIn(phone);
        assertEquals(LoginSupplyInfoActivity.class, host.front().getClass());
    }

    private String text(int id) {
        // host.find looks views up by name, so the resource id is turned into its entry name
        // first.
        return ((TextView) host.find(host.app().getResources().getResourceEntryName(id))).getText().toString();
    }

    @Test
    public void aCompletedProfileOpensMainNowAndOnTheNextStart() throws Exception {
        logIn("13900000301");
        host.type("ed_name", "小明");
        host.tap("女生");
        host.tap("1991-6-1");
        // The date dialog is taken as the first dialog the host lists.
        DateDialog dates = (DateDialog) host.dialogs().get(0);
        LoopView years = dates.findViewById(R.id.loop_year);
        assertEquals("1991", years.getCurrentItemValue());
        // a finger taps the row under the middle one
        long t = SystemClock.uptimeMillis();
        // x is the wheel's centre and y a quarter height below its middle, on the row under the
        // selected one.
        float x = years.getWidth() / 2f, y = years.getHeight() / 2f + years.getHeight() / 4f;
        // A down and an up at the same point 50 ms apart form a tap, which the wheel turns into a
        // move to that row.
        years.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        String year = years.getCurrentItemValue();
        // Tapping below the middle moves to a later year, so it must exceed 1991; the chosen year
        // is then read back from tv_birthday.
        assertTrue(Integer.parseInt(year) > 1991);
        host.tap("确定");
        assertEquals(year + "-6-1", text(R.id.tv_birthday));
        host.tap("tv_code");
        host.type("ed_content", "30001");
        host.tap("确定");
        assertEquals("30001", text(R.id.tv_code));
        host.tap("完成");

        assertEquals(MainActivity.class, host.front().getClass());
        assertEquals("小明", Shareds.getInstance().getMyInfo().getNick_name());
        // Tapping the women's choice stores gender 0.
        assertEquals(0, Shareds.getInstance().getMyInfo().getGender());
        int id = Shareds.getInstance().getUserId();
        // The new account gets an id above 30001.
        assertTrue(id > 30001);

        // A second launch without clearing Shareds goes straight to the main screen, with the same
        // stored user id.
        AppHost again = new AppHost(System.out).launch();
        assertEquals(MainActivity.class, again.front().getClass());
        assertEquals(id, Shareds.getInstance().getUserId());
    }

    @Test
    public void anEmptyNicknameIsNotSubmitted() {
        logIn("13900000302");
        host.tap("完成");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginSupplyInfoActivity.class, host.front().getClass());
        // User id 0 means nothing was saved for the refused profile.
        assertEquals(0, Shareds.getInstance().getUserId());
    }
}
