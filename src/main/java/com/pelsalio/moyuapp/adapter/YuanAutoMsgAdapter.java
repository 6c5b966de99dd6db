/*
 * Lists preset texts and reports the text of a tapped row to a listener. updateItems copies the
 * given list, with null giving an empty list, and redraws. Each bind shows a text and sets a new
 * click handler that holds it.
 */
package com.pelsalio.moyuapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of preset message texts; a tap reports the text. */
public class YuanAutoMsgAdapter extends RecyclerView.Adapter<YuanAutoMsgAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(String text);
    }

    private final Context mContext;
    private final List<String> items = new ArrayList<>();
    /**
     * May stay null, and taps are then ignored. It is read when a tap happens, so it can be set
     * before or after rows are bound.
     */
    private OnItemClickListener listener;

    public YuanAutoMsgAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_yuan_auto_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String text = items.get(position);
        holder.tvContent.setText(text);
        // The handler keeps the text bound now rather than the position, so a tap reports what the
        // row shows. A reused holder gets a new handler on its next bind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(text);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvContent;

        Holder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
