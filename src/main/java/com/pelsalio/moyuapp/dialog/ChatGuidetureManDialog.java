/*
 * A centered prompt 270dp wide that sends the user to avatar verification. The action button
 * reuses the tv_to_identity id, opens IdentityHeadActivity through its static helper and closes
 * the dialog, while the close icon only dismisses.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.ui.identity.IdentityHeadActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;

public class ChatGuidetureManDialog extends BaseDialog {


    public ChatGuidetureManDialog(@NonNull Context context) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(MyApplication.getInstance(), 270));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_guide_ture_man;
    }

    @OnClick({R.id.iv_del, R.id.tv_to_identity})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_to_identity: // 去设置身份认证
                // Returns without dismissing when ClickUtils.isFastClick() is false.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // 去头像认证
                IdentityHeadActivity.toActivity(context);
                // The dialog is dismissed after the launch call, so it is gone when the new screen
                // appears.
                dismiss();
                break;
            case R.id.iv_del:// 关闭弹窗
                dismiss();
                break;
        }
    }
}
