package com.pelsalio.moyuapp.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.lcw.library.imagepicker.ImagePicker;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.message.MsgTopBean;
import com.pelsalio.moyuapp.callback.ImLoginCallback;
import com.pelsalio.moyuapp.dialog.userGuide.GuideUpHeadDialog;
import com.pelsalio.moyuapp.event.CompressHeadEvent;
import com.pelsalio.moyuapp.event.FastClickEvent;
import com.pelsalio.moyuapp.event.MainTabEvent;
import com.pelsalio.moyuapp.event.NextClickMsgEvent;
import com.pelsalio.moyuapp.event.TaskActionEvent;
import com.pelsalio.moyuapp.ui.accost.fragment.HomeAccostFragment;
import com.pelsalio.moyuapp.ui.dynamic.fragment.DynamicListSonFragment;
import com.pelsalio.moyuapp.ui.home.HomeUserFragment;
import com.pelsalio.moyuapp.ui.home.fragment.HomeAllFragment;
import com.pelsalio.moyuapp.ui.home.fragment.HomeVideoFragment;
import com.pelsalio.moyuapp.ui.me.fragment.MyFragment;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;
import com.pelsalio.moyuapp.utils.MsgHelper;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.UserUtilKt;
import com.pelsalio.moyuapp.view.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * 主页面：底部标签切换首页、视频、遇见、搭讪（仅女用户）、动态和我的。
 * Each tab has a tag: it is posted as MainTabEvent when the tab is selected, and as FastClickEvent
 * when the selected tab is tapped again (the lists scroll back to the top).
 */
public class MainActivity extends BaseActivity {
    private static final String TAB_MAIN = "main";
    private static final String TAB_VIDEO = "video";
    private static final String TAB_USER = "user";
    private static final String TAB_ACCOST = "accost";
    private static final String TAB_DYNAMIC = "dynamic";
    private static final String TAB_ME = "me";

    private NoScrollViewPager vpMain;
    private LinearLayout llTab;

    /**
     * Index i in mFragments, mTags and mTabViews is the same tab, and addTab appends to all three
     * together.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTags = new ArrayList<>();
    private final List<TextView> mTabViews = new ArrayList<>();
    /** A new message or a conversation read refreshes the unread conversations on top of the home page. */
    private final Observer mMsgObserver = (o, arg) -> MsgHelper.refresh();

    public static void toActivity() {
        Intent intent = new Intent(MyApplication.getInstance(), MainActivity.class);
        // The application context is not an activity, so starting from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        super.init();
        // Paired with unregister and deleteObserver in onDestroy.
        EventBus.getDefault().register(this);
        MessageEvent.getInstance().addObserver(mMsgObserver);
        // Unread conversations are refreshed only after the IM login succeeds. A failed login is
        // ignored here.
        UserUtilKt.loginIM(new ImLoginCallback() {
            @Override
            public void onSuccess() {
                MsgHelper.refresh();
            }

            @Override
            public void onError() {
            }
        });
        vpMain = findViewById(R.id.vp_main);
        llTab = findViewById(R.id.ll_tab);

        addTab(TAB_MAIN, "首页", new HomeAllFragment());
        addTab(TAB_VIDEO, "视频", HomeVideoFragment.getInstance());
        addTab(TAB_USER, "遇见", new HomeUserFragment());
        // The tab set is fixed when the activity is created. With 搭讪 the tabs are main 0, video 1,
        // user 2, accost 3, dynamic 4, me 5. Without it dynamic is 3 and me is 4, so code finds
        // tabs by tag and never by a fixed index.
        LoginBean.UserInfoBean myInfo = Shareds.getInstance().getMyInfo();
        // 自动搭讪只对女用户开放
        if (myInfo != null && myInfo.getGender() == 0) {
            addTab(TAB_ACCOST, "搭讪", HomeAccostFragment.getInstance());
        }
        addTab(TAB_DYNAMIC, "动态", newDynamicFragment());
        addTab(TAB_ME, "我的", new MyFragment());

        // The one-argument adapter delivers setUserVisibleHint to the pages, which the tab
        // fragments use for their lazy loading.
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Keeps all 5 or 6 pages alive, so switching tabs never recreates a page.
        vpMain.setOffscreenPageLimit(mFragments.size());
        // Posts MainTabEvent("main") once at start, so the first page learns it is selected.
        selectTab(0);
    }

    /** The moments feed of the users one follows. */
    private Fragment newDynamicFragment() {
        DynamicListSonFragment fragment = new DynamicListSonFragment();
        Bundle args = new Bundle();
        args.putString("type", "follow");
        fragment.setArguments(args);
        return fragment;
    }

    private void addTab(String tag, String title, Fragment fragment) {
        // The index is read before the add, so it equals the tab's position in all three lists.
        final int index = mFragments.size();
        mFragments.add(fragment);
        mTags.add(tag);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> {
            // Tapping the current tab posts FastClickEvent and does not repost MainTabEvent.
            if (vpMain.getCurrentItem() == index) {
                EventBus.getDefault().post(new FastClickEvent(tag));
            } else {
                selectTab(index);
            }
        });
        // Zero width with weight 1 shares the bar equally among the tabs.
        llTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mTabViews.add(tab);
    }

    private void selectTab(int index) {
        // false switches the page without the scroll animation.
        vpMain.setCurrentItem(index, false);
        for (int i = 0; i < mTabViews.size(); i++) {
            mTabViews.get(i).setSelected(i == index);
            mTabViews.get(i).setTextColor(i == index ? Color.parseColor("#8D57FC") : Color.parseColor("#999999"));
        }
        EventBus.getDefault().post(new MainTabEvent(mTags.get(index)));
    }

    private void selectTab(String tag) {
        int index = mTags.indexOf(tag);
        // An unknown tag does nothing, for example TAB_ACCOST when the tab was not added.
        // Selecting the current tab again posts nothing.
        if (index >= 0 && index != vpMain.getCurrentItem()) {
            selectTab(index);
        }
    }

    /**
     * A task started from the task center (or a chat) closes that screen (TaskEventUtil) and lands
     * here on the tab where the task can be done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskActionEvent event) {
        // An event with a null action is ignored.
        if (isFinishing() || isDestroyed() || event.getAction() == null) {
            return;
        }
        // "video_once" also lands on the home tab. Unlisted actions leave the tab unchanged.
        switch (event.getAction()) {
            case "video_once":
            case "main":
                selectTab(TAB_MAIN);
                break;
            case "home_user_list":
                selectTab(TAB_USER);
                break;
            case "moment":
                selectTab(TAB_DYNAMIC);
                break;
            default:
                break;
        }
    }

    /** "N 条新消息" in a chat opens the newest other conversation with unread messages. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextClickMsgEvent(NextClickMsgEvent event) {
        // Opens the first entry in MsgHelper.mList whose target differs from the current chat's
        // account. If there is none, nothing opens.
        for (MsgTopBean bean : MsgHelper.mList) {
            if (!TextUtils.equals(bean.getTargetId(), event.getImAccount())) {
                startActivity(new Intent(this, ChatActivity.class).putExtra("im_account", bean.getTargetId()));
                return;
            }
        }
    }

    /** The avatar picked from GuideUpHeadDialog goes to MyFragment to be compressed and uploaded. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the avatar request with RESULT_OK and data is forwarded. The path list is null if
        // the extra is absent.
        if (requestCode == GuideUpHeadDialog.REQUEST_CODE_HEAD && resultCode == RESULT_OK && data != null) {
            EventBus.getDefault().post(new CompressHeadEvent(data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES)));
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in init.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(mMsgObserver);
    }
}
