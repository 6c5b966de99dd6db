/*
 * Prompts the user to bind a phone number; the confirm button closes the dialog, then opens
 * BindPhoneActivity with the constructor's context.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.ui.login.BindPhoneActivity;

/**
 * 绑定手机号提示弹窗
 */
public class BindMobileDialog extends ConfirmDialog2 {

    public BindMobileDialog(@NonNull Context context) {
        super(context, "温馨提示");
        setShowHint("为了您的账户安全，提现前请先绑定手机号");
        setOkText("去绑定");
        setOnSureListener(() -> context.startActivity(new Intent(context, BindPhoneActivity.class)));
    }
}
