/*
 * A centered prompt 270dp wide that steers the user to identity verification. Its action button
 * starts IdentityCardActivity from the dialog's context and closes the dialog, and the close icon
 * only dismisses.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.ui.identity.IdentityCardActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;

/**
 * 引导身份认证弹窗
 */
public class ChatGuideRealDialog extends BaseDialog {
    public ChatGuideRealDialog(@NonNull Context context) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(MyApplication.getInstance(), 270));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_guide_real;
    }

    @OnClick({R.id.iv_del, R.id.tv_to_identity})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_to_identity: // 去设置身份认证
                // A false result from ClickUtils.isFastClick() drops the tap without dismissing.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Uses the context passed to the constructor, held by BaseDialog, and adds no
                // extras or flags.
                Intent intent = new Intent(context, IdentityCardActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.iv_del:// 关闭弹窗
                dismiss();
                break;
        }
    }
}
