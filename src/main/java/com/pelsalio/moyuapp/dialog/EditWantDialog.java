/*
 * Centered text-entry dialog, 270 dp wide, that raises the soft keyboard on its input when it
 * opens. On confirm it hands non-empty text to an optional OnSureListener and then closes. The
 * close icon dismisses without calling the listener. Confirm refuses empty input with a toast and
 * leaves the dialog open.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.util.KeyboardUtils;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;

public class EditWantDialog extends BaseDialog{

    @BindView(R.id.ed_content)
    EditText mEdContent;

    /**
     * Receives the entered text on confirm. It may stay null, and confirm then only closes the
     * dialog.
     */
    public OnSureListener onSureListener;

    public interface OnSureListener {
        void onSure(String content);
    }

    public EditWantDialog(@NonNull Context context) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(MyApplication.getInstance(), 270.0F));
    }

    @Override
    protected void initView() {
        KeyboardUtils.showSoftInput(mEdContent);
    }

    public OnSureListener getOnSureListener() {
        return onSureListener;
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_want;
    }

    @OnClick({R.id.iv_del, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_sure:

                // The check is on the raw text, so input made only of spaces counts as content and
                // is passed on.
                if (mEdContent == null || (TextUtils.isEmpty(mEdContent.getText().toString()))) {
                    ToastUtil.showToast("请输入内容");
                    return;
                }

                if (onSureListener != null) {
                    onSureListener.onSure(mEdContent.getText().toString());
                }
                // The keyboard was raised explicitly in initView, so it is lowered explicitly
                // before the dialog goes away.
                KeyboardUtils.hideSoftInput(mEdContent);
                dismiss();
                break;
            default:

                break;
        }

    }
}
