package com.pelsalio.moyuapp.dialog.redPack;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.bean.redPack.RedPackSignBean;
import com.pelsalio.moyuapp.dialog.ConfirmDialog3;

/**
 * 签到成功弹窗
 */
public class DaySignSuccessDialog extends ConfirmDialog3 {

    public DaySignSuccessDialog(@NonNull Context context, RedPackSignBean bean) {
        super(context, "签到成功");
        // Default hint; setSignDayNum replaces it with one that includes the streak.
        setShowHint("奖励已发放，明天记得继续签到哦~");
    }

    /**
     * @param signDays the streak read before this sign-in, so today is added to it
     */
    public void setSignDayNum(int signDays) {
        // Example: signDays 4 shows "已连续签到5天".
        setShowHint("已连续签到" + (signDays + 1) + "天，奖励已发放，明天记得继续签到哦~");
    }
}
