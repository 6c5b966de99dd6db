/*
 * Centred violation notice built on ConfirmDialog3. Its text comes from the optional ProhibitDTO,
 * with a fixed general notice as the fallback.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.bean.guide.DialogProhibitUserBean;

/**
 * 封号/违规提醒弹窗，居中显示
 */
public class ProhibitUserDialog extends ConfirmDialog3 {

    private ProhibitUserDialog(@NonNull Activity activity, DialogProhibitUserBean.ProhibitDTO bean) {
        super(activity, "违规提醒");
        // From the start-up queue no details are passed, so a general notice is shown.
        String content = bean == null ? null : bean.getContent();
        // A null bean and an empty content string both lead to the fixed text.
        setShowHint(TextUtils.isEmpty(content)
                ? "您的账号存在违规行为，已被限制使用部分功能，请遵守平台规范文明交友。" : content);
    }

    public static void showCenter(Activity activity, DialogProhibitUserBean.ProhibitDTO bean) {
        // Skipped when the activity is missing or closing, so the dialog is never attached to an
        // activity that is going away.
        if (activity == null || activity.isFinishing()) return;
        new ProhibitUserDialog(activity, bean).show();
    }
}
