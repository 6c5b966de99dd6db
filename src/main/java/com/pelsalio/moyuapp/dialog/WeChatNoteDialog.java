/*
 * Shows a short notice with the current intimacy value from a WeChatLookBean and an optional note,
 * closed by its single button. initData fills the two texts, and each one is set only when its
 * source string is non-empty.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.home.WeChatLookBean;

public class WeChatNoteDialog extends BaseDialog {
    @BindView(R.id.tv_value)
    TextView mTvValue;

    @BindView(R.id.tv_note)
    TextView mTvNote;

    private WeChatLookBean lookBean;

    private String note;

    public WeChatNoteDialog(@NonNull Context context, WeChatLookBean lookBean,String note) {
        // Uses BaseDialog's one-argument constructor, unlike the gift dialogs that also pass a
        // mode and a size.
        super(context);
        this.lookBean = lookBean;
        this.note = note;
    }

    @OnClick(R.id.tv_know)
    public void onClick() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wechat_note;
    }

    @Override
    protected void initData() {
        // A null bean skips both texts, including the note, which does not depend on the bean.
        if(lookBean == null) return;
        if(!TextUtils.isEmpty(lookBean.getClose_value())){
            // The value gets a label and a °C suffix, e.g. "36" shows as 当前亲密值:36°C.
            mTvValue.setText("当前亲密值:" + lookBean.getClose_value() + "°C");
        }
        if(!TextUtils.isEmpty(note)){
            mTvNote.setText(note);
        }
    }
}
