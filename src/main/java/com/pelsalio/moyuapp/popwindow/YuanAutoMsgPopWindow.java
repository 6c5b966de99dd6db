/*
 * Shows a dropdown popup that lists strings in a vertical RecyclerView and passes the tapped
 * string to one OnChoiceListener. The constructor inflates the layout, binds views and then builds
 * the adapter. A tap stores the string, calls onChoice and dismisses the popup. dismiss() is
 * overridden so the listener also hears every call to it. show() refreshes the adapter's items and
 * anchors the popup 20 pixels below the given view.
 */
package com.pelsalio.moyuapp.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.adapter.YuanAutoMsgAdapter;
import com.pelsalio.moyuapp.view.popwindow.BasePopWindow;

import java.util.List;

public class YuanAutoMsgPopWindow extends BasePopWindow {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    YuanAutoMsgAdapter adapter;

    private String selectedItem;

    private OnChoiceListener choiceListener;

    public YuanAutoMsgPopWindow(Context context) {
        super(context);
        View popwindow_view = LayoutInflater.from(mContext).inflate(R.layout.pop_auto_msg, null);
        setBackgroundDrawable(mContext.getDrawable(R.drawable.shape_yuan_auto_msg_bg));
        // ButterKnife fills rvContent from popwindow_view here, and setupAdapter below
        // dereferences it, so binding must come first.
        ButterKnife.bind(this, popwindow_view);
        setContentView(popwindow_view);
        setupAdapter();
    }

    private void setupAdapter() {
        // The null check makes adapter setup run only once, even if this method is called again.
        if (adapter == null) {
            adapter = new YuanAutoMsgAdapter(mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            rvContent.setLayoutManager(linearLayoutManager);
            rvContent.setAdapter(adapter);
            adapter.setOnItemClickListener((text) -> onItemSelected(text));
        }
    }

    private void onItemSelected(String text) {
        selectedItem = text;
        if (choiceListener != null) {
            choiceListener.onChoice(text);
        }
        // onChoice runs before dismiss, so the listener receives the choice and then its own
        // dismiss callback.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (choiceListener != null) {
            choiceListener.dismiss();
        }
    }

    public OnChoiceListener getOnItemClickListener() {
        return choiceListener;
    }

    public void setOnItemClickListener(OnChoiceListener onItemClickListener) {
        this.choiceListener = onItemClickListener;
    }


    public void show(List<String> list, View anchor) {
        // A null or empty list, or a null anchor, leaves the popup hidden and the adapter
        // untouched.
        if (list == null || list.size() == 0 || anchor == null)
            return;

        if (adapter != null)
            adapter.updateItems(list);
        showAsDropDown(anchor, 0, 20);
    }


    public interface OnChoiceListener {
        void onChoice(String text);

        void dismiss();
    }
}
