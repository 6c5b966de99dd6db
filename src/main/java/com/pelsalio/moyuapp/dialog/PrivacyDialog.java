/*
 * Login prompt shown when the agreements have not been accepted: a confirm dialog with no close
 * icon whose two buttons both report to one PrivacyDialogListener. Its body reuses
 * ProtocolDialog.setAgreementText, so both agreement names become links. The button lambdas read
 * the listener field only when a button is pressed, so setOnItemClickListener may be called after
 * construction.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.AgreementUrls;

/**
 * 登录前未勾选协议时的提示弹窗：同意后继续登录
 */
public class PrivacyDialog extends ConfirmDialog2 {

    private PrivacyDialogListener listener;

    public PrivacyDialog(@NonNull Activity activity) {
        super(activity, "温馨提示");
        setShowDel(false);
        setOkText("同意");
        setCancelText("不同意");
        setOnSureListener(() -> {
            // Without a listener, pressing a button reports nothing.
            if (listener != null) listener.onClickOk();
        });
        setOnCancelListener(() -> {
            if (listener != null) listener.onClickCancel();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        ProtocolDialog.setAgreementText(findViewById(R.id.tv_content), "请阅读并同意", "后再登录",
                AgreementUrls.USER_AGREEMENT, AgreementUrls.PRIVACY_POLICY);
    }

    public void setOnItemClickListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    public interface PrivacyDialogListener {
        void onClickOk();

        void onClickCancel();
    }
}
