/*
 * Shows an invite-call hint at most once per stored preference. show() reads a boolean under
 * show_first_fast_call_dialog and returns silently if it is set; otherwise it sets the flag and
 * calls the real show. The title picks voice or video from CallHelper's call type.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.utils.SpUtils;
import com.socks.library.KLog;

public class FirstFastCallNoteDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int callType;

    public FirstFastCallNoteDialog(@NonNull Context context) {
        super(context);
        // The call type is read once here, so a later change in CallHelper does not change the
        // title.
        callType = CallHelper.getInstance().getCallType();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initView() {
        if (callType == CallConstants.VOICE_CALL) {
            tvTitle.setText("邀请语音通话");
        } else {
            tvTitle.setText("邀请视频通话");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fast_first_call_note;
    }

    @OnClick(R.id.tv_sure)
    public void onClick() {
        dismiss();
    }

    @Override
    public void show() {

        // The flag is written before super.show(), so the hint counts as shown even if the dialog
        // is closed at once.
        boolean shownBefore = SpUtils.getBoolean("show_first_fast_call_dialog", false);
        if (shownBefore) {
            KLog.d("  aBoolean = " + shownBefore);
            return;
        }
        SpUtils.INSTANCE.put("show_first_fast_call_dialog", true);
        super.show();
    }
}
