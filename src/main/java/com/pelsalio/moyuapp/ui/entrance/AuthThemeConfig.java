package com.pelsalio.moyuapp.ui.entrance;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.base.data.AgreementUrls;
import com.pelsalio.moyuapp.ui.login.LoginUserActivity;

/**
 * Look of the ShanYan one-key login page: login button, the app's two agreements, and an
 * "其他方式登录" link that closes the page.
 */
public class AuthThemeConfig {
    /**
     * True when the one-key page is opened straight from the entrance with no login page below
     * it; the "other login" link then opens the login chooser. Both login pages set it false.
     */
    public static boolean fromEntrance;

    /**
     * A new link view and config are built on each call. The link view is created with the
     * application context because no activity is at hand here.
     */
    public static ShanYanUIConfig getConfig() {
        Context context = MyApplication.getInstance();
        TextView otherLogin = new TextView(context);
        otherLogin.setText("其他方式登录");
        otherLogin.setTextColor(0xFF666666);
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // 320 dp is turned into pixels for the screen. At density 3.0 that is 960 px below the top
        // of the page.
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, context.getResources().getDisplayMetrics());
        otherLogin.setLayoutParams(params);
        return new ShanYanUIConfig.Builder()
                .setLogBtnText("本机号码一键登录")
                .setAppPrivacyOne("用户协议", AgreementUrls.USER_AGREEMENT)
                .setAppPrivacyTwo("隐私政策", AgreementUrls.PRIVACY_POLICY)
                // The link closes the one-key page (second argument).
                .addCustomView(otherLogin, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context ctx, View view) {
                        // When fromEntrance is false, the link only closes the page, which shows
                        // the login page underneath.
                        if (fromEntrance) {
                            Intent intent = new Intent(ctx, LoginUserActivity.class);
                            // ctx may be a non-Activity context, and Android requires NEW_TASK to
                            // start an activity from one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent);
                        }
                    }
                })
                .build();
    }
}
