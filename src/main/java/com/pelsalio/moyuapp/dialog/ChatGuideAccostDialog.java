/*
 * A centered prompt 270dp wide that guides the user to set up a greeting message. The action
 * button opens SayHelloSettingActivity and closes the dialog, and the close icon only dismisses.
 * initView has nothing to prepare because the layout is static.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.ui.message.activity.SayHelloSettingActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;

/**
 * 引导设置招呼语弹窗
 */
public class ChatGuideAccostDialog extends BaseDialog {
    public ChatGuideAccostDialog(@NonNull Context context) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(MyApplication.getInstance(), 270));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_guide_setting_accost;
    }

    @OnClick({R.id.iv_del, R.id.tv_to_identity})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_to_identity: // 去设置招呼语
                // Ignores the tap when ClickUtils.isFastClick() returns false, and the dialog
                // stays open.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Launched through ActivityUtils with only the class, so the dialog's own context
                // is not used.
                ActivityUtils.startActivity(SayHelloSettingActivity.class);
                dismiss();
                break;
            case R.id.iv_del:// 关闭弹窗
                dismiss();
                break;
        }
    }
}
