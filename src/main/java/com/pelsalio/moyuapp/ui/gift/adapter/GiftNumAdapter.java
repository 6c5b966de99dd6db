/*
 * Lists the amounts a gift can be sent in and reports which one is tapped. Each row shows the
 * number and its text. A tap passes the row's position to the OnItemClickListener set by the
 * caller, but only after a check in ClickUtils.
 */
package com.pelsalio.moyuapp.ui.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.gift.GiftNumBean;
import com.pelsalio.moyuapp.utils.ClickUtils;

public class GiftNumAdapter extends BaseRecyclerMoreAdapter<GiftNumBean> {

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public GiftNumAdapter(Context context) {
        super(context);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftNumBean dataBean = mDatas.get(position);
        NumHolder numHolder = (NumHolder) holder;
        // A row whose text is null is not written, so a recycled row keeps the text it showed
        // before.
        if (dataBean.getText() != null) {
            // The number comes first, then two carriage returns, then the text.
            numHolder.tvNum.setText(dataBean.getNum() + "\r\r" + dataBean.getText());
        }
        numHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap goes through only when ClickUtils.isFastClick returns true; otherwise it
                // is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (mOnItemClickListener != null) {
                    // position is the value captured at bind time, so it is the row's index as of
                    // the last bind.
                    mOnItemClickListener.onClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NumHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gift_num, parent, false));
    }

    /**
     * The row's TextView is looked up once, when the holder is created.
     */
    public static class NumHolder extends RecyclerView.ViewHolder {
        TextView tvNum;

        public NumHolder(@NonNull View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
