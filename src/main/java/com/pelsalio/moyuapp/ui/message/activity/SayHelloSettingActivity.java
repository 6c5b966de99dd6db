package com.pelsalio.moyuapp.ui.message.activity;

import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 打招呼设置 (route in://sayHelloSetting; the accost page opens it on server code 3000003).
 * It calls no endpoint and shows only its title.
 */
public class SayHelloSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        // Back only finishes the activity. No setting is saved or returned to the page that opened
        // this one.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("打招呼设置");
    }
}
