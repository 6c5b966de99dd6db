package com.pelsalio.moyuapp.ui.tree;

import android.content.Intent;
import android.widget.TextView;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 许愿树排行榜, opened from the wish-tree dialog.
 * ApiUrls has no endpoint for this screen, so it shows only its title.
 */
public class TreeRankActivity extends BaseActivity {

    /**
     * Started from the application context, so callers need no Activity and the intent must carry
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void toActivity() {
        Intent intent = new Intent(MyApplication.getInstance(), TreeRankActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Shares the plain info layout with the other title-only screens.
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("许愿树排行榜");
    }
}
