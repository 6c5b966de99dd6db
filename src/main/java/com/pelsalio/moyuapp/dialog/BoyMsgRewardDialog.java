/*
 * Shows a reward notice from a JSON object: its "title", with a default when absent, and its
 * "content", which optString turns into an empty string when missing.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * 男用户消息奖励弹窗，内容来自 IM 透传消息 boy_msg_reward 的 msg_obj
 */
public class BoyMsgRewardDialog extends ConfirmDialog3 {

    public BoyMsgRewardDialog(@NonNull Activity activity, JSONObject msgObj) {
        super(activity, msgObj.optString("title", "恭喜获得奖励"));
        setShowHint(msgObj.optString("content"));
    }
}
