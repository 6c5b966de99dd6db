package com.pelsalio.moyuapp.ui.fastMatch;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.bean.message.CallBean;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.dialog.FastMatchRuleDialog;

/**
 * 速配等待页, opened after the server has matched a partner (the call itself is sent by the
 * caller). callType: 0 voice, 1 video. Shows the match tip (the one handed in, else the one in the
 * stored match result); the rule icon explains the tip. Both callers pass false for the second
 * flag, which this screen does not use.
 */
public class FastMatchActivity extends BaseActivity {
    /**
     * 0 is the default when the extra is missing.
     */
    private int callType;
    private String tip;

    /**
     * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added. isAgain
     * is not put in the intent.
     */
    public static void toActivity(int callType, boolean isAgain, String tip) {
        Intent intent = new Intent(MyApplication.getInstance(), FastMatchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callType", callType);
        intent.putExtra("tip", tip);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_match;
    }

    @Override
    protected void init() {
        super.init();
        callType = getIntent().getIntExtra("callType", 0);
        tip = getIntent().getStringExtra("tip");
        CallBean callBean = FastMatchHelper.getInstance().getCallBean();
        // The handed-in tip wins. The stored match tip is used only when the handed-in one is null
        // or empty, and only if a match was stored.
        if (TextUtils.isEmpty(tip) && callBean != null) {
            tip = callBean.getTip();
        }
        ((TextView) findViewById(R.id.tv_title)).setText(callType == CallConstants.VOICE_CALL ? "语音速配" : "视频速配");
        ((TextView) findViewById(R.id.tv_tip)).setText(tip);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Cancel and back both just close the page. Nothing is sent to the server here.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        // The dialog gets the tip after the fallback above, so it matches what tv_tip shows.
        findViewById(R.id.iv_rule).setOnClickListener(v -> new FastMatchRuleDialog(this, callType, tip).show());
    }
}
