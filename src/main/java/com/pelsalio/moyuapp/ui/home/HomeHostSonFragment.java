/*
 * Shows one home-screen list of hosts, chosen by the "type" argument, in a two-column grid under
 * pull-to-refresh and load-more. initData starts four requests. Banner, rank and host-list
 * requests show cached data first and then network data. The pop-detail request decides the
 * welfare icon, which one-time dialog appears and whether the upload buttons show. The page field
 * is shared by refresh and load-more, and it decides whether a host-list response replaces or
 * appends items. init registers the fragment with MessageEvent and EventBus, and onDestroy
 * unregisters both, so these calls must stay paired.
 */
package com.pelsalio.moyuapp.ui.home;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.home.BannerBean;
import com.pelsalio.moyuapp.bean.home.HostListBean;
import com.pelsalio.moyuapp.bean.home.RankListBean;
import com.pelsalio.moyuapp.bean.home.RecListBean;
import com.pelsalio.moyuapp.bean.home.VoicePopDetailBean;
import com.pelsalio.moyuapp.bean.home.WelfareBean;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.dialog.WelfareDialog;
import com.pelsalio.moyuapp.dialog.RecListDialog;
import com.pelsalio.moyuapp.dialog.WomanIdentityDialog;
import com.pelsalio.moyuapp.dialog.WomenGuideDialog;
import com.pelsalio.moyuapp.event.FastClickEvent;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.pelsalio.moyuapp.ui.home.adapter.HomeAdapter;
import com.pelsalio.moyuapp.utils.AudioUtil;
import com.pelsalio.moyuapp.utils.PermissionInter;
import com.pelsalio.moyuapp.utils.PersissionUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.StringUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.pelsalio.moyuapp.listener.CallStateListener;
import me.weyye.hipermission.PermissionItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeHostSonFragment extends BaseFragment implements Observer, PermissionInter {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mater_header)
    MaterialHeader mater_header;
    @BindView(R.id.iv_welfare)
    ImageView iv_welfare;
    @BindView(R.id.iv_welfare_close)
    ImageView iv_welfare_close;
    //上传照片
    @BindView(R.id.layout_upload_photo)
    RelativeLayout layout_upload_photo;
    //录制声音
    @BindView(R.id.layout_upload_sound)
    RelativeLayout layout_upload_sound;
    /**
     * Last pop-detail payload, null until the first success. An error leaves the previous value in
     * place. The welfare click handler reads it, so clicks before the first response do nothing.
     */
    private VoicePopDetailBean voicePopDetailBean;

    /**
     * Next host-list page to request. Refresh resets it to 1, and each successful non-empty
     * response adds one.
     */
    private int page = 1;
    private HomeAdapter mAtapter;
    private GridLayoutManager gridLayoutManager;
    private String type;
    /**
     * Each of these three flags lets only the first cache hit of its request reach the adapter
     * during this fragment's life. Later cache hits are ignored, so a stored page never overwrites
     * fresher network data.
     */
    private boolean isInitCache = false;
    private boolean isInitBCache = false;
    private boolean isInitRCache = false;

    /**
     * Filled afresh on every sound-button click with the permissions PersissionUtils asks for.
     */
    private List<PermissionItem> permissions = new ArrayList<>();

    @Override
    public View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_host_son, null);
    }

    /**
     * 初始化控件
     */
    @Override
    public void init() {
        MessageEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // With no arguments, type stays null and is sent that way as the host-list "type"
        // parameter and in its cache key.
        if (arguments != null) type = arguments.getString("type");
        mater_header.setColorSchemeColors(Color.parseColor("#F55363"));
        initOneAdapter();
        //刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Playing audio is stopped before the list it may belong to is reloaded.
                AudioUtil.getInstance().stop();
                // Resetting to 1 makes the next host-list success replace the items instead of
                // appending to them. Refresh reloads banner, rank and hosts but not the pop
                // detail.
                page = 1;
                getBanner();
                getRankList();
                getHostList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests whatever page is current. After a refresh that loaded page 1, this is
                // page 2.
                getHostList();
            }
        });
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        iv_welfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only acts when the gift flag is 1. When the icon shows the
                // one-key-call image instead, clicking it does nothing here.
                if (voicePopDetailBean != null && voicePopDetailBean.getNew_gift() != null
                        && voicePopDetailBean.getNew_gift().getShow() == 1) {
                    // The call state is checked first, so the welfare request is sent only when no
                    // call is active.
                    CallHelper.getInstance().checkCallState(new CallStateListener() {
                        @Override
                        public void onState(boolean isCalling) {
                            // No gift dialog is opened while a call is in progress.
                            if (isCalling) return;
                            showWelfareDialog();
                        }
                    });
                }
            }
        });
        iv_welfare_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides both views until a later pop-detail success with gift show equal
                // to 1 makes them visible again.
                iv_welfare.setVisibility(View.GONE);
                iv_welfare_close.setVisibility(View.GONE);
            }
        });
        layout_upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserEditInfoActivity.toActivity(mActivity);
            }
        });
        layout_upload_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissions.clear();
                permissions.add(new PermissionItem(Manifest.permission.RECORD_AUDIO,
                        "录音", R.drawable.permission_ic_camera));
                permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        "读写", R.drawable.permission_ic_storage));
                // The fragment registers itself before the permission request, so its
                // PermissionInter methods receive the outcome. onFinish then opens the profile
                // editor.
                PersissionUtils.setOnPermissionInter(HomeHostSonFragment.this);
                PersissionUtils.setPermissionList(getContext(), permissions);
            }
        });
    }

    private void initOneAdapter() {
        // Two-column grid in which position 0 returns span 2 and fills the whole row, while every
        // other position returns 1. For example, items 1 and 2 share the second row.
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0:
                        return 2;
                    default:
                        return 1;
                }
            }

        });
        rv_list.setLayoutManager(gridLayoutManager);
        mAtapter = new HomeAdapter(mActivity);
        mAtapter.setHasStableIds(true);
        rv_list.setAdapter(mAtapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The pop detail is requested only here and from update(), never on pull-to-refresh.
        getIndexPopDetail();
        getBanner();
        getRankList();
        getHostList();
    }

    private void getIndexPopDetail() {
        KLog.d(" getIndexPopDetail 1-->>  ");
        OkGo.<LzyResponse<VoicePopDetailBean>>post(ApiUrls.INDEX_POP_DETAIL)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<VoicePopDetailBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<VoicePopDetailBean>> response) {
                        KLog.d(" getIndexPopDetail 1 onSuccess");
                        // Stored before the checks so the welfare click handler sees the same
                        // data.
                        voicePopDetailBean = response.body().data;
                        // A gift flag of 1 shows the icon and its close button. Gender 0 picks the
                        // woman image, and any other gender or missing user info picks the man
                        // image.
                        if (voicePopDetailBean != null && voicePopDetailBean.getNew_gift() != null && voicePopDetailBean.getNew_gift().getShow() == 1) {
                            UmEvent.onEventObject(UmEvent.PD_DAY_GIFS, UmEvent.PUSH_DIALOG_NAME, UmEvent.PD_DAY_GIFS_NAME);
                            iv_welfare.setVisibility(View.VISIBLE);
                            iv_welfare_close.setVisibility(View.VISIBLE);
                            if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0) {
                                iv_welfare.setImageResource(R.mipmap.icon_day_welfare_woman);
                            } else {
                               iv_welfare.setImageResource(R.mipmap.icon_day_welfare_man);
                            }
                        } else {
                            KLog.d("  getIndexPopDetail -->> one_key_call ");
                            // Only the image changes here, so the icon's visibility stays whatever
                            // it was before.
                            iv_welfare.setImageResource(R.mipmap.one_key_call);
                        }
                        //普通弹窗
                        if (voicePopDetailBean != null && voicePopDetailBean.getApply_host() != null && voicePopDetailBean.getApply_host().getShow() == 1 && "hot".equals(type)) {
                            // Only one of the two dialogs appears per response. The identity
                            // dialog is shown only on the "hot" list when apply_host show is 1,
                            // and every other case falls through to the recommendation list.
                            showWomanIdentity();
                        } else {
                            getRec_list();
                        }

                        //显示录音和上传图片
                        if (voicePopDetailBean != null && voicePopDetailBean.getFix_profile() != null && voicePopDetailBean.getFix_profile().getShow() == 1) {
                            // This code only ever makes these buttons visible. Nothing here hides
                            // them again.
                            layout_upload_photo.setVisibility(View.VISIBLE);
                            layout_upload_sound.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<VoicePopDetailBean>> response) {
                        super.onError(response);
                        // A failed pop-detail request still leads to the recommendation dialog
                        // check.
                        getRec_list();
                        KLog.d(" getIndexPopDetail 1 onError = " + response.getException().getMessage());
                    }
                });
    }

    /**
     * Reached through the listener registered on a sound-button click. It opens the profile-edit
     * screen, the same one the photo button opens.
     */
    @Override
    public void onFinish() {
        UserEditInfoActivity.toActivity(mActivity);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onDeny() {

    }

    @Override
    public void onGuarantee() {

    }

    private void getBanner() {
        OkGo.<LzyResponse<BannerBean>>post(ApiUrls.BANNER)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).cacheKey("hostBanner").tag(this).
                execute(new JsonCallback<LzyResponse<BannerBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BannerBean>> response) {
                        // Passes the banner entries to the adapter separately from the host items.
                        mAtapter.setBeanList(response.body().data.getList());

                    }

                    @Override
                    public void onError(Response<LzyResponse<BannerBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onCacheSuccess(Response<LzyResponse<BannerBean>> response) {
                        if (!isInitBCache) {
                            isInitBCache = true;
                            // The first cached banner goes through the normal success path. Later
                            // cache hits are skipped, and the network result always applies.
                            onSuccess(response);
                        }
                    }
                });
    }

    private void getHostList() {
        // The cache key joins type and page. For type "hot" and page 2 the key is "hostListhot2",
        // so each list and page has its own cache entry.
        OkGo.<LzyResponse<HostListBean>>post(ApiUrls.HOST_LIST)
                .params("type", type)
                .params("page", page)
                .cacheKey("hostList" + type + page).
                cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this).execute(new JsonCallback<LzyResponse<HostListBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<HostListBean>> response) {
                // Page 1 replaces the items and ends the refresh animation after 500 ms (and a
                // load-more that asked for page 1). Later pages append. An empty later page marks
                // the end of the list without advancing page.
                if (page == 1) {
                    mAtapter.updateItems(response.body().data.getList());
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore();
                    // The list is revealed on any page-1 success, even an empty one. The cache
                    // path reveals it only when items exist.
                    rv_list.setVisibility(View.VISIBLE);
                    page++;
                } else {
                    if (response.body().data.getList().size() > 0) {
                        mAtapter.addItems(response.body().data.getList());
                        refreshLayout.finishLoadMore();
                        page++;
                    } else {
                        // page is not increased here, so another load-more asks for the same page
                        // again.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<HostListBean>> response) {
                super.onError(response);
                // Both animations end marked as failed, and page is unchanged, so a retry requests
                // the same page.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onCacheSuccess(Response<LzyResponse<HostListBean>> response) {
                if (!isInitCache) {
                    isInitCache = true;
                    // The cached list always replaces the items, because this runs only on the
                    // first cache hit.
                    mAtapter.updateItems(response.body().data.getList());
                    if (response.body().data.getList().size() > 0){
                        rv_list.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void getRankList() {
        // Daily ranking request, cached under one fixed key that every list type shares.
        OkGo.<LzyResponse<RankListBean>>post(ApiUrls.RANK_LIST).params("rank_type", 1)
                .params("stat_type", "day").cacheKey("hostRank").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).tag(this).
                execute(new JsonCallback<LzyResponse<RankListBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<RankListBean>> response) {
                        mAtapter.setRankListBeans(response.body().data.getList());
                    }

                    @Override
                    public void onError(Response<LzyResponse<RankListBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onCacheSuccess(Response<LzyResponse<RankListBean>> response) {
                        if (!isInitRCache) {
                            isInitRCache = true;
                            onSuccess(response);
                        }

                    }
                });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Either the call-over flag or the payment flag triggers a fresh pop-detail request. That
        // request redraws the welfare icon and may show a dialog again.
        if (o instanceof MessageEvent.MyObservable) {
            if (arg instanceof EventBean) {
                EventBean eventBean = (EventBean) arg;
                if (eventBean.isNew_user_msg_call_over()) {
                    getIndexPopDetail();
                } else if (eventBean.isPay_success()) {
                    getIndexPopDetail();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in init. Without this, events would keep reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFastClickEvent(FastClickEvent event) {
        // Events that arrive after the activity is finishing or destroyed are dropped.
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()){
            return;
        }
        KLog.d(" onFastClickEvent -->> index = " + event.tag);
        // Only the "main" tag scrolls this list to the top, and only when the adapter holds at
        // least one item.
        if (!TextUtils.isEmpty(event.tag) && event.tag.equals("main")) {
            if (rv_list != null && mAtapter != null && mAtapter.getDatas() != null && mAtapter.getDatas().size() > 0) {
                KLog.d("  滚动到第一项 -->> " );
                rv_list.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * 获取推荐列表，今天未关闭提示时弹窗显示
     */
    private void getRec_list() {
        KLog.d("  getRec_list ");
        OkGo.<LzyResponse<RecListBean>>post(ApiUrls.REC_LIST).cacheMode(CacheMode.NO_CACHE).tag(this).
                execute(new JsonCallback<LzyResponse<RecListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RecListBean>> response) {
                        KLog.d(" getRec_list onSuccess   ");
                        // The response can arrive after the fragment has left its activity. A
                        // dialog needs a live activity, so this returns early.
                        if (isDetached() || getActivity() == null) {
                            return;
                        }
                        KLog.d(" getRec_list onSuccess   ");
                        String currentDate = StringUtils.formatTime();
                        // The dialog is skipped when the stored "today_no_tips" value equals
                        // today's formatted date. Otherwise it is shown whenever the list is
                        // non-empty.
                        if (!Shareds.getInstance().getString("today_no_tips", "").equals(currentDate)) {
                            if (!response.body().data.getList().isEmpty()) {
                                RecListDialog recListDialog = new RecListDialog(getActivity(), response.body().data.getList());
                                recListDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<RecListBean>> response) {
                        super.onError(response);
                        KLog.d("Rec_list  onError ");
                    }
                });
    }

    private void showWomanIdentity() {
        KLog.d("  showWomanIdentity ");
        WomanIdentityDialog womanIdentityDialog = new WomanIdentityDialog(getActivity());
        womanIdentityDialog.show();
    }

    private void showWomenGuide() {
        WomenGuideDialog womenGuideDialog = new WomenGuideDialog(getContext());
        womenGuideDialog.show();
    }


    private void showWelfareDialog() {
        KLog.d(" showWelfareDialog --->> ");
        OkGo.<LzyResponse<WelfareBean>>post(ApiUrls.WELFARE).tag(this).execute(
                new JsonCallback<LzyResponse<WelfareBean>>(false) {
                    @Override
                    public void onSuccess(Response<LzyResponse<WelfareBean>> response) {
                        KLog.d(" onSuccess-->> " + String.valueOf(response.body().data));
                        // The callback may fire after the fragment has lost its activity, so
                        // nothing is shown then.
                        if (getActivity() == null) return;
                        if (response.body() != null) {
                            if (response.body().data != null) {
                                WelfareDialog welfareDialog = new WelfareDialog(getActivity(), response.body().data);
                                welfareDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<WelfareBean>> response) {
                        super.onError(response);
                        // Shows the exception message, or an empty toast when there is no response
                        // or exception.
                        ToastUtil.showToast(response != null && response.getException() != null ? response.getException().getMessage() : "");
                    }
                }
        );
    }


}
