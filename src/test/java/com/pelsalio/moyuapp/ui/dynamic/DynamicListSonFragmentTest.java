/*
 * Drives the feed page the way a user would, then reads its list's adapter and layout manager to
 * check order, scroll position and video state. Each test logs in and opens the tab. Four tests
 * cover these cases: the follow feed's contents and its scroll back to the top with autoplay on a
 * second tab tap, the same autoplay on a short screen where only the first row fits, the two
 * empty-feed messages, and a failed pull-to-refresh followed by a load-more that fetches the first
 * page.
 */
package com.pelsalio.moyuapp.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.dynamic.DynamicListBean;
import com.pelsalio.moyuapp.ui.dynamic.activity.UserDynamicActivity;
import com.pelsalio.moyuapp.ui.dynamic.adapter.DynamicListAdapter;
import com.pelsalio.moyuapp.ui.dynamic.fragment.DynamicListSonFragment;
import com.pelsalio.moyuapp.ui.main.MainTabs;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/** Moments (DynamicListSonFragment): the 动态 tab's "follow" feed and 我的动态's "my" feed from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DynamicListSonFragmentTest {

    @Test
    public void followFeedScrollsBackToTopOnASecondTapAndPlaysTheFirstVideo() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        host.tap("动态");
        RecyclerView list = MainTabs.page(host, DynamicListSonFragment.class).getView().findViewById(R.id.rv_list);
        List<Integer> ids = new ArrayList<>();
        // Moment ids are collected in adapter order, so the assertion checks both which moments
        // the backend returned for this user and that they run in descending order.
        for (DynamicListBean.ListBean m : ((DynamicListAdapter) list.getAdapter()).getDatas()) ids.add(m.getMoment_id());
        assertEquals(List.of(4, 3, 2), ids); // 小雨's and 晴天's, newest first; not 阿楠's, whom 老王 does not follow

        // A large negative drag flings toward the end of the list. The next assertion proves the
        // first row has left full view, which gives the later return-to-top check something to
        // undo.
        host.drag("rv_list", -4000);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertNotEquals(0, rows.findFirstCompletelyVisibleItemPosition());
        host.tap("动态"); // the selected tab again
        assertEquals(0, rows.findFirstCompletelyVisibleItemPosition());
        // The row view at position 0 exists only because the list is back at the top. The player
        // inside it must already be playing, with no tap on it.
        GSYVideoPlayer player = rows.findViewByPosition(0).findViewById(R.id.player);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    /**
     * Overrides the class-level screen with one 380dp tall. At the top, the video row is then the
     * only row on screen, and the player must still start when it is alone.
     */
    @Test
    @Config(qualifiers = "w360dp-h380dp-xhdpi")
    public void onAShortScreenTheVideoRowShownAlonePlays() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        host.tap("动态");
        RecyclerView list = MainTabs.page(host, DynamicListSonFragment.class).getView().findViewById(R.id.rv_list);
        host.drag("rv_list", -4000);
        host.tap("动态"); // back to the top, where the video row fills the list
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // A last visible position of 0 means no second row is shown even in part.
        assertEquals(0, rows.findLastVisibleItemPosition());
        GSYVideoPlayer player = rows.findViewByPosition(0).findViewById(R.id.player);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void emptyFeedsSayWhy() throws Exception {
        AppHost host = MainTabs.loginAs("13800000011"); // 美美 follows no one
        // The follow feed's empty text is read from the page MainTabs.page finds, with no tab
        // tapped first.
        assertEquals("您关注的用户还没有动态哦",
                ((TextView) MainTabs.page(host, DynamicListSonFragment.class).getView().findViewById(R.id.tv_null)).getText().toString());

        host = MainTabs.loginAs("13900000001"); // 老王 has posted nothing
        // From the 我的 tab, the 动态 entry opens UserDynamicActivity, whose empty text differs from
        // the follow feed's.
        host.tap("我的");
        host.tap("动态");
        assertEquals(UserDynamicActivity.class, host.front().getClass());
        assertTrue(host.find("您还没发布动态哦").isShown());
    }

    @Test
    public void aPullThatFailsStopsItsSpinnerAndThePushAtTheEndLoadsTheFirstPage() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        host.tap("动态");
        View page = MainTabs.page(host, DynamicListSonFragment.class).getView();
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // The pull-to-refresh runs while requests fail. The two seconds passed afterward let the
        // refresh layout finish, and its state must fall back to None rather than stay spinning.
        host.whileRequestsFail(() -> host.drag("rv_list", 600)); // the network drops
        host.pass(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());

        host.drag("rv_list", -4000); // online again; page 1 never came, so the list's end asks for it
        host.pass(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
        // Three items means the load-more delivered the whole first page of the follow feed, the
        // same three moments the first test lists.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
