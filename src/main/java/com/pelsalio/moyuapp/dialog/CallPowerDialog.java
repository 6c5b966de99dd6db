/*
 * Lists three permissions the calling feature relies on (notifications, drawing over other apps
 * and running in the background), each as a row with an enable button, in a dialog as wide as the
 * screen. initView hides the overlay and notification rows when those are already granted; the
 * background row always stays. The notification and overlay buttons leave the dialog open, while
 * the background button opens the settings page and closes the dialog.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.event.OpenWindowEvent;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.JumpSettingUtils;
import com.pelsalio.moyuapp.utils.NotifyUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 通话权限设置弹窗
 */
public class CallPowerDialog extends BaseDialog {


    @BindView(R.id.ll_notify)
    LinearLayout llNotify;
    @BindView(R.id.ll_window)
    LinearLayout llWindow;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    public CallPowerDialog(@NonNull Context context) {
        super(context, MODE_CENTER, ScreenUtils.getScreenWidth(MyApplication.getInstance()));
    }

    @Override
    protected void initView() {

        // 检查权限，隐藏相应的按钮
        if(hasOverlayPermission()){
            llWindow.setVisibility(View.GONE);
        }

        // Row visibility is decided only in initView, so granting a permission while the dialog
        // stays open does not hide its row.
        if(NotifyUtils.isNotificationEnabled(context)){
            llNotify.setVisibility(View.GONE);
        }

    }

    public boolean hasOverlayPermission() {
        // Below Android 6.0 (API 23) there is no runtime overlay grant to check, so the result is
        // true. For example, on API 22 this returns true and the window row is hidden.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(MyApplication.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_power;
    }

    @OnClick({R.id.iv_del, R.id.tv_open_notify,R.id.tv_open_window,R.id.tv_open_background})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_open_notify:// 开启通知
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Opens the notification settings without dismissing, so the dialog is still
                // showing when the user comes back.
                NotifyUtils.toSettingActivity(context);
                break;
            case R.id.tv_open_window:// 创建悬浮窗权限
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // 发送事件，去开启悬浮窗
                EventBus.getDefault().post(new OpenWindowEvent());
                break;
            case R.id.tv_open_background:// 后台运行权限
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                JumpSettingUtils.goToSetting(context);
                dismiss();
                break;
        }

    }

}
