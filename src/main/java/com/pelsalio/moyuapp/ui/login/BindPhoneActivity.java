package com.pelsalio.moyuapp.ui.login;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.utils.StringUtils;

/**
 * 绑定手机号. Callers may hand a title (extra "title", e.g. 更换手机号) and the bound phone
 * (extra "phone"), and the page shows them.
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // A missing or empty title extra falls back to 绑定手机号.
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "绑定手机号" : title);
        // Without a phone extra the content view keeps its layout text; a given number is passed
        // through StringUtils.hidePhoneNum before it is shown.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            ((TextView) findViewById(R.id.tv_content)).setText("当前绑定手机号: " + StringUtils.hidePhoneNum(phone));
        }
    }
}
