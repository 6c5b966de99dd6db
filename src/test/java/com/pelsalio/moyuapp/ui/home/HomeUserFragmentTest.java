/*
 * Reaches the Meet tab by posting a TaskActionEvent on EventBus. It checks that the main ViewPager
 * lands on the tab, the fragment's visibility hint, the analytics page event and the size of its
 * user list. It then starts audio through AudioUtil with a listener that records each callback,
 * switches to another tab, and checks that leaving stopped playback.
 */
package com.pelsalio.moyuapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.event.TaskActionEvent;
import com.pelsalio.moyuapp.ui.main.MainTabs;
import com.pelsalio.moyuapp.utils.AudioUtil;
import com.pelsalio.moyuapp.utils.IAudioPlayListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The Meet tab (HomeUserFragment hosting HomeUserSonFragment) on the main page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeUserFragmentTest {

    @Test
    public void theUserListTaskOpensTheMeetTabWhichListsUsersAndStopsAudioWhenLeft() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        // The home_user_list event alone, with no tap, moves the main page to the Meet tab. settle
        // lets the bus delivery and the page change run.
        EventBus.getDefault().post(new TaskActionEvent("home_user_list"));
        host.settle();
        HomeUserFragment meet = MainTabs.page(host, HomeUserFragment.class);
        ViewPager pages = host.front().findViewById(R.id.vp_main);
        assertEquals(2, pages.getCurrentItem()); // 首页, 视频, 遇见
        assertTrue(meet.getUserVisibleHint());
        // Opening the tab logs its page event under the MobclickAgent tag, where ShadowLog
        // captures it.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("Skim_index_MeetTab_page")));
        RecyclerView list = meet.getView().findViewById(R.id.rv_list);
        assertEquals(4, list.getAdapter().getItemCount()); // the hosts, as on the video tab

        List<String> heard = new ArrayList<>();
        // Robolectric's MediaPlayer needs media info for a source before it can prepare. A
        // 60-second clip with no preparation delay lets playback start, so onStart is recorded
        // before the next assertion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AudioUtil.getInstance().startPlay(host.app(), Uri.parse("file:///voice.aac"), new IAudioPlayListener() {
            public void onStart(Uri uri) { heard.add("start"); }
            public void onStop(Uri uri) { heard.add("stop"); }
            public void onComplete(Uri uri) { heard.add("complete"); }
            public void onPause(Uri uri) { heard.add("pause"); }
        });
        assertEquals(List.of("start"), heard);
        // Switching to 视频 clears the Meet fragment's visibility hint. That must stop the audio,
        // adding exactly one stop callback after start.
        host.tap("视频");
        assertFalse(meet.getUserVisibleHint());
        assertEquals(List.of("start", "stop"), heard);
    }
}
