package com.pelsalio.moyuapp.ui.login;

import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.ui.login.fragment.LoginCompleteAgeFragment;

/**
 * 资料设置页面 for a new female user, opened after she picks her sex: hosts the birthday and
 * invitation-code step, which submits the profile (with the sex staged in LoginManager), opens
 * the main page and closes this screen.
 */
public class LoginSetUserInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("完善资料");
        // commitAllowingStateLoss avoids an exception when the state is already saved, but then
        // this add can be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new LoginCompleteAgeFragment()).commitAllowingStateLoss();
    }
}
