package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.message.FreeTelTicket;
import com.pelsalio.moyuapp.utils.ScreenUtils;

/**
 * 免费视频通话券弹窗：“免费通话” closes the dialog and runs the caller's call action. The ticket
 * itself carries only its type, which the caller has already checked.
 */
public class FreeTelTicketDialog extends BaseDialog {

    private final View.OnClickListener onCallListener;

    public FreeTelTicketDialog(@NonNull Context context, FreeTelTicket ticket, View.OnClickListener onCallListener) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(context, 290));
        this.onCallListener = onCallListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_tel_video;
    }

    @Override
    protected void initView() {
        // The close icon only dismisses; the call action does not run.
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_call).setOnClickListener(v -> {
            // Closes before calling out, so the call starts with the dialog gone. The listener
            // receives the tv_call view.
            dismiss();
            if (onCallListener != null) onCallListener.onClick(v);
        });
    }
}
