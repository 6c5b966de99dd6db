/*
 * Shows the dialog_note_chat_free layout and turns its two buttons into navigation. tv_to_pay
 * opens a PayDialog on the same activity and closes this dialog. tv_get_coin opens
 * EveryRedPackActivity and leaves this dialog showing. Both clicks are filtered by
 * ClickUtils.isFastClick() first.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.ui.redPack.EveryRedPackActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;

/**
 * 聊天免费文案弹窗
 */
public class ChatNoteFreeDialog extends BaseDialog {

    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.tv_to_pay)
    TextView mTvToPay;
    @BindView(R.id.tv_get_coin)
    TextView mTvGetCoin;

    private Activity activity;

    public ChatNoteFreeDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_note_chat_free;
    }

    @Override
    protected void initView() {

    }

    /**
     * Shows the PayDialog on the stored activity first, then dismisses this dialog, so the pay
     * flow replaces this prompt.
     */
    private void showPayDialog() {
        new PayDialog(activity, 2).show();
        dismiss();
    }

    @OnClick({R.id.tv_to_pay, R.id.tv_get_coin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_pay:
                // A click is acted on only when isFastClick() returns true; otherwise it is
                // dropped without feedback.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                showPayDialog();
                break;
            case R.id.tv_get_coin:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                EveryRedPackActivity.toActivity();
                break;
            default:
                break;
        }
    }
}
