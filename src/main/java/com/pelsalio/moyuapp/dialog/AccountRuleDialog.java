/*
 * Shows a rules text in a centred dialog whose one button closes it; the text is fixed when the
 * dialog is built.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.ScreenUtils;

/**
 * 收益规则说明弹窗
 */
public class AccountRuleDialog extends BaseDialog {

    private final String rules;

    public AccountRuleDialog(@NonNull Context context, String rules) {
        // MODE_CENTER, with 300 dp converted to pixels for this device's density.
        super(context, MODE_CENTER, ScreenUtils.dip2px(context, 300));
        this.rules = rules;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_rule;
    }

    @Override
    protected void initView() {
        // The server sends no rules until the account data is loaded; a plain note stands in.
        ((TextView) findViewById(R.id.tv_rule)).setText(TextUtils.isEmpty(rules) ? "暂无规则说明" : rules);
        // The sure button only dismisses the dialog and returns nothing to the caller.
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}
