/*
 * Centered 300 dp wide dialog that leads the user to ChargeSettingActivity. The close icon only
 * dismisses it, while the open-skill button starts that activity and then dismisses.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.ui.me.activity.ChargeSettingActivity;
import com.pelsalio.moyuapp.utils.ScreenUtils;

/**
 * 女用户引导弹窗：引导开启接听技能（收费设置）
 */
public class WomenGuideDialog extends BaseDialog {

    public WomenGuideDialog(@NonNull Context context) {
        // ScreenUtils.dip2px turns the 300 dp into pixels for this device's density before the
        // size reaches BaseDialog.
        super(context, MODE_CENTER, ScreenUtils.dip2px(context, 300));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_female_guide;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_open_skill).setOnClickListener(v -> {
            // The activity is started first and the dialog is closed afterwards, so one tap does
            // both.
            context.startActivity(new Intent(context, ChargeSettingActivity.class));
            dismiss();
        });
    }
}
