/*
 * Drives a home screen that shows a pager of home tabs, a grid of top entrances, a rotating
 * banner, a strip for the newest unread conversation and a chain of startup popups driven by the
 * server. init starts several independent requests, and each fills its own part of the screen from
 * its callback. getAllDialog splits the server's popup list into mDialogList and
 * ShowDialogHelper.extraDialogMap, then posts a ShowDialogEvent. Each ShowDialogEvent makes
 * onDialogEvent take the next entry at dialogIndex, and most popups post another ShowDialogEvent
 * when they close or have nothing to show, so the entries run one after another. An "act_pop"
 * entry instead arms an eight-tick, one-second countdown on mHandler that pauses with onPause or
 * when the page is hidden and restarts with onResume or when it becomes visible. The voice and
 * video entrances check permissions first, then open either the fast-match request in nextCall or
 * the FllowHeartCallActivity flow, chosen by the user's gender.
 */
package com.pelsalio.moyuapp.ui.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.base.data.AgreementUrls;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.accost.ManAccostShowBean;
import com.pelsalio.moyuapp.bean.dynamic.WallBean;
import com.pelsalio.moyuapp.bean.guide.AllDialogBean;
import com.pelsalio.moyuapp.bean.guide.AllDialogDetailBean;
import com.pelsalio.moyuapp.bean.guide.DialogAuchorInviteBean;
import com.pelsalio.moyuapp.bean.guide.DialogGuideNewBean;
import com.pelsalio.moyuapp.bean.guide.DialogGuildBean;
import com.pelsalio.moyuapp.bean.guide.DialogMoonActionBean;
import com.pelsalio.moyuapp.bean.guide.DialogNewCallDetailBean;
import com.pelsalio.moyuapp.bean.guide.DialogNewRechargeBean;
import com.pelsalio.moyuapp.bean.guide.DialogProhibitUserBean;
import com.pelsalio.moyuapp.bean.home.HomeTopEntranceBean;
import com.pelsalio.moyuapp.bean.home.HomeTopTabBean;
import com.pelsalio.moyuapp.bean.home.RecListBean;
import com.pelsalio.moyuapp.bean.home.VoicePopDetailBean;
import com.pelsalio.moyuapp.bean.home.WelfareBean;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.bean.me.CancelBean;
import com.pelsalio.moyuapp.bean.message.CallBean;
import com.pelsalio.moyuapp.bean.message.MsgTopBean;
import com.pelsalio.moyuapp.bean.message.MsgTopEvent;
import com.pelsalio.moyuapp.bean.message.NotifyRemindBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.dialog.AuchorInviteDialog;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.dialog.FastMatchCardDialog;
import com.pelsalio.moyuapp.dialog.FastMatchLevelDialog;
import com.pelsalio.moyuapp.dialog.FastMatchNoteDialog;
import com.pelsalio.moyuapp.dialog.FastMatchPhoneDialog;
import com.pelsalio.moyuapp.dialog.GuideCompleteIdentityDialog;
import com.pelsalio.moyuapp.dialog.GuideCompletePhotoDialog;
import com.pelsalio.moyuapp.dialog.ManAccostDialog;
import com.pelsalio.moyuapp.dialog.MoonActionDialog;
import com.pelsalio.moyuapp.dialog.NewUserFreeCouponsDialog;
import com.pelsalio.moyuapp.dialog.NewUserPayFirstDialog;
import com.pelsalio.moyuapp.dialog.OldUserDiscountDialog;
import com.pelsalio.moyuapp.dialog.ProhibitUserDialog;
import com.pelsalio.moyuapp.dialog.RecListDialog;
import com.pelsalio.moyuapp.dialog.SearchDialog;
import com.pelsalio.moyuapp.dialog.UpdateGuildDialog;
import com.pelsalio.moyuapp.dialog.WelfareDialog;
import com.pelsalio.moyuapp.dialog.WomanIdentityDialog;
import com.pelsalio.moyuapp.dialog.YouthModeDialog;
import com.pelsalio.moyuapp.dialog.tree.TreeActionDialog;
import com.pelsalio.moyuapp.dialog.userGuide.GuideWomanUserDialog;
import com.pelsalio.moyuapp.event.BannerActionEvent;
import com.pelsalio.moyuapp.event.ShowDialogEvent;
import com.pelsalio.moyuapp.event.TaskActionEvent;
import com.pelsalio.moyuapp.ui.dynamic.adapter.WallBannerAdapter;
import com.pelsalio.moyuapp.ui.fastMatch.FastMatchActivity;
import com.pelsalio.moyuapp.ui.fastMatch.FastMatchHelper;
import com.pelsalio.moyuapp.ui.fllowCall.FllowHeartCallActivity;
import com.pelsalio.moyuapp.ui.home.RankingListActivity;
import com.pelsalio.moyuapp.ui.home.UserEditInfoActivity;
import com.pelsalio.moyuapp.ui.home.VideoCallRankingActivity;
import com.pelsalio.moyuapp.ui.home.adapter.HomeEntryTabAdapter;
import com.pelsalio.moyuapp.ui.home.adapter.HomeTabAdapter;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;
import com.pelsalio.moyuapp.ui.redPack.EveryRedPackActivity;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.CommonNavigatorUtil;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.MsgHelper;
import com.pelsalio.moyuapp.utils.PermissionUtils;
import com.pelsalio.moyuapp.utils.RouterUtilKt;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.ShowDialogHelper;
import com.pelsalio.moyuapp.utils.SpUtils;
import com.pelsalio.moyuapp.utils.StringUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.pelsalio.moyuapp.view.recyclerview.GridSpacingItemDecoration;
import com.socks.library.KLog;
import com.to.aboomy.pager2banner.Banner;

import io.reactivex.functions.Consumer;

import com.pelsalio.moyuapp.listener.CallStateListener;
import com.pelsalio.moyuapp.listener.DismissListener;
import com.pelsalio.moyuapp.listener.TeenOpenListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAllFragment extends BaseFragment {
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.rv_top_list)
    RecyclerView rvTopList;
    @BindView(R.id.home_rui)
    TextView homeRui;
    @BindView(R.id.tv_mt_nick_name)
    TextView tvMtNickName;
    @BindView(R.id.tv_mt_total)
    TextView tvMtTotal;
    @BindView(R.id.iv_mt_head)
    ImageView ivMtHead;
    @BindView(R.id.cl_mt_note)
    ConstraintLayout clMtNote;
    @BindView(R.id.dy_banner)
    Banner mDyBanner;
    /**
     * Set once in init: gender 0 gives 0, and any other gender or missing user info gives 1. Only
     * addReport reads it, to pick which analytics event to send.
     */
    private int curRole = 0;//0 男 1 女
    private List<String> mTitle;
    private HomeTabAdapter mHomePageAdapter;
    private HomeEntryTabAdapter mEntranceTabAdapter;
    /**
     * Cursor into mDialogList. onDialogEvent is the only place that changes it, and it only ever
     * increments it, so each list position is handled at most once per fragment instance.
     */
    private int dialogIndex;
    /**
     * Holds only the popup entries with show == 1 and trigger_num == 0, in the order the server
     * sent them. These are the entries the ShowDialogEvent chain works through.
     */
    private List<AllDialogBean.ShowListDTO> mDialogList = new ArrayList<>();
    /**
     * Message code for one countdown tick. The same code is used to post, check and remove pending
     * ticks, so removeMessages(MSG_SHOW_MOON) cancels a countdown that is running.
     */
    private static final int MSG_SHOW_MOON = 1001;
    /**
     * Each tick posts the next one 1000 ms later until moonCount reaches zero. For example,
     * showMoonEvent sets 8 and posts the first tick at 1 s; ticks at 1 to 8 s lower the count from
     * 8 to 0, and the tick at about 9 s finds 0 and calls showMoonDialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_MOON) {
                // No new tick is posted on the zero branch, so the countdown ends once
                // showMoonDialog is called.
                if (moonCount > 0) {
                    moonCount--;
                    KLog.d("  moonCount = " + moonCount);
                    mHandler.sendEmptyMessageDelayed(MSG_SHOW_MOON, 1000);
                } else {
                    showMoonDialog();
                }
            }
        }
    };
    /**
     * Last popup detail from getIndexPopDetail, kept on the fragment after its success callback
     * has read it.
     */
    private VoicePopDetailBean voicePopDetailBean;
    /**
     * True while an "act_pop" entry is waiting for its countdown. onDialogEvent sets it, and a
     * successful showMoonDialog response clears it. showMoonEvent checks it, so resuming or
     * becoming visible restarts the countdown only while the popup is still pending.
     */
    private boolean showMoonDialog;
    /**
     * Ticks left before the activity popup is fetched. showMoonEvent resets it to 8, and the
     * handler lowers it by one per second.
     */
    private int moonCount;
    /**
     * Becomes true once the entrance list has contained a "free_call" entry, and nothing in this
     * class sets it back to false. Together with the selected page it decides whether the floating
     * iv_free_call button shows.
     */
    private boolean isFreeCall;
    @BindView(R.id.iv_free_call)
    ImageView iv_free_call;

    @Override
    public void init() {
        // The @Subscribe methods below only receive events after this registration. onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        // A missing user profile falls into the else branch and is treated as role 1.
        if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0) {
            curRole = 0;
        } else {
            curRole = 1;
        }
        // The indicator gets exactly one title, while the pages come from HomeTabAdapter, so the
        // titles and the pages come from two different places.
        mTitle = Collections.singletonList("约会");
        mHomePageAdapter = new HomeTabAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mHomePageAdapter);
        initMagicIndicator();
        // An offscreen limit equal to the page count keeps every page's fragment alive when the
        // user swipes away from it.
        mViewPager.setOffscreenPageLimit(mHomePageAdapter.getCount());
        mViewPager.setCurrentItem(0);
        // These requests run at the same time, so their callbacks, and any popups they open, can
        // arrive in any order.
        getIndexPopDetail();
        showManAccostDialog();
        // Starts the popup queue. The first popup appears only after this request succeeds and
        // posts the first ShowDialogEvent.
        getAllDialog();
        getEntranceList();
        initWall();
    }

    @Override
    public View initView() {
        // Inflated with no parent, so the root layout parameters in the XML are not applied
        // against a container here.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_all, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(BannerActionEvent actionEvent) {
        // Events can arrive after the host activity is finishing or the fragment is detached, and
        // dialogs must not be opened on such an activity.
        if (mActivity == null || mActivity.isFinishing() || isDetached()) return;
        KLog.d(" onActionEvent -->> " + actionEvent.getAction());
        // Any action string other than the two handled here shows a toast instead of doing
        // anything.
        switch (actionEvent.getAction()) {
            case "wish_tree":
                TreeActionDialog dialog = new TreeActionDialog(mActivity);
                dialog.setFrom(1);
                dialog.show();
                break;
            case "daily_gift":
                showWelfareDialog();
                break;
            default:
                ToastUtil.showToast("请下载最新版本哦");
                break;
        }
    }

    /**
     * Every branch except iv_close first checks ClickUtils.isFastClick() and continues only when
     * it returns true.
     */
    @OnClick({R.id.iv_close, R.id.iv_search, R.id.open, R.id.iv_free_call, R.id.cl_mt_note})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_free_call:
                if (!ClickUtils.isFastClick()) return;
                showWelfareDialog();
                break;
            case R.id.iv_close:
                // Saves the current StringUtils.formatTime() value. getUserInfo compares it with
                // the same call and keeps the card hidden while the two values are equal.
                Shareds.getInstance().putString("guide_man_user_info", StringUtils.formatTime());
                mCardView.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                if (!ClickUtils.isFastClick()) return;
                UmEvent.onEventObject("hp_screen", "首页_筛选", "筛选");
                SearchDialog dialog = new SearchDialog(mActivity);
                // showNow is used here instead of show, as the SearchDialog class provides it.
                dialog.showNow();
                break;
            case R.id.open:
                if (!ClickUtils.isFastClick()) return;
                startActivity(new Intent(mActivity, UserEditInfoActivity.class));
                break;
            case R.id.cl_mt_note:
                if (!ClickUtils.isFastClick())
                    return;
                // Uses the first entry of the shared MsgHelper.mList, which is the same entry
                // onMsgEvent shows in the strip. An entry with no target id gets a toast instead
                // of opening a chat.
                if (MsgHelper.mList != null && MsgHelper.mList.size() > 0) {
                    if (MsgHelper.mList.get(0) == null || MsgHelper.mList.get(0).getTargetId() == null) {
                        ToastUtil.showToast("id为空");
                        return;
                    }
                    // ChatActivity opens only when the teen-mode check reports false. The target
                    // id is read again from MsgHelper.mList when the callback runs, not captured
                    // beforehand.
                    RouterUtilKt.checkOpenTeen(getContext(), true, new TeenOpenListener() {
                        @Override
                        public void onOpen(boolean isTeen) {
                            if (!isTeen) {
                                Intent intent = new Intent(mActivity, ChatActivity.class);
                                intent.putExtra("im_account", MsgHelper.mList.get(0).getTargetId());
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(DialogProhibitUserBean.ProhibitDTO bean) {
        // Ban notices posted as events are shown straight away, outside the ShowDialogEvent queue,
        // so this path posts no follow-up event.
        showProhibitUserDialog(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgTopEvent messageEvent) {
        // The event's own fields are never read; it only signals that MsgHelper.mList has changed
        // and the strip should be drawn again.
        if (mActivity == null || mActivity.isFinishing()) return;
        if (MsgHelper.mList != null && MsgHelper.mList.size() > 0) {
            clMtNote.setVisibility(View.VISIBLE);
            MsgTopBean msgTopBean = MsgHelper.mList.get(0);
            ImageLoadeUtils.loadImage(mActivity, msgTopBean.getImg(), ivMtHead);
            tvMtNickName.setText(msgTopBean.getName());
            // Shows the first entry's unread count followed by a fixed suffix, for example 3
            // becomes "3条未读消息".
            tvMtTotal.setText(msgTopBean.getUnReadCount() + "条未读消息");
        } else {
            clMtNote.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to pair with the register in init, so events stop reaching this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown but keeps showMoonDialog set. The next showMoonEvent then restarts
        // from 8 instead of carrying on from the remaining count.
        if (mHandler != null) mHandler.removeMessages(MSG_SHOW_MOON);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the activity countdown if an "act_pop" entry is still waiting. showMoonEvent
        // returns at once otherwise.
        showMoonEvent();
        // Only gender-1 users refresh their profile on every resume. That refresh is what fills
        // the coin hint and the guide card.
        if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 1) {
            getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskActionEvent event) {
        // A "video_once" task action switches the pager back to its first page. Other actions are
        // ignored here.
        if (event.getAction().equals("video_once")) {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Parent pagers call this as the page is shown or hidden. Showing restarts a pending
        // countdown, and hiding cancels ticks still queued, like onPause.
        super.setUserVisibleHint(isVisibleToUser);
        KLog.d("  setUserVisibleHint  -->>  " + isVisibleToUser);
        if (isVisibleToUser) {
            showMoonEvent();
        } else {
            if (mHandler != null) mHandler.removeMessages(MSG_SHOW_MOON);
        }
    }

    private void initMagicIndicator() {
        // CommonNavigatorUtil builds the tab indicator from mTitle and links it to mViewPager, so
        // tapping a title and swiping stay in step.
        CommonNavigatorUtil.setNavigator(mMagicIndicator, mTitle, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The floating free-call button shows only on page 0, and only after the entrance
                // list has reported a free_call entry.
                if (position==0&&isFreeCall){
                    iv_free_call.setVisibility(View.VISIBLE);
                }else {
                    iv_free_call.setVisibility(View.GONE);
                }
                // Each page selection also sends an analytics event, chosen by curRole and the
                // position.
                addReport(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void getEntranceList() {
        // The request is tagged with the fragment. The response is used only if every level down
        // to the list is present.
        PostRequest<LzyResponse<HomeTopEntranceBean>> request = OkGo.<LzyResponse<HomeTopEntranceBean>>post(ApiUrls.HOME_ENTRANCE_LIST)
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<HomeTopEntranceBean>>() {
            @Override
            public void onError(Response<LzyResponse<HomeTopEntranceBean>> response) {
                super.onError(response);
                KLog.d(" onError ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<HomeTopEntranceBean>> response) {
                // The response can arrive after the activity has gone or the fragment is detached;
                // views are touched only when neither has happened.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached()) {
                    return;
                }
                if (response == null || response.body().data == null || response.body().data.getList() == null) return;
                initTopEntranceView(response.body().data.getList());
            }

        });
    }

    /**
     * An empty or null list leaves the grid, the adapter and the floating button exactly as they
     * were.
     */
    private void initTopEntranceView(List<HomeTopTabBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        KLog.d(" initTopEntranceView " + new Gson().toJson(list));

        // The adapter and the spacing decoration are created only the first time, so later calls
        // do not add extra spacing. The click listener below is set again on every call.
        if (mEntranceTabAdapter == null) {
            mEntranceTabAdapter = new HomeEntryTabAdapter(mActivity);
            rvTopList.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.dp_10), false));
            rvTopList.setAdapter(mEntranceTabAdapter);
        }
        mEntranceTabAdapter.setOnItemClickListenter(new HomeEntryTabAdapter.OnItemClickListener() {
            @Override
            public void onClick(String tag) {
                // Each known tag runs its own action behind the fast-click gate. Unknown tags do
                // nothing.
                switch (tag) {
                    case "invite":
                        if (!ClickUtils.isFastClick())
                            return;
                        Intent intent = new Intent(mActivity, CommonWebViewActivity.class);
                        // The invite page URL comes from the cached user profile, read at click
                        // time.
                        intent.putExtra("url", Shareds.getInstance().getMyInfo().getInvite_link());
                        intent.putExtra("title", "邀请有奖");
                        startActivity(intent);
                        UmEvent.onEventObject("me_Invitation", "我的-邀请有奖", "邀请有奖");
                        break;
                    case "free_call":
                        if (!ClickUtils.isFastClick())
                            return;
                        showWelfareDialog();
                        break;
                    case "rank":
                        if (!ClickUtils.isFastClick())
                            return;
                        UmEvent.onEventObject("hp_ranklist", "首页_排行榜", "排行榜");
                        Intent rankIntent = new Intent(mActivity, RankingListActivity.class);
                        mActivity.startActivity(rankIntent);
                        break;
                    case "voice_match":
                        if (!ClickUtils.isFastClick())
                            return;
                        // Missing profile info is logged like gender 0. Both branches then call
                        // toSoundCall, which applies its own gender check.
                        if (Shareds.getInstance().getMyInfo() == null || Shareds.getInstance().getMyInfo().getGender() == 0) {
                            UmEvent.onEventObject("hp_speed_scall", "首页_语音速配", "语音速配");
                        } else {
                            UmEvent.onEventObject("hp_fllow_scall", "首页_语音随心聊", "语音随心聊");
                        }
                        toSoundCall();
                        break;
                    case "video_match":
                        if (!ClickUtils.isFastClick())
                            return;
                        // The analytics event for the video entrance is chosen the same way as for
                        // voice. toVideoCall then does its own null and gender check.
                        if (Shareds.getInstance().getMyInfo() == null || Shareds.getInstance().getMyInfo().getGender() == 0) {
                            UmEvent.onEventObject("hp_speed_vcall", "首页_视频速配", "视频速配");
                        } else {
                            UmEvent.onEventObject("hp_fllow_vcall", "首页_视频随心聊", "视频随心聊");
                        }
                        toVideoCall();
                        break;
                    case "daily_task":
                        if (!ClickUtils.isFastClick())
                            return;
                        EveryRedPackActivity.toActivity();//每日任务
                        break;
                    case "weekly_star":
                        if (!ClickUtils.isFastClick())
                            return;
                        startActivity(new Intent(mActivity, VideoCallRankingActivity.class));//视频约会周星榜
                        break;
                    default:
                        break;
                }
            }
        });
        // Removes every "free_call" entry from the list it was given, which is the response's own
        // list, so that entry appears as the floating button and not as a grid cell. i-- after the
        // removal makes the next element be checked at the same index. For example, [rank,
        // free_call, invite] becomes [rank, invite] with isFreeCall true. The else branch hides
        // the button only while no free_call entry has been seen.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getType(), "free_call")) {
                list.remove(i--);
                isFreeCall=true;
                iv_free_call.setVisibility(View.VISIBLE);
            } else if (!isFreeCall) {
                iv_free_call.setVisibility(View.GONE);
            }
        }
        // addItems receives only the entries that remain after the free_call entries were removed.
        mEntranceTabAdapter.addItems(list);
    }

    private void getUserInfo() {
        // NO_CACHE means the profile always comes from the server, so the coin count shown is
        // current.
        PostRequest<LzyResponse<LoginBean.UserInfoBean>> request = OkGo.<LzyResponse<LoginBean.UserInfoBean>>post(ApiUrls.USER_INFO)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<LoginBean.UserInfoBean>>() {
            @Override
            public void onError(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                // Replaces the shared cached profile with the response data. Other screens then
                // read this copy through Shareds.
                Shareds.getInstance().setMyInfo(response.body().data);
                // With no profile or zero coins, nothing more happens: neither the hint text nor
                // the card visibility is touched.
                if (Shareds.getInstance().getMyInfo() == null || Shareds.getInstance().getMyInfo().getShow_coin() == 0)
                    return;
                // Builds the hint from three spans and colours only the middle one, the coin
                // amount. For example, 50 coins gives "完善资料赚红豆，你有50红豆待领取" with "50红豆" in colour.
                SpanUtils.with(homeRui)
                        .append("完善资料赚红豆，你有")
                        .append(Shareds.getInstance().getMyInfo().getShow_coin() + "红豆")
                        .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_9a36ff))
                        .append("待领取")
                        .create();
                // The card stays hidden while the value saved by the close button equals the
                // current StringUtils.formatTime(); otherwise it is shown again.
                if (StringUtils.formatTime().equals(Shareds.getInstance().getString("guide_man_user_info", "")))
                    mCardView.setVisibility(View.GONE);
                else mCardView.setVisibility(View.VISIBLE);
            }

        });
    }

    private void getIndexPopDetail() {
        KLog.d(" getIndexPopDetail -->> ");
        // This request's response decides between the identity dialog and the recommendation list.
        // It can also open an account-cancellation prompt.
        PostRequest<LzyResponse<VoicePopDetailBean>> request = OkGo.<LzyResponse<VoicePopDetailBean>>post(ApiUrls.INDEX_POP_DETAIL).tag(this);
        request.execute(new JsonCallback<LzyResponse<VoicePopDetailBean>>() {
            @Override
            public void onError(Response<LzyResponse<VoicePopDetailBean>> response) {
                super.onError(response);
                KLog.d(" getIndexPopDetail onError" + response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<LzyResponse<VoicePopDetailBean>> response) {
                KLog.d(" getIndexPopDetail onSuccess");
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached()) {
                    return;
                }
                voicePopDetailBean = response.body().data;
                // The two branches exclude each other: apply_host.show == 1 opens the identity
                // dialog, and any other case, including a null bean, fetches the recommendation
                // list.
                if (voicePopDetailBean != null && voicePopDetailBean.getApply_host() != null && voicePopDetailBean.getApply_host().getShow() == 1) {
                    showWomanIdentity();
                } else {
                    getReCommendList();
                }
                // Checked separately from the branch above, so this confirm dialog can open in
                // addition to either the identity dialog or the recommendation list.
                if (voicePopDetailBean != null && !TextUtils.isEmpty(voicePopDetailBean.getCancel_info())) {
                    ConfirmDialog2 dialog = new ConfirmDialog2(mActivity, "温馨提示");
                    dialog.setShowHint(voicePopDetailBean.getCancel_info());
                    dialog.setOnSureListener(new ConfirmDialog2.OnSureListener() {
                        @Override
                        public void onClickOk() {
                            // Sends the request that cancels the logout, then closes the prompt
                            // without waiting for its result. The outcome is reported later by
                            // cancelLoginOut's toast.
                            cancelLoginOut();
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnCancelListener(new ConfirmDialog2.OnCancelListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

        });
    }

    /**
     * 推荐用户列表
     */
    private void getReCommendList() {
        KLog.d("  getReCommendList -->>");
        PostRequest<LzyResponse<RecListBean>> request = OkGo.<LzyResponse<RecListBean>>post(ApiUrls.RECOMMEND_LIST)
                .cacheMode(CacheMode.NO_CACHE).tag(this);
        request.execute(new JsonCallback<LzyResponse<RecListBean>>() {
            @Override
            public void onError(Response<LzyResponse<RecListBean>> response) {
                super.onError(response);
                KLog.d("getReCommendList -->>  onError ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<RecListBean>> response) {
                // A null data field ends the callback before the logging and lifecycle checks
                // below.
                if (response.body().data == null) return;
                KLog.d(" getReCommendList -->> onSuccess   " + new Gson().toJson(response.body().data.getList()));
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached()) {
                    return;
                }
                // The recommendation dialog opens only when the list has at least one user.
                if (CollectionUtils.isNotEmpty(response.body().data.getList())) {
                    RecListDialog recListDialog = new RecListDialog(getActivity(), response.body().data.getList());
                    recListDialog.show();
                }
            }
        });
    }


    /**
     * 获取全部弹窗
     */
    private void getAllDialog() {
        KLog.d("  getAllDialog --->> ");
        // Both containers are cleared before the request, so reloading does not add duplicates.
        // extraDialogMap is static on ShowDialogHelper and is shared with any code that reads it.
        mDialogList.clear();
        ShowDialogHelper.extraDialogMap.clear();
        PostRequest<LzyResponse<AllDialogBean>> request = OkGo.<LzyResponse<AllDialogBean>>post(ApiUrls.ALL_DIALOG)
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<AllDialogBean>>() {
            @Override
            public void onError(Response<LzyResponse<AllDialogBean>> response) {
                super.onError(response);
                KLog.d(" getAllDialog onError -->> ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<AllDialogBean>> response) {
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached()) {
                    return;
                }
                if (response == null || response.body().data == null) return;
                KLog.d(" getAllDialog onSuccess -->> " + new Gson().toJson(response.body().data));
                List<AllDialogBean.ShowListDTO> show_list = response.body().data.getShow_list();
                if (show_list != null && show_list.size() > 0) {
                    for (AllDialogBean.ShowListDTO dto : show_list) {
                        // Entries with show != 1 are dropped. trigger_num == 0 puts an entry in
                        // the immediate queue; any other value stores it in extraDialogMap by
                        // type, and a later entry of the same type overwrites an earlier one. For
                        // example, [sign_in show 1 trig 0, teen show 0, old_recharge show 1 trig
                        // 3] gives the queue [sign_in] and the map {old_recharge}.
                        if (dto.getShow() != 1) continue;
                        if (dto.getTrigger_num() == 0) {
                            mDialogList.add(dto);
                        } else {
                            ShowDialogHelper.extraDialogMap.put(dto.getType(), dto);
                        }
                    }
                }
                KLog.d("  extraDialogMap = " + new Gson().toJson(ShowDialogHelper.extraDialogMap));
                KLog.d("  mDialogList = " + new Gson().toJson(mDialogList));
                if (mDialogList != null && mDialogList.size() > 0) {
                    // Starts the chain with one event. onDialogEvent receives it on the main
                    // thread and handles the first entry.
                    EventBus.getDefault().post(new ShowDialogEvent(1));
                }
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(ShowDialogEvent event) {
        // Checks that the activity and the fragment are still alive and that the queue is not
        // empty. Once dialogIndex passes the last entry, the bounds check below ignores further
        // events, and that is how the chain ends.
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing() || isDetached())
            return;
        if (mDialogList == null || mDialogList.size() == 0) return;
        KLog.d(" onDialogEvent -->> dialogIndex  = " + dialogIndex);
        if (dialogIndex >= 0 && dialogIndex < mDialogList.size()) {
            AllDialogBean.ShowListDTO dto = mDialogList.get(dialogIndex);
            // The index moves forward before the switch runs. A follow-up event posted from any
            // branch, even one posted at once as for sign_in, therefore reads the next entry and
            // not this one again.
            dialogIndex++;
            KLog.d(" onDialogEvent -->> type = " + dto.getType());
            switch (dto.getType()) {
                case "sign_in": //签到
                    // sign_in only sets the shared AgreementUrls.showSignDialog flag, then moves
                    // the queue on at once without showing anything here.
                    AgreementUrls.showSignDialog = true;
                    EventBus.getDefault().post(new ShowDialogEvent(1));
                    break;
                case "old_recharge": //老用户折扣价
                    // showOldUserDiscountDialog posts no follow-up event itself, so the chain
                    // moves on from this entry only if something else posts one.
                    showOldUserDiscountDialog();
                    break;
                case "new_recharge": //新用户首次充值引导
                    showNewUserFirstPayDialog();
                    break;
                case "new_call": //新用户免费通话引导
                    showCallFreeDialog();
                    break;
                case "host_invite": // 主播端邀请码填写弹窗
                    showAuthorInviteDialog();
                    break;
                case "update_guild": //公会更新弹窗
                    showUpdateGuildDialog();
                    break;
                case "host_fix_profile1": //新主播完善身份信息引导
                    showGuideComleteIdentityDialog();
                    break;
                case "host_fix_profile2": //新主播完善照片信息引导
                    showGuideCompeltePhotoDialog();
                    break;
                case "host_new": //新主播端引导
                    showNewWomanGuideDialog();
                    break;
                case "prohibit": //封号提醒弹窗
                    // Passes null for the bean. No follow-up event is posted from this branch.
                    showProhibitUserDialog(null);
                    break;
                case "teen": //青少年提示弹窗
                    showYouthModeDialog();
                    break;
                case "act_pop": //活动弹窗，倒计时结束后弹出
                    // Arms the countdown instead of showing something now. The next entry is
                    // handled only after showMoonDialog's request completes.
                    showMoonDialog = true;
                    showMoonEvent();
                    break;
                default:
                    // Entry types with no case here are skipped by posting a follow-up event at
                    // once.
                    EventBus.getDefault().post(new ShowDialogEvent(1));
                    break;
            }

        }
    }

    /**
     * 新主播引导弹窗
     */
    private void showNewWomanGuideDialog() {
        // Unlike most detail requests, this one has no tag.
        PostRequest<LzyResponse<AllDialogDetailBean>> request = OkGo.<LzyResponse<AllDialogDetailBean>>post(ApiUrls.DIALOG_DETAIL)
                .params("pop_type", "host_new");
        request.execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
            @Override
            public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                super.onError(response);
                KLog.d("  onError -->> ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                if (response == null || response.body().data == null) return;
                if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing())
                    return;
                DialogGuideNewBean host_new = response.body().data.getHost_new();
                // A missing bean or an empty task list skips this popup and moves the queue on.
                if (host_new == null || host_new.getTask_list() == null || host_new.getTask_list().size() == 0) {
                    EventBus.getDefault().post(new ShowDialogEvent(1));
                    return;
                }
                GuideWomanUserDialog dialog = new GuideWomanUserDialog(mActivity, host_new);
                dialog.show();
                // The listener is set after show(), but the next entry still starts as soon as
                // this dialog is dismissed.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                    }
                });
            }

        });
    }

    /**
     * 主播端邀请码填写确认弹窗
     */
    private void showAuthorInviteDialog() {
        PostRequest<LzyResponse<AllDialogDetailBean>> request = OkGo.<LzyResponse<AllDialogDetailBean>>post(ApiUrls.DIALOG_DETAIL)
                .params("pop_type", "host_invite")
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                // Here the lifecycle check comes before the response check and does not look at
                // isDestroyed, unlike some other callbacks.
                if (mActivity == null || mActivity.isFinishing() || response == null || response.body().data == null)
                    return;
                DialogAuchorInviteBean hostInvite = response.body().data.getHost_invite();
                if (hostInvite == null) {
                    EventBus.getDefault().post(new ShowDialogEvent(1));
                    return;
                }
                // Reads a JSON NotifyRemindBean saved under "guide_auchor_invite_dialog". If that
                // bean reports isCanShow() false, the dialog is skipped and the queue moves on; an
                // empty saved value lets the dialog show.
                String val = Shareds.getInstance().getString("guide_auchor_invite_dialog", "");
                if (!TextUtils.isEmpty(val)) {
                    NotifyRemindBean bean = new Gson().fromJson(val, NotifyRemindBean.class);
                    if (bean != null && !bean.isCanShow()) {
                        KLog.d("  no show ");
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                        return;
                    }
                }
                AuchorInviteDialog dialog = new AuchorInviteDialog(mActivity, hostInvite);
                // Moves the queue on through the dialog's own DismissListener instead of the
                // platform's OnDismissListener.
                dialog.setCloseListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 曾经充值过的老用户折扣弹窗
     */
    private void showOldUserDiscountDialog() {
        // Opens with no request and no follow-up event.
        OldUserDiscountDialog dialog = new OldUserDiscountDialog(mActivity);
        dialog.show();
    }

    /**
     * 公会更新弹窗
     */
    private void showUpdateGuildDialog() {
        // Has no tag, like the host_new request.
        PostRequest<LzyResponse<AllDialogDetailBean>> request = OkGo.<LzyResponse<AllDialogDetailBean>>post(ApiUrls.DIALOG_DETAIL)
                .params("pop_type", "update_guild");
        request.execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
            @Override
            public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                super.onError(response);
                KLog.d(" showUpdateGuildDialog  onError -->> " + response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                if (response == null || response.body().data == null) return;
                KLog.d(" showUpdateGuildDialog -->>  " + new Gson().toJson(response.body().data));
                if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing())
                    return;
                // A null update_guild section skips this popup and moves the queue on.
                if (response.body().data.getUpdate_guild() == null) {
                    EventBus.getDefault().post(new ShowDialogEvent(1));
                    return;
                }
                DialogGuildBean bean = response.body().data.getUpdate_guild();
                UpdateGuildDialog dialog = new UpdateGuildDialog(mActivity, bean);
                // The queue moves on when this dialog is dismissed, whatever the user did inside
                // it.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 新用户首次充值弹窗
     */
    private void showNewUserFirstPayDialog() {
        // Detail request for the "new_recharge" popup. Its success path either shows the dialog or
        // moves the queue on.
        PostRequest<LzyResponse<AllDialogDetailBean>> request = OkGo.<LzyResponse<AllDialogDetailBean>>post(ApiUrls.DIALOG_DETAIL)
                .params("pop_type", "new_recharge")
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
            @Override
            public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                super.onError(response);
                KLog.d(" onError -->> ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                if (mActivity == null || mActivity.isFinishing() || response == null || response.body().data == null)
                    return;
                DialogNewRechargeBean newRecharge = response.body().data.getNew_recharge();
                // With no new_recharge data, the queue moves on without showing a dialog.
                if (newRecharge == null) {
                    EventBus.getDefault().post(new ShowDialogEvent(1));
                    return;
                }
                NewUserPayFirstDialog dialog = new NewUserPayFirstDialog(mActivity, newRecharge);
                // The next entry is handled when this dialog's close listener fires.
                dialog.setCloseListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                    }
                });
                dialog.show();
            }

        });
    }

    /**
     * 新用户免费通话弹窗
     */
    private void showCallFreeDialog() {
        KLog.d(" showCallFreeDialog -->>");
        // Follows the same pattern as the other detail requests, for the "new_call" section.
        PostRequest<LzyResponse<AllDialogDetailBean>> request = OkGo.<LzyResponse<AllDialogDetailBean>>post(ApiUrls.DIALOG_DETAIL)
                .params("pop_type", "new_call")
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
            @Override
            public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                super.onError(response);
                KLog.d(" onError -->>  ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                if (mActivity == null || mActivity.isFinishing() || response == null || response.body().data == null)
                    return;
                KLog.d(" showCallFreeDialog onSuccess -->>  " + new Gson().toJson(response.body().data));
                // A null new_call section skips this popup and moves the queue on.
                if (response.body().data.getNew_call() == null) {
                    EventBus.getDefault().post(new ShowDialogEvent(1));
                    return;
                }
                DialogNewCallDetailBean newCall = response.body().data.getNew_call();
                NewUserFreeCouponsDialog dialog = new NewUserFreeCouponsDialog(mActivity, newCall);
                dialog.setCloseListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 新主播完善身份弹窗
     */
    private void showGuideComleteIdentityDialog() {
        // Built locally with no request; only its close listener moves the queue on.
        GuideCompleteIdentityDialog dialog = new GuideCompleteIdentityDialog(mActivity);
        dialog.setCloseListener(new DismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowDialogEvent(1));
            }
        });
        dialog.show();
    }

    /**
     * 新主播完善照片信息弹窗
     */
    private void showGuideCompeltePhotoDialog() {
        // Works the same way as the identity guide above, for the photo step.
        GuideCompletePhotoDialog dialog = new GuideCompletePhotoDialog(mActivity);
        dialog.setCloseListener(new DismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowDialogEvent(1));
            }
        });
        dialog.show();
    }

    /**
     * 男性用户引导搭讪弹窗
     */
    private void showManAccostDialog() {
        KLog.d("  showManAccostDialog -->> ");
        // A saved ManAccostShowBean whose isRemind() is true stops the method before any request
        // is sent. This flag is read through SpUtils, not Shareds.
        String val = SpUtils.getString("man_accost_show_dialog", "");
        if (!TextUtils.isEmpty(val)) {
            ManAccostShowBean manAccostShowBean = new Gson().fromJson(val, ManAccostShowBean.class);
            if (manAccostShowBean != null) {
                KLog.d(" showManAccostDialog isRemind = " + manAccostShowBean.isRemind());
                if (manAccostShowBean.isRemind()) return;
            }
        }
        // The accost dialog is separate from the ShowDialogEvent queue and posts no follow-up
        // event.
        PostRequest<LzyResponse<RecListBean>> request = OkGo.<LzyResponse<RecListBean>>post(ApiUrls.MAN_ACCOST_LIST).tag(this);
        request.execute(new JsonCallback<LzyResponse<RecListBean>>() {
            @Override
            public void onError(Response<LzyResponse<RecListBean>> response) {
                super.onError(response);
                KLog.d(" onError -->> ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<RecListBean>> response) {
                KLog.d(" showManAccostDialog onSuccess -->> " + new Gson().toJson(response.body().data));
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
                    return;
                if (response.body().data == null) return;
                List<RecListBean.ListBean> list = response.body().data.getList();
                // The dialog opens only for a list with at least one user.
                if (list != null && list.size() > 0) {
                    ManAccostDialog dialog = new ManAccostDialog(mActivity, list);
                    dialog.show();
                }
            }
        });
    }

    /**
     * 福利礼包弹窗
     */
    private void showWelfareDialog() {
        KLog.d(" showWelfareDialog --->> ");
        // Called from the floating button, the "free_call" entrance and the "daily_gift" banner
        // action, so all three open the same welfare dialog.
        PostRequest<LzyResponse<WelfareBean>> request = OkGo.<LzyResponse<WelfareBean>>post(ApiUrls.WELFARE).tag(this);
        request.execute(new JsonCallback<LzyResponse<WelfareBean>>(false) {
            @Override
            public void onError(Response<LzyResponse<WelfareBean>> response) {
                super.onError(response);
                // On failure the user sees the exception message as a toast, or an empty string if
                // the response carries no exception.
                ToastUtil.showToast(response != null && response.getException() != null ? response.getException().getMessage() : "");
            }

            @Override
            public void onSuccess(Response<LzyResponse<WelfareBean>> response) {
                KLog.d(" onSuccess-->> " + response.body().data);
                // Checks getActivity() and the body before building the dialog from the returned
                // data.
                if (getActivity() == null) return;
                if (response.body() == null || response.body().data == null) return;
                WelfareDialog dialog = new WelfareDialog(getActivity(), response.body().data);
                dialog.show();
            }
        });
    }

    /**
     * 活动弹窗
     */
    private void showMoonDialog() {
        // Sent only when the countdown reaches zero. Its result either shows the activity dialog
        // or moves the queue on.
        PostRequest<LzyResponse<AllDialogDetailBean>> request = OkGo.<LzyResponse<AllDialogDetailBean>>post(ApiUrls.DIALOG_DETAIL)
                .params("pop_type", "act_pop");
        request.execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {

            @Override
            public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || response == null || response.body().data == null)
                    return;
                DialogMoonActionBean bean = response.body().data.getAct_pop();
                // Clears the pending flag on any successful response, so later resumes do not
                // start the countdown again. An error leaves the flag set, so the countdown
                // restarts on the next resume or visibility change.
                showMoonDialog = false;
                if (bean != null) {
                    MoonActionDialog dialog = new MoonActionDialog(mActivity, bean);
                    dialog.show();
                    // Whether the dialog is shown or the section is missing, the queue moves on;
                    // when shown, it moves on once the dialog is dismissed.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                        }
                    });
                } else {
                    EventBus.getDefault().post(new ShowDialogEvent(1));
                }

            }

        });
    }

    private void showMoonEvent() {
        KLog.d("  showMoonEvent  --->>  showMoonDialog = " + showMoonDialog);
        // Without a pending "act_pop" entry, resume and visibility changes do not start the
        // countdown.
        if (!showMoonDialog) return;
        // Every call restarts from 8 ticks instead of continuing a countdown that was cut short.
        moonCount = 8;
        // Any tick already queued is removed first, so two tick chains never run at once and make
        // the countdown go twice as fast.
        if (mHandler != null && mHandler.hasMessages(MSG_SHOW_MOON)) {
            mHandler.removeMessages(MSG_SHOW_MOON);
        }
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_MOON, 1000);
    }


    /**
     * 青少年模式
     */
    private void showYouthModeDialog() {
        YouthModeDialog dialog = new YouthModeDialog(mActivity);
        // The queue moves on when the teen-mode dialog is dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new ShowDialogEvent(1));
            }
        });
        dialog.show();
    }


    /**
     * 语音匹配
     */
    private void toSoundCall() {
        // Missing profile info takes the same path as gender 0, the fast-match request. Other
        // genders start FllowHeartCallActivity through startHearCall.
        LoginBean.UserInfoBean infoBean = Shareds.getInstance().getMyInfo();
        if (infoBean == null || infoBean.getGender() == 0) {
            PermissionUtils.checkSoundPermission(mActivity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    if (granted)
                        nextCall(CallConstants.VOICE_CALL);
                    else {
                        ToastUtil.showToast(CallConstants.SOUND_PERMISSION_DENIED);
                    }
                }
            });
        } else {
            PermissionUtils.checkSoundPermission(mActivity, granted -> {
                if (granted) {
                    // The analytics event is sent only after the permission is granted and just
                    // before the call screen opens.
                    UmEvent.onEventObject(UmEvent.MESSAGE_RDM_VOICE, UmEvent.MESSAGE_FRAGMENT_NAME, UmEvent.MESSAGE_RDM_VOICE_NAME);
                    startHearCall(CallConstants.VOICE_CALL);
                }
                else {
                    ToastUtil.showToast(CallConstants.SOUND_PERMISSION_DENIED);
                }
            });
        }
    }

    /**
     * 视频匹配
     */
    private void toVideoCall() {
        LoginBean.UserInfoBean infoBean = Shareds.getInstance().getMyInfo();
        // Unlike toSoundCall, a missing profile stops here without asking for any permission.
        if (infoBean == null) return;
        if (infoBean.getGender() == 0) {
            // Gender 0 goes through nextCall, and every other gender goes through startHearCall. A
            // refused permission shows the shared denial toast in both branches.
            PermissionUtils.checkVideoPermission(getActivity(), granted -> {
                if (granted)
                    nextCall(CallConstants.VIDEO_CALL);
                else {
                    ToastUtil.showToast(CallConstants.VIDEO_PERMISSION_DENIED);
                }
            });
        } else
            PermissionUtils.checkVideoPermission(getActivity(), granted -> {
                if (granted)
                    startHearCall(CallConstants.VIDEO_CALL);
                else {
                    ToastUtil.showToast(CallConstants.VIDEO_PERMISSION_DENIED);
                }
            });
    }

    /**
     * 开启视频语音约会
     *
     * @param callType 0语音   1视频
     */
    private void startHearCall(final int callType) {
        // Before launching, CallHelper checks the call state; the activity opens only when no call
        // is in progress.
        if (mActivity == null) return;
        CallHelper.getInstance().checkCallState(new CallStateListener() {
            @Override
            public void onState(boolean isCalling) {
                if (!isCalling) {
                    FllowHeartCallActivity.toActivity(callType, false);
                }
            }
        });
    }

    /**
     * 取消注销
     */
    private void cancelLoginOut() {
        // Sends option 0 with NO_CACHE. The result is reported only as a toast.
        PostRequest<LzyResponse<CancelBean>> request = OkGo.<LzyResponse<CancelBean>>post(ApiUrls.CANCEL_LOGOUT)
                .cacheMode(CacheMode.NO_CACHE)
                .params("option", 0)
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<CancelBean>>() {
            @Override
            public void onError(Response<LzyResponse<CancelBean>> response) {
                super.onError(response);
                KLog.d(" 注销 onError ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<CancelBean>> response) {
                KLog.d(" 注销 onSuccess ");
                if (mActivity == null || mActivity.isFinishing() || isDetached())
                    return;
                // A result of 1 counts as success. Any other value shows the retry toast.
                if (response.body().data.getResult() == 1) {
                    ToastUtil.showToast("提交成功~");
                } else {
                    ToastUtil.showToast("提交失败,请重试~");
                }
            }
        });
    }

    /**
     * 获取banner接口
     */
    private void initWall() {
        // Requests the wall list with from = 0. The result decides whether the banner shows at
        // all.
        PostRequest<LzyResponse<WallBean>> request = OkGo.<LzyResponse<WallBean>>post(ApiUrls.WALL_LIST)
                .params("from", 0)
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<WallBean>>() {
            @Override
            public void onError(Response<LzyResponse<WallBean>> response) {
                super.onError(response);
                KLog.d(" onError -->> ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<WallBean>> response) {
                KLog.d("  initWall onSuccess -->> ");
                if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing() || isDetached())
                    return;
                List<WallBean.ListDTO> beanList = null;
                // beanList stays null when any level of the response is missing or the list is
                // empty, and that hides the banner below.
                if (response == null || response.body().data == null || response.body().data.getList() == null || response.body().data.getList().size() <= 0) {
                    KLog.d(" setBeanList null");
                } else {
                    beanList = response.body().data.getList();
                    KLog.d(" beanList =  " + beanList.size());
                }
                if (mDyBanner != null) {
                    KLog.d(" setBeanList ");
                    // An empty result hides the banner, so a failed or empty load leaves no blank
                    // space.
                    if (beanList == null || beanList.size() == 0) {
                        mDyBanner.setVisibility(View.GONE);
                        KLog.d(" bind null");
                        return;
                    }
                    KLog.d(" bind ");
                    mDyBanner.setVisibility(View.VISIBLE);
                    // Starts with a 10 s interval. The page callback then gives 10 s on page 0 and
                    // 3 s on every other page; with three items, the first stays 10 s and each of
                    // the others 3 s.
                    mDyBanner.setAutoPlay(true);
                    mDyBanner.setAutoTurningTime(10000);
                    // A fresh adapter is created on every successful load, which replaces whatever
                    // the banner showed before.
                    BaseRecyclerMoreAdapter mWallAdapter = new WallBannerAdapter(mActivity);
                    mDyBanner.setAdapter(mWallAdapter);
                    mWallAdapter.updateItems(beanList);
                    mDyBanner.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            KLog.d("  onPageSelected = " + position);
                            if (position == 0) {
                                mDyBanner.setAutoTurningTime(10 * 1000);
                            } else {
                                mDyBanner.setAutoTurningTime(3 * 1000);
                            }
                        }
                    });
                }

            }

        });
    }

    //快速匹配
    private void nextCall(int callType) {
        // The try covers only building and starting the request. The callbacks run later, after
        // execute returns, so exceptions inside them are not caught here.
        try {
            KLog.d(" nextCall = " + callType);
            PostRequest<LzyResponse<CallBean>> request = OkGo.<LzyResponse<CallBean>>post(ApiUrls.FAST_MATCH)
                    .params("call_type", callType)
                    .tag(this);
            request.execute(new JsonCallback<LzyResponse<CallBean>>(false) {
                @Override
                public void onError(Response<LzyResponse<CallBean>> response) {
                    super.onError(response);
                    KLog.d(" onError -->> ");
                    // Only MyServerException errors are turned into dialogs; any other failure is
                    // logged and dropped.
                    if (response == null || response.getException() == null || !(response.getException() instanceof MyServerException))
                        return;
                    MyServerException exception = (MyServerException) response.getException();
                    if (exception == null) return;
                    if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) return;
                    KLog.d(" ErrorCode = " + exception.getCode());
                    // Each of the four error codes listed opens its own fast-match dialog for the
                    // same callType. Any other code shows the server's message as a toast.
                    switch (exception.getCode()) {
                        case 100010:
                            new FastMatchPhoneDialog(mActivity, callType).show();
                            break;
                        case 400006:
                            new FastMatchCardDialog(mActivity, callType).show();
                            break;
                        case 400016:
                            new FastMatchLevelDialog(mActivity, callType).show();
                            break;
                        case 400015:
                            String tip = "";
                            // The tip is taken from the exception's data only when that data is a
                            // CallBean; otherwise the note dialog gets an empty string.
                            if (exception.getData() != null && exception.getData() instanceof CallBean) {
                                CallBean bean = (CallBean) exception.getData();
                                if (bean != null) tip = bean.getTip();
                            }
                            new FastMatchNoteDialog(mActivity, callType, tip).show();
                            break;
                        default:
                            ToastUtil.showToast(exception.getMsg());
                            break;
                    }
                }

                @Override
                public void onSuccess(Response<LzyResponse<CallBean>> response) {
                    KLog.d(" onSuccess -->> ");
                    // Continues only when the activity is alive and the response contains
                    // user_info, because both call paths need the other user's info.
                    if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing() || response == null || response.body().data == null || response.body().data.getUser_info() == null)
                        return;
                    // The matched CallBean is saved in FastMatchHelper before the call starts, so
                    // code running during the call can read it.
                    FastMatchHelper.getInstance().setCallBean(response.body().data);
                    // VOICE_CALL sends a voice call. Any other type sends a video call that also
                    // carries the coin value and the face-support flag.
                    if (callType == CallConstants.VOICE_CALL) {
                        //发送语音聊天
                        CallHelper.getInstance().sendSoundCall(response.body().data.getUser_info(), CallConstants.CALL_FROM_MATCH);
                    } else {
                        //发送视频聊天
                        KLog.d("  support_face = " + response.body().data.getSupport_face());
                        CallBean bean = response.body().data;
                        // Only a support_face value of 1 turns face support on; any other value
                        // turns it off.
                        CallHelper.getInstance().setSupportFace(bean.getSupport_face() == 1);
                        CallHelper.getInstance().sendVideoCall(bean.getCoin(), bean.getUser_info(), CallConstants.CALL_FROM_MATCH);
                    }
                    // Opens the fast-match screen with the server's tip after the call has been
                    // sent.
                    FastMatchActivity.toActivity(callType, false, response.body().data.getTip());
                }
            });
        } catch (Exception e) {
            KLog.d("  Exception = " + e.toString());
        }
    }

    /**
     * The event depends on curRole and on the page position. Positions other than 0 and 1 send no
     * event.
     */
    private void addReport(int position) {
        if (curRole == 0) {
            if (position == 0) {
                UmEvent.onEventObject("hp_man_choicest", "首页男-精选", "精选");
            } else if (position == 1) {
                UmEvent.onEventObject("hp_man_register", "首页男-新人", "精选");
            }
        } else {
            if (position == 0) {
                UmEvent.onEventObject("hp_wm_choicest", "首页女-精选", "首页女-精选");
            } else if (position == 1) {
                UmEvent.onEventObject("hp_wm_latest", "首页女-最新", "首页女-最新");
            }
        }
    }

    /**
     * 封号提醒弹窗
     */
    private void showProhibitUserDialog(DialogProhibitUserBean.ProhibitDTO bean) {
        // Used both for ban events from the bus, with a bean, and for the queue's "prohibit"
        // entry, with null.
        ProhibitUserDialog.showCenter(mActivity, bean);
    }

    /**
     * 女用户身份认证弹窗
     */
    private void showWomanIdentity() {
        // Opened from getIndexPopDetail outside the ShowDialogEvent queue, so it posts no
        // follow-up event.
        WomanIdentityDialog womanIdentityDialog = new WomanIdentityDialog(getActivity());
        womanIdentityDialog.show();
    }

}
