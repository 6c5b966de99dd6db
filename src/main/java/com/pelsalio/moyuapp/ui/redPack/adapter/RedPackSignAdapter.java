/*
 * Renders sign-in day cells in one of two styles, chosen once by the constructor's type: 0
 * inflates the compact sign cell and any other value the reward cell. onBindViewHolder only
 * dispatches to the holder's own bind, which reads the item from mDatas and the adapter-wide
 * signin_today flag. The flag is read at bind time, so setSignin_today must be called before the
 * list is bound or refreshed for its value to show.
 */
package com.pelsalio.moyuapp.ui.redPack.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.redPack.RedPackRewardBean;
import com.pelsalio.moyuapp.utils.DensityUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

public class RedPackSignAdapter extends BaseRecyclerMoreAdapter<RedPackRewardBean.SigninListDTO> {
    /**
     * 0 selects SignViewHolder and anything else selects ViewHolder. There is no setter, so the
     * choice is fixed for the adapter's lifetime.
     */
    private int type;
    /**
     * Only the value 1 changes how tip items look; the default 0 and any other value take the else
     * branches.
     */
    private int signin_today;

    public RedPackSignAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type == 0) {
            return new SignViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_red_pack_sign, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_red_pack_reward, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than viewType, since onCreateViewHolder decides by
        // type alone.
        if (holder instanceof SignViewHolder) {
            SignViewHolder signViewHolder = (SignViewHolder) holder;
            signViewHolder.bind(signViewHolder, position);
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(viewHolder, position);
        }
    }

    public void setSignin_today(int signin_today) {
        this.signin_today = signin_today;
    }

    class SignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check_top)
        View mIvCheckTop;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.iv_gift)
        ImageView mIvGift;
        @BindView(R.id.tv_gift_num)
        TextView mTvGiftNum;
        @BindView(R.id.cl_main)
        ConstraintLayout mClMain;


        public SignViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SignViewHolder holder, int position) {
            // The day label comes from the position, not the data: position 0 shows day 1.
            holder.mTvNum.setText("第" + (position + 1) + "天");

            RedPackRewardBean.SigninListDTO dto = mDatas.get(position);
            ImageLoadeUtils.loadImageDefault(mContext, dto.getIcon(), holder.mIvGift);
            holder.mTvGiftNum.setText("x" + dto.getNum());

            //已签到
            if (dto.getSignined() == 1) {
                // INVISIBLE hides the count but keeps its space, so the cell layout does not shift
                // on signed days.
                holder.mIvCheckTop.setVisibility(View.VISIBLE);
                holder.mTvGiftNum.setVisibility(View.INVISIBLE);
            } else {
                holder.mIvCheckTop.setVisibility(View.GONE);
                holder.mTvGiftNum.setVisibility(View.VISIBLE);
            }

            //是否可领取
            if (dto.isTips()) {
                // A tip item gets the highlighted background with white text unless signin_today
                // is 1.
                if (signin_today == 1) {
                    // The same background and text colour as a day that can't be claimed.
                    mClMain.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_red_pack_sign_bg));
                    holder.mTvGiftNum.setTextColor(ContextCompat.getColor(mContext, R.color.colorT6));
                } else {
                    mClMain.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_red_pack_sign_n_bg));
                    holder.mTvGiftNum.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            } else {
                mClMain.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_red_pack_sign_bg));
                holder.mTvGiftNum.setTextColor(ContextCompat.getColor(mContext, R.color.colorT6));
            }

            //第7日，礼品居中
            if (position == 6) {
                // The seventh cell (position 6) gets fresh params that centre the gift
                // horizontally, pin it 20dp above the bottom and cap its height at 64dp. These
                // params replace every constraint the layout gave the gift.
                ConstraintLayout.LayoutParams attr = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                attr.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                attr.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                attr.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                attr.setMargins(0, 0, 0, DensityUtils.dp2px(mContext, 20));
                attr.matchConstraintMaxHeight = DensityUtils.dp2px(mContext, 64);
                mIvGift.setLayoutParams(attr);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check_top)
        ImageView mIvCheckTop;
        @BindView(R.id.tips)
        TextView tips;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.iv_gift)
        ImageView mIvGift;
        @BindView(R.id.tv_gift_num)
        TextView mTvGiftNum;
        @BindView(R.id.view_gift)
        View viewGift;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ViewHolder holder, int position) {
            holder.mTvNum.setText("第" + (position + 1) + "天");

            RedPackRewardBean.SigninListDTO dto = mDatas.get(position);
            ImageLoadeUtils.loadImageDefault(mContext, dto.getIcon(), holder.mIvGift);
            // The count is prefixed with + here, where the sign cell uses x.
            holder.mTvGiftNum.setText("+" + dto.getNum());

            //已签到
            if (dto.getSignined() == 1) {
                // Signed days hide the day number, show the check and dim the gift block to 60%
                // opacity. The else branch restores each of these, which matters because holders
                // are recycled.
                holder.mTvGiftNum.setTextColor(Color.WHITE);
                holder.mIvCheckTop.setVisibility(View.VISIBLE);
                holder.mTvNum.setVisibility(View.GONE);
                holder.viewGift.setAlpha(0.6f);
            } else {
                holder.mTvGiftNum.setTextColor(mContext.getResources().getColor(R.color.color_a2a1a1));
                holder.mIvCheckTop.setVisibility(View.GONE);
                holder.mTvNum.setVisibility(View.VISIBLE);
                holder.viewGift.setAlpha(1);
            }

            //是否可领取
            if (dto.isTips()) {
                // Tip items show a label whose text depends on signin_today: 1 gives the next-day
                // text and anything else the same-day text. Non-tip items keep the label's space
                // by making it INVISIBLE.
                tips.setVisibility(View.VISIBLE);
                if (signin_today == 1) {
                    tips.setText("明日可领");
                } else {
                    tips.setText("今日可领");
                }
            } else {
                tips.setVisibility(View.INVISIBLE);
            }
        }

    }
}
