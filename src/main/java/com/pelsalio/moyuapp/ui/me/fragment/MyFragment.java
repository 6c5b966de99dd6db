/*
 * Builds the personal "me" tab: it shows the user's profile, counters, configurable menu rows, an
 * ad banner and a daily sign-in strip, and reacts to app events. init registers with the
 * MessageEvent observable and EventBus, which onDestroy undoes, and sets up the sign-in grid and
 * the menu list. loadData fetches the banner and the menu config, which initUI splits by group
 * index into the counter row, the common-function row and the list. onResume and repeat "me" tab
 * events refetch the profile (stored in Shareds, then drawn by refreshData) and the sign data
 * (drawn by initSignUI, which sets the signToday and signDays that toSign and the tab handler
 * read). A new avatar flows CompressHeadEvent → compressImages → undateImage upload → undateHead,
 * which patches the cached profile.
 */
package com.pelsalio.moyuapp.ui.me.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.adapter.MyItemAdapter;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.base.data.AgreementUrls;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.base.CommonBean;
import com.pelsalio.moyuapp.bean.guide.AllDialogDetailBean;
import com.pelsalio.moyuapp.bean.guide.DialogCompleteHeadBean;
import com.pelsalio.moyuapp.bean.guide.DialogGuideNewBean;
import com.pelsalio.moyuapp.bean.home.BannerBean;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.me.AppMenuBean;
import com.pelsalio.moyuapp.bean.message.NotifyRemindBean;
import com.pelsalio.moyuapp.bean.redPack.RedPackRewardBean;
import com.pelsalio.moyuapp.bean.redPack.RedPackSignBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.dialog.redPack.DaySignDialog;
import com.pelsalio.moyuapp.dialog.redPack.DaySignSuccessDialog;
import com.pelsalio.moyuapp.dialog.userGuide.GuideUpHeadDialog;
import com.pelsalio.moyuapp.event.CompressHeadEvent;
import com.pelsalio.moyuapp.event.MainTabEvent;
import com.pelsalio.moyuapp.event.TaskRefreshEvent;
import com.pelsalio.moyuapp.event.UndateUserInfoEvent;
import com.pelsalio.moyuapp.ui.home.UserDetailNewActivity;
import com.pelsalio.moyuapp.ui.home.UserEditInfoActivity;
import com.pelsalio.moyuapp.ui.home.adapter.BannerAdapter;
import com.pelsalio.moyuapp.ui.redPack.adapter.RedPackSignAdapter;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.DensityUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.OssUtils;
import com.pelsalio.moyuapp.utils.RouterChainUtil;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SpUtils;
import com.pelsalio.moyuapp.utils.SpUtilsTagKey;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.pelsalio.moyuapp.view.MyTextView;
import com.pelsalio.moyuapp.view.recyclerview.GridSpacingItemDecoration;
import com.socks.library.KLog;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import com.pelsalio.moyuapp.listener.DismissListener;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements Observer {

    /**
     * Avatar view, filled by refreshData from the cached profile and replaced by undateHead with
     * an oval load once a new avatar is uploaded.
     */
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView mTvNickname;
    @BindView(R.id.tv_id)
    TextView mTvId;
    /**
     * Shown only when the profile's real_avatar is 1, hidden otherwise, on each refreshData.
     */
    @BindView(R.id.tv_is_real)
    View mTvIsReal;
    /**
     * Shown only when the profile's real_person is 1, hidden otherwise.
     */
    @BindView(R.id.tv_is_identity)
    View mTvIsIdentity;
    /**
     * Overlay made visible when avatar_status is 1 and gone for any other value.
     */
    @BindView(R.id.view_head_verify)
    View mHeadVerify;
    /**
     * Decoration behind the avatar, visible and loaded only when reward_img is non-empty; hidden
     * otherwise.
     */
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    /**
     * Its text is cleared when gender is 0 or show_coin is 0; this class never sets text back.
     */
    @BindView(R.id.edit_info)
    TextView editInfo;
    /**
     * refreshData hides this when show_coin is 0; nothing in this class makes it visible again.
     */
    @BindView(R.id.me_red_pack)
    View meRedPack;
    @BindView(R.id.ll_menu_0)
    ViewGroup ll_menu_0;
    @BindView(R.id.ll_menu_1)
    ViewGroup ll_menu_1;
    /**
     * Counter row rebuilt from scratch by initAttentionUI from menu group 0; set INVISIBLE
     * (keeping its space) when that group is null or empty.
     */
    @BindView(R.id.ll_attention_about)
    ViewGroup ll_attention_about;
    /**
     * Icon row rebuilt by initNormalUI from menu group 1; set GONE (freeing its space) when that
     * group is null or empty.
     */
    @BindView(R.id.ll_normal)
    ViewGroup ll_normal;

    /**
     * Receives the entries of menu groups 2 and 3 through mAdapter.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Starts with no data; initUI appends groups with addData rather than replacing the list.
     */
    private MyItemAdapter mAdapter;

    /**
     * Level badge whose colours and label prefix refreshData derives from the profile's level and
     * gender.
     */
    @BindView(R.id.tv_level)
    TextView tvLevel;
    /**
     * Made visible only when the banner request returns at least one item.
     */
    @BindView(R.id.ad_banner)
    Banner mADBanner;

    /**
     * Grid of sign-in days, seven columns wide (see initSignAdapter).
     */
    @BindView(R.id.rv_top)
    RecyclerView mRvSign;
    /**
     * Created once by initSignAdapter; initSignUI pushes the day list and today's flag into it.
     */
    private RedPackSignAdapter mRewardAdapter;
    @BindView(R.id.fl_sign)
    View flSign;
    /**
     * Sign button; initSignUI enables it only while signToday is 0, so onClick reaches toSign only
     * before today's sign-in.
     */
    @BindView(R.id.tv_sign_title)
    MyTextView tvSignTitle;
    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;

    // 动态关注粉丝访客
    private int dynamicNum, attentionNum, fansNum, visitorNum;
    /**
     * The four number views are null until initAttentionUI builds a cell with a matching key; the
     * int fields keep the last counts from refreshData so a cell built later starts with current
     * numbers, and refreshData null-checks the views before writing.
     */
    private TextView mTvAttentionNum, mTvFansNum, mTvVisitorNum, mDynamicNum;


    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_user_me2, null);
    }

    @Override
    public void init() {
        // Both registrations are undone in onDestroy; events arriving before the views below are
        // set up would still hit the handlers.
        MessageEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        // Must run before any getSignData response, because initSignUI only fills the grid when
        // mRewardAdapter exists.
        initSignAdapter();
        initItemUi();
    }

    /**
     * 菜单列表
     */
    private void initItemUi() {
        // The click handler casts the tapped item and hands its route to RouterChainUtil; a null
        // item is ignored.
        mAdapter = new MyItemAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppMenuBean menuBean = (AppMenuBean) adapter.getItem(position);
            if (menuBean == null) {
                return;
            }
            RouterChainUtil.parseChain(mActivity, menuBean.getRoute());
        });
    }

    @Override
    protected void loadData() {
        // Banner and menu are loaded here only, while profile and sign data are refetched on every
        // resume.
        super.loadData();
        getBanner();
        getMenuConfig();
    }

    // 获取 banner
    private void getBanner() {
        // NO_CACHE means a failed request shows nothing; the fragment tag lets OkGo cancel all of
        // this class's requests by tag.
        PostRequest<LzyResponse<BannerBean>> request = OkGo.<LzyResponse<BannerBean>>post(ApiUrls.BANNER)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<BannerBean>>() {

            @Override
            public void onError(Response<LzyResponse<BannerBean>> response) {
                super.onError(response);
                KLog.d("  onError -->> ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<BannerBean>> response) {
                // Drops late responses once the fragment is detached or has no activity.
                if (isDetached() || mActivity == null || response == null) {
                    return;
                }
                // response.body() is assumed non-null; only a missing data object is checked.
                if (response.body().data == null) {
                    return;
                }
                List<BannerBean.ListBean> banners = response.body().data.getList();
                // With no items the banner keeps whatever visibility the layout gave it, since
                // only this success path shows it.
                if (banners == null || banners.size() == 0) {
                    return;
                }
                mADBanner.setVisibility(View.VISIBLE);

                // Dark-gray dots with a white selected dot, lifted 10dp above the banner's bottom
                // edge.
                IndicatorView indicatorView = new IndicatorView(mActivity)
                        .setIndicatorColor(Color.DKGRAY)
                        .setIndicatorSelectorColor(Color.WHITE);
                indicatorView.getParams().bottomMargin = ScreenUtils.dip2px(getContext(),10);
                mADBanner.setIndicator(indicatorView);
                mADBanner.setAutoPlay(true);
                // A fresh adapter is attached on every successful response, then filled with the
                // items.
                BaseRecyclerMoreAdapter<BannerBean.ListBean> pageAdapter = new BannerAdapter(mActivity);
                mADBanner.setAdapter(pageAdapter);
                pageAdapter.updateItems(banners);
            }
        });
    }

    // 获取菜单配置
    private void getMenuConfig() {
        // REQUEST_FAILED_READ_CACHE falls back to a cached copy when the network request fails;
        // that copy arrives in onCacheSuccess, which here only defers to the base callback, so
        // menu rows are built in onSuccess alone.
        PostRequest<LzyResponse<List<AppMenuBean>>> request = OkGo.<LzyResponse<List<AppMenuBean>>>post(ApiUrls.MENU_CONFIG)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<List<AppMenuBean>>>() {

            @Override
            public void onCacheSuccess(Response<LzyResponse<List<AppMenuBean>>> response) {
                super.onCacheSuccess(response);
            }

            @Override
            public void onError(Response<LzyResponse<List<AppMenuBean>>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<LzyResponse<List<AppMenuBean>>> response) {
                KLog.d("onSuccess -->> ");
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                if (response.body().data == null) {
                    return;
                }
                List<AppMenuBean> list = response.body().data;
                // Each successful load rebuilds the two rows but appends groups 2 and 3 to the
                // list adapter.
                initUI(list);
            }
        });
    }

    @OnClick({R.id.iv_head, R.id.tv_copy, R.id.tv_sign_title, R.id.edit_info, R.id.view_name})
    public void onClick(View view) {
        // The click goes ahead only when ClickUtils.isFastClick() returns true; otherwise it is
        // dropped silently.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            // Tapping the name area and tapping the avatar both open the user's own detail page.
            case R.id.view_name:
                toUserInfoDetailActivity();
                break;

            case R.id.iv_head:
                toUserInfoDetailActivity();
                break;
            case R.id.edit_info:
                // The analytics event is logged before the editor opens.
                UmEvent.onEventObject("ud_data", "主页-编辑资料", "编辑资料");
                UserEditInfoActivity.toActivity(mActivity);
                break;

            case R.id.tv_copy:
                // Copies the profile id only when a cached profile with a non-null id exists;
                // otherwise the tap does nothing.
                LoginBean.UserInfoBean myInfo = Shareds.getInstance().getMyInfo();
                if (myInfo != null && myInfo.getUser_profile_id() != null) {
                    setClipboard(myInfo.getUser_profile_id());
                }
                break;

            case R.id.tv_sign_title://签到
                toSign();
                break;
            default:
                break;
        }
    }



    // 处理动态关注粉丝访客 list
    private void initAttentionUI(List<AppMenuBean> attentionList) {
        // On an empty group the old cells are not removed, only hidden, because removeAllViews
        // comes after this return.
        if (attentionList == null || attentionList.size() == 0) {
            ll_attention_about.setVisibility(View.INVISIBLE);
            return;
        }
        ll_attention_about.removeAllViews();
        ll_attention_about.setVisibility(View.VISIBLE);
        // 转换间距
        int valueDP5 = DensityUtils.dp2px(mActivity, 5);
        // setTextSize(float) takes sp, so the number is 20sp and the caption 12sp.
        int tValueSize = 20, desSize = 12, desColor = 0xFF999999;
        for (AppMenuBean about : attentionList) {
            LinearLayout ll = new LinearLayout(mActivity);
            TextView tTitle = new TextView(mActivity);
            tTitle.setTextColor(Color.BLACK);
            tTitle.setTextSize(tValueSize); // 20
            tTitle.setPadding(0, 0, 0, valueDP5);
            ll.addView(tTitle);
            // Only the keys attention, fans, visitor and dynamic bind a number; a cell with any
            // other key keeps an empty number line but still shows its caption and route.
            if (TextUtils.equals(about.getKey(), "attention")) {
                mTvAttentionNum = tTitle;
                mTvAttentionNum.setText("" + attentionNum);
            } else if (TextUtils.equals(about.getKey(), "fans")) {
                mTvFansNum = tTitle;
                mTvFansNum.setText("" + fansNum);
            } else if (TextUtils.equals(about.getKey(), "visitor")) {
                mTvVisitorNum = tTitle;
                mTvVisitorNum.setText("" + visitorNum);
            } else if (TextUtils.equals(about.getKey(), "dynamic")) {
                mDynamicNum = tTitle;
                mDynamicNum.setText("" + dynamicNum);
            }

            // The whole cell, number and caption, opens the entry's route.
            ll.setOnClickListener(v -> RouterChainUtil.parseChain(mActivity, about.getRoute())
            );

            TextView tDes = new TextView(mActivity);
            tDes.setTextColor(desColor);
            tDes.setTextSize(desSize); // 12
            tDes.setText("" + about.getTitle());
            ll.addView(tDes);

            // Every cell gets weight 1, so a weighting parent splits the row evenly: four entries
            // each take a quarter.
            LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            baseParams.weight = 1.0f;
            // 19dp above and 14dp below each cell's content.
            ll.setPadding(0, DensityUtils.dp2px(mActivity, 19), 0, DensityUtils.dp2px(mActivity, 14));
            ll.setGravity(Gravity.CENTER);
            ll.setLayoutParams(baseParams);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll_attention_about.addView(ll);
        }
    }

    // 处理菜单配置：第 0 组为关注栏，第 1 组为常用功能，第 2、3 组加入列表
    private void initUI(List<AppMenuBean> list) {
        // Groups are picked by position: index 0 feeds the counter row, 1 the icon row, 2 and 3
        // the list, and any index from 4 up is skipped; with three groups index 3 never occurs.
        for (int i = 0; i < list.size(); i++) {
            List<AppMenuBean> chils = list.get(i).getChils();
            switch (i) {
                case 0: initAttentionUI(chils); break;
                case 1: initNormalUI(chils);    break;
                case 2:
                case 3:
                    if (chils != null && chils.size() > 0) {
                        mAdapter.addData(chils);
                    }
                    break;
            }
        }
    }
    private void initNormalUI(List<AppMenuBean> menuList) {
        // Unlike the counter row, this row is GONE when empty and collapses its space.
        if (menuList ==null || menuList.size()==0) {
            ll_normal.setVisibility(View.GONE);
            return;
        }
        ll_normal.removeAllViews();
        ll_normal.setVisibility(View.VISIBLE);
        // 转换间距
        int space = DensityUtils.dp2px(mActivity, 1);
        for (AppMenuBean menu : menuList) {
            LinearLayout ll = new LinearLayout(mActivity);
            LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            baseParams.weight = 1.0f;
            ll.setGravity(Gravity.CENTER);
            ll.setLayoutParams(baseParams);
            ll.setOrientation(LinearLayout.VERTICAL);

            ImageView ivIcon = new ImageView(mActivity);
            // FIT_XY stretches each icon to the fixed square whatever its aspect ratio.
            ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            ivIcon.setLayoutParams(new ViewGroup.LayoutParams(space * 56, space * 56));
            ll.addView(ivIcon);

            TextView tvTitle = new TextView(mActivity);
            tvTitle.setTextColor(ContextCompat.getColor(mActivity,R.color.color_333333));
            tvTitle.setTextSize(12);
            tvTitle.setText("" + menu.getTitle());
            tvTitle.setGravity(Gravity.CENTER);
            ll.addView(tvTitle);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterChainUtil.parseChain(mActivity, menu.getRoute());
                }
            });
            // Icons load asynchronously into a view already in the cell, so the row lays out
            // before images arrive.
            ImageLoadeUtils.loadImageDefault(menu.getImgUrl(), ivIcon);
            ll_normal.addView(ll);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from the editor or detail page shows fresh profile
        // and sign data.
        super.onResume();
        //刷新用户信息
        getUserInfo();
        getSignData();
    }

    private void getUserInfo() {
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
                // The fetched profile is stored globally first, so both the UndateUserInfoEvent
                // subscribers and refreshData read the new data.
                Shareds.getInstance().setMyInfo(response.body().data);
                EventBus.getDefault().post(new UndateUserInfoEvent());
                refreshData();
            }
        });
    }

    private void refreshData() {
        //刷新数据
        if (Shareds.getInstance().getMyInfo() == null) return;
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        LoginBean.UserInfoBean myInfo = Shareds.getInstance().getMyInfo();
        ImageLoadeUtils.loadImageDefault(mActivity, myInfo.getAvatar(), mIvHead);
        mHeadVerify.setVisibility(myInfo.getAvatar_status() == 1 ? View.VISIBLE : View.GONE);
        mTvNickname.setText(myInfo.getNick_name());
        mTvId.setText("ID:" + myInfo.getUser_profile_id());
        // The sex icon uses selected state for gender 1 and unselected for any other value.
        ivSex.setSelected(myInfo.getGender() == 1);
        // Three tiers: level above 20, 11–20, and 10 or below; level 15 takes the middle pair. The
        // tint uses the text colour's RGB at a lower alpha.
        tvLevel.setBackgroundTintList(ColorStateList.valueOf(myInfo.getLevel() > 20 ? 0x52FE4D95 : myInfo.getLevel() > 10 ? 0x52FF6944 : 0x52FFB326));
        tvLevel.setTextColor(myInfo.getLevel() > 20 ? 0xFFFE4D95 : myInfo.getLevel() > 10 ? 0xFFFF6944 : 0xFFFFB326);
        // Prefix is one word for gender 0 and the other for every other value; level 7 with gender
        // 1 gives the second word plus "Lv7".
        tvLevel.setText((myInfo.getGender() == 0 ? "魅力" : "财富") + "Lv" + myInfo.getLevel());
        // showCoin==0 不显示赚币
        if (myInfo.getShow_coin() == 0) {
            meRedPack.setVisibility(View.GONE);
        }
        // gender 为 0 或不显示赚币时，清空编辑按钮文字
        if (myInfo.getGender() == 0 || myInfo.getShow_coin() == 0) {
            editInfo.setText("");
        }
        // 动态关注粉丝访客
        attentionNum = myInfo.getFollow_num();
        fansNum = myInfo.getFans_num();
        visitorNum = myInfo.getVisit_num();
        dynamicNum = myInfo.getTrends_num();
        if (mTvAttentionNum!=null)
            mTvAttentionNum.setText(""+ attentionNum);
        if (mTvFansNum!=null)
            mTvFansNum.setText(""+ fansNum);
        if (mTvVisitorNum!=null)
            mTvVisitorNum.setText(""+ visitorNum);
        if (mDynamicNum!=null)
            mDynamicNum.setText(""+ dynamicNum);

        if (myInfo.getReal_avatar() == 1) {
            mTvIsReal.setVisibility(View.VISIBLE);
        } else {
            mTvIsReal.setVisibility(View.GONE);
        }
        if (myInfo.getReal_person() == 1) {
            mTvIsIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIsIdentity.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(myInfo.getReward_img())){
            ivHeadBg.setVisibility(View.VISIBLE);
            ImageLoadeUtils.loadImage(mActivity, myInfo.getReward_img(), ivHeadBg);
        }else {
            ivHeadBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

    }

    /**
     * Opens the detail page for the logged-in user's id from Shareds, then logs an analytics
     * event.
     */
    private void toUserInfoDetailActivity() {
        //跳转到主页
        UserDetailNewActivity.toActivity(mActivity, Shareds.getInstance().getUserId());
        //个人信息
        UmEvent.onEventObject("me_edit", "我的-编辑资料", "编辑资料");
    }

    /**
     * Needs an attached activity to reach the clipboard service; it always shows the success toast
     * after setting the clip.
     */
    public void setClipboard(String text) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast("复制成功！");
    }


    /**
     * Counts "me" tab events handled since this fragment was created.
     */
    private int clickIndex;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        // Any event whose tag is empty or not "me" is ignored, as are events after the activity or
        // fragment is gone.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached() || TextUtils.isEmpty(event.tag)) {
            return;
        }
        if (!event.tag.equals("me")) {
            return;
        }
        // The first "me" event only counts; from the second on, profile and sign data are
        // refetched as well.
        if (clickIndex > 0) {
            getUserInfo();
            getSignData();
        }
        clickIndex++;
        // Both prompt requests go out on every "me" event, the first included.
        initTopGuideData(); // 最上面引导banner
        showCompleteHeadDialog(); //  完善头像提示
        KLog.d(" clickIndex = " + clickIndex + " ,showSignDialog = " + AgreementUrls.showSignDialog);
        // The sign dialog appears only on the second "me" event and only while signToday is 0; it
        // stays 0 until sign data has loaded. Events 1, 2, 3 with nothing signed show it once, at
        // 2.
        if (signToday == 0 && clickIndex == 2) {// 今天未签到，弹出签到
            showDaySignDialog();
        }
    }

    // 获取顶部引导数据
    private void initTopGuideData() {
        // Requests the "host_new" guide data; unlike most requests here it has no cache mode or
        // tag.
        PostRequest<LzyResponse<AllDialogDetailBean>> request = OkGo.<LzyResponse<AllDialogDetailBean>>post(ApiUrls.POP_DIALOG)
                .params("pop_type", "host_new");
        request.execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {

            @Override
            public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                super.onError(response);
                KLog.d("  onError -->> ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                if (response == null) {
                    return;
                }
                if (response.body().data == null) {
                    return;
                }
                if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
                    return;
                }
                DialogGuideNewBean hostGuide = response.body().data.getHost_new();
                if (hostGuide == null || hostGuide.getTask_list() == null) {
                    return;
                }
                List<?> list = hostGuide.getTask_list();
                if (list.size() == 0) {
                    return;
                }
            }
        });
    }

    /**
     * 完善个人资料弹框  查询 user_avatar 的状态
     */
    private void showCompleteHeadDialog() {
        // A stored NotifyRemindBean whose isCanShow is false suppresses the request; a missing or
        // empty entry lets it proceed, and malformed JSON makes Gson throw.
        String guideJson = SpUtils.getString("guide_dialog_put_head", "");
        if (!TextUtils.isEmpty(guideJson)) {
            NotifyRemindBean bean = new Gson().fromJson(guideJson, NotifyRemindBean.class);
            if (bean != null && !bean.isCanShow()) {
                return;
            }
        }
        PostRequest<LzyResponse<AllDialogDetailBean>> request = OkGo.<LzyResponse<AllDialogDetailBean>>post(ApiUrls.POP_DIALOG)
                .params("pop_type", "user_avatar");
        request.execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {

            @Override
            public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                super.onError(response);
                KLog.d("  onError -->> ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                if (response == null || response.body().data == null) {
                    return;
                }
                if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
                    return;
                }
                // Any non-null user_avatar object in the response is enough to show the dialog.
                DialogCompleteHeadBean userInfoBean = response.body().data.getUser_avatar();

                if (userInfoBean == null) {
                    return;
                }
                KLog.d(" showCompleteHeadDialog onSuccess -->>" + new Gson().toJson(response.body().data.getHost_new()));
                //显示弹框
                GuideUpHeadDialog guideCompleteDialog = new GuideUpHeadDialog(mActivity, userInfoBean);
                guideCompleteDialog.show();
            }
        });
    }

    /**
     * 压缩图片
     */
    private void compressImages(List<String> images) {
        for (int i = 0; i < images.size(); i++) {
            // Each path is compressed on its own; Luban's ignoreBy(100) skips files under 100 KB.
            Luban.with(mActivity).load(images.get(i)).ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String s) {
                            // Empty paths and GIF files (any case) are excluded from compression.
                            return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                        }
                    }).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(int index, File file) {
                            // Each result that exists on disk is uploaded, so several images mean
                            // several uploads and head updates, and the last one to finish sets
                            // the avatar.
                            if (file != null && file.exists()) {
                                undateImage(file.getPath());
                            }
                        }

                        @Override
                        public void onError(int index, Throwable e) {
                        }
                    }).launch();
        }
    }

    private void undateImage(String photo) {
        // On failure the upload's message is shown as a toast; on success the uploaded name goes
        // to undateHead.
        OssUtils.putOnePhoto(mActivity, photo, new OssUtils.LoadCallBack() {
            @Override
            public void onError(String msg) {
                KLog.d(" 上传失败 onError ");
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(String newName) {
                KLog.d(" 上传成功 onSuccess name = " + newName);
                undateHead(newName);
            }
        });
    }

    // 上传 头像
    private void undateHead(String newName) {
        // Sends the uploaded name as the "poster" parameter.
        PostRequest<LzyResponse<CommonBean>> request = OkGo.<LzyResponse<CommonBean>>post(ApiUrls.UPDATE_USER_INFO)
                .params("poster", newName)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<CommonBean>>() {
            @Override
            public void onError(Response<LzyResponse<CommonBean>> response) {
                super.onError(response);
                KLog.d("updateUserInfo --->> ", "onError");
            }
            @Override
            public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                KLog.d("updateUserInfo --->> ", "onSuccess");
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                if (isDetached()) {
                    return;
                }
                // 更换头像  直接追加oss地址
                String ossPhotoPath = SpUtilsTagKey.getOssPhotoPath() + newName;
                KLog.d(" undateHead =  " + ossPhotoPath)  ;
                LoginBean.UserInfoBean userInfo = Shareds.getInstance().getMyInfo();
                // Patching the cached profile keeps the new avatar when refreshData runs again
                // before the server reflects it.
                if (userInfo != null) {
                    userInfo.setAvatar(ossPhotoPath);
                    Shareds.getInstance().setMyInfo(userInfo);
                }
                ImageLoadeUtils.loadOvalImage(mActivity, ossPhotoPath, mIvHead);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy to pair with the register in init, as is the MessageEvent observer.
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompressHeadEvent(CompressHeadEvent event) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached()) {
            return;
        }
        // A null list is ignored; an empty list passes through and compresses nothing.
        if (event.getImages() == null) {
            return;
        }
        KLog.d(" onCompressHeadEvent -->> ");
        compressImages(event.getImages());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskRefreshEvent(TaskRefreshEvent event) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached()) {
            return;
        }
        // Refetches the top guide data whenever a task refresh is broadcast.
        initTopGuideData();
    }
    // 签到
    private int signToday;// 0 未签到， 1已签到
    /**
     * signToday is 0 before today's sign-in and 1 after; signDays is the consecutive-day count.
     * Both come only from initSignUI and keep their last values between loads.
     */
    private int signDays;
    private void initSignAdapter() {
        // Guarded so the grid gets only one decoration and adapter even if this runs again.
        if (mRewardAdapter == null) {
            mRewardAdapter = new RedPackSignAdapter(mActivity, 1);
            // Seven columns with 4dp gaps; the false flag is the decoration's third argument.
            mRvSign.addItemDecoration(new GridSpacingItemDecoration(7, DensityUtils.dp2px(mActivity, 4), false));
            mRvSign.setAdapter(mRewardAdapter);
        }
    }

    // 去签到
    private void toSign() {
        KLog.d("  toSign -->> ");
        // Tagged with the fragment like the other requests, but with no cache mode set.
        PostRequest<LzyResponse<RedPackSignBean>> request = OkGo.<LzyResponse<RedPackSignBean>>post(ApiUrls.SIGN_IN).tag(this);
        request.execute(new JsonCallback<LzyResponse<RedPackSignBean>>() {
            @Override
            public void onError(Response<LzyResponse<RedPackSignBean>> response) {
                super.onError(response);
                KLog.d(" onError -->> ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<RedPackSignBean>> response) {
                KLog.d(" onSuccess -->> ");
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                if (response.body().data == null) {
                    return;
                }
                RedPackSignBean bean = response.body().data;
                // Result 1 means success; any other value shows the server's res_info or, when
                // that is null, a generic failure toast.
                if (bean.getResult() == 1) { // 成功
                    DaySignSuccessDialog successSignDialog = new DaySignSuccessDialog(mActivity, bean);
                    // signDays still holds the count from the previous sign data load, because the
                    // refresh comes after the dialog is shown.
                    successSignDialog.setSignDayNum(signDays);
                    successSignDialog.show();
                    getSignData();// 刷新界面
                } else {
                    if (response.body().res_info != null) {
                        ToastUtil.showToast(response.body().res_info);
                    } else {
                        ToastUtil.showToast("签到失败");
                    }
                }
            }
        });
    }

    // 签到界面 刷新数据
    private void getSignData() {
        PostRequest<LzyResponse<RedPackRewardBean>> request = OkGo.<LzyResponse<RedPackRewardBean>>post(ApiUrls.SIGN_IN_DATA).tag(this);
        request.execute(new JsonCallback<LzyResponse<RedPackRewardBean>>() {
            @Override
            public void onError(Response<LzyResponse<RedPackRewardBean>> response) {
                super.onError(response);
                KLog.d(" onError -->> ");
                // Any load failure hides the whole sign module: container, grid and button.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                //异常不会显示签到
                flSign .setVisibility(View.GONE);
                mRvSign.setVisibility(View.GONE);
                tvSignTitle.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response<LzyResponse<RedPackRewardBean>> response) {
                KLog.d(" getSignData onSuccess -->> ");
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                if (response.body().data == null) {
                    return;
                }
                RedPackRewardBean bean = response.body().data;
                initSignUI(bean);
            }
        });
    }

    private void initSignUI(RedPackRewardBean rewardData) {
        KLog.d(" initUI -->> ");
        if (mRvSign == null) {
            return;
        }
        // A missing or empty day list hides the module the same way a failed request does.
        if (rewardData == null || rewardData.getSignin_list() == null || rewardData.getSignin_list().size() == 0) {
            mRvSign.setVisibility(View.GONE);
            tvSignTitle.setVisibility(View.GONE);
            flSign.setVisibility(View.GONE);
            return;
        }
        //显示签到模块
        flSign.setVisibility(View.VISIBLE);
        List<RedPackRewardBean.SigninListDTO> signList = rewardData.getSignin_list();
        signToday = rewardData.getSignin_today();
        signDays = rewardData.getSignin_days();
        // 标记第一个未签到的日期
        for (int i = 0; i < signList.size(); i++) {
            if (signList.get(i).getSignined() == 0) {
                signList.get(i).setTips(true);
                break;
            }
        }
        if (mRewardAdapter != null) {
            mRewardAdapter.updateItems(signList);
            mRewardAdapter.setSignin_today(signToday);
        }
        mRvSign.setVisibility(View.VISIBLE);
        tvSignTitle.setVisibility(View.VISIBLE);
        // The button turns gray with a gray label once signed and uses a two-colour gradient while
        // signing is still possible.
        tvSignTitle.setEnabled(signToday == 0);
        // 渐变成颜色
        tvSignTitle.setBackgroungColor(Color.parseColor(signToday == 1 ? "#EEEEEE" : "#CC45FF"),
                Color.parseColor(signToday == 1 ? "#EEEEEE" : "#9A36FF"));
        tvSignTitle.setTextColor(getResources().getColor(signToday == 1 ? R.color.color_999999 : R.color.white));
        tvSignTitle.setText(signToday == 1 ? "已签到" : "签到");
        // Shows the server's consecutive-day count, e.g. 3 gives "已连续签到3天".
        tvSignCount.setText("已连续签到" + rewardData.getSignin_days() + "天");
    }


    // 显示每日签到弹框，关闭后刷新签到数据
    private void showDaySignDialog() {
        //显示每日签到
        DaySignDialog signDialog = new DaySignDialog(mActivity);
        // Closing the dialog clears the shared AgreementUrls.showSignDialog flag and reloads the
        // sign data so the strip matches the new state.
        signDialog.setCloseListener(new DismissListener() {
            @Override
            public void onDismiss() {
                AgreementUrls.showSignDialog = false;
                getSignData();// 刷新签到界面
            }
        });
        signDialog.showDialog();
    }
}
