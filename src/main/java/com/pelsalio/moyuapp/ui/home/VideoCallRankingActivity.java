package com.pelsalio.moyuapp.ui.home;

import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 视频约会周星榜, opened from the home entrance tile "weekly_star".
 * ApiUrls has no endpoint for this screen, so it shows only its title.
 */
public class VideoCallRankingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        // Only the back button and title are set; tv_content keeps what the shared layout holds.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("视频约会周星榜");
    }
}
