/*
 * Notice for quick matching. Its title is for voice when matchType is 0 and for video otherwise.
 * It has a single confirm button, which only closes it.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.ClickUtils;

public class FastMatchLevelDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_sure)
    TextView mtvSure;
    private int matchType;

    public FastMatchLevelDialog(@NonNull Context context,int matchType) {
        super(context);
        this.matchType = matchType;
    }

    @Override
    protected void initView() {
        if (matchType == 0) {
            mTvTitle.setText("语音速配");
        } else {
            mTvTitle.setText("视频速配");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fast_match_level;
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Dismissal happens only when ClickUtils.isFastClick() returns true; otherwise the
                // tap leaves the dialog up.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                dismiss();
                break;
            default:

                break;
        }
    }
}
