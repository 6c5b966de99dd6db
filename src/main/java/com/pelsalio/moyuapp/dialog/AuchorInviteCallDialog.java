/*
 * A two-button prompt showing the guide text from a DialogGuideWomanCallBean. The sure button asks
 * the host activity for a video call that does not use a free coupon. The cancel button stores the
 * peer's user id in SPUtils under "guide_author_video_call".
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.pelsalio.moyuapp.bean.guide.DialogGuideWomanCallBean;
import com.pelsalio.moyuapp.bean.guide.GuideAuthorCallCacheBean;
import com.pelsalio.moyuapp.chatview.ChatActions;

/**
 * 主播引导邀请对方视频通话弹窗（聊天页）。“邀请视频” starts a paid video call through the chat
 * screen; “不再提醒” stores the cache entry ChatActivity checks before showing it again.
 */
public class AuchorInviteCallDialog extends ConfirmDialog2 {

    public AuchorInviteCallDialog(@NonNull Activity activity, DialogGuideWomanCallBean bean) {
        super(activity, "温馨提示");
        setShowHint(bean.getContent());
        setOkText("邀请视频");
        setCancelText("不再提醒");
        setOnSureListener(() -> {
            // Only a host that implements ChatActions can start the call; with any other host, the
            // sure button does nothing here.
            if (activity instanceof ChatActions) {
                ((ChatActions) activity).startVideoChat(false);
            }
        });
        // There is one stored entry, so a later cancel for another user replaces the earlier id.
        setOnCancelListener(() -> SPUtils.getInstance().put("guide_author_video_call",
                new Gson().toJson(new GuideAuthorCallCacheBean(bean.getTo_user_id()))));
    }
}
