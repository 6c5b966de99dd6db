/*
 * Shows one paged list of posts whose kind comes from the "type" argument, loaded by a POST that
 * first serves the cached copy and then asks the server. Refresh sets page back to 1 and reloads,
 * and load-more asks for the current page. A page-1 response replaces the list and a later page
 * appends to it. Scroll callbacks start the first fully visible video player when scrolling stops
 * and release every player once the playing item leaves the visible range. EventBus fast-click
 * events scroll back to the top, and MessageEvent updates reload the "my" list. init must run
 * before initData, because initAdapter creates the adapter that the request callbacks write into.
 */
package com.pelsalio.moyuapp.ui.dynamic.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.dynamic.DynamicListBean;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.event.FastClickEvent;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.pelsalio.moyuapp.ui.dynamic.adapter.DynamicListAdapter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.socks.library.KLog;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class DynamicListSonFragment extends BaseFragment implements Observer {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mater_header)
    MaterialHeader mater_header;
    @BindView(R.id.tv_null)
    TextView tv_null;
    private LinearLayoutManager linearLayoutManager;
    private DynamicListAdapter dynamicListAdapter;
    /**
     * Next page to request. It rises only after a non-empty response, e.g. page 1 with items makes
     * it 2, then page 2 with items makes it 3, and an empty page 3 leaves it at 3.
     */
    private int page = 1;
    /**
     * Stays null when the fragment has no arguments.
     */
    private String type;
    /**
     * Makes only the first cached response of this fragment instance fill the list, so later cache
     * hits from refresh or load-more do not overwrite it.
     */
    private boolean isInitCache = false;

    @Override
    public View initView() {
        // Inflated with no parent view.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_dynamic_list_son, null);
    }


    @Override
    public void init() {
        Bundle extras = getArguments();
        if (extras != null) {
            type = extras.getString("type");
        }
        // Both registrations are undone in onDestroy, so the bus and the observable stop calling
        // this fragment after it is gone.
        EventBus.getDefault().register(this);
        MessageEvent.getInstance().addObserver(this);
        mater_header.setColorSchemeColors(Color.parseColor("#F55363"));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Resetting to 1 sends onSuccess into the replace branch instead of append.
                page = 1;
                getUserListData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // page already points past the last loaded page, so no increment is needed here.
                getUserListData();
            }
        });
        initAdapter();
    }

    @Override
    public void initData() {
        getUserListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only the "my" list reloads, and only when the event bean carries the refresh flag. Other
        // lists ignore it.
        if (o instanceof MessageEvent.MyObservable && arg instanceof EventBean) {
            if (((EventBean) arg).isIs_ref_dynamic() && type.equals("my")) {
                page = 1;
                getUserListData();
            }
        }
    }


    private void getUserListData() {
        // Tagged with this fragment so requests can be grouped by owner. With
        // FIRST_CACHE_THEN_REQUEST the callback may get onCacheSuccess before onSuccess.
        com.lzy.okgo.request.PostRequest<LzyResponse<DynamicListBean>> postRequest = OkGo.<LzyResponse<DynamicListBean>>post(ApiUrls.DYNAMIC_LIST)
                .params("type", type)
                .params("page", page)
                //缓存,可以试试不同的模式
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this);
        postRequest.execute(new JsonCallback<LzyResponse<DynamicListBean>>() {
            @Override
            public void onCacheSuccess(Response<LzyResponse<DynamicListBean>> response) {
                if (!isInitCache) {
                    isInitCache = true;
                    dynamicListAdapter.updateItems(response.body().data.getList());
                    // An empty cached list leaves the list's visibility as it was.
                    if (response.body().data.getList().size() > 0) {
                        rv_list.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(Response<LzyResponse<DynamicListBean>> response) {
                KLog.d(" onSuccess -->> " , "page = " + page + " type =" + type);
                // page is read when the response arrives, not when the request was sent.
                if (page == 1) {
                    if (response.body().data.getList().size() > 0) {
                        dynamicListAdapter.updateItems(response.body().data.getList());
                        rv_list.setVisibility(View.VISIBLE);

                        // Always true inside this branch, so a non-empty first page always moves
                        // page from 1 to 2.
                        if(response.body().data.getList().size()>0){
                            page++;
                        }

                        tv_null.setVisibility(View.GONE);
                        rv_list.setVisibility(View.VISIBLE);
                    } else {
                        // Only "follow" and "my" set an empty text. Other types keep whatever text
                        // the layout gives tv_null.
                        if (type.equals("follow")){
                            tv_null.setText("您关注的用户还没有动态哦");
                        }else if(type.equals("my")){
                            tv_null.setText("您还没发布动态哦");
                        }
                        tv_null.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }
                    // Refresh indicator closes after a 500 ms delay; a load-more that asked for
                    // page 1 closes its footer.
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore();
                } else {
                    // A non-empty later page appends and moves page on. An empty one marks the
                    // footer as having no more data and leaves page unchanged.
                    if (response.body().data.getList().size() > 0) {
                        page++;
                        dynamicListAdapter.addItems(response.body().data.getList());
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            @Override
            public void onError(Response<LzyResponse<DynamicListBean>> response) {
                super.onError(response);
                // Passing false ends both indicators as failed. page is not changed, so the next
                // try asks for the same page.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    private void initAdapter() {
        dynamicListAdapter = new DynamicListAdapter(mActivity,"DynamicListSonFragment");
        dynamicListAdapter.setHasStableIds(true);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(dynamicListAdapter);
        // Video playback follows scrolling: the idle state picks a player to start, and each
        // scroll step checks whether the playing item is still on screen.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter positions of the first and last visible items, also compared against the
                // player's play position below.
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Number of visible positions, e.g. 3 to 5 gives 3, so autoPlayVideo scans
                // children 0 to 2.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
                // Only a non-negative play position is checked against the visible range.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //播放位置不在可见范围内时释放播放器
                    if ((position < firstVisibleItem || position > lastVisibleItem)) {
                        GSYVideoManager.releaseAllVideos();
                    }
                }
            }
        });

    }

    /**
     * Written by onScrolled and read by autoPlayVideo. It stays 0 until the first scroll, and
     * while it is 0 the loop is skipped and all videos are released.
     */
    int visibleCount;
    private void autoPlayVideo(RecyclerView view) {
        KLog.d(" autoPlayVideo-->>  ");
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // getChildAt indexes attached child views, so i runs over what is on screen, not over
        // adapter positions.
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(R.id.player) != null) {
                KLog.d("  homeGSYVideoPlayer -->> ");
                GSYVideoPlayer homeGSYVideoPlayer = layoutManager.getChildAt(i).findViewById(R.id.player);
                Rect rect = new Rect();
                homeGSYVideoPlayer.getLocalVisibleRect(rect);
                int height = homeGSYVideoPlayer.getHeight();
                // Fully visible vertically means the local visible rectangle spans the whole view,
                // e.g. height 400 with top 0 and bottom 400 qualifies, but top 50 and bottom 400
                // does not.
                if (rect.top == 0 && rect.bottom == height) {
                    // Only the normal and error states trigger a start, so a player that is already
                    // playing is left as is.
                    if (homeGSYVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_NORMAL
                            || homeGSYVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_ERROR) {
                        homeGSYVideoPlayer.getStartButton().performClick();
                    }
                    // Stops at the first fully visible player, so at most one is started and
                    // nothing is released.
                    return;
                }
            }
        }
        // Reached only when no child holds a fully visible player.
        GSYVideoManager.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFastClickEvent(FastClickEvent fastClickEvent) {
        // Events that arrive while the host activity is finishing or destroyed are ignored.
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            KLog.d(" onFastClickEvent -->> tag = " + fastClickEvent.getTag());
            if (!TextUtils.isEmpty(fastClickEvent.getTag())) {
                if (fastClickEvent.getTag().equals("dynamic")) {
                    if (rv_list != null) {
                        // Scrolls only when the adapter holds at least one item.
                        if (dynamicListAdapter != null && dynamicListAdapter.getDatas() != null && dynamicListAdapter.getDatas().size() > 0) {
                            KLog.d("  滚动到第一项 -->> ");
                            rv_list.smoothScrollToPosition(0);
                        }
                    }
                }
            }
        }
    }
}
