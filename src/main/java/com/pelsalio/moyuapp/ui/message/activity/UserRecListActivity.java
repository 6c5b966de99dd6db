/*
 * Shows a refreshable vertical list of recommended users from the recList endpoint, and can send a
 * quick chat message to a set of user ids. init builds the adapter over the shared mList,
 * registers the refresh, load-more and back handlers, then makes the first "data" request and
 * starts polling. Polling requests option "new" every 20 seconds until onDestroy removes the
 * pending callbacks. Every response writes into mList and notifies the adapter, and page decides
 * whether a network success replaces the list or appends to it. After chat_quick succeeds, it
 * posts an EventBean flagged one-key-hi finished through MessageEvent and closes the screen.
 */
package com.pelsalio.moyuapp.ui.message.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.message.RecListV4Bean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.pelsalio.moyuapp.ui.message.adapter.UserRecListNewAdapter;
import com.pelsalio.moyuapp.utils.httputils.NetWorkUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserRecListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.mater_header)
    MaterialHeader mater_header;
    @BindView(R.id.tv_one_key_call)
    TextView tv_one_key_call;

    /**
     * A value of 1 makes the next network success replace the list; other values make it append.
     */
    private int page = 1;
    /**
     * Lets only the first cached response fill the list; later cache hits from polling or refresh
     * are ignored so they cannot overwrite newer network data.
     */
    private boolean isInitCache = false;
    private LinearLayoutManager linearLayoutManager;
    private UserRecListNewAdapter mAdapter;
    private List<RecListV4Bean.ListBean> mList = new ArrayList<>();
    private Runnable runnable;
    /**
     * Created while the activity is built, so the polling runnable runs on that same thread.
     */
    private Handler mHandler = new Handler();

    // Reloads the first page every 20 seconds
    private void getPolling() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself before fetching, so the 20-second cycle continues even when the
                // request is skipped for being offline.
                mHandler.postDelayed(this, 20000);
                page = 1;
                getRec_list("new");

            }
        };
        // The first poll comes 20 seconds after init rather than at once, since init has just
        // fetched.
        mHandler.postDelayed(runnable, 20000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_rec_list;
    }

    /**
     * id_strs is sent as chat_userids; when offline the method returns without sending anything.
     */
    public void chat_quick(String id_strs, String content) {
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            return;
        }
        OkGo.<LzyResponse>post(ApiUrls.chatQuick)
                .params("chat_userids", id_strs)
                .params("content", content)
                .tag(mContext)
                .execute(new JsonCallback<LzyResponse>() {
                    @Override
                    public void onError(Response<LzyResponse> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // The event is sent before finish so other screens learn that the quick
                        // greeting completed.
                        EventBean eventBean = new EventBean();
                        eventBean.setOne_key_hi_finish(true);
                        MessageEvent.getInstance().sendEventBean(eventBean);
                        finish();
                    }
                });

    }

    /**
     * Requests are skipped entirely when offline; a pull-to-refresh is then finished as failed.
     */
    public void getRec_list(String option) {
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            refreshLayout.finishRefresh(false);
            return;
        }
        // Tagged with mContext, so requests can be cancelled by that tag; each call may deliver a
        // cached body and then the network one.
        OkGo.<LzyResponse<RecListV4Bean>>post(ApiUrls.recList)
                .params("option", option)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(mContext)
                .execute(new JsonCallback<LzyResponse<RecListV4Bean>>() {
                    @Override
                    public void onCacheSuccess(Response<LzyResponse<RecListV4Bean>> response) {
                        if (!isInitCache) {
                            isInitCache = true;
                            // The cached list replaces mList whatever page is, but the refresh
                            // header is not finished here; the list is shown only if it is
                            // non-empty.
                            mList.clear();
                            mList.addAll(response.body().data.getList());
                            mAdapter.notifyDataSetChanged();
                            if (response.body().data.getList().size() > 0) {
                                rv_list.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<RecListV4Bean>> response) {
                        super.onError(response);
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<RecListV4Bean>> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        List<RecListV4Bean.ListBean> list = response.body().data.getList();
                        // On page 1 the list is replaced, the refresh header closes after a 500 ms
                        // delay, and the list is shown even if empty.
                        if (page == 1) {
                            mList.clear();
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh(500);
                            rv_list.setVisibility(View.VISIBLE);
                        } else {
                            // A non-empty later page is appended and page advances; an empty one
                            // marks no more data, which ends further load-more.
                            if (response.body().data.getList().size() > 0) {
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                                refreshLayout.finishLoadMore();
                                page++;
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                });
    }

    @Override
    protected void init() {
        mater_header.setColorSchemeColors(Color.parseColor("#F78361"), Color.parseColor("#F54B64"));

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(linearLayoutManager);
        mAdapter = new UserRecListNewAdapter(mContext, mList);
        rv_list.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getRec_list("data");
            }
        });
        // Load-more starts switched off, so the listener below runs only once it is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Unlike refresh, this keeps the current page so the result is appended.
                getRec_list("data");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first load uses option "data", while polls use "new".
        getRec_list("data");
        getPolling();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable and then every queued message stops polling, so no request fires
        // after the activity is destroyed.
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacksAndMessages(null);
    }
}
