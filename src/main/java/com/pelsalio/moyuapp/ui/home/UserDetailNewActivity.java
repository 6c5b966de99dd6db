package com.pelsalio.moyuapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 个人主页 of one user. Callers hand only the user id, and ApiUrls has no endpoint for another
 * user's profile, so the page shows that id.
 */
public class UserDetailNewActivity extends BaseActivity {

    public static void toActivity(Context context, int userId) {
        Intent intent = new Intent(context, UserDetailNewActivity.class);
        // The key must match the one read in init; an intent without it shows "ID: 0".
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Shares the generic info layout with VideoCallRankingActivity.
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("个人主页");
        ((TextView) findViewById(R.id.tv_content)).setText("ID: " + getIntent().getIntExtra("userId", 0));
    }
}
