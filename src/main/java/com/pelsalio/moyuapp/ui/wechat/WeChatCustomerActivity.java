package com.pelsalio.moyuapp.ui.wechat;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.bean.identity.WechatSubmitBean;

/**
 * 微信客服 (route in://weixinkefu). After a WeChat verification is submitted it opens with the
 * submit result and tells the user the data is under review; only whether a result was given is
 * passed on.
 */
public class WeChatCustomerActivity extends BaseActivity {

    public static void toActivity(Context context, WechatSubmitBean bean) {
        Intent intent = new Intent(context, WeChatCustomerActivity.class);
        // Only a flag is passed, so the bean never has to fit in an Intent; a null bean opens the
        // screen without the review message.
        intent.putExtra("submitted", bean != null);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("微信客服");
        // Without the flag, the layout's default content stays.
        if (getIntent().getBooleanExtra("submitted", false)) {
            ((TextView) findViewById(R.id.tv_content)).setText("您的资料已上传，管理员正在审核～");
        }
    }
}
