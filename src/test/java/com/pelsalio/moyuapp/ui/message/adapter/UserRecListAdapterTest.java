package com.pelsalio.moyuapp.ui.message.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.message.UserRecListBean;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.ui.main.MainTabs;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Recommended users' rows (no screen lists them): the chat button starts a chat at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserRecListAdapterTest {

    /** Logs in, lists 小雨 (20001) on the home page and taps her row's chat button. */
    private static AppHost chatWithXiaoYu(String phone) throws Exception {
        AppHost host = MainTabs.loginAs(phone);
        UserRecListAdapter adapter = new UserRecListAdapter(host.front());
        adapter.updateItems(new Gson().fromJson("{\"list\":[{\"user_id\":20001,\"nick_name\":\"小雨\",\"gender\":0,\"age\":22}]}",
                UserRecListBean.class).getList());
        RecyclerView rv = new RecyclerView(host.front());
        rv.setLayoutManager(new LinearLayoutManager(host.front()));
        rv.setAdapter(adapter);
        host.front().addContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        host.pass(Duration.ofSeconds(1));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_state).performClick();
        host.settle();
        return host;
    }

    @Test
    public void chatButtonOpensTheChat() throws Exception {
        AppHost host = chatWithXiaoYu("13900000001"); // 老王 has 500 coins
        assertTrue(host.front() instanceof ChatActivity);
        assertEquals("20001", host.front().getIntent().getStringExtra("im_account"));
    }

    @Test
    public void tooFewCoinsAsksToTopUp() throws Exception {
        AppHost host = chatWithXiaoYu("13900000002"); // 小李 has none; her messages cost 2
        assertTrue(host.dialogs().get(host.dialogs().size() - 1) instanceof ConfirmDialog2);
        assertTrue(AppHost.texts(host.dialogs().get(0).getWindow().getDecorView()).contains("金币不足，私信需要2金币/条，去充值吧~"));
        host.tap("去充值");
        assertEquals("TopUpMoneyActivity", host.front().getClass().getSimpleName());
    }
}
