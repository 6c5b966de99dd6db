/*
 * Asks for an Alipay account in the shared single-field edit layout and posts it to the
 * account-binding endpoint. The close icon dismisses the dialog without sending anything.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.account.AccountBindBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;

/**
 * 绑定支付宝账号弹窗（提现前）。Posts the account like BindWechatDialog does, with account_type "1"
 * for Alipay; the dialog closes only when the server accepts it.
 */
public class BindAccountDialog extends BaseDialog {

    private EditText edContent;

    public BindAccountDialog(@NonNull Context context) {
        // The dialog is fixed at 290 dp wide and centred, instead of BaseDialog's four-fifths
        // default.
        super(context, MODE_CENTER, ScreenUtils.dip2px(context, 290));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_text;
    }

    @Override
    protected void initView() {
        edContent = findViewById(R.id.ed_content);
        TextView tvContent = findViewById(R.id.tv_content);
        // The explanation line is made visible here. InvitationCodeDialog uses the same layout and
        // leaves this view as the layout sets it.
        tvContent.setText("提现前请先绑定支付宝账号，请确保账号与实名认证信息一致");
        tvContent.setVisibility(TextView.VISIBLE);
        ((TextView) findViewById(R.id.tv_title)).setText("绑定支付宝");
        ((TextView) findViewById(R.id.tv_sure)).setText("绑定");
        edContent.setHint("请输入支付宝账号");
        findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> bind());
    }

    private void bind() {
        // A tap goes on only when ClickUtils.isFastClick() returns true; otherwise it is dropped.
        if (!ClickUtils.isFastClick()) return;
        // The text is trimmed first, so input of only spaces counts as empty and never reaches the
        // server.
        String account = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast("请输入支付宝账号");
            return;
        }
        // The request is tagged with the dialog, so OkGo can cancel it by that tag.
        OkGo.<LzyResponse<AccountBindBean>>post(ApiUrls.ACCOUNT_BIND)
                .params("account", account)
                .params("account_type", "1")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AccountBindBean>>() {
                    // JsonCallback decides what counts as success. Nothing here handles a failed
                    // request, so the field keeps its text for another try.
                    @Override
                    public void onSuccess(Response<LzyResponse<AccountBindBean>> response) {
                        ToastUtil.showToast("绑定成功");
                        dismiss();
                    }
                });
    }
}
