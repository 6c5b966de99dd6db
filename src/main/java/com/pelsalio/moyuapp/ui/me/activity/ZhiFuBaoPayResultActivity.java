package com.pelsalio.moyuapp.ui.me.activity;

import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * 支付结果 after a successful Alipay top-up: TopUpMoneyActivity opens it with the paid amount
 * (extra "money") once the order query reports the order paid.
 */
public class ZhiFuBaoPayResultActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The back arrow and the finish button both just close this page.
        findViewById(R.id.tv_finish).setOnClickListener(v -> finish());
        // The amount's type follows the order query's pay_money, so it is read untyped.
        Object money = getIntent().getExtras() == null ? null : getIntent().getExtras().get("money");
        // With no extras or no "money" entry, the amount line keeps its layout text.
        if (money != null) {
            ((TextView) findViewById(R.id.tv_money)).setText("支付金额: ¥" + money);
        }
    }
}
