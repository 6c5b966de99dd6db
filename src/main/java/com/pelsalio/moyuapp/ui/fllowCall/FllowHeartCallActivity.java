package com.pelsalio.moyuapp.ui.fllowCall;

import android.content.Intent;
import android.widget.TextView;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 随心聊 (random voice or video call for men), opened from the home tiles when no call is
 * running. callType: 0 voice, 1 video; both callers pass false for the second flag, which this
 * screen does not use. The tree names no endpoint for this screen, so it shows only the call type.
 */
public class FllowHeartCallActivity extends BaseActivity {

    public static void toActivity(int callType, boolean isAgain) {
        Intent intent = new Intent(MyApplication.getInstance(), FllowHeartCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callType", callType);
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
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getIntExtra("callType", 0) == 0 ? "语音随心聊" : "视频随心聊");
    }
}
