/*
 * Prompt to finish real-person and real-name verification. Its 去认证 button starts
 * IdentityCenterActivity from the context passed to the constructor.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.ui.identity.IdentityCenterActivity;

/**
 * 女用户身份认证弹窗
 */
public class WomanIdentityDialog extends ConfirmDialog2 {

    public WomanIdentityDialog(@NonNull Context context) {
        super(context, "成为主播");
        setShowHint("完成真人认证和实名认证即可成为主播，接听视频赚取收益");
        setOkText("去认证");
        setOnSureListener(() -> context.startActivity(new Intent(context, IdentityCenterActivity.class)));
    }
}
