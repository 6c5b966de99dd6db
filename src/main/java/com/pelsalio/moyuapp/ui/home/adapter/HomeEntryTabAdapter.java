/*
 * Binds the home entrance tiles, each with an icon and a title. A tap passes the tile's type
 * string to the single registered listener, which decides where to go. Without a listener, taps do
 * nothing.
 */
package com.pelsalio.moyuapp.ui.home.adapter;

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
import com.pelsalio.moyuapp.bean.home.HomeTopTabBean;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

/**
 * 首页顶部入口（邀请、排行榜、速配等），点击时把入口的 type 交给监听。
 */
public class HomeEntryTabAdapter extends BaseRecyclerMoreAdapter<HomeTopTabBean> {

    /**
     * The callback gets HomeTopTabBean.getType(), not the position, so handlers switch on that
     * type string.
     */
    public interface OnItemClickListener {
        void onClick(String tag);
    }

    /**
     * Holds at most one listener; each call to setOnItemClickListenter replaces the previous one,
     * and passing null turns tile taps off.
     */
    private OnItemClickListener mOnItemClickListener;

    public HomeEntryTabAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListenter(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_entry_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeTopTabBean bean = mDatas.get(position);
        EntryHolder entryHolder = (EntryHolder) holder;
        ImageLoadeUtils.loadImage(mContext, bean.getIcon(), entryHolder.ivIcon);
        entryHolder.tvTitle.setText(bean.getTitle());
        // The listener is read at tap time, so a listener set after binding still gets taps on
        // tiles that are already shown.
        entryHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(bean.getType());
            }
        });
    }

    static class EntryHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        EntryHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
