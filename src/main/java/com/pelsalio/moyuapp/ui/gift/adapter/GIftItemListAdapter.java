/*
 * Binds one page of gift items and records which gift the user has picked. The picked gift lives
 * in GiftChoiceStore, which other adapters also read. Each bind highlights the row whose id
 * matches the picked gift. A click replaces the picked gift, redraws this list and posts a
 * GiftChoiceEvent so listeners can react.
 */
package com.pelsalio.moyuapp.ui.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.gift.HSvgaBean;
import com.pelsalio.moyuapp.event.GiftChoiceEvent;
import com.pelsalio.moyuapp.ui.gift.GiftChoiceStore;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;

public class GIftItemListAdapter extends BaseRecyclerMoreAdapter<HSvgaBean> {


    public GIftItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        HSvgaBean itemBean = mDatas.get(position);

        KLog.d("  onBindViewHolder ");
        HSvgaBean choiceBean = GiftChoiceStore.getChoiceBean();
        // The match goes by id, so the highlight follows the chosen gift even when it was picked
        // from a different bean object.
        if (choiceBean != null && choiceBean.getId()==itemBean.getId()) {
            viewHolder.mainLayout.setBackgroundResource(R.drawable.shape_gift_item_bg);

        } else {
            // The transparent background is set explicitly because a recycled row may still carry
            // the highlight.
            viewHolder.mainLayout.setBackgroundResource(R.color.transparent);
        }

        // The image address is the host and the icon path joined with nothing in between.
        ImageLoadeUtils.loadImage(mContext, itemBean.getImage_host()+itemBean.getIcon(), viewHolder.mIvGift);
        viewHolder.mTvGiftName.setText(itemBean.getName());
        viewHolder.mTvCost.setText("" + itemBean.getCoin());

        viewHolder.mainLayout.setOnClickListener(v -> {
            GiftChoiceStore.setChoiceBean(itemBean);
            // Redrawing every row here removes the old highlight and shows the new one; this call
            // does not refresh other adapters.
            notifyDataSetChanged();
            EventBus.getDefault().post(new GiftChoiceEvent());
        });

        // The count badge is hidden for 0 or 1; a count of 5 shows as "x5".
        if (itemBean.getNum() == 0 || itemBean.getNum() == 1) {
            viewHolder.tvNum.setVisibility(View.GONE);
        } else {
            viewHolder.tvNum.setVisibility(View.VISIBLE);
            viewHolder.tvNum.setText("x" + itemBean.getNum());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gift_list, parent, false));
    }

    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift)
        ImageView mIvGift;
        @BindView(R.id.tv_gift_name)
        TextView mTvGiftName;
        @BindView(R.id.tv_cost)
        TextView mTvCost;
        @BindView(R.id.layout_main)
        ConstraintLayout mainLayout;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
