/*
 * Fills RecListDialog's hooks for male users: the title text, the label of the opt-out control,
 * and how that opt-out is saved.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pelsalio.moyuapp.bean.accost.ManAccostShowBean;
import com.pelsalio.moyuapp.bean.home.RecListBean;
import com.pelsalio.moyuapp.utils.DateUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SpUtils;

import java.util.List;

/**
 * 男性用户引导搭讪弹窗：展示在线的女用户，一键搭讪。“不再提醒” is kept under
 * "man_accost_show_dialog", which HomeAllFragment checks before asking for the list again.
 */
public class ManAccostDialog extends RecListDialog {

    public ManAccostDialog(@NonNull Activity activity, List<RecListBean.ListBean> list) {
        super(activity, list);
    }

    @Override
    protected String getTitleText() {
        return "她们正在线，快去搭讪吧";
    }

    @Override
    protected String getNoTipsText() {
        return "不再提醒";
    }

    @Override
    protected void saveNoTips() {
        // Stores a ManAccostShowBean serialised to JSON. It holds the current user id, the time
        // from DateUtils.formatTime() and true, so the saved choice records which user made it and
        // when.
        SpUtils.put("man_accost_show_dialog",
                new Gson().toJson(new ManAccostShowBean(Shareds.getInstance().getUserId(), DateUtils.formatTime(), true)));
    }
}
