/*
 * Youth-mode notice built on ConfirmDialog2 with a fixed title, hint and button texts. Confirming
 * opens YouthModeActivity. The "我知道了" button gets no listener here.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.ui.youthmode.YouthModeActivity;

/**
 * 青少年模式提示弹窗
 */
public class YouthModeDialog extends ConfirmDialog2 {

    public YouthModeDialog(@NonNull Context context) {
        super(context, "青少年模式");
        setShowHint("为呵护未成年人健康成长，我们特别推出了青少年模式，该模式下部分功能无法使用。请监护人主动选择，并设置监护密码。");
        setOkText("进入青少年模式");
        setCancelText("我知道了");
        setOnSureListener(() -> context.startActivity(new Intent(context, YouthModeActivity.class)));
    }
}
