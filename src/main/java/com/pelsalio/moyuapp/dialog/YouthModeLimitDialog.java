/*
 * Notice shown when a feature is blocked because youth mode is on. "去关闭" opens YouthModeActivity,
 * and the cancel text is not set here.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.ui.youthmode.YouthModeActivity;

/**
 * 青少年模式限制弹窗
 */
public class YouthModeLimitDialog extends ConfirmDialog2 {

    public YouthModeLimitDialog(@NonNull Context context) {
        super(context, "青少年模式");
        setShowHint("青少年模式已开启，暂时无法使用该功能，如需使用请先关闭青少年模式");
        setOkText("去关闭");
        setOnSureListener(() -> context.startActivity(new Intent(context, YouthModeActivity.class)));
    }
}
