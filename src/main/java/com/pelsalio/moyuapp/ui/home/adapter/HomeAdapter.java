/*
 * Lays out the home host grid with one header row in front of the host rows. Row 0 holds the
 * banner and the top three rank avatars; each later row shows the host at mDatas[position - 1].
 * The banner list and the rank list arrive separately, through setBeanList and setRankListBeans.
 * Each setter replaces its list and rebinds only row 0, so the host rows are not touched. Tapping
 * a host opens that user's detail, and tapping the rank strip opens RankingListActivity.
 */
package com.pelsalio.moyuapp.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.home.BannerBean;
import com.pelsalio.moyuapp.bean.home.HostListBean;
import com.pelsalio.moyuapp.bean.home.RankListBean;
import com.pelsalio.moyuapp.ui.home.RankingListActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.RouterUtilKt;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播列表：第 0 行是 banner 和日榜前三，之后每个主播一格（两列）。
 */
public class HomeAdapter extends BaseRecyclerMoreAdapter<HostListBean.ListBean> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_HOST = 1;

    /**
     * Never null: both setters swap null for an empty list, so the header's bind code can call
     * isEmpty and size without checks.
     */
    private List<BannerBean.ListBean> beanList = new ArrayList<>();
    private List<RankListBean.ListBean> rankListBeans = new ArrayList<>();

    public HomeAdapter(Context context) {
        super(context);
    }

    public void setBeanList(List<BannerBean.ListBean> beanList) {
        this.beanList = beanList != null ? beanList : new ArrayList<>();
        // Only the header shows banners, so only row 0 is rebound.
        notifyItemChanged(0);
    }

    public void setRankListBeans(List<RankListBean.ListBean> rankListBeans) {
        this.rankListBeans = rankListBeans != null ? rankListBeans : new ArrayList<>();
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so an empty host list still shows one row.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_HOST;
    }

    /**
     * The header keeps id -1; every host row uses its user id.
     */
    @Override
    public long getItemId(int position) {
        // User ids keep host rows apart when RecyclerView uses item ids; -1 is reserved for the
        // header.
        return position == 0 ? -1 : mDatas.get(position - 1).getUser_id();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(inflater.inflate(R.layout.item_home_head, parent, false));
        }
        return new HostHolder(inflater.inflate(R.layout.item_home_host, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This depends on getItemViewType giving HeadHolder only to position 0. Host row 3, for
        // example, binds mDatas index 2.
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).bind();
        } else {
            ((HostHolder) holder).bind(mDatas.get(position - 1));
        }
    }

    /**
     * Built once per header view. The banner's indicator, autoplay and adapter are set in the
     * constructor, so bind only swaps the data.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        Banner banner;
        View viewRank;
        ImageView[] ivRanks = new ImageView[3];
        BannerAdapter bannerAdapter;

        HeadHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            viewRank = itemView.findViewById(R.id.view_rank);
            ivRanks[0] = itemView.findViewById(R.id.iv_rank_one);
            ivRanks[1] = itemView.findViewById(R.id.iv_rank_two);
            ivRanks[2] = itemView.findViewById(R.id.iv_rank_three);
            bannerAdapter = new BannerAdapter(mContext);
            banner.setIndicator(new IndicatorView(mContext)
                    .setIndicatorColor(Color.LTGRAY)
                    .setIndicatorSelectorColor(Color.WHITE));
            banner.setAutoPlay(true);
            banner.setAdapter(bannerAdapter);
            viewRank.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    mContext.startActivity(new Intent(mContext, RankingListActivity.class));
                }
            });
        }

        void bind() {
            // An empty banner list hides the banner entirely (GONE), so it takes no space.
            banner.setVisibility(beanList.isEmpty() ? View.GONE : View.VISIBLE);
            bannerAdapter.updateItems(beanList);
            viewRank.setVisibility(rankListBeans.isEmpty() ? View.GONE : View.VISIBLE);
            // Fills up to three avatar slots. With two ranked users, slots 0 and 1 load avatars
            // and slot 2 becomes INVISIBLE, so it keeps its place in the row.
            for (int i = 0; i < ivRanks.length; i++) {
                if (i < rankListBeans.size()) {
                    ivRanks[i].setVisibility(View.VISIBLE);
                    ImageLoadeUtils.loadOvalImage(mContext, rankListBeans.get(i).getAvatar(), ivRanks[i]);
                } else {
                    ivRanks[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    class HostHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvSign;
        View viewOnline;

        HostHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSign = itemView.findViewById(R.id.tv_sign);
            viewOnline = itemView.findViewById(R.id.view_online);
        }

        void bind(HostListBean.ListBean bean) {
            ImageLoadeUtils.loadImage(mContext, bean.getAvatar(), ivHead);
            tvName.setText(bean.getNick_name());
            tvSign.setText(bean.getSelf_intro());
            // The online marker shows only when online_status is 1; any other value hides it.
            viewOnline.setVisibility(bean.getOnline_status() == 1 ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    // The click needs ClickUtils.isFastClick() to be true; the id given is the
                    // host's user_id.
                    RouterUtilKt.navUserDetail(mContext, bean.getUser_id());
                }
            });
        }
    }
}
