/*
 * Guild-change notice on ConfirmDialog3. It uses the bean's title, or 公会变更通知 when the title is
 * null or empty, and shows the bean's content as the hint.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.bean.guide.DialogGuildBean;

/**
 * 公会更新通知弹窗
 */
public class UpdateGuildDialog extends ConfirmDialog3 {

    public UpdateGuildDialog(@NonNull Activity activity, DialogGuildBean bean) {
        super(activity, bean.getTitle() == null || bean.getTitle().isEmpty() ? "公会变更通知" : bean.getTitle());
        setShowHint(bean.getContent());
    }
}
