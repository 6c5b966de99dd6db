/*
 * Keeps the items in mDatas for subclasses, which create and bind the view holders. updateItems
 * replaces the whole list and redraws. addItems appends and tells RecyclerView only about the new
 * range.
 */
package com.pelsalio.moyuapp.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: subclasses create and bind the rows.
 */
public abstract class BaseRecyclerMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();

    public BaseRecyclerMoreAdapter(Context context) {
        this.mContext = context;
    }

    /** Replaces all items. */
    public void updateItems(List<T> items) {
        mDatas.clear();
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Appends items (next page). */
    public void addItems(List<T> items) {
        // A null or empty page changes nothing and sends no notification.
        if (items == null || items.isEmpty()) return;
        int start = mDatas.size();
        mDatas.addAll(items);
        // The range starts at the old size. With 10 items and 5 added, rows 10 to 14 are reported
        // as inserted.
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Returns the live list, so changes made through it are not announced to RecyclerView.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
