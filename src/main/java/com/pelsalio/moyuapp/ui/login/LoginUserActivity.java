/*
 * Login screen offering one-key phone login, phone-number login and two social sign-ins, each
 * gated by the agreement checkbox whose selected state is held by ivCheck. One-key login opens the
 * SDK auth page, takes a token from its JSON result and posts it in authQuick. Social login
 * fetches the platform openid and posts it in socialLogin. Both server paths store the token, user
 * id, profile and IM fields in Shareds, then open MainActivity when fix_profile is 0, or
 * LoginSupplyInfoActivity otherwise. On a first install a one-off report request is also sent.
 */
package com.pelsalio.moyuapp.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.AgreementUrls;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.bean.login.LoginPhoneStatusBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.dialog.PrivacyDialog;
import com.pelsalio.moyuapp.ui.entrance.AuthThemeConfig;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.StatusBarUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.pelsalio.moyuapp.utils.Utils;
import com.socks.library.KLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页：一键登录、手机号、微信和QQ登录
 */
public class LoginUserActivity extends BaseActivity {

    /**
     * Its selected state is the agreement flag: isNoAgreePrivate reads it, the iv_check click
     * toggles it, and an OK in the privacy dialog sets it.
     */
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @BindView(R.id.tv_note)
    TextView tvNote;


    /**
     * An unbound checkbox counts as not agreed, so a login can start only when the view exists and
     * is selected.
     */
    private boolean isNoAgreePrivate() {
        return ivCheck == null || !ivCheck.isSelected();
    }

    /**
     * Each call builds a new dialog; the passed listener decides what runs after OK or cancel.
     */
    private void showPrivateDialog(PrivacyDialog.PrivacyDialogListener listener) {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setOnItemClickListener(listener);
        privacyDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void init() {
        super.init();
        StatusBarUtils.setWindowStatusFullWithBlackFont(this);
        tvNote.setText(getClickableSpan());
        tvNote.setHintTextColor(Color.parseColor("#00000000"));
        // Without LinkMovementMethod, the ClickableSpans set by getClickableSpan would not receive
        // taps.
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());

        // The flag defaults to true and is set false only inside the success callback of the
        // report request, so a failed report is sent again the next time this screen initialises.
        boolean first_install = SPUtils.getInstance().getBoolean("first_install", true);
        if (first_install) {
            //创建倒计时类
            // One tick in its two seconds, so the first-install request goes out once.
            CountDownTimer mCountDownTimer = new CountDownTimer(2000L, 2000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    OkGo.<LzyResponse>post(ApiUrls.FIRST_INSTALL)
                            .execute(new JsonCallback<LzyResponse>() {

                                @Override
                                public void onSuccess(Response<LzyResponse> response) {
                                    SPUtils.getInstance().put("first_install", false);
                                }
                            });
                }

                @Override
                public void onFinish() {

                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * The two AgreementSpan positions pick the page to open: 0 opens the user agreement and 1
     * opens the privacy policy.
     */
    private SpannableStringBuilder getClickableSpan() {
        String str = "我已阅读并同意《用户协议》和《隐私政策》";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);

        //设置部分文字点击事件
        ClickableSpan clickableSpan1 = new AgreementSpan(0);
        // Span [7, 13) covers the first bracketed title with both its brackets. Index 13, the
        // joining character, stays plain. The second span [14, 20) ends at index 19, the last
        // character of the 20-character string.
        spannableStringBuilder.setSpan(clickableSpan1, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new AgreementSpan(1);
        spannableStringBuilder.setSpan(clickableSpan2, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * This static span keeps no reference to the activity and starts CommonWebViewActivity from
     * the application context. Position 0 opens the user agreement URL; any other value opens the
     * privacy policy URL.
     */
    public static class AgreementSpan extends ClickableSpan {

        private int position;

        public AgreementSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(@NonNull View view) {
            KLog.d(" onClick  from = " + position);
            if (position == 0) {
                Intent intent = new Intent(MyApplication.getInstance(), CommonWebViewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
                // context, not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", AgreementUrls.USER_AGREEMENT);
                MyApplication.getInstance().startActivity(intent);
            } else {
                Intent intent = new Intent(MyApplication.getInstance(), CommonWebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", AgreementUrls.PRIVACY_POLICY);
                MyApplication.getInstance().startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Replaces the link color the base call applied; the next two calls remove the
            // underline and any shadow.
            ds.setColor(0xFF1E4888);
            ds.setUnderlineText(false);//去除高亮显示的下划线
            ds.clearShadowLayer();//清除文字下的阴影
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the social SDK so the auth flow started in loginOther can
        // deliver its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.fl_login_auto_phone, R.id.tv_wechat, R.id.tv_qq, R.id.tv_login_phone, R.id.iv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_login_auto_phone:
                // The click is dropped unless ClickUtils.isFastClick() returns true; every login
                // branch below opens with the same check.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Without agreement, the login waits on the dialog: OK checks the box and runs the
                // same login, cancel does nothing, and the click returns at once either way.
                if (isNoAgreePrivate()) {
                    showPrivateDialog(new PrivacyDialog.PrivacyDialogListener() {
                        @Override
                        public void onClickOk() {
                            ivCheck.setSelected(true);
                            oneKeyAutoPhone();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    return;
                }
                oneKeyAutoPhone();
                break;
            case R.id.tv_wechat:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (isNoAgreePrivate()) {
                    showPrivateDialog(new PrivacyDialog.PrivacyDialogListener() {
                        @Override
                        public void onClickOk() {
                            ivCheck.setSelected(true);
                            loginOther("weixin");
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    return;
                }
                loginOther("weixin");
                break;
            case R.id.tv_qq:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (isNoAgreePrivate()) {
                    showPrivateDialog(new PrivacyDialog.PrivacyDialogListener() {
                        @Override
                        public void onClickOk() {
                            ivCheck.setSelected(true);
                            loginOther("qq");
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    return;
                }
                loginOther("qq");
                break;
            case R.id.tv_login_phone:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (isNoAgreePrivate()) {
                    showPrivateDialog(new PrivacyDialog.PrivacyDialogListener() {
                        @Override
                        public void onClickOk() {
                            ivCheck.setSelected(true);
                            Intent intent = new Intent(MyApplication.getInstance(), LoginPhoneActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startActivity(intent);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    return;
                }
                // Phone login starts from the application context, hence the new-task flag; this
                // screen is not finished.
                Intent intent = new Intent(MyApplication.getInstance(), LoginPhoneActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
                break;
            // Apart from a dialog OK, this toggle is the only way the agreement flag changes.
            case R.id.iv_check:
                ivCheck.setSelected(!ivCheck.isSelected());
                break;
        }
    }

    private void loginOther(String provider) {
        // Any provider string other than "weixin" maps to QQ. The same string is later sent to the
        // server as the provider parameter.
        SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
        if (provider.equals("weixin")) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        }
        UMShareAPI.get(LoginUserActivity.this)
                .getPlatformInfo(LoginUserActivity.this, shareMedia, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // Only the openid is taken from the platform data; it goes to socialLogin
                        // together with the provider string.
                        String openId = data.get("openid");
                        socialLogin(provider, openId);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        Utils.showUMShareError(t);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }
                });
    }

    //一键登录
    private void oneKeyAutoPhone() {
        // The static flag is set before getConfig is called, so a config built from it sees false.
        AuthThemeConfig.fromEntrance = false;
        OneKeyLoginManager.getInstance().setAuthThemeConfig(AuthThemeConfig.getConfig(), AuthThemeConfig.getConfig());
        // Two listeners are passed: the first reports the outcome of opening the auth page, and
        // the second delivers the login result that toAutoLogin handles.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                KLog.d("   getOpenLoginAuthStatus  code = " + code + ",  result = " + result);

                // Code 1000 is the value toAutoLogin treats as success. Any other code with a
                // non-empty result is parsed as a status JSON, and its inner description is shown
                // as a toast.
                if (code != 1000 && !TextUtils.isEmpty(result)) {
                    //解析
                    LoginPhoneStatusBean loginPhoneStatusBean = new Gson().fromJson(result, LoginPhoneStatusBean.class);
                    if (loginPhoneStatusBean != null) {
                        ToastUtil.showToast(loginPhoneStatusBean.getInnerDesc());
                    }
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // result 含登录 token，不写入日志
                KLog.d("   getOneKeyLoginStatus  code = " + code);
                toAutoLogin(code, result);
            }
        });
    }

    /**
     * On code 1000, the "token" field of the JSON result goes to authQuick; if the field is
     * missing, JSONException is only printed and no login request is made. Other codes show the
     * parsed status description, and an empty result shows nothing.
     */
    private void toAutoLogin(int code, String result) {
        //获取免密登录到数据
        if (code == 1000) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String flash_token = jsonObject.getString("token");
                authQuick(flash_token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(result)) {
                //解析
                LoginPhoneStatusBean loginPhoneStatusBean = new Gson().fromJson(result, LoginPhoneStatusBean.class);
                if (loginPhoneStatusBean != null) {
                    ToastUtil.showToast(loginPhoneStatusBean.getInnerDesc());
                }
            }
        }
    }

    /**
     * Exchanges the one-key token for a session. The returned LoginBean supplies the token, user
     * id, profile and IM account and token, which are all stored in Shareds before any screen
     * opens.
     */
    private void authQuick(String token) {
        UmEvent.onEventObject("login_onekey", "一键登录", "登录");

        OkGo.<LzyResponse<LoginBean>>post(ApiUrls.FLASH_LOGIN)
                .params("flash_token", token)
                .execute(new JsonCallback<LzyResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                        // A reply with no data payload stops here with a toast, before anything is
                        // stored.
                        if (response == null || response.body().data == null) {
                            ToastUtil.showToast("解析数据失败~");
                            return;
                        }
                        Shareds.getInstance().setToken(response.body().data.getToken());
                        Shareds.getInstance().setUserId(response.body().data.getUser_info().getUser_id());
                        Shareds.getInstance().setMyInfo(response.body().data.getUser_info());
                        // When the reply has no IM info, both IM setters still run with empty
                        // strings.
                        Shareds.getInstance().setIm_Token(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_token() : "");
                        Shareds.getInstance().setImAccount(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_account() : "");
                        int fixProfile = response.body().data.getFix_profile();
                        // fix_profile 0 opens MainActivity and any other value opens
                        // LoginSupplyInfoActivity. Only the SDK auth page is finished on this
                        // path; this screen itself stays open.
                        if (fixProfile == 0) {
                            //登录完整了
                            UmEvent.onEventObject("login_success", "登录成功", "登录成功");
                            Intent intent = new Intent(MyApplication.getInstance(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                        } else {
                            //登录信息完善
                            ActivityUtils.startActivity(LoginSupplyInfoActivity.class);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                        }
                        UmEvent.onEventObject(UmEvent.LOGIN_AUTO, UmEvent.LOGIN_ACTIVITY_NAME, UmEvent.LOGIN_AUTO_NAME);
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }

                    // A failed request shows a generic toast and leaves the auth page open.
                    @Override
                    public void onError(Response<LzyResponse<LoginBean>> response) {
                        super.onError(response);
                        ToastUtil.showToast("登录失败~");
                    }
                });
    }

    /**
     * 各个渠道登录结果
     */
    private void socialLogin(String provider, String openId) {
        // The request is tagged with this activity so OkGo can address it by that tag. The loading
        // dialog covers the request from onStart until onFinish.
        OkGo.<LzyResponse<LoginBean>>post(ApiUrls.SOCIAL_LOGIN)
                .params("provider", provider)
                .params("openid", openId)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<LoginBean>>() {
                    @Override
                    public void onStart(Request<LzyResponse<LoginBean>, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                        // If the activity is already gone when the reply arrives, nothing is
                        // stored and no screen opens.
                        if (mContext == null || isDestroyed() || isFinishing()) {
                            return;
                        }
                        KLog.d(" onSuccess -->> ", response.body().data.getUser_info());
                        Shareds.getInstance().setToken(response.body().data.getToken());
                        Shareds.getInstance().setUserId(response.body().data.getUser_info().getUser_id());
                        Shareds.getInstance().setMyInfo(response.body().data.getUser_info());
                        Shareds.getInstance().setImAccount(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_account() : "");
                        Shareds.getInstance().setIm_Token(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_token() : "");
                        int fix_profile = response.body().data.getFix_profile();
                        // fix_profile 0 goes to MainActivity.toActivity and anything else goes to
                        // profile completion; in both cases this screen then finishes.
                        if (fix_profile == 0) {
                            //登陆信息完善了
                            MainActivity.toActivity();
                        } else {
                            ///登录信息需要完善
                            ActivityUtils.startActivity(LoginSupplyInfoActivity.class);
                        }
                        UmEvent.onEventObject(UmEvent.LOGIN_SUCCESS, UmEvent.LOGIN_ACTIVITY_NAME, UmEvent.LOGIN_SUCCESS_NAME);
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<LoginBean>> response) {
                        super.onError(response);
                    }

                    // OkGo calls onFinish after success or error, so the loading dialog shown in
                    // onStart is closed on both outcomes.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeLoadingDialog();
                    }
                });
    }
}
