/*
 * Reuses ConfirmDialog2's layout and setters as a yes/no dialog with no title and no close icon.
 * setMessage, setYesOnclickListener and setNoOnclickListener map onto the hint, the OK text and
 * the cancel text.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;

/**
 * 确认弹窗：标题、内容和“是/否”两个按钮。A tap does not close the dialog; each listener decides
 * whether to dismiss it.
 */
public class ConfirmDialog extends ConfirmDialog2 {

    private OnYesOnclickListener yesListener;
    private OnNoOnclickListener noListener;

    public ConfirmDialog(@NonNull Context context) {
        // A null title makes ConfirmDialog2 hide the title view.
        super(context, null);
        setShowDel(false);
    }

    public void setMessage(String message) {
        setShowHint(message);
    }

    public void setYesOnclickListener(String text, OnYesOnclickListener listener) {
        setOkText(text);
        yesListener = listener;
    }

    public void setNoOnclickListener(String text, OnNoOnclickListener listener) {
        setCancelText(text);
        noListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            if (yesListener != null) yesListener.onYesClick();
        } else if (v.getId() == R.id.tv_cancel) {
            if (noListener != null) noListener.onNoClick();
        } else {
            dismiss();
        }
    }

    public interface OnYesOnclickListener {
        void onYesClick();
    }

    public interface OnNoOnclickListener {
        void onNoClick();
    }
}
