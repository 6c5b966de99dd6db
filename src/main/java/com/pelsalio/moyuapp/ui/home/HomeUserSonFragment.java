/*
 * Loads a paged list of users into a CommonAdapter and shows it with pull-to-refresh and
 * load-more. loadData starts an automatic refresh, the refresh listener resets page to 1, and both
 * refresh and load-more call getUserList. That method posts the type argument and page to the
 * men's or women's list endpoint, chosen from the stored own gender. A successful non-empty answer
 * advances page, so page holds the next page to request. The empty text is shown whenever the
 * adapter holds no rows, and tapping a row opens that user's detail page.
 */
package com.pelsalio.moyuapp.ui.home;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.adapter.common.CommonAdapter;
import com.pelsalio.moyuapp.adapter.common.CommonViewHolder;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.home.HomeListBean;
import com.pelsalio.moyuapp.bean.home.ItemUserInfoBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.databinding.FragmentHomeItemBinding;
import com.pelsalio.moyuapp.utils.RouterUtilKt;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.StringUtils;

import java.util.List;

/**
 * "遇见"列表：异性用户列表（参数 type 决定列表种类），下拉刷新、上拉加载，点击进入用户主页。
 */
public class HomeUserSonFragment extends BaseFragment {
    private FragmentHomeItemBinding mBinding;
    private CommonAdapter<ItemUserInfoBean> mAdapter;
    private String type;
    /**
     * Next page to request; starts at 1, is reset to 1 by each refresh, and advances only after a
     * non-empty answer.
     */
    private int page = 1;

    @Override
    public View initView() {
        // The view comes from initBindView instead, through the generated binding.
        return null;
    }

    @Override
    public View initBindView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentHomeItemBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void init() {
        // type stays null when no arguments were set and is sent to the server as it is.
        type = getArguments() != null ? getArguments().getString("type") : null;
        mBinding.materHeader.setColorSchemeColors(Color.parseColor("#F55363"));
        mAdapter = new CommonAdapter<ItemUserInfoBean>(R.layout.item_home_show_big_image_view) {
            @Override
            protected void convert(@NonNull CommonViewHolder holder, ItemUserInfoBean item) {
                // The nick name is concatenated with an empty string, so a null name shows as the
                // text "null" rather than failing.
                holder.loadImage(R.id.iv_head, item.getAvatar())
                        .setText(R.id.tv_name, "" + item.getNick_name())
                        .setText(R.id.tv_sign, StringUtils.show(item.getSelf_intro(), "暂无签名~"))
                        .setVisible(R.id.ll_online, item.getOnline_status() == 1)
                        .setGone(R.id.iv_real_name, item.getReal_avatar() == 1)
                        .setGone(R.id.iv_vip, item.getPerson_vrfy() == 1)
                        .setGone(R.id.iv_coming_call, false);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                RouterUtilKt.navUserDetail(mActivity, mAdapter.getItem(position).getUser_id()));
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvList.setAdapter(mAdapter);
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting before the fetch makes the refresh request page 1, which makes the success
            // path replace the data rather than append to it.
            page = 1;
            getUserList();
        });
        // Load-more reuses the current page value without changing it first.
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getUserList());
    }

    @Override
    protected void loadData() {
        mBinding.refreshLayout.autoRefresh();
    }

    private void getUserList() {
        // Users see the other gender: gender 0 gets the men's list.
        boolean isShowMan = Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0;
        OkGo.<LzyResponse<HomeListBean>>post(isShowMan ? ApiUrls.MAN_USER_LIST : ApiUrls.WOMAN_USER_LIST)
                .params("type", type)
                .params("page", page)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HomeListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeListBean>> response) {
                        // Views are left untouched when the host activity is gone, finishing or
                        // the fragment is detached.
                        if (mActivity == null || mActivity.isFinishing() || isDetached()) {
                            return;
                        }
                        // A null data body is treated the same as an empty list.
                        List<ItemUserInfoBean> list = response.body().data != null ? response.body().data.getList() : null;
                        // Page 1 replaces the adapter's data and ends the refresh as a success
                        // even when the list is empty, so an empty first page shows the empty
                        // text.
                        if (page == 1) {
                            mAdapter.setNewData(list);
                            mBinding.refreshLayout.finishRefresh(true);
                        } else if (list == null || list.isEmpty()) {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mAdapter.addData(list);
                            mBinding.refreshLayout.finishLoadMore(true);
                        }
                        // Example: a refresh returns 20 rows and page becomes 2, a load-more
                        // returns 20 more and page becomes 3, then an empty answer signals no more
                        // data and page stays 3.
                        if (list != null && !list.isEmpty()) {
                            page++;
                        }
                        // Checked after every success, so the empty text follows the adapter's
                        // total rows rather than the last answer.
                        mBinding.tvNull.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Response<LzyResponse<HomeListBean>> response) {
                        super.onError(response);
                        // page is not changed on error, so the next attempt requests the same page
                        // again.
                        if (page == 1) {
                            mBinding.refreshLayout.finishRefresh(false);
                        } else {
                            mBinding.refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }
}
