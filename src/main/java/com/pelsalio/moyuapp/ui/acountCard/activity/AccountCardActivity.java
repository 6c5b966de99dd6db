package com.pelsalio.moyuapp.ui.acountCard.activity;

import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 收益卡 of an anchor (female, role 2), opened from the account page.
 * It shows only its title.
 */
public class AccountCardActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // Shares the common info layout with other title-only pages, so the layout must keep
        // iv_back and tv_title.
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("收益卡");
    }
}
