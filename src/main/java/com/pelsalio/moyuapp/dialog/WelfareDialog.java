/*
 * Daily welfare-pack notice on ConfirmDialog3. It uses the bean's title, or 每日福利 when the title is
 * empty, and shows the bean's content as the hint.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.bean.home.WelfareBean;

/**
 * 每日福利礼包弹窗
 */
public class WelfareDialog extends ConfirmDialog3 {

    public WelfareDialog(@NonNull Activity activity, WelfareBean bean) {
        super(activity, TextUtils.isEmpty(bean.getTitle()) ? "每日福利" : bean.getTitle());
        setShowHint(bean.getContent());
    }
}
