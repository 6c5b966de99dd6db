/*
 * Feeds a RecyclerView an effectively endless, looping list of "came online" rows, each showing a
 * user's nickname and avatar. Binding maps every adapter position back into the data with a
 * modulo, so the same items repeat as the view scrolls. getItem and getListSize let callers read
 * user ids and the real data size without that wrapping.
 */
package com.pelsalio.moyuapp.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.home.RecListBean;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.view.CirImageView;

import java.util.ArrayList;
import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.MyViewHolder> {
    private List<RecListBean.ListBean> mList = new ArrayList<>();

    private Context mContext;

    public AutoPollAdapter(List<RecListBean.ListBean>  mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public String getItem(int position) {
        // Unlike binding, this does not wrap: a position at or past the data size gives an empty
        // string.
        return mList != null && position < mList.size() ? mList.get(position).getUser_id() + "" : "";
    }

    public int getListSize() {
        return mList != null ? mList.size() : 0;
    }

    public void setList( List<RecListBean.ListBean> mList){
        this.mList.clear();
        this.mList = mList;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position wraps by modulo; with 3 items, position 7 shows item 1. The list must be
        // non-empty here, or the modulo divides by zero.
        holder.mTvContent.setText(mList.get(position % mList.size()).getNick_name()+"上线了");
        ImageLoadeUtils.loadImage(mList.get(position % mList.size()) .getAvatar(),holder.mIvIcon);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_accost,parent,false);
        return new MyViewHolder(view);
    }

    // Practically endless count so the list keeps scrolling; positions wrap around the data
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CirImageView mIvIcon;
        private TextView mTvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (CirImageView) itemView.findViewById(R.id.iv_head);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
