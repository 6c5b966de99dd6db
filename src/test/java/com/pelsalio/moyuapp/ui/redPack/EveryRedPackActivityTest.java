/*
 * Each test reaches the red-pack page the way a user would, from the "me" tab, after the backend
 * has been restarted and stored preferences cleared, so every run starts unsigned and with the
 * same balance. The `status` helper finds a task row by its visible name and returns that row's
 * status button. Rewards are checked against the backend's coin count for user 30001, which starts
 * at 500.
 */
package com.pelsalio.moyuapp.ui.redPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.dialog.TaskRewardDialog;
import com.pelsalio.moyuapp.dialog.redPack.DaySignSuccessDialog;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.ui.me.MyFragmentTest;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import server.ApiServer;

/** The red-pack page (每日有奖 in the "me" tab): sign-in shared with the "me" tab, and tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EveryRedPackActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own host.
     */
    private final AppHost host = new AppHost(System.out);

    @Before
    public void openedFromTheMeTab() throws Exception {
        // The backend is stopped and started again so that sign-ins and claimed tasks from an
        // earlier test are gone; the cleared preferences stop the app remembering them.
        ApiServer.stop();
        AppHost.startBackend();
        Shareds.getInstance().clear();
        MyFragmentTest.loginToMe(host, "13900000001");
        MyFragmentTest.tapInMe(host, "每日有奖");
        // Each test relies on starting on this page; the setup fails here if the tap opened
        // anything else.
        assertEquals(EveryRedPackActivity.class, host.front().getClass());
    }

    @After
    public void closeAndBackendUp() throws Exception {
        host.closeAll();
        // The backend is started again after the screens close, so it is left running whatever the
        // test did to it.
        AppHost.startBackend();
    }

    /**
     * Returns the newest dialog, or null if none is showing.
     */
    private Dialog top() {
        List<Dialog> d = host.dialogs();
        return d.isEmpty() ? null : d.get(d.size() - 1);
    }

    /** The status button of the task row with this name. */
    private TextView status(String task) {
        // Climbs from the task's label up to the row, the view directly inside the RecyclerView,
        // and takes that row's status button.
        View v = MyFragmentTest.withText(host.front().getWindow().getDecorView(), task);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v.findViewById(R.id.tv_status);
    }

    @Test
    public void signingHereIsTheMeTabsSignIn() throws Exception {
        RecyclerView grid = host.front().findViewById(R.id.rv_top);
        // Seven day cells; the seventh must be more than 1.5 times the width of the first, so a 40
        // px first cell needs a seventh over 60 px.
        assertEquals(7, grid.getChildCount());
        assertTrue(grid.getChildAt(6).getWidth() > grid.getChildAt(0).getWidth() * 3 / 2);
        host.tap("立即签到");
        assertTrue(top() instanceof DaySignSuccessDialog);
        List<String> texts = AppHost.texts(host.front().getWindow().getDecorView());
        assertTrue(texts.contains("已签到"));
        assertTrue(texts.toString(), texts.contains("已连续签到1天"));
        // Signing in raises the balance from 500 to 510.
        assertEquals(510, MyFragmentTest.Backend.coins(30001));
        // The first back closes the success dialog and the second closes the page, returning to
        // the "me" tab, which must show the same sign-in.
        host.back();
        host.back();
        assertEquals(MainActivity.class, host.front().getClass());
        assertTrue(MyFragmentTest.meTexts(host).contains("已签到"));
    }

    @Test
    public void aDoneTaskPaysItsCoinsOnce() throws Exception {
        TextView follow = status("关注1位主播");
        assertEquals("领取", follow.getText().toString());
        // One second passes before the click so the page's task data has loaded.
        host.pass(Duration.ofSeconds(1));
        follow.performClick();
        host.settle();
        assertTrue(top() instanceof TaskRewardDialog);
        assertTrue(AppHost.texts(top().getWindow().getDecorView()).contains("关注1位主播\n奖励20钻石"));
        // Claiming raises the balance from 500 to 520.
        assertEquals(520, MyFragmentTest.Backend.coins(30001));
        host.tap("我知道了");
        assertEquals("已领取", status("关注1位主播").getText().toString());
        // Once claimed, the button is disabled, so the reward cannot be paid twice.
        assertFalse(status("关注1位主播").isEnabled());
    }

    @Test
    public void aTaskToDoClosesThePageOnTheTabItNames() {
        TextView moment = status("发布1条动态");
        assertEquals("去完成", moment.getText().toString());
        host.pass(Duration.ofSeconds(1));
        moment.performClick();
        host.settle();
        assertEquals(MainActivity.class, host.front().getClass());
        // Index 3 is the fourth tab, the one the task names.
        assertEquals(3, ((ViewPager) host.front().findViewById(R.id.vp_main)).getCurrentItem()); // 首页, 视频, 遇见, 动态
    }
}
