/*
 * Shows two ranking pages in a ViewPager under a tab indicator, and fills each page from its own
 * RANK_LIST request. init binds the layout and installs a PagerAdapter whose instantiateItem
 * builds the page's RecyclerView and adapter and then calls getRankList for it. Last, it links the
 * indicator to the pager. The rank_type sent is the page position plus one, so page 0 asks for
 * type 1 and page 1 for type 2. A response that arrives after the activity starts finishing is
 * dropped.
 */
package com.pelsalio.moyuapp.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.home.RankListBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.databinding.ActivityRankingListBinding;
import com.pelsalio.moyuapp.ui.home.adapter.RankingListAdapter;
import com.pelsalio.moyuapp.utils.CommonNavigatorUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 排行榜 (home entrance tile "rank"): one page per RANK_LIST rank_type, 1 = charm and 2 = wealth,
 * each the day's list with the top three in the header.
 */
public class RankingListActivity extends BaseActivity {
    /**
     * Tab labels. Their count is the page count, and their order must follow rank_type, because
     * page i requests type i + 1.
     */
    private static final List<String> TITLES = Arrays.asList("魅力榜", "财富榜");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void init() {
        super.init();
        ViewGroup content = findViewById(android.R.id.content);
        // Binds to the first child of the content frame, so the view inflated from getLayoutId
        // must be that child by the time init runs.
        ActivityRankingListBinding binding = ActivityRankingListBinding.bind(content.getChildAt(0));
        binding.ivBack.setOnClickListener(v -> finish());
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's RecyclerView itself as its key, so an
                // identity comparison is enough here.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView recyclerView = new RecyclerView(mContext);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // The adapter gets the same rank type as the request, for example 2 on the second
                // tab.
                RankingListAdapter adapter = new RankingListAdapter(mContext, position + 1);
                recyclerView.setAdapter(adapter);
                container.addView(recyclerView);
                // Each time the pager re-creates a page it builds a fresh list and sends a fresh
                // request; nothing is cached between them.
                getRankList(position + 1, adapter);
                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        CommonNavigatorUtil.setNavigator(binding.magicIndicator, TITLES, binding.viewPager);
    }

    private void getRankList(int rankType, RankingListAdapter adapter) {
        // tag(this) groups the request under this activity, so OkGo can cancel it along with the
        // activity's other requests by that tag.
        OkGo.<LzyResponse<RankListBean>>post(ApiUrls.RANK_LIST)
                .params("rank_type", rankType)
                .params("stat_type", "day")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RankListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RankListBean>> response) {
                        // A missing body, data or list leaves the adapter as it was; only a
                        // non-null list replaces its rows.
                        if (isFinishing() || isDestroyed() || response.body() == null || response.body().data == null
                                || response.body().data.getList() == null) {
                            return;
                        }
                        adapter.setRankListBeans(response.body().data.getList());
                    }
                });
    }
}
