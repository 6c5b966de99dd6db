/*
 * Shows the youth-mode state on the shared info layout. The title is set at once, and the content
 * text only after a tagged POST to the status endpoint returns.
 */
package com.pelsalio.moyuapp.ui.youthmode;

import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.home.YouthModeBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;

/**
 * 青少年模式 (route in://youthModeSetting): shows whether youth mode is on (YOUTH_MODE_STATUS,
 * status 1 = on).
 */
public class YouthModeActivity extends BaseActivity {
    private TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("青少年模式");
        tvContent = findViewById(R.id.tv_content);
        // Until the response arrives, the content keeps the layout's default text.
        OkGo.<LzyResponse<YouthModeBean>>post(ApiUrls.YOUTH_MODE_STATUS).tag(this)
                .execute(new JsonCallback<LzyResponse<YouthModeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<YouthModeBean>> response) {
                        // Late or empty responses are dropped: a closing screen, a missing body or
                        // missing data leaves the text untouched.
                        if (isFinishing() || isDestroyed() || response.body() == null || response.body().data == null) {
                            return;
                        }
                        // Only status 1 counts as on; any other value, such as 0 or 2, shows it as
                        // off.
                        tvContent.setText(response.body().data.getStatus() == 1 ? "青少年模式已开启" : "青少年模式未开启");
                    }
                });
    }
}
