/*
 * Shows ranking entries as rows of item_account_rank with a rank number, a round avatar, the nick
 * name, the rank text and the extra tip. The list this adapter holds starts at the fourth rank, so
 * the displayed number is the adapter position plus four rather than a field of the bean.
 * RankHolder caches the five views when a row is created, and onBindViewHolder refills all of them
 * on every bind so recycled rows show the current entry.
 */
package com.pelsalio.moyuapp.ui.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.account.AccountRankBean;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

/**
 * 账户排行榜第 4 名起的列表（前三名在页面顶部）。
 */
public class MyAccountRankAdapter extends BaseRecyclerMoreAdapter<AccountRankBean> {

    public MyAccountRankAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only RankHolder rows are created, so the cast in onBindViewHolder matches.
        return new RankHolder(LayoutInflater.from(mContext).inflate(R.layout.item_account_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AccountRankBean bean = mDatas.get(position);
        RankHolder rankHolder = (RankHolder) holder;
        // Position 0 shows 4 and position 5 shows 9; the number depends only on the position, so
        // the list must not contain the top three entries.
        rankHolder.tvNum.setText(String.valueOf(position + 4));
        ImageLoadeUtils.loadOvalImage(mContext, bean.getAvatar(), rankHolder.ivHead);
        rankHolder.tvName.setText(bean.getNick_name());
        rankHolder.tvRankText.setText(bean.getRank_text());
        // The reward field shows the bean's extra_tip, not a separate reward value.
        rankHolder.tvReward.setText(bean.getExtra_tip());
    }

    static class RankHolder extends RecyclerView.ViewHolder {
        TextView tvNum;
        ImageView ivHead;
        TextView tvName;
        TextView tvRankText;
        TextView tvReward;

        RankHolder(@NonNull View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRankText = itemView.findViewById(R.id.tv_rank_text);
            tvReward = itemView.findViewById(R.id.tv_reward);
        }
    }
}
