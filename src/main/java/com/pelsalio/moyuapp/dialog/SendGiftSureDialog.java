/*
 * Confirm dialog asking whether to send a number of gifts to a receiver. Both 赠送 and the cancel
 * button report to one OnItemListener.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * 送礼确认弹窗：确认后才真正送出礼物
 */
public class SendGiftSureDialog extends ConfirmDialog2 {

    private OnItemListener onItemListener;

    /**
     * @param sendTipText the receiver's name, shown in the question
     */
    public SendGiftSureDialog(@NonNull Activity activity, String sendTipText, int giftCount) {
        super(activity, "赠送礼物");
        setShowDel(false);
        // A null name becomes TA. For example, giftCount 3 with a null name reads 确定赠送3个礼物给TA吗？
        setShowHint("确定赠送" + giftCount + "个礼物给" + (sendTipText == null ? "TA" : sendTipText) + "吗？");
        setOkText("赠送");
        // The listener field is read at click time, so setOnItemListener can be called after
        // construction.
        setOnSureListener(() -> {
            if (onItemListener != null) onItemListener.onSure();
        });
        setOnCancelListener(() -> {
            if (onItemListener != null) onItemListener.onCancel();
        });
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onSure();

        void onCancel();
    }
}
