/*
 * Single-button variant of ConfirmDialog2: the cancel button and close icon are hidden, so the OK
 * button is the only control.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 单按钮提示弹窗：标题、提示文字和一个关闭按钮（默认“我知道了”）。
 */
public class ConfirmDialog3 extends ConfirmDialog2 {

    public ConfirmDialog3(@NonNull Context context, String title) {
        super(context, title);
        showLeftButton(false);
        setShowDel(false);
        setOkText("我知道了");
    }

    /**
     * Sets the text of the only visible button, which is the OK button.
     */
    public void setCancalText(String text) {
        setOkText(text);
    }
}
