/*
 * Age-gate confirm dialog without a close icon, with canceled(false) set. Its 我已满18岁 and 未满18岁
 * buttons report to OnItemClickListener.onSure and onCancel.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 未成年人提示弹窗：只有确认已满18周岁才能继续使用
 */
public class UnderAgeDialog extends ConfirmDialog2 {

    private OnItemClickListener onItemClickListener;

    public UnderAgeDialog(@NonNull Context context) {
        super(context, "温馨提示");
        canceled(false);
        setShowDel(false);
        setShowHint("本应用仅向年满18周岁的用户提供服务，未满18周岁的用户请勿使用。请确认您已年满18周岁。");
        setOkText("我已满18岁");
        setCancelText("未满18岁");
        // Both callbacks check for a null listener, so without one a button press reports nothing.
        setOnSureListener(() -> {
            if (onItemClickListener != null) onItemClickListener.onSure();
        });
        setOnCancelListener(() -> {
            if (onItemClickListener != null) onItemClickListener.onCancel();
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onCancel();

        void onSure();
    }
}
