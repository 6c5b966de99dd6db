/*
 * Urges a new host to finish identity verification. The confirm button closes the dialog, then
 * starts IdentityCardActivity from the constructor's context; cancel only closes it.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.ui.identity.IdentityCardActivity;

/**
 * 新主播完善身份弹窗
 */
public class GuideCompleteIdentityDialog extends ConfirmDialog2 {

    public GuideCompleteIdentityDialog(@NonNull Context context) {
        super(context, "完善身份信息");
        setShowHint("完成实名认证后才能接听通话、获得收益，快去认证吧");
        setOkText("去认证");
        setOnSureListener(() -> context.startActivity(new Intent(context, IdentityCardActivity.class)));
    }
}
