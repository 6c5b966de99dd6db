/*
 * Lists the new-user tasks from DialogGuideNewBean as numbered lines under a heading in the hint.
 * "去完成" opens EveryRedPackActivity through toActivity, and "稍后" gets no listener here.
 */
package com.pelsalio.moyuapp.dialog.userGuide;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.bean.guide.DialogGuideNewBean;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.ui.redPack.EveryRedPackActivity;

/**
 * 新主播引导弹窗：列出新手任务，引导去任务中心完成
 */
public class GuideWomanUserDialog extends ConfirmDialog2 {

    public GuideWomanUserDialog(@NonNull Activity activity, DialogGuideNewBean bean) {
        super(activity, "新手任务");
        StringBuilder sb = new StringBuilder("完成以下任务，快速开启收益：");
        // Numbering starts at 1. For example, tasks "A" and "B" give the heading followed by "\n1.
        // A\n2. B". An empty list leaves only the heading.
        int index = 1;
        for (DialogGuideNewBean.TaskListDTO task : bean.getTask_list()) {
            sb.append('\n').append(index++).append(". ").append(task.getTitle());
        }
        setShowHint(sb.toString());
        setOkText("去完成");
        setCancelText("稍后");
        setOnSureListener(EveryRedPackActivity::toActivity);
    }
}
