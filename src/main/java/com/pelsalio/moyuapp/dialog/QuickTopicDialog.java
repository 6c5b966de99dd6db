/*
 * Bottom sheet listing the quick-reply phrases of a QuickTextBean. The bean is handed over through
 * getInstance and read once in onViewCreated, where the phrases are bound to a ListView with a
 * plain ArrayAdapter.
 */
package com.pelsalio.moyuapp.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.message.QuickTextBean;
import com.pelsalio.moyuapp.event.QuickTextEvent;
import com.pelsalio.moyuapp.view.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷回复弹窗（底部）：点一条回复就通过 QuickTextEvent 交给聊天页发送
 */
public class QuickTopicDialog extends BaseDialogFragment {

    /**
     * Read only in onViewCreated; a null value gives an empty list.
     */
    private QuickTextBean bean;

    public static QuickTopicDialog getInstance(QuickTextBean bean) {
        QuickTopicDialog dialog = new QuickTopicDialog();
        dialog.bean = bean;
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_quick_topic;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null bean and a null auto_list both give an empty list, so the adapter always receives
        // a non-null list.
        List<String> list = bean == null || bean.getAuto_list() == null ? new ArrayList<>() : bean.getAuto_list();
        ListView lvTopic = view.findViewById(R.id.lv_topic);
        lvTopic.setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.item_quick_topic, R.id.tv_topic, list));
        lvTopic.setOnItemClickListener((parent, itemView, position, id) -> {
            // The adapter shows this same list in the same order, so position indexes it directly.
            EventBus.getDefault().post(new QuickTextEvent(list.get(position)));
            dismiss();
        });
    }
}
