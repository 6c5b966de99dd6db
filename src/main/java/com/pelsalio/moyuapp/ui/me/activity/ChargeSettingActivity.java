package com.pelsalio.moyuapp.ui.me.activity;

import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 收费设置 (route in://myPriceSetting, after the identity check).
 * It shows only its title.
 */
public class ChargeSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // The shared activity_common_info layout supplies iv_back and tv_title for this title-only
        // page.
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("收费设置");
    }
}
