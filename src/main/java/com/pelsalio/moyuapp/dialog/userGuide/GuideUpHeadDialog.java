package com.pelsalio.moyuapp.dialog.userGuide;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pelsalio.moyuapp.bean.guide.DialogCompleteHeadBean;
import com.pelsalio.moyuapp.bean.message.NotifyRemindBean;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.ui.home.UserEditInfoActivity;
import com.pelsalio.moyuapp.utils.SpUtils;

/**
 * 上传头像引导弹窗。“不再提醒” stores a NotifyRemindBean under "guide_dialog_put_head", which
 * MyFragment checks before asking for this dialog again.
 */
public class GuideUpHeadDialog extends ConfirmDialog2 {

    public GuideUpHeadDialog(@NonNull Activity activity, DialogCompleteHeadBean bean) {
        super(activity, TextUtils.isEmpty(bean.getTitle()) ? "上传真人头像" : bean.getTitle());
        setShowHint(bean.getContent());
        setOkText("去上传");
        setCancelText("不再提醒");
        setOnSureListener(() -> UserEditInfoActivity.toActivity(activity));
        setOnCancelListener(() -> SpUtils.put("guide_dialog_put_head", new Gson().toJson(new NotifyRemindBean(false))));
    }
}
