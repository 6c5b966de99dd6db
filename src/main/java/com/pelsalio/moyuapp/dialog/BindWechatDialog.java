/*
 * Shows a centered prompt, 40dp narrower than the screen, that asks the user to link a WeChat
 * account and can show a custom message. Tapping the bind button starts a WeChat authorization
 * through the Umeng share API on the host Activity and closes the dialog at once. When that
 * authorization later completes, the returned openid is posted to the account-bind endpoint and a
 * toast reports the result. The cancel button notifies an optional CancelListener before closing,
 * while the close icon only dismisses.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.account.AccountBindBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.Utils;
import com.socks.library.KLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class BindWechatDialog extends BaseDialog {

    /**
     * Filled in by BindWechatDialog_ViewBinding from the layout's tv_content view.
     */
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Kept as an Activity because the Umeng call needs one both to get the API instance and to
     * start the WeChat authorization.
     */
    private Activity activity;
    private String content;

    /**
     * Optional; it is invoked only from the cancel button, never from the close icon.
     */
    private CancelListener listener;

    public BindWechatDialog(@NonNull Activity context, String content) {
        super(context, MODE_CENTER, ScreenUtils.getScreenWidth(MyApplication.getInstance()) - ScreenUtils.dip2px(MyApplication.getInstance(),40));
        this.activity = context;
        this.content = content;
    }

    /**
     * 开始绑定微信
     * android 调用微信接口登陆后,获取 openid
     */
    private void bindWechatAccount(String account){
        // Stops with a toast when the account is null or empty, so no request is sent.
        if(TextUtils.isEmpty(account)){
            ToastUtil.showToast("获取微信信息为空");
            return;
        }

        // Sends the openid as account with a fixed account_type of "2". The dialog itself is the
        // request tag, so OkGo can cancel the request by that tag.
        OkGo.<LzyResponse<AccountBindBean>>post(ApiUrls.ACCOUNT_BIND)
                .params("account",account)
                .params("account_type","2")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AccountBindBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<AccountBindBean>> response) {
                        super.onError(response);
                        // Logs the exception message, or an empty string when the response object
                        // is null.
                        KLog.d( " onError =  "+ (response == null ? "" : response.getException().getMessage()));

                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AccountBindBean>> response) {
                        // Any success callback counts as bound here; the AccountBindBean payload
                        // is not inspected.
                        KLog.d( " onSuccess ");
                        ToastUtil.showToast("绑定成功");
                    }
                });
    }

    /**
     *  获取微信openid
     */
    private void authorizeWechat(){
        // These callbacks arrive after onClick has already dismissed the dialog, and none of them
        // touch the dialog's views.
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                KLog.d( " onStart ");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                // Reads the openid from the platform info map returned by Umeng. A missing key
                // gives null, which the next check treats the same as an empty string.
                String openId = data.get("openid");

                KLog.d( " onComplete openid  = "+ openId);

                if(TextUtils.isEmpty(openId)){
                    ToastUtil.showToast("openid 为空");
                    return;
                }

                bindWechatAccount(openId);

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Utils.showUMShareError(t);
                KLog.d( " onError ");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showToast("取消授权");
            }
        };
        // Starts the asynchronous WeChat info request; its results come back through
        // umAuthListener.
        UMShareAPI.get(activity).getPlatformInfo(activity , SHARE_MEDIA.WEIXIN , umAuthListener);

    }

    @Override
    protected void initView() {

        // When content is null or empty, the layout's own text is left in place.
        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_wechat;
    }

    public CancelListener getCancelListener() {
        return listener;
    }

    @OnClick({R.id.tv_to_bind, R.id.iv_del,R.id.tv_cancel})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_to_bind: // 去绑定
                // Returns early when ClickUtils.isFastClick() is false, so a repeat tap does not
                // start a second authorization.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                authorizeWechat(); // 先调起微信授权，获取 openid 后再绑定
                // Dismissing here does not cancel the pending authorization. Its listener still
                // runs and may call bindWechatAccount.
                dismiss();
                break;
            case R.id.iv_del:// 关闭弹窗
                dismiss();
                break;
            case R.id.tv_cancel:// 暂时不绑定
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;

        }
    }

    public void setCancelListener(CancelListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the "not now" choice; it takes no arguments.
     */
    public interface CancelListener {
        void onCancel();
    }
}
