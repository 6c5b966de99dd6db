/*
 * These tests exercise the recommended-user adapters on their own: each adapter is given beans
 * parsed from inline JSON and is either placed in a RecyclerView on the logged-in front screen or
 * bound by hand to a holder it created. Taps on row views are followed by settling the host, so
 * the dialogs and screens they open can be checked. For greetings, the sent messages are read back
 * from the backend's recorded state. The strip test checks that positions past the list's end are
 * shown wrapped round, while `getItem` does not wrap.
 */
package com.pelsalio.moyuapp.ui.message.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.home.RecListBean;
import com.pelsalio.moyuapp.bean.message.RecListV4Bean;
import com.pelsalio.moyuapp.bean.message.UserRecListBean;
import com.pelsalio.moyuapp.dialog.SayHelloDialog;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.ui.main.MainTabs;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;

import server.TestState;

/**
 * Recommended users' rows (no screen lists them): the chat button starts a chat at the backend stand-in; the grouped
 * recommendations greet the users left ticked; the coming-online strip wraps round its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserRecListAdapterTest {

    /** Logs in, lists 小雨 (20001) on the home page and taps her row's chat button. */
    private static AppHost chatWithXiaoYu(String phone) throws Exception {
        // The adapter is built outside any screen and given a single user, 20001; the RecyclerView
        // is added on top of the front activity's content so that its row is laid out and can be
        // clicked.
        AppHost host = MainTabs.loginAs(phone);
        UserRecListAdapter adapter = new UserRecListAdapter(host.front());
        adapter.updateItems(new Gson().fromJson("{\"list\":[{\"user_id\":20001,\"nick_name\":\"小雨\",\"gender\":0,\"age\":22}]}",
                UserRecListBean.class).getList());
        RecyclerView rv = new RecyclerView(host.front());
        rv.setLayoutManager(new LinearLayoutManager(host.front()));
        rv.setAdapter(adapter);
        host.front().addContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One second of simulated time lets layout bind row 0; otherwise
        // `findViewHolderForAdapterPosition(0)` would return null.
        host.pass(Duration.ofSeconds(1));
        // The row's state button starts the chat; the coin check it triggers decides between
        // opening the chat and asking for a top-up.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_state).performClick();
        host.settle();
        return host;
    }

    @Test
    public void chatButtonOpensTheChat() throws Exception {
        AppHost host = chatWithXiaoYu("13900000001"); // 老王 has 500 coins
        assertTrue(host.front() instanceof ChatActivity);
        // The chat learns its peer from the `im_account` extra, which holds the user id as a
        // string.
        assertEquals("20001", host.front().getIntent().getStringExtra("im_account"));
    }

    @Test
    public void tooFewCoinsAsksToTopUp() throws Exception {
        // With no coins and a cost of 2 per message, the check fails and a confirm dialog opens
        // instead of the chat.
        AppHost host = chatWithXiaoYu("13900000002"); // 小李 has none; her messages cost 2
        assertTrue(host.dialogs().get(host.dialogs().size() - 1) instanceof ConfirmDialog2);
        assertTrue(AppHost.texts(host.dialogs().get(0).getWindow().getDecorView()).contains("金币不足，私信需要2金币/条，去充值吧~"));
        host.tap("去充值");
        assertEquals("TopUpMoneyActivity", host.front().getClass().getSimpleName());
    }

    @Test
    public void groupedRecommendationsGreetTheTickedUsers() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001"); // 老王 has 500 coins; 小雨's and 阿楠's messages cost 2 and 1
        // One group of three users, parsed as the V4 list bean, becomes one row holding an inner
        // grid.
        UserRecListNewAdapter adapter = new UserRecListNewAdapter(host.front(), new Gson().fromJson("{\"list\":[{\"rec_time\":\"今天 10:00\","
                + "\"users\":[{\"user_id\":20001,\"nick_name\":\"小雨\"},{\"user_id\":20002,\"nick_name\":\"晴天\"},{\"user_id\":20003,\"nick_name\":\"阿楠\"}]}]}",
                RecListV4Bean.class).getList());
        RecyclerView rv = new RecyclerView(host.front());
        rv.setLayoutManager(new LinearLayoutManager(host.front()));
        rv.setAdapter(adapter);
        host.front().addContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        host.settle();
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今天 10:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        RecyclerView grid = row.findViewById(R.id.recyclerView);
        // Three grid children means every user in the group was laid out.
        assertEquals(3, grid.getChildCount());
        // Child 1 is 20002; tapping it unticks that user, so only 20001 and 20003 stay ticked.
        grid.getChildAt(1).performClick(); // 晴天 unticked
        host.settle();

        // The row's greet-all button opens the greeting dialog for the users still ticked.
        row.findViewById(R.id.tv_all_hello).performClick();
        host.settle();
        assertTrue(host.dialogs().get(host.dialogs().size() - 1) instanceof SayHelloDialog);
        host.tap("发送");
        List<String> greeted = new ArrayList<>();
        // Each recorded message becomes "from>to content", for example "30001>20001 " followed by
        // the greeting.
        for (JsonElement m : TestState.get("messages").getAsJsonArray())
            greeted.add(m.getAsJsonObject().get("from").getAsInt() + ">" + m.getAsJsonObject().get("to").getAsInt() + " " + m.getAsJsonObject().get("content").getAsString());
        // Exactly two greetings, in grid order, and none to the unticked 20002.
        assertEquals(List.of("30001>20001 你好呀，很高兴认识你~", "30001>20003 你好呀，很高兴认识你~"), greeted);
    }

    @Test
    public void aRecycledGroupRowShowsItsNewGroup() {
        // A bare activity is enough here, since nothing is sent and no login is needed.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UserRecListNewAdapter adapter = new UserRecListNewAdapter(a, new Gson().fromJson("{\"list\":[{\"rec_time\":\"10:00\","
                + "\"users\":[{\"user_id\":20001},{\"user_id\":20002}]},{\"rec_time\":\"11:00\",\"users\":[{\"user_id\":20003}]}]}",
                RecListV4Bean.class).getList());
        // The holder is created and bound by hand to imitate RecyclerView reusing it for another
        // position.
        UserRecListNewAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(holder, 0);
        // The second bind must replace the time text and the inner grid's users, not add to what
        // the first bind left.
        adapter.onBindViewHolder(holder, 1); // the list scrolled: the row is reused for the next group
        assertEquals("11:00", holder.tv_time.getText().toString());
        // The grid now lists only the second group's single user, 20003.
        assertEquals(List.of("20003"), ((GridAdapter) holder.mRecyclerView.getAdapter()).getUserIdList());
    }

    /** The recommendations page (opened as the launcher would): a pull to refresh that fails, or is made offline, stops spinning. */
    @Test
    public void aFailedOrOfflineRefreshEnds() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        // The page is opened by its class name, as the launcher would open it.
        host.open(".ui.message.activity.UserRecListActivity");
        SmartRefreshLayout refresh = host.front().findViewById(R.id.refreshLayout);
        // The backend answers this pull with an error, so the refresh has to end on the failure
        // path.
        host.drag("refreshLayout", 600); // the stand-in has no recommendations to give: it answers with an error
        host.pass(Duration.ofSeconds(2));
        // `None` means the spinner stopped rather than staying in a refreshing state.
        assertEquals(RefreshState.None, refresh.getState());
        // Offline, the request cannot be made at all, and the refresh must still end.
        host.offline();
        host.drag("refreshLayout", 600);
        host.pass(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void comingOnlineStripWrapsRoundItsUsers() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<RecListBean.ListBean> users = new Gson().fromJson("{\"list\":[{\"user_id\":20001,\"nick_name\":\"小雨\"},{\"user_id\":20002,\"nick_name\":\"晴天\"}]}",
                RecListBean.class).getList();
        AutoPollAdapter adapter = new AutoPollAdapter(users, a);
        AutoPollAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        // With two users, position 5 gives 5 mod 2 = 1, so the second user's text is shown.
        adapter.onBindViewHolder(holder, 5); // past the end: the 2nd user again
        assertEquals("晴天上线了", ((TextView) holder.itemView.findViewById(R.id.tv_content)).getText().toString());
        // The count is the largest int, so the strip never reaches an end.
        assertEquals(Integer.MAX_VALUE, adapter.getItemCount());
        assertEquals("20002", adapter.getItem(1));
        // Unlike binding, `getItem` does not wrap: position 5 is past the two-user list and gives
        // an empty id.
        assertEquals("", adapter.getItem(5));
        // The list is swapped for one holding only the first user.
        adapter.setList(new ArrayList<>(List.of(users.get(0))));
        assertEquals(1, adapter.getListSize());
        // With one user, 5 mod 1 = 0, so binding position 5 now shows the first user.
        adapter.onBindViewHolder(holder, 5);
        assertEquals("小雨上线了", ((TextView) holder.itemView.findViewById(R.id.tv_content)).getText().toString());
    }
}
