/*
 * Task-finished prompt whose title falls back to 任务完成 and whose body reuses
 * TaskRewardDialog.rewardText. Its 去领取 button opens EveryRedPackActivity. The private constructor
 * is reached only through show, which filters out a missing or finishing activity and a null bean.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.bean.me.TaskDoneBean;
import com.pelsalio.moyuapp.ui.redPack.EveryRedPackActivity;

/**
 * 任务完成弹窗（IM 推送 task_reward），引导去任务中心领取奖励
 */
public class TaskDoneDialog extends ConfirmDialog2 {

    private TaskDoneDialog(@NonNull Activity activity, TaskDoneBean bean) {
        // bean is never null here, because show checks it before constructing the dialog.
        super(activity, TextUtils.isEmpty(bean.getTitle()) ? "任务完成" : bean.getTitle());
        setShowHint(TaskRewardDialog.rewardText(bean));
        setOkText("去领取");
        setCancelText("稍后");
        setOnSureListener(EveryRedPackActivity::toActivity);
    }

    /** Nothing is shown without a live activity to attach to. */
    public static void show(Activity activity, TaskDoneBean bean) {
        if (activity == null || activity.isFinishing() || bean == null) return;
        new TaskDoneDialog(activity, bean).show();
    }
}
