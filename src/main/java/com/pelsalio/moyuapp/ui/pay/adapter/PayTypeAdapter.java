/*
 * Shows a list of payment channels as icon rows and reports which one the user taps.
 * onCreateViewHolder inflates each row into a PayViewHolder that keeps its icon view, and
 * onBindViewHolder picks the icon from the channel text and wires the row click. The items in
 * mDatas are read by both binding and isHaveAliPay.
 */
package com.pelsalio.moyuapp.ui.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.pay.PayTypeBean;

public class PayTypeAdapter extends BaseRecyclerMoreAdapter<PayTypeBean> {

    /**
     * Null until setOnItemClickListener is called, and row taps are ignored while it stays null.
     */
    OnItemClickListener mOnItemClickListener;

    public PayTypeAdapter(Context context) {
        super(context);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Scans the rows in order and stops at the first channel containing "alipay". An empty list
     * gives false.
     */
    public boolean isHaveAliPay(){
        for (PayTypeBean bean:mDatas) {
            if (bean.getChannel().contains("alipay")){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayViewHolder payViewHolder = (PayViewHolder) holder;

        PayTypeBean payTypeBean = mDatas.get(position);
        if (payTypeBean.getChannel().contains("wechat")){
            payViewHolder.ivIcon.setImageResource(R.mipmap.weixin_pay);
        }
        // This test runs after the wechat test, so a channel containing both substrings ends up
        // with the alipay icon.
        if (payTypeBean.getChannel().contains("alipay")){
            payViewHolder.ivIcon.setImageResource(R.mipmap.zhifubao_pay);
        }

        // A fresh listener is set on each bind, so a recycled row reports the bean of its current
        // position rather than an earlier one.
        payViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItem(payTypeBean);
                }
            }
        });

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new PayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pay_of_type, parent, false));
    }

    public static class PayViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivIcon;
        public PayViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }


    public interface OnItemClickListener {
        void onItem(PayTypeBean payTypeBean);
    }
}
