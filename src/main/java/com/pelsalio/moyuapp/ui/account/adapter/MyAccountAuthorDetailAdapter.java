/*
 * Binds the base adapter's list of AuthorDetailBean items into rows inflated from
 * item_account_author_detail, one row per bean, all of a single view type. onCreateViewHolder
 * builds a DetailHolder that looks up the title, time and value text views once per row, and
 * onBindViewHolder refills those views with the bean's title, time and income each time a row is
 * shown or recycled.
 */
package com.pelsalio.moyuapp.ui.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.account.AuthorDetailBean;

/**
 * 主播某日的收益明细：每行一条收益（名目、时间、收入）。
 */
public class MyAccountAuthorDetailAdapter extends BaseRecyclerMoreAdapter<AuthorDetailBean> {

    public MyAccountAuthorDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take the RecyclerView's layout
        // params, while the RecyclerView itself attaches it.
        return new DetailHolder(LayoutInflater.from(mContext).inflate(R.layout.item_account_author_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AuthorDetailBean bean = mDatas.get(position);
        // The cast holds because onCreateViewHolder only ever creates DetailHolder.
        DetailHolder detailHolder = (DetailHolder) holder;
        detailHolder.tvTitle.setText(bean.getTitle());
        detailHolder.tvTime.setText(bean.getTime());
        // The value field shows the income string as it comes from the bean, with no formatting
        // here.
        detailHolder.tvValue.setText(bean.getIncome());
    }

    static class DetailHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvValue;

        DetailHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
