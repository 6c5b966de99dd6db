/*
 * A two-button notice showing the invite text from a DialogAuchorInviteBean; no sure listener is
 * set here.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pelsalio.moyuapp.bean.guide.DialogAuchorInviteBean;
import com.pelsalio.moyuapp.bean.message.NotifyRemindBean;
import com.pelsalio.moyuapp.utils.Shareds;

/**
 * 主播端邀请码确认弹窗。“不再提醒” stores a NotifyRemindBean that HomeAllFragment checks before
 * showing it again.
 */
public class AuchorInviteDialog extends ConfirmDialog2 {

    public AuchorInviteDialog(@NonNull Activity activity, DialogAuchorInviteBean bean) {
        super(activity, "邀请确认");
        setShowHint(bean.getContent());
        setOkText("我知道了");
        setCancelText("不再提醒");
        // Cancelling stores NotifyRemindBean(false) as JSON under "guide_auchor_invite_dialog"
        // through Shareds, overwriting any earlier value.
        setOnCancelListener(() -> Shareds.getInstance().putString("guide_auchor_invite_dialog",
                new Gson().toJson(new NotifyRemindBean(false))));
    }
}
