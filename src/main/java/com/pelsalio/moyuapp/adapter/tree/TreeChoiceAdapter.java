/*
 * Shows the wish options and reports the position of a tapped row to a listener. updateItems
 * replaces the list, with null giving an empty one, and redraws every row. The listener receives
 * an index into that current list.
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
import com.pelsalio.moyuapp.bean.tree.TreeChoiceBean;

import java.util.ArrayList;
import java.util.List;

/** Wish buttons ("许愿N次" with their coin cost); a tap reports the position. */
public class TreeChoiceAdapter extends RecyclerView.Adapter<TreeChoiceAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    private final List<TreeChoiceBean> items = new ArrayList<>();
    /**
     * Null until set, and taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public TreeChoiceAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateItems(List<TreeChoiceBean> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_tree_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TreeChoiceBean bean = items.get(position);
        // For example, times 10 shows "许愿10次".
        holder.tvTimes.setText("许愿" + bean.getTimes() + "次");
        holder.tvCoin.setText(bean.getCoin());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind, so it stays right
            // after rows move. NO_POSITION comes back while a row is being removed or a data
            // change awaits layout, and such taps are dropped.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(pos);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTimes, tvCoin;

        Holder(View itemView) {
            super(itemView);
            tvTimes = itemView.findViewById(R.id.tv_times);
            tvCoin = itemView.findViewById(R.id.tv_coin);
        }
    }
}
