/*
 * Shows a confirm/cancel dialog whose title depends on the call type given at construction.
 * Confirming opens BindPhoneActivity and closes the dialog; cancelling only closes it. The
 * ButterKnife-bound title view is filled in initView, which relies on callType already being set
 * by the constructor.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.ui.login.BindPhoneActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;

public class FastMatchPhoneDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private int callType;

    public FastMatchPhoneDialog(@NonNull Context context, int callType) {
        super(context);
        this.callType = callType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fast_match_phone;
    }

    @Override
    protected void initView() {
        // Only CallConstants.VOICE_CALL gets the voice title; every other value, including
        // unexpected ones, gets the video title.
        if (callType == CallConstants.VOICE_CALL) {
            mTvTitle.setText("语音速配");
        } else {
            mTvTitle.setText("视频速配");
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_sure:
                // The confirm path runs only when ClickUtils.isFastClick() returns true; otherwise
                // the tap is ignored and the dialog stays open.
                if (!ClickUtils.isFastClick()) return;

                goToBindPhone();
                dismiss();
                break;
        }
    }

    private void goToBindPhone() {
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        mContext.startActivity(intent);
    }
}
