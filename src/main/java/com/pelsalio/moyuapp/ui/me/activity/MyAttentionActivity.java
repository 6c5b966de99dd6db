/*
 * Shows the 我的关注 page in the shared activity_common_info layout; nothing but the title text is
 * filled in.
 */
package com.pelsalio.moyuapp.ui.me.activity;

import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 我的关注 (route in://myAttentionList).
 * It shows only its title.
 */
public class MyAttentionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        // The back arrow only finishes this activity, returning to the screen below it.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("我的关注");
    }
}
