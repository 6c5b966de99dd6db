/*
 * Keeps a title, a hint, two button labels and visibility flags in fields, and copies them onto
 * the views through refresh(). refresh() does nothing until initView() has found the views during
 * onCreate; initView() then calls it, so values set earlier appear. A button tap dismisses the
 * dialog before its listener runs. dismiss() fires the optional close listener only when the
 * dialog was actually showing.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.listener.DismissListener;
import com.pelsalio.moyuapp.utils.ScreenUtils;

/**
 * 通用确认弹窗：标题、提示文字、取消/确定两个按钮，可选右上角关闭。
 * Setters may be called before or after show(); each button closes the dialog, then runs its
 * listener.
 */
public class ConfirmDialog2 extends BaseDialog implements View.OnClickListener {

    private String title;
    private String hint;
    private String okText = "确定";
    private String cancelText = "取消";
    /**
     * Controls whether the top-right close icon, iv_del, is visible.
     */
    private boolean showDel = true;
    /**
     * Controls whether the cancel button is visible; turning it off leaves a single-button dialog,
     * as ConfirmDialog3 does.
     */
    private boolean showLeft = true;
    private OnSureListener onSureListener;
    private OnCancelListener onCancelListener;
    private DismissListener closeListener;

    private TextView tvTitle, tvContent, tvSure, tvCancel;
    private View ivDel;

    public ConfirmDialog2(@NonNull Context context, String title) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(context, 290));
        this.title = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        ivDel = findViewById(R.id.iv_del);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivDel.setOnClickListener(this);
        refresh();
    }

    /** Puts the current texts and visibilities on the views, once they exist. */
    private void refresh() {
        // tvTitle is set only in initView(), so this guard turns every setter called before the
        // dialog is created into a plain field store.
        if (tvTitle == null) return;
        tvTitle.setText(title);
        // For example, setTitle("") or a null title gives View.GONE, so no empty title row takes
        // up space.
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        tvContent.setText(hint);
        tvSure.setText(okText);
        tvCancel.setText(cancelText);
        tvCancel.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        ivDel.setVisibility(showDel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        // This overrides Dialog.setTitle so the text goes to this layout's own tv_title.
        // BaseDialog turns off the window title with FEATURE_NO_TITLE.
        this.title = title == null ? null : title.toString();
        refresh();
    }

    public void setShowHint(String hint) {
        this.hint = hint;
        refresh();
    }

    public void setOkText(String okText) {
        this.okText = okText;
        refresh();
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        refresh();
    }

    /** 是否允许返回键和点击外部关闭 */
    public void canceled(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
        refresh();
    }

    public void showLeftButton(boolean showLeft) {
        this.showLeft = showLeft;
        refresh();
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /** Runs on every close, whichever way the dialog was closed. */
    public void setCloseListener(DismissListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void dismiss() {
        // This is read before super.dismiss(), because afterwards isShowing() is false. Calling
        // dismiss() on a hidden dialog, or a second time, therefore does not fire the close
        // listener again.
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing && closeListener != null) {
            closeListener.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so a listener that opens an activity
        // or another dialog does so after this one is gone. iv_del matches neither id and only
        // closes the dialog.
        dismiss();
        if (v.getId() == R.id.tv_sure) {
            if (onSureListener != null) onSureListener.onClickOk();
        } else if (v.getId() == R.id.tv_cancel) {
            if (onCancelListener != null) onCancelListener.onClick();
        }
    }

    public interface OnSureListener {
        void onClickOk();
    }

    public interface OnCancelListener {
        void onClick();
    }
}
