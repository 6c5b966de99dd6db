package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.bean.me.TaskDoneBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 任务奖励领取成功弹窗
 */
public class TaskRewardDialog extends ConfirmDialog3 {

    private TaskRewardDialog(@NonNull Context context, TaskDoneBean bean) {
        super(context, TextUtils.isEmpty(bean.getTitle()) ? "领取成功" : bean.getTitle());
        setShowHint(rewardText(bean));
    }

    /** Content, then the coin reward on its own line when there is one. */
    static String rewardText(TaskDoneBean bean) {
        // Example: content "完成签到" and coin "10" give "完成签到\n奖励10钻石". No content gives "奖励10钻石". No
        // coin returns the content unchanged, possibly null.
        String text = bean.getContent();
        if (!TextUtils.isEmpty(bean.getCoin())) {
            text = (TextUtils.isEmpty(text) ? "" : text + "\n") + "奖励" + bean.getCoin() + "钻石";
        }
        return text;
    }

    /** onDismiss runs once the dialog has closed. A null bean shows nothing and runs nothing. */
    public static void show(Context context, TaskDoneBean bean, Function0<Unit> onDismiss) {
        if (context == null || bean == null) return;
        TaskRewardDialog dialog = new TaskRewardDialog(context, bean);
        // The bound method reference is evaluated here, so a null onDismiss throws
        // NullPointerException before anything shows.
        dialog.setCloseListener(onDismiss::invoke);
        dialog.show();
    }
}
