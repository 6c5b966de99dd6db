/*
 * Shows quick-topic strings from the base adapter's data in a RecyclerView. A tapped row's
 * position goes to a single listener, which decides what to do with it. The listener is called
 * only when ClickUtils.isFastClick returns true.
 */
package com.pelsalio.moyuapp.ui.message.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.utils.ClickUtils;

/**
 * 聊天页输入框上方的快捷话题，点击把位置交给监听发送。
 */
public class QuickTopicTextAdapter extends BaseRecyclerMoreAdapter<String> {

    public interface OnClickItemListener {
        void onClick(int position);
    }

    /**
     * Null until set; taps before that are ignored.
     */
    private OnClickItemListener mListener;

    public QuickTopicTextAdapter(Context context) {
        super(context);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_quick_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicHolder topicHolder = (TopicHolder) holder;
        topicHolder.tvTopic.setText(mDatas.get(position));
        topicHolder.itemView.setOnClickListener(v -> {
            if (mListener != null && ClickUtils.isFastClick()) {
                // The position is read at tap time, not when the row was bound, so the index stays
                // right if rows moved since binding. It can be NO_POSITION (-1) while the row is
                // being removed.
                mListener.onClick(topicHolder.getAdapterPosition());
            }
        });
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        TextView tvTopic;

        TopicHolder(@NonNull View itemView) {
            super(itemView);
            tvTopic = itemView.findViewById(R.id.tv_topic);
        }
    }
}
