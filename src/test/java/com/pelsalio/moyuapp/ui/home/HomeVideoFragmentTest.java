/*
 * Checks the video tab's list as seen by a man and by a woman: names and order from the backend,
 * the online marker, tags, the real-name badge, paging to the end, and pull-to-refresh. One test
 * makes a refresh fail mid-list and then pages on, to show no user is listed twice. Two tests
 * cover a row's call button: the camera and microphone request, then the result when it is granted
 * or refused. A call counts as started when its analytics log line appears.
 */
package com.pelsalio.moyuapp.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.adapter.common.CommonAdapter;
import com.pelsalio.moyuapp.bean.home.ItemUserInfoBean;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.ui.home.fragment.HomeVideoFragment;
import com.pelsalio.moyuapp.ui.main.MainTabs;
import com.pelsalio.moyuapp.utils.UmEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** The video tab (HomeVideoFragment): the other side's users from the backend stand-in, paged; a row's call button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeVideoFragmentTest {

    private static RecyclerView list(AppHost host) {
        // Looks up the list inside the HomeVideoFragment page that MainTabs.page returns.
        return MainTabs.page(host, HomeVideoFragment.class).getView().findViewById(R.id.recyclerView);
    }

    /**
     * The adapter is cast to CommonAdapter of the bean type, which the compiler cannot check.
     * Nicknames are returned in adapter order.
     */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (ItemUserInfoBean u : ((CommonAdapter<ItemUserInfoBean>) list.getAdapter()).getData()) names.add(u.getNick_name());
        return names;
    }

    @Test
    public void aManSeesTheHostsPagedAndOpensOne() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        host.tap("视频");
        RecyclerView list = list(host);
        assertEquals(List.of("小雨", "晴天", "阿楠", "新主播"), names(list));
        assertTrue(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_online).isShown());
        assertFalse(list.getLayoutManager().findViewByPosition(2).findViewById(R.id.ll_online).isShown()); // 阿楠 is offline

        host.drag("recyclerView", -4000); // page 2 is empty: the end of the list
        // Paging past the end adds no rows, so the count stays at 4 and the footer shows No More
        // Data. If it does not, the screen's texts become the failure message.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(list.getRootView()).toString(), AppHost.texts(list.getRootView()).contains("No More Data"));
        host.drag("recyclerView", 600); // pull to refresh: page 1 again
        assertEquals(List.of("小雨", "晴天", "阿楠", "新主播"), names(list));

        host.tap("晴天");
        assertEquals(UserDetailNewActivity.class, host.front().getClass());
    }

    @Test
    public void aRefreshThatFailsKeepsThePagesCountedSoMoreListsNoManTwice() throws Exception {
        AppHost host = MainTabs.loginAs("13800000011"); // 美美: eleven men, two pages
        host.tap("视频");
        RecyclerView list = list(host);
        // Drags toward the end until all eleven men are loaded. The bound of five drags keeps the
        // loop finite if they never arrive.
        for (int i = 0; i < 5 && list.getAdapter().getItemCount() < 11; i++) host.drag("recyclerView", -4000);
        List<String> men = names(list);
        assertEquals(11, men.size());
        host.whileRequestsFail(() -> { // the network drops
            // While requests fail, scrolls back to the top in at most five drags, so the pull that
            // follows is a refresh.
            for (int i = 0; i < 5 && list.canScrollVertically(-1); i++) host.drag("recyclerView", 4000);
            host.drag("recyclerView", 600); // the pull to refresh fails
        });
        // Three drags to the end once requests work again. The list must equal the eleven names
        // from before, with none repeated by the failed refresh.
        for (int i = 0; i < 3; i++) host.drag("recyclerView", -4000);
        assertEquals(men, names(list));
    }

    @Test
    public void aWomanSeesTheMenWithTagsAndBadges() throws Exception {
        AppHost host = MainTabs.loginAs("13800000011");
        host.tap("视频");
        RecyclerView list = list(host);
        assertEquals(List.of("阿杰", "大伟", "老王"), names(list).subList(0, 3)); // the online men first
        View ajie = list.getLayoutManager().findViewByPosition(0);
        FlexboxLayout tags = ajie.findViewById(R.id.flex_tags);
        assertEquals(3, tags.getChildCount()); // tag, divider, tag
        assertEquals("26岁", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("上海", ((TextView) tags.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, ajie.findViewById(R.id.iv_real_name).getVisibility()); // his head photo is checked
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_real_name).getVisibility());
    }

    @Test
    public void theCallButtonCallsOnceCameraAndMicrophoneAreAllowed() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        host.tap("视频");
        // The call button in the first row asks for camera and microphone together, and no call
        // starts while that request is unanswered.
        host.tap("iv_coming_call");
        ShadowActivity.PermissionsRequest asked = shadowOf(host.front()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        assertFalse(calling());
        // allow grants the pending request, after which the call must have started.
        host.allow();
        assertTrue(calling());
    }

    @Test
    public void theCallButtonGivesTheTipWhenCameraIsRefused() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        host.tap("视频");
        host.tap("iv_coming_call");
        Activity main = host.front();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Answers the request directly with -1 for both, the value of
        // PackageManager.PERMISSION_DENIED. The denial tip toast must follow, and no call may
        // start.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        host.settle();
        assertEquals(CallConstants.PERMISSION_DENIED_TIP, ShadowToast.getTextOfLatestToast());
        assertFalse(calling());
    }

    /** The video call to the user has been started (RouterUtil's startCallVideo reports it first). */
    private static boolean calling() {
        // Scans the MobclickAgent log for a message that starts with the video-call event name
        // followed by a space. Any match counts as a call.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
            if (item.msg.startsWith(UmEvent.USER_HPAGE_VIDEO_CALL + " ")) return true;
        return false;
    }
}
