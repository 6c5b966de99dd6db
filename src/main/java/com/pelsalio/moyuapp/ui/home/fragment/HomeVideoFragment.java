/*
 * Shows a paged, pull-to-refresh list of users for the video tab and lets the viewer open a
 * profile or start a video call. init picks the man or woman list endpoint from the saved profile
 * and wires the adapter and refresh listener. loadData then triggers autoRefresh, whose refresh
 * and load-more callbacks call getUserList. getUserList posts type=video and the page number, then
 * replaces or appends the adapter's rows. It hands the outcome to requestCount, which ends the
 * refresh animation and moves the shared page counter. Each row shows at most four tags separated
 * by thin divider views, and the call icon checks video permission before navigating.
 */
package com.pelsalio.moyuapp.ui.home.fragment;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.adapter.common.CommonAdapter;
import com.pelsalio.moyuapp.adapter.common.CommonViewHolder;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.home.HomeListBean;
import com.pelsalio.moyuapp.bean.home.ItemUserInfoBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.utils.DensityUtils;
import com.pelsalio.moyuapp.utils.PermissionUtils;
import com.pelsalio.moyuapp.utils.RouterUtilKt;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.StringUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;

/**
 * 首页的视频信息
 */
public class HomeVideoFragment extends BaseFragment {

    /**
     * Empty-state view; onFinish shows it whenever the adapter holds no rows after a request.
     */
    @BindView(R.id.tv_null)
    View tv_null;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page that load-more will request; only requestCount changes it, from 1 to 2 after the
     * first refresh and upward from there.
     */
    private int page = 1;

    private CommonAdapter<ItemUserInfoBean> mAdapter;

    /**
     * Fixed once in init; true selects MAN_USER_LIST, false selects WOMAN_USER_LIST.
     */
    private boolean isShowMan;

    /**
     * Builds the separator placed between tags: a 1dp-wide view in the tag text colour with 4dp
     * margins on every side.
     */
    private View getDividerView() {
        View mView = new View(mActivity);
        mView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_666666));
        ViewGroup.MarginLayoutParams mLayoutParams = new ViewGroup.MarginLayoutParams(DensityUtils.dp2px(mActivity, 1f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(DensityUtils.dp2px(mActivity, 4f), DensityUtils.dp2px(mActivity, 4f), DensityUtils.dp2px(mActivity, 4f), DensityUtils.dp2px(mActivity, 4f));
        mView.setLayoutParams(mLayoutParams);
        return mView;
    }

    /**
     * Creates the fragment without arguments; all setup happens in init.
     */
    public static HomeVideoFragment getInstance() {
        HomeVideoFragment mFragment = new HomeVideoFragment();
        return mFragment;
    }

    /**
     * Tag label with 1dp vertical padding and no horizontal padding; the size is set in pixels
     * because getDimensionPixelSize has already converted the sp_10 dimension.
     */
    private View getTagView(String tagStr) {
        int paddingV = DensityUtils.dp2px(mActivity, 1f);
        int paddingH = DensityUtils.dp2px(mActivity, 0f);
        TextView mTextView = new TextView(mActivity);
        mTextView.setText(tagStr);
        mTextView.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.sp_10));
        mTextView.setPadding(paddingH, paddingV, paddingH, paddingV);

        ViewGroup.MarginLayoutParams mParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTextView.setLayoutParams(mParams);
        return mTextView;
    }

    /**
     * The parameter shadows the page field, so the callbacks below report the page that was asked
     * for, not the counter's current value.
     */
    private void getUserList(int page) {
        PostRequest<LzyResponse<HomeListBean>> mPostRequest;
        if (isShowMan) {
            mPostRequest = OkGo.<LzyResponse<HomeListBean>>post(ApiUrls.MAN_USER_LIST);
        } else {
            mPostRequest = OkGo.<LzyResponse<HomeListBean>>post(ApiUrls.WOMAN_USER_LIST);
        }
        mPostRequest.params("type", "video");
        mPostRequest.params("page", page);
        // NO_CACHE always goes to the network; tagging with the fragment groups the request under
        // it for OkGo's cancellation by tag.
        mPostRequest.cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HomeListBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<HomeListBean>> response) {
                        super.onError(response);
                        // Reports failure so the refresh or load-more animation ends without
                        // moving the counter.
                        requestCount(page, false, 0);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error; the null check covers the binding
                        // having been cleared by unbind.
                        if (tv_null != null) {
                            tv_null.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<HomeListBean>> response) {
                        KLog.d("getUserListData -->>  ", "onSuccess");
                        // The response can arrive after the screen has gone, so rows are only
                        // touched while the activity is not finishing and the fragment is still
                        // attached.
                        if (mActivity != null && !mActivity.isFinishing() && !isDetached()) {
                            if (response.body().data != null && response.body().data.getList() != null) {
                                // For example, 10 items for page 2 move the counter to 3, while 0
                                // items for page 2 mark no more data.
                                requestCount(page, true, response.body().data.getList().size());
                                // Page 1 replaces the rows so a refresh drops old entries; later
                                // pages append.
                                if (page == 1) {
                                    mAdapter.setNewData(response.body().data.getList());
                                } else {
                                    mAdapter.addData(response.body().data.getList());
                                }
                            } else {
                                // A missing list counts as a success with zero items, which on a
                                // later page ends load-more.
                                requestCount(page, true, 0);
                            }
                        }
                    }
                });
    }

    private void initRecycler() {
        mAdapter = new CommonAdapter<ItemUserInfoBean>(R.layout.item_home_show_big_image_view) {
            @Override
            protected void convert(@NonNull CommonViewHolder holder, ItemUserInfoBean item) {
                holder.loadImage(R.id.iv_head, item.getAvatar())
                        .setText(R.id.tv_name, "" + item.getNick_name())
                        .setText(R.id.tv_sign, StringUtils.show(item.getSelf_intro(), "暂无签名~"))
                        .setVisible(R.id.ll_online, item.getOnline_status() == 1)
                        .setGone(R.id.iv_real_name, item.getReal_avatar() == 1)
                        .setGone(R.id.iv_vip, item.getPerson_vrfy() == 1)
                        .setOnClickListener(R.id.iv_coming_call, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startVideo(item.getUser_id());
                            }
                        });
                // Rows are recycled, so tag views from a previous item are removed before adding
                // this item's tags.
                FlexboxLayout mFlexboxLayout = (FlexboxLayout) holder.getView(R.id.flex_tags);
                mFlexboxLayout.removeAllViews();
                if (item.getTags() != null && item.getTags().size() > 0) {
                    // 最多显示 4 个标签，标签之间加分隔线
                    if (item.getTags().size() > 4) {
                        // Trims the item's own tag list in place, so the bean itself keeps only
                        // the first four tags after it is first bound.
                        item.setTags(item.getTags().subList(0, 4));
                    }
                    for (int i = 0; i < item.getTags().size(); i++) {
                        mFlexboxLayout.addView(getTagView(item.getTags().get(i)));
                        // Divider only between tags: three tags give tag, divider, tag, divider,
                        // tag.
                        if (i < item.getTags().size() - 1) {
                            mFlexboxLayout.addView(getDividerView());
                        }
                    }
                }
            }
        };
        // Tapping anywhere else on a row opens that user's detail page; the call icon has its own
        // listener above.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouterUtilKt.navUserDetail(mActivity, mAdapter.getItem(position).getUser_id());

            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the counter as moved by requestCount, so right after a first refresh this
                // asks for page 2.
                getUserList(page);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always asks for page 1; requestCount then moves the counter to 2, or
                // leaves it after the listed pages when the refresh fails.
                getUserList(1);
            }
        });
    }

    /**
     * Ends the refresh or load-more animation and advances the page counter. Page 1 sets it to 2,
     * on failure only while nothing was listed; later pages advance only when the server returned
     * items. An empty later page marks no more data and keeps the counter where it is.
     */
    private void requestCount(int page, boolean isSuccess, int count) {
        if (page == 1) {
            refreshLayout.finishRefresh(isSuccess);
            // Worked cases: counter at 4 and the refresh fails, it stays 4; counter at 1 and the
            // refresh fails, it becomes 2.
            if (isSuccess || this.page == 1) this.page = 2;
        } else {
            if (isSuccess) {
                if (count == 0) {
                    // An empty later page does not advance the counter, and finishLoadMore is not
                    // called on this path.
                    refreshLayout.setNoMoreData(true);
                } else {
                    this.page++;
                    // Clears any no-more-data flag left by an earlier empty page before ending the
                    // load-more animation.
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishLoadMore(true);
                }
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
    }


    /**
     * Chooses the list before wiring the adapter and refresh listener that getUserList and
     * loadData rely on; with no saved profile it falls to the woman list.
     */
    @Override
    public void init() {
        // 性别为 0 时显示男生列表，否则显示女生列表
        if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0) {
            isShowMan = true;
        } else {
            isShowMan = false;
        }
        initRecycler();
        initRefreshLayout();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Starts the refresh animation and fires onRefresh, which loads page 1 through the
        // listener set in initRefreshLayout.
        refreshLayout.autoRefresh();
    }

    @Override
    public View initView() {
        // Inflated without a parent, so layout_ attributes on the XML root are not applied.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_video, null);
        return mView;
    }

    /**
     * The call screen opens only when video permission is granted; otherwise a toast shows the
     * standard denial tip.
     */
    private void startVideo(int userId) {

        PermissionUtils.checkVideoPermission(mActivity, isGranted -> {
            if (isGranted) {
                RouterUtilKt.navCallVideo(mActivity,userId);
            }else {
                ToastUtil.showToast(CallConstants.PERMISSION_DENIED_TIP);
            }
        });
    }
}
