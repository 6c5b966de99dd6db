package com.pelsalio.moyuapp.ui.message.activity;

import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 举报 of a chat peer; UserMoreDialog hands the reported user id (extra "userId").
 * It calls no endpoint and shows only its title and the reported id.
 */
public class UserReportActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        // Without a "userId" extra, the content line shows ID 0, because getIntExtra falls back to
        // that default.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("举报");
        ((TextView) findViewById(R.id.tv_content)).setText("被举报用户ID: " + getIntent().getIntExtra("userId", 0));
    }
}
