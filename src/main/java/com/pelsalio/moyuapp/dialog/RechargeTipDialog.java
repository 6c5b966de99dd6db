/*
 * Recharge-privilege prompt with a single 立即充值 button and up to three lines of text. Each setter
 * stores its line and rebuilds the whole hint, so lines can be set in any order and a repeated
 * call replaces the earlier text.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;

/**
 * 充值特权提示弹窗：三行特权说明和一个充值按钮
 */
public class RechargeTipDialog extends ConfirmDialog2 {

    /**
     * One slot per line. Slots that are never set stay null and are skipped.
     */
    private final String[] lines = new String[3];

    public RechargeTipDialog(@NonNull Activity activity) {
        super(activity, "充值特权");
        showLeftButton(false);
        setShowDel(false);
        setOkText("立即充值");
    }

    public void setContentText(String text) {
        setLine(0, text);
    }

    public void setContentText2(String text) {
        setLine(1, text);
    }

    public void setContentText3(String text) {
        setLine(2, text);
    }

    /** Empty lines are left out of the text. */
    private void setLine(int index, String text) {
        lines[index] = text;
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (TextUtils.isEmpty(line)) continue;
            // A newline goes only between kept lines, so lines "A", null and "C" give A, a
            // newline, then C, with no blank line between them.
            if (sb.length() > 0) sb.append('\n');
            sb.append(line);
        }
        setShowHint(sb.toString());
    }

    /** The listener gets the button view; the dialog has already closed by then. */
    public void setButtonListener(View.OnClickListener listener) {
        // The button is looked up when the click happens, not when the listener is set.
        setOnSureListener(() -> listener.onClick(findViewById(R.id.tv_sure)));
    }
}
