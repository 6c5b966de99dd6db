/*
 * Shows an explanation dialog for voice or video matching. It is titled by the call type and
 * carries an optional note supplied by the caller, and its single button closes it.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.utils.ClickUtils;

public class FastMatchRuleDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_sure)
    TextView mtvSure;

    @BindView(R.id.tv_note)
    TextView tvNote;
    private int callType;
    private String note;

    public FastMatchRuleDialog(@NonNull Context context, int callType, String note) {
        super(context);
        this.callType = callType;
        this.note = note;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fast_match_rule;
    }

    @Override
    protected void initView() {
        // Only CallConstants.VOICE_CALL gets the voice title; any other call type gets the video
        // one.
        if (callType == CallConstants.VOICE_CALL) {
            mTvTitle.setText("语音速配说明");
        } else {
            mTvTitle.setText("视频速配说明");
        }
        // A null or empty note leaves tvNote with whatever text the layout gives it.
        if (!TextUtils.isEmpty(note)) {
            tvNote.setText(note);
        }
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_sure:
                // Dismissal happens only when ClickUtils.isFastClick() returns true; any other tap
                // leaves the dialog showing.
                if (!ClickUtils.isFastClick()) return;

                dismiss();
                break;
        }
    }
}
