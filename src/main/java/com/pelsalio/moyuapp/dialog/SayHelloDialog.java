/*
 * Centred edit dialog for a greeting, prefilled with a default line. send trims the text, rejects
 * empty input, then closes the dialog and hands the text to OnSendListener. It shares
 * dialog_edit_text with SearchDialog and changes only the title, the button text and the prefill.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;

/**
 * 一键打招呼弹窗：编辑招呼语后发送给选中的用户
 */
public class SayHelloDialog extends BaseDialog {

    private EditText edContent;
    private OnSendListener onSendListener;

    public SayHelloDialog(@NonNull Context context) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(context, 290));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_text;
    }

    @Override
    protected void initView() {
        edContent = findViewById(R.id.ed_content);
        ((TextView) findViewById(R.id.tv_title)).setText("打个招呼吧");
        ((TextView) findViewById(R.id.tv_sure)).setText("发送");
        edContent.setText("你好呀，很高兴认识你~");
        findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> send());
    }

    /** Empty text keeps the dialog open with a toast. */
    private void send() {
        // Trimming makes whitespace-only input count as empty, and the listener receives the
        // trimmed text.
        String message = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast("请输入内容");
            return;
        }
        // The dialog is dismissed before the callback runs, so the listener is called with the
        // dialog already closing.
        dismiss();
        // Without a listener the typed text is dropped.
        if (onSendListener != null) onSendListener.onClickSend(message);
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public interface OnSendListener {
        void onClickSend(String message);
    }
}
