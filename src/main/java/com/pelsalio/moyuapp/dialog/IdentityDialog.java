/*
 * Sends an unverified user to verification. The confirm button closes the dialog, then starts
 * IdentityCenterActivity from the constructor's context; cancel only closes it.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.ui.identity.IdentityCenterActivity;

/**
 * 认证提示弹窗：未完成认证时引导去认证中心
 */
public class IdentityDialog extends ConfirmDialog2 {

    public IdentityDialog(@NonNull Context context) {
        super(context, "温馨提示");
        setShowHint("您还未完成认证，完成真人认证和实名认证后即可使用该功能");
        setOkText("去认证");
        setOnSureListener(() -> context.startActivity(new Intent(context, IdentityCenterActivity.class)));
    }
}
