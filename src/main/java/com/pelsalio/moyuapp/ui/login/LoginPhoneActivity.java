/*
 * Runs the phone-number login screen, which offers four ways to log in that all end in the same
 * session setup: SMS code login, WeChat or QQ authorization, and a one-key login. For SMS, the
 * number is first posted to a check endpoint. Then a code is requested, and a Handler drives a
 * 60-second countdown on the resend label; the login request sends phone and captcha together.
 * Social logins get an openid through UMShareAPI and post it with a provider name. One-key login
 * opens an authorization page through OneKeyLoginManager and exchanges its token on the server. On
 * success each path writes token, user id, user info and IM credentials into Shareds, opens the
 * main screen or the profile supply page depending on fix_profile, and finishes this activity.
 */
package com.pelsalio.moyuapp.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.bean.login.LoginPhoneStatusBean;
import com.pelsalio.moyuapp.bean.login.PhoneCheckBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.ui.entrance.AuthThemeConfig;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SharedsOtherInfo;
import com.pelsalio.moyuapp.utils.StatusBarUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.pelsalio.moyuapp.utils.Utils;
import com.pelsalio.moyuapp.view.KeyboardLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields annotated with BindView are filled by LoginPhoneActivity_ViewBinding, which assigns them
 * directly, so they must stay non-private; clicks on the six bound views all arrive in onClick.
 */
public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.keyboard_layout)
    KeyboardLayout keyboardLayout;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Seconds left on the resend countdown. The handler decrements it once per tick and sets it
     * back to 60 when it reaches 0, so it stays within 0..60.
     */
    private int downTime = 60;
    /**
     * True while a phone-login request is pending. toLogin returns early while it is set, and the
     * request callbacks clear it on success and on error.
     */
    private boolean isLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void init() {
        //设置状态栏黑色字体
        StatusBarUtils.setWindowStatusFullWithBlackFont(this);

        // Records the soft-keyboard height in SharedsOtherInfo. A height of 0 is skipped, and the
        // stored value is written only when it differs: with 830 stored, a report of 0 or 830
        // writes nothing, while 760 replaces it.
        keyboardLayout.setKeyboardListener((isShow, keyboardHeight) -> {
            if (keyboardHeight != 0) {
                if (keyboardHeight != SharedsOtherInfo.getInstance().getKeyboardHeight()) {
                    SharedsOtherInfo.getInstance().setKeyboardHeight(keyboardHeight);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ授权回调接口
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        // Forwards activity results to UMShareAPI, so the authorization started in qqLogin can
        // deliver its result to its UMAuthListener.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every action except back first calls ClickUtils.isFastClick() and is dropped when it returns
     * false, so the action runs only when that check allows it.
     */
    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_login, R.id.tv_other_login, R.id.tv_wechat, R.id.tv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                phone_check();
                break;
            case R.id.tv_login:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                toLogin();
                break;
            case R.id.tv_wechat:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                wechatLogin();
                break;
            case R.id.tv_qq:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                qqLogin();
                break;
            case R.id.tv_other_login:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                //闪验一键登录
                oneKeyAutoPhone();
                break;
        }
    }

    /**
     * Checks only the length of the trimmed text. A 10-character entry is rejected with a toast,
     * while any entry of 11 or more characters passes. The method then shows the loading dialog,
     * hides the keyboard and posts the number; getCode runs only from this request's success
     * callback.
     */
    private void phone_check() {
        if (edPhone.getText().toString().trim().length() < 11) {
            ToastUtil.showToast("请输入11位手机号");
            return;
        }
        showLoadingDialog();

        hintSoftKeyboard();
        OkGo.<LzyResponse<PhoneCheckBean>>post(ApiUrls.PHONE_CHECK)
                .params("phone", edPhone.getText().toString().trim())
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PhoneCheckBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PhoneCheckBean>> response) {
                        // The response body is not inspected; reaching onSuccess is enough to send
                        // the code request.
                        closeLoadingDialog();
                        getCode();
                    }

                    @Override
                    public void onError(Response<LzyResponse<PhoneCheckBean>> response) {
                        super.onError(response);

                        // The error path must also close the dialog, because this callback has no
                        // onFinish hook that would close it.
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Hides the soft keyboard using the phone field's window token. It does nothing when the
     * service, the field or the token is null, and any exception is swallowed so the check request
     * still goes out.
     */
    private void hintSoftKeyboard() {
        try {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                if (edPhone != null && edPhone.getWindowToken() != null) {
                    im.hideSoftInputFromWindow(edPhone.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the server to send a code to the trimmed number and starts the resend countdown on
     * success. On failure a toast is shown and the label stays enabled.
     */
    private void getCode() {
        OkGo.<LzyResponse<LoginBean>>post(ApiUrls.SEND_CODE)
                .params("phone", edPhone.getText().toString().trim())
                .tag(this)
                .execute(new JsonCallback<LzyResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                        // Skips the toast and the countdown when the context or the view is
                        // already gone.
                        if (mContext == null || edPhone == null) {
                            return;
                        }
                        ToastUtil.showToast("发送成功,请稍等");

                        downTime();
                    }

                    @Override
                    public void onError(Response<LzyResponse<LoginBean>> response) {
                        super.onError(response);

                        ToastUtil.showToast("发送失败~");
                    }
                });
    }

    /**
     * 倒计时 handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Ignores ticks once the activity is finishing or destroyed, so no label updates reach
            // a dead screen.
            if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
                return;
            }
            // One tick per message 1001. Starting from 60, the first tick shows 59 and reposts
            // after 1000 ms, and the tick that takes 1 to 0 shows 0. The next tick, about 60 s
            // after the start, resets downTime to 60 and re-enables the label.
            if (msg.what == 1001) {
                if (downTime > 0) {
                    tvGetCode.setEnabled(false);
                    downTime--;
                    tvGetCode.setText("重新发送 " + downTime + " 秒");
                    sendEmptyMessageDelayed(1001, 1000);
                } else {
                    downTime = 60;
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新发送");
                }
            }
        }
    };

    /**
     * 开始验证码倒计时
     */
    private void downTime() {
        // Removing a pending 1001 first keeps a single tick chain, so a second successful send
        // cannot make the label count twice as fast. downTime is not reset here, so a restart
        // continues from its current value.
        if (handler != null) {
            if (handler.hasMessages(1001)) {
                handler.removeMessages(1001);
            }
            handler.sendEmptyMessage(1001);
        }
    }

    /**
     * Requires a trimmed number of at least 11 characters and a non-empty code field, then sends
     * both values trimmed.
     */
    private void toLogin() {
        if (edPhone.getText().toString().trim().length() < 11) {
            ToastUtil.showToast("请输入11位手机号");
            return;
        }
        if (TextUtils.isEmpty(edCode.getText().toString())) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (isLogin) {
            return;
        }
        // Set before the request is made, so a repeated tap during the network call returns at the
        // check above.
        isLogin = true;
        UmEvent.onEventObject("login_phone", "手机号登录", "登录");
        OkGo.<LzyResponse<LoginBean>>post(ApiUrls.PHONE_LOGIN)
                .params("phone", edPhone.getText().toString().trim())
                .params("captcha", edCode.getText().toString().trim())
                .tag(this)
                .execute(new JsonCallback<LzyResponse<LoginBean>>() {
                    @Override
                    public void onStart(Request<LzyResponse<LoginBean>, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog follows the request: it is shown in onStart and
                        // closed in onFinish, which OkGo calls after both success and error.
                        showLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                        // Stops before writing the session if the screen is already gone.
                        if (mContext == null || isDestroyed() || isFinishing()) {
                            return;
                        }

                        // IM token and account fall back to empty strings when im_info is absent.
                        // Token, user id and user info are then written, so later screens read the
                        // new session from Shareds.
                        Shareds.getInstance().setIm_Token(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_token() : "");
                        Shareds.getInstance().setImAccount(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_account() : "");
                        Shareds.getInstance().setToken(response.body().data.getToken());
                        Shareds.getInstance().setUserId(response.body().data.getUser_info().getUser_id());
                        Shareds.getInstance().setMyInfo(response.body().data.getUser_info());

                        // A fix_profile of 0 opens the main screen; any other value opens
                        // LoginSupplyInfoActivity. Both paths then clear the flag and finish this
                        // screen.
                        if (response.body().data.getFix_profile() == 0) {
                            UmEvent.onEventObject("login_success", "登录成功", "登录成功");
                            //进入主页
                            MainActivity.toActivity();
                        } else {
                            UmEvent.onEventObject("login_register", "进入注册页", "进入注册页");
                            ActivityUtils.startActivity(LoginSupplyInfoActivity.class);
                        }
                        isLogin = false;
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<LoginBean>> response) {
                        super.onError(response);
                        // Clearing the flag on error lets the user retry, for example with a
                        // corrected code.
                        isLogin = false;
                    }
                });
    }

    /**
     * 微信登录
     */
    private void wechatLogin() {
        //第一个参数是上下文对象，第二个参数是平台类型，第三个参数是回调监听器
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only the openid from the platform data is used; it is passed with provider
                // "weixin".
                String openId = data.get("openid");
                socialLogin("weixin", openId);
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

    /**
     * qq登录
     */
    private void qqLogin() {
        //第一个参数是上下文对象，第二个参数是平台类型，第三个参数是回调监听器
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Same flow as WeChat, with provider "qq".
                String openId = data.get("openid");
                socialLogin("qq", openId);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Utils.showUMShareError(t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Unlike the WeChat flow, a cancelled QQ authorization shows a toast.
                ToastUtil.showToast("取消授权");
            }
        });
    }

    /**
     * 社交登录
     *
     * @param provider
     * @param openId
     */
    private void socialLogin(String provider, String openId) {
        // Posts provider and openid, with the loading dialog tied to onStart and onFinish as in
        // toLogin. Success writes the same session fields and picks the next screen by
        // fix_profile. Errors get only JsonCallback's default handling.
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
                    public void onFinish() {
                        super.onFinish();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                        if (mContext == null || isDestroyed() || isFinishing()) {
                            return;
                        }
                        com.socks.library.KLog.d(" onSuccess -->> " , response.body().data.getUser_info() );
                        Shareds.getInstance().setToken(response.body().data.getToken());
                        Shareds.getInstance().setUserId(response.body().data.getUser_info().getUser_id());
                        Shareds.getInstance().setMyInfo(response.body().data.getUser_info());
                        Shareds.getInstance().setImAccount(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_account() : "");
                        Shareds.getInstance().setIm_Token(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_token() : "");

                        if (response.body().data.getFix_profile() == 0) {
                            //进入主页
                            MainActivity.toActivity();
                        } else {
                            ActivityUtils.startActivity(LoginSupplyInfoActivity.class);
                        }
                        // The success event is logged for both destinations, after the next screen
                        // has been started.
                        UmEvent.onEventObject(UmEvent.LOGIN_SUCCESS, UmEvent.LOGIN_ACTIVITY_NAME, UmEvent.LOGIN_SUCCESS_NAME);
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<LoginBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 一键获取手机号
     */
    private void oneKeyAutoPhone() {
        // Resets the static AuthThemeConfig.fromEntrance flag before getConfig builds the theme.
        // The same config is passed for both arguments of setAuthThemeConfig.
        AuthThemeConfig.fromEntrance = false;
        //设置当前授权页主题
        OneKeyLoginManager.getInstance().setAuthThemeConfig(AuthThemeConfig.getConfig(), AuthThemeConfig.getConfig());

        // 打开授权页
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                com.socks.library.KLog.d("   getOpenLoginAuthStatus  code = " + code + ",  result = " + result);

                // Any open status other than 1000 is parsed as LoginPhoneStatusBean JSON, and its
                // inner description is shown as a toast; an empty result shows nothing.
                if (code != 1000) {
                    //当code为1000时，调用一键登录；其它code(具体参考错误码)回调错误信息，请检查配置是否成功
                    if (!TextUtils.isEmpty(result)) {
                        LoginPhoneStatusBean loginPhoneStatusBean = new Gson().fromJson(result, LoginPhoneStatusBean.class);
                        if (loginPhoneStatusBean != null) {
                            ToastUtil.showToast(loginPhoneStatusBean.getInnerDesc());
                        }
                    }
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                com.socks.library.KLog.d("   getOneKeyLoginStatus  code = " + code + ",  result = " + result);

                toAutoLogin(code, result);
            }
        });

    }

    /**
     * 自动登录
     *
     * @param code
     * @param result
     */
    private void toAutoLogin(int code, String result) {

        // Code 1000 carries JSON whose "token" field is exchanged on the server through authQuick.
        // A JSONException is only printed, so the user sees nothing. Other codes show the parsed
        // inner description, as in the open-status listener.
        if (code == 1000) {
            //一键登录成功
            try {
                JSONObject res = new JSONObject(result);
                //一键登录成功 统一认证服务端换取取号的token
                authQuick(res.getString("token"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //一键登录失败
            if (!TextUtils.isEmpty(result)) {
                LoginPhoneStatusBean loginPhoneStatusBean = new Gson().fromJson(result, LoginPhoneStatusBean.class);
                if (loginPhoneStatusBean != null) {
                    ToastUtil.showToast(loginPhoneStatusBean.getInnerDesc());
                }
            }
        }
    }

    /**
     * 统一认证服务端换取取号的token
     *
     * @param token
     */
    private void authQuick(String token) {
        UmEvent.onEventObject("login_onekey", "一键登录", "登录");
        // Exchanges the one-key token for a session. A success with no data shows a parse-failure
        // toast and stops before any session field is written.
        OkGo.<LzyResponse<LoginBean>>post(ApiUrls.ONE_KEY_LOGIN)
                .params("flash_token", token)
                .execute(new JsonCallback<LzyResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean>> response) {


                        if (response == null || response.body().data == null) {

                            ToastUtil.showToast("解析数据失败~");

                            return;
                        }

                        Shareds.getInstance().setToken(response.body().data.getToken());
                        Shareds.getInstance().setUserId(response.body().data.getUser_info().getUser_id());
                        Shareds.getInstance().setMyInfo(response.body().data.getUser_info());
                        Shareds.getInstance().setIm_Token(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_token() : "");
                        Shareds.getInstance().setImAccount(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_account() : "");

                        if (response.body().data.getFix_profile() == 0) {
                            UmEvent.onEventObject("login_success", "登录成功", "登录成功");
                            //进入主页
                            Intent intent = new Intent(MyApplication.getInstance(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            //关闭授权页
                            OneKeyLoginManager.getInstance().finishAuthActivity();

                        } else {
                            ActivityUtils.startActivity(LoginSupplyInfoActivity.class);
                            //关闭授权页
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                        }
                        // For either destination, the auto-login event is logged, the
                        // authorization page is closed and this activity finishes.
                        UmEvent.onEventObject(UmEvent.LOGIN_AUTO, UmEvent.LOGIN_ACTIVITY_NAME, UmEvent.LOGIN_AUTO_NAME);
                        //关闭授权页
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<LoginBean>> response) {
                        super.onError(response);

                        ToastUtil.showToast("登录失败~");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending countdown tick, so handleMessage does not run after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
