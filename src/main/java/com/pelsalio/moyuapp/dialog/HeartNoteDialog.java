package com.pelsalio.moyuapp.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.bean.message.ChatLockBean;

/**
 * 亲密度不足提示弹窗：功能被锁定时说明解锁条件
 */
public class HeartNoteDialog extends ConfirmDialog3 {

    private static final String[] FEATURES = {"语音通话", "视频通话", "发送图片", "发送视频"};

    /**
     * @param feature 0 voice call, 1 video call, 2 image, 3 video
     * @param lock    the locked function (only its lock state reaches the app)
     */
    public HeartNoteDialog(@NonNull Context context, int feature, ChatLockBean lock) {
        super(context, "亲密度不足");
        // Indexes outside 0..3 fall back to a generic name. For example, feature 4 gives
        // 暂时无法使用该功能.
        String name = feature >= 0 && feature < FEATURES.length ? FEATURES[feature] : "使用该功能";
        setShowHint("你们的亲密度还不够，暂时无法" + name + "，多聊聊天或送份礼物提升亲密度吧~");
    }
}
