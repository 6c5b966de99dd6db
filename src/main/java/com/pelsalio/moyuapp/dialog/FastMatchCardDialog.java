/*
 * Prompt shown before a quick match that can send the user to the identity card screen. Its title
 * names voice matching when matchType is 0 and video matching for any other value. Cancel closes
 * it. Confirm opens IdentityCardActivity from the dialog's context and then closes.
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
import com.pelsalio.moyuapp.ui.identity.IdentityCardActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;

public class FastMatchCardDialog extends BaseDialog{

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_sure)
    TextView mTvSure;

    private int matchType;

    public FastMatchCardDialog(@NonNull Context context,int matchType) {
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
        return R.layout.dialog_fast_match_card;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Confirm goes on only when ClickUtils.isFastClick() returns true. Otherwise the
                // tap is dropped and the dialog stays open.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                goToIdentityCard();
                dismiss();
                break;
            default:

                break;
        }
    }

    private void goToIdentityCard () {
        // No FLAG_ACTIVITY_NEW_TASK is added, so this relies on context being an Activity. Started
        // from a non-Activity context, startActivity throws.
        Intent intent = new Intent(context,IdentityCardActivity.class);
        context.startActivity(intent);
    }

}
