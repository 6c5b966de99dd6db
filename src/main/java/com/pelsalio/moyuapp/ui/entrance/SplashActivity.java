/*
 * Launch screen: clears notifications, then fetches init parameters from the server behind a
 * loading overlay. A usable response is copied into static fields of AgreementUrls and ApiUrls and
 * into CallHelper before any routing. With user id 0, the protocol dialog and then the under-age
 * dialog must both be accepted before the SDK init and the move to login. Any other id inits the
 * SDK and goes straight on. A failed request, or a response without third_config, shows a retry
 * dialog that calls the fetch again.
 */
package com.pelsalio.moyuapp.ui.entrance;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.AgreementUrls;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.login.InitParamBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.dialog.ProtocolDialog;
import com.pelsalio.moyuapp.dialog.UnderAgeDialog;
import com.pelsalio.moyuapp.ui.login.LoginUserActivity;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.StatusBarUtils;
import com.pelsalio.moyuapp.utils.StringUtils;
import com.pelsalio.moyuapp.view.loadingview.AVLoadingIndicatorView;
import com.socks.library.KLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎界面
 *
 */
public class SplashActivity extends FragmentActivity {
    private View mViewLoadding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d(" onCreate ");
        MyApplication.activeCount = 1;
        StatusBarUtils.hideStatusBar(this);
        clearNotification();
        initSettingParam();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending init request is dropped, so its callback never reaches this closed screen.
        OkGo.getInstance().cancelTag(this);
        KLog.d(" onDestroy ");
    }


    private void clearNotification() {
        //取消所有推送
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app currently shows.
        notificationManager.cancelAll();
    }


    ProtocolDialog protocolDialog;
    /**
     * Fetches server config before anything else; on failure, and on a response with null body,
     * data or third_config, a retry dialog calls this again.
     */
    private void initSettingParam() {
        // onFinish removes the overlay after both success and error.
        showLoadingDialog();
        OkGo.<LzyResponse<InitParamBean>>post(ApiUrls.INIT_PARAM)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<InitParamBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InitParamBean>> response) {
                        if (response.body() != null && response.body().data != null && response.body().data.getThird_config() != null) {
                            final InitParamBean initParamBean = response.body().data;
                            // An empty switch value leaves CallHelper's check flag as it was.
                            // Otherwise "true" maps to 1 and anything else to 0.
                            if (!TextUtils.isEmpty(initParamBean.getIs_jianhuang_switch())) {
                                CallHelper.getInstance().setCheck_break(StringUtils.isTrue(initParamBean.getIs_jianhuang_switch()) ? 1 : 0);
                            }
                            // Runs before initSDK on both branches, so the static config is set by
                            // the time the SDK is initialised.
                            setAppConstant(initParamBean);
                            if (Shareds.getInstance().getUserId() == 0) {
                                protocolDialog = new ProtocolDialog(SplashActivity.this);
                                protocolDialog.setCancelable(false);
                                protocolDialog.setOnItemClickListener(new ProtocolDialog.OnItemClickListener() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onSure() {
                                        // The tap is ignored whenever ClickUtils.isFastClick
                                        // returns false.
                                        if(!ClickUtils.isFastClick()){
                                            return;
                                        }
                                        protocolDialog.dismiss();

                                        // For user id 0 the SDK is initialised only after the
                                        // protocol dialog is accepted.
                                        MyApplication.getInstance().initSDK();
                                        UnderAgeDialog underAgeDialog = new UnderAgeDialog(SplashActivity.this);
                                        underAgeDialog.setOnItemClickListener(new UnderAgeDialog.OnItemClickListener() {
                                            @Override
                                            public void onCancel() {
                                                finish();
                                            }

                                            @Override
                                            public void onSure() {
                                                // With user id 0 still set, toActivity ends up
                                                // opening login.
                                                toActivity();
                                            }
                                        });
                                        underAgeDialog.show();

                                    }

                                });
                                protocolDialog.show();

                            } else {
                                MyApplication.getInstance().initSDK();
                                toActivity();

                            }

                        } else {
                            initFailTips();
                        }

                    }


                    @Override
                    public void onError(Response<LzyResponse<InitParamBean>> response) {
                        super.onError(response);
                        initFailTips();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeLoadingDialog();
                    }
                });
    }

    private void initFailTips() {
        // OK runs initSettingParam again, which shows the overlay anew. Cancel closes the splash
        // screen.
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(SplashActivity.this, "温馨提示");
        confirmDialog2.setShowHint("无法连接网络，请检查您的网络设置稍后尝试");
        confirmDialog2.setOkText("重新连接");
        confirmDialog2.setCancelText("取消");
        confirmDialog2.canceled(false);
        confirmDialog2.setShowDel(false);
        confirmDialog2.setOnSureListener(new ConfirmDialog2.OnSureListener() {
            @Override
            public void onClickOk() {
                initSettingParam();
            }
        });

        confirmDialog2.setOnCancelListener(new ConfirmDialog2.OnCancelListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        confirmDialog2.show();
    }

    private void setAppConstant(InitParamBean initParamBean) {
        AgreementUrls.PRIVACY_POLICY =initParamBean.getPrivate_link();
        AgreementUrls.USER_AGREEMENT =initParamBean.getProtocol_link();
        AgreementUrls.fastPayEnabled =StringUtils.isTrue(initParamBean.getIs_balance_tips());
        AgreementUrls.USE_IMAGE_PICKER =StringUtils.isTrue(initParamBean.getIs_freedom_send_photo());
        AgreementUrls.RESOURCE_URL =initParamBean.getResource_url();
        AgreementUrls.AVATAR_WOMAN =initParamBean.getAvatar_woman();
        AgreementUrls.AVATAR_MEN =initParamBean.getAvatar_men();
        // The server value is in seconds, e.g. 30 becomes 30000 ms. Zero or less keeps the current
        // value.
        if(initParamBean.getOnline_callback_time()>0){
            AgreementUrls.ONLINE_CALLBACK_TIME =initParamBean.getOnline_callback_time()*1000;
        }

        // Already checked non-null by the caller on its only path here.
        InitParamBean.ThirdConfigBean thirdConfigBean =initParamBean.getThird_config();
        if(thirdConfigBean!=null){
            ApiUrls.rongAppKey =thirdConfigBean.getRy_appKey();
            ApiUrls.wxAppId = thirdConfigBean.getWxPay_appId();
            ApiUrls.wxAppSecret =thirdConfigBean.getWxPay_appsecret();
            ApiUrls.qqAppId =thirdConfigBean.getQq_appId();
            ApiUrls.qqAppKey =thirdConfigBean.getQq_appKey();
            ApiUrls.umAppKey=thirdConfigBean.getYm_appKey();
            ApiUrls.officialAccount = thirdConfigBean.getRy_authority_push();
            ApiUrls.RY_SYSTEM_PUSH = thirdConfigBean.getRy_system_push();
            ApiUrls.RY_WX_PUSH=thirdConfigBean.getRy_wx_push();
            ApiUrls.IM_KEFU_ACCOUNT=thirdConfigBean.getRy_kefu();
            ApiUrls.RY_KEFU_MSG=thirdConfigBean.getRy_kefu_msg();
            ApiUrls.SW_APP_ID=thirdConfigBean.getSw_appId();
            ApiUrls.shanYanAppId=thirdConfigBean.getCl_appId();
            ApiUrls.smOrganization=thirdConfigBean.getSm_appId();
        }
    }


    private void toActivity() {
        // The "rc" extra is parsed only to test that it is valid JSON. Its presence alone adds
        // scheme "rong" to the main screen intent.
        JSONObject rc = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                if (bundle.getString("rc") != null) {
                    rc = new JSONObject(bundle.getString("rc"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed "rc" opens login and nothing else.
                openLoginActivity();
                return;
            }
        }

        try {
            // Any exception on this path falls back to the login screen.
            if (Shareds.getInstance().getUserId() == 0) {
                openLoginActivity();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                if (rc != null) {
                    KLog.d("onFinish-->> ", "rc != null" + rc);
                    intent.putExtra("scheme", "rong");
                }
                startActivity(intent);
                // finish removes the splash screen from the back stack once the next screen is
                // started.
                finish();
            }
        } catch (Exception e) {
            KLog.d(" Exception 2  ");
            openLoginActivity();
        }
    }

    private void openLoginActivity() {
        KLog.d("openLoginActivity -->> ");
        ActivityUtils.startActivity(LoginUserActivity.class);
        finish();
    }





    /**
     * Only detaches the overlay. The view is kept for reuse by showLoadingDialog.
     */
    public void closeLoadingDialog() {
        if (mViewLoadding != null)
            ((FrameLayout) getWindow().getDecorView()).removeView(mViewLoadding);
    }

    /**
     * The overlay is inflated once and reused. The parent check stops a retry from adding it a
     * second time while it is still attached.
     */
    public synchronized void showLoadingDialog() {
        FrameLayout root = (FrameLayout) getWindow().getDecorView();
        if (mViewLoadding == null) {
            mViewLoadding = LayoutInflater.from(this).inflate(
                    R.layout.pos_loading_dialog, null, false);
            AVLoadingIndicatorView avi = mViewLoadding.findViewById(R.id.dy3);
            avi.setIndicatorColor(Color.BLACK);
        }
        if (mViewLoadding.getParent() == null)
            root.addView(mViewLoadding);

    }
}
