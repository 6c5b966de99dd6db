/*
 * Edits the invitation code held by LoginManager. The field opens with the stored code, the
 * confirm button writes the trimmed text back and closes, and the close icon leaves the stored
 * code unchanged.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.ui.login.LoginManager;
import com.pelsalio.moyuapp.utils.ScreenUtils;

/**
 * 填写邀请码弹窗：确定后把邀请码交给 LoginManager，完善资料提交时一起上传；留空即清除
 */
public class InvitationCodeDialog extends BaseDialog {

    private EditText edContent;

    public InvitationCodeDialog(@NonNull Activity activity) {
        super(activity, MODE_CENTER, ScreenUtils.dip2px(activity, 290));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_text;
    }

    @Override
    protected void initView() {
        edContent = findViewById(R.id.ed_content);
        ((TextView) findViewById(R.id.tv_title)).setText("填写邀请码");
        ((TextView) findViewById(R.id.tv_sure)).setText("确定");
        edContent.setHint("请输入邀请码（选填）");
        // Because the field is prefilled, reopening the dialog shows what was saved last time
        // rather than an empty field.
        edContent.setText(LoginManager.getInstance().getInvitationCode());
        findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(this::onSure);
    }

    private void onSure(View v) {
        // Input of only spaces is stored as an empty string.
        LoginManager.getInstance().setInvitationCode(edContent.getText().toString().trim());
        dismiss();
    }
}
