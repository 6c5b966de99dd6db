/*
 * Shows the tip texts as a list that repeats without end. getItemCount reports Integer.MAX_VALUE
 * while any tip is loaded, and onBindViewHolder maps each position back to a tip with a modulo.
 */
package com.pelsalio.moyuapp.adapter.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.tree.TreeInfoBean;

import java.util.ArrayList;
import java.util.List;

/** Endless marquee of wish-tree tips: the list repeats, so an auto-scrolling view never ends. */
public class TreeAutoPollAdapter extends RecyclerView.Adapter<TreeAutoPollAdapter.Holder> {
    private final Context mContext;
    private final List<TreeInfoBean.TreeTextBean> items = new ArrayList<>();

    public TreeAutoPollAdapter(Context context) {
        mContext = context;
    }

    public void updateItems(List<TreeInfoBean.TreeTextBean> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_tree_auto_poll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With 3 tips, positions 0, 1, 2, 3, 4 show tips 0, 1, 2, 0, 1. The modulo never divides
        // by zero, because an empty list reports no rows.
        holder.tvContent.setText(items.get(position % items.size()).getText());
    }

    @Override
    public int getItemCount() {
        // An empty list reports zero rows. Otherwise the count is the largest int, so scrolling
        // practically never reaches the end.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvContent;

        Holder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
