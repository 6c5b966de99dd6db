/*
 * Opens a screen on the shared activity_common_info layout whose only behaviour is showing its
 * title and closing from the back icon.
 */
package com.pelsalio.moyuapp.ui.face;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 美颜设置 (route in://faceSetting).
 * It shows only its title.
 */
public class FaceSettingActivity extends BaseActivity {

    /**
     * The intent carries no extras, and the screen reads nothing from it.
     */
    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FaceSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("美颜设置");
    }
}
