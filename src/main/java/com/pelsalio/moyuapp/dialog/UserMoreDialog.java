/*
 * Builds a full-width dialog anchored to the bottom of the screen, offering report, block or
 * unblock, and cancel actions for one user. The constructor inflates the layout, picks the block
 * label from blockStatus and wires all three click handlers before the dialog is shown. onCreate
 * then installs that prepared view and sizes the window. Report opens UserReportActivity with the
 * user id, the block item hands the original blockStatus back to the caller's
 * OnBlockClickListener, and every action dismisses the dialog.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.ui.message.activity.UserReportActivity;
import com.socks.library.KLog;

/**
 * description:用户更多弹窗
 */
public class UserMoreDialog extends AlertDialog {

    /**
     * Supplied by the caller; it receives the same blockStatus given to the constructor, so the
     * caller decides whether to block or unblock.
     */
    private OnBlockClickListener onBlockClickListener;
    private View view;
    private TextView tv_black, tv_cancal, tv_report;

    private int userId;

    public UserMoreDialog(Context context,int blockStatus, OnBlockClickListener onBlockClickListener,int userId) {
        super(context, R.style.CustomDialogStyle2);
        this.onBlockClickListener = onBlockClickListener;
        this.userId = userId;
        KLog.d(" userId =  " + userId);
        // Inflated with no parent because it only becomes the content view later, when init() runs
        // from onCreate.
        view = LayoutInflater.from(context).inflate(R.layout.user_more_dialog, null);
        tv_report = view.findViewById(R.id.tv_report);
        tv_black = view.findViewById(R.id.tv_black);
        tv_cancal = view.findViewById(R.id.tv_cancal);
        // A status of 1 shows the remove-block label; any other value, including 0, shows the
        // plain block label.
        if (blockStatus == 1){
            tv_black.setText("移除拉黑");
        }else{
            tv_black.setText("拉黑");
        }
        tv_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserReportActivity.class);
                // The constructor's userId is passed under the "userId" key for the report screen
                // to read.
                intent.putExtra("userId", userId);
                context.startActivity(intent);
                dismiss();
            }
        });
        tv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the status as it was when the dialog was built, not a toggled
                // value.
                onBlockClickListener.onClickBlock(blockStatus);
                dismiss();
            }
        });
    }

    /**
     * Must run after super.onCreate so getWindow() returns a window whose attributes can be
     * changed.
     */
    private void init() {
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is the full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so the
        // dialog spans edge to edge.
        wl.width = getContext().getResources().getDisplayMetrics().widthPixels;
        wl.gravity = Gravity.BOTTOM;
        //设置显示位置
        window.setAttributes(wl);
        //设置点击外围解散
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    /**
     * 拉黑按钮点击回调
     */
    public interface OnBlockClickListener {
        void onClickBlock(int blockStatus);
    }

}
