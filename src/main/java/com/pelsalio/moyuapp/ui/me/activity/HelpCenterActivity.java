/*
 * Shows the 帮助中心 page in the shared activity_common_info layout, filling in only the title; the
 * back arrow finishes it.
 */
package com.pelsalio.moyuapp.ui.me.activity;

import android.content.Intent;
import android.widget.TextView;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 帮助中心 (route in://helpCenter).
 * It shows only its title.
 */
public class HelpCenterActivity extends BaseActivity {

    /**
     * Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK, so any caller can
     * open the page without holding an Activity.
     */
    public static void toActivity() {
        Intent intent = new Intent(MyApplication.getInstance(), HelpCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("帮助中心");
    }
}
