/*
 * Shows rule text passed to the constructor in a 300 dp centred window with a close icon.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.ScreenUtils;

/**
 * 活动规则弹窗
 */
public class MoonActionRuleDialog extends BaseDialog {

    /**
     * ButterKnife.bind(this) in BaseDialog.onCreate fills this field before initView() runs, so it
     * is set when initView() uses it.
     */
    @BindView(R.id.tv_content)
    TextView tvContent;

    private final String content;

    public MoonActionRuleDialog(@NonNull Context context, String content) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(context, 300));
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_moon_action_rule;
    }

    @Override
    protected void initView() {
        tvContent.setText(content);
    }

    /**
     * ButterKnife binds this method to taps on iv_close.
     */
    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        dismiss();
    }
}
