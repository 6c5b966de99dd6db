/*
 * Urges a new host to add profile photos. The confirm button closes the dialog, then starts
 * UserEditInfoActivity from the constructor's context; cancel only closes it.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.ui.home.UserEditInfoActivity;

/**
 * 新主播完善照片信息弹窗
 */
public class GuideCompletePhotoDialog extends ConfirmDialog2 {

    public GuideCompletePhotoDialog(@NonNull Context context) {
        super(context, "完善照片信息");
        setShowHint("上传清晰的真人照片，能获得更多人的关注哦");
        setOkText("去完善");
        setOnSureListener(() -> context.startActivity(new Intent(context, UserEditInfoActivity.class)));
    }
}
