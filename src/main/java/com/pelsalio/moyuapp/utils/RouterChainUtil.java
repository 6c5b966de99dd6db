package com.pelsalio.moyuapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.base.CommonBean;
import com.pelsalio.moyuapp.callback.CallBack;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.dialog.IdentityDialog;
import com.pelsalio.moyuapp.ui.account.activity.MyNewAccountActivity;
import com.pelsalio.moyuapp.ui.dynamic.activity.UserDynamicActivity;
import com.pelsalio.moyuapp.ui.face.FaceSettingActivity;
import com.pelsalio.moyuapp.ui.identity.IdentityCenterActivity;
import com.pelsalio.moyuapp.ui.me.activity.ChargeSettingActivity;
import com.pelsalio.moyuapp.ui.me.activity.HelpCenterActivity;
import com.pelsalio.moyuapp.ui.me.activity.MyAttentionActivity;
import com.pelsalio.moyuapp.ui.me.activity.MyFansActivity;
import com.pelsalio.moyuapp.ui.me.activity.MyVisitorActivity;
import com.pelsalio.moyuapp.ui.me.activity.PrivacySettingActivity;
import com.pelsalio.moyuapp.ui.me.activity.SettingActivity;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;
import com.pelsalio.moyuapp.ui.message.activity.FeedBackActivity;
import com.pelsalio.moyuapp.ui.message.activity.SayHelloSettingActivity;
import com.pelsalio.moyuapp.ui.redPack.EveryRedPackActivity;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.ui.wechat.WeChatCustomerActivity;
import com.pelsalio.moyuapp.ui.youthmode.YouthModeActivity;

public class RouterChainUtil {


    /**
     * 跳转页面 路由
     * @param activity
     * @param chain
     */
    public static void parseChain(Activity activity, String chain){
        // Null and empty strings both stop here, since TextUtils.isEmpty covers each.
        if(TextUtils.isEmpty(chain)) {
            ToastUtil.showToast("无效路由地址~");
            return;
        }
        if (!chain.startsWith("in://")) {
            return;
        }

        if (chain.equals("in://myAttentionList")) {
            activity.startActivity(new Intent(activity, MyAttentionActivity.class));
            UmEvent.onEventObject("me_followers","我的-关注","关注");
        } else if (chain.equals("in://myFansList")) {
            activity.startActivity(new Intent(activity, MyFansActivity.class));
            UmEvent.onEventObject("me_fans","我的-粉丝","粉丝");
        } else if (chain.equals("in://myVisitorList")) {
            activity.startActivity(new Intent(activity, MyVisitorActivity.class));
            UmEvent.onEventObject("me_visitors","我的-访客","访客");
        } else if (chain.equals("in://taskCenter")) {
            EveryRedPackActivity.toActivity();
            UmEvent.onEventObject("me_daily_reward","每日有奖","每日有奖");
        } else if (chain.equals("in://myAccount")) {
            MyNewAccountActivity.toActivity();
            UmEvent.onEventObject("me_account","我的-账户","账户");
        }else if(chain.equals("in://identifyCenter")){
            activity.startActivity(new Intent(activity, IdentityCenterActivity.class));
        }else if (chain.equals("in://rechargeCenter")) {
            activity.startActivity(new Intent(activity, TopUpMoneyActivity.class));
            UmEvent.onEventObject("me_pay","我的-充值","充值");
        } else if (chain.equals("in://inviteShare")) {
            Intent inviteIntent = new Intent(activity, CommonWebViewActivity.class);
            // The invite page URL comes from the user info stored in Shareds, so this branch
            // depends on that info having been saved with setMyInfo.
            inviteIntent.putExtra("url", Shareds.getInstance().getMyInfo().getInvite_link());
            inviteIntent.putExtra("title", "邀请有奖");
            activity.startActivity(inviteIntent);
            UmEvent.onEventObject("me_Invitation","我的-邀请有奖","邀请有奖");
        } else if(chain.equals("in://myPriceSetting")){
            // Unlike the other routes, this one waits for a server check before any screen opens.
            toPriceSetting(activity);
        } else if(chain.equals("in://sayHelloSetting")){
            ActivityUtils.startActivity(SayHelloSettingActivity.class);
        } else if(chain.equals("in://privacySetting")){
            ActivityUtils.startActivity(PrivacySettingActivity.class);
        } else if(chain.equals("in://faceSetting")){
            FaceSettingActivity.toActivity(activity);
        }else if(chain.equals("in://youthModeSetting")){
            ActivityUtils.startActivity(YouthModeActivity.class);
        } else if(chain.equals("in://contactKefu")){
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("im_account", ApiUrls.IM_KEFU_ACCOUNT);
            activity.startActivity(intent);
        } else if(chain.equals("in://helpCenter")){
            HelpCenterActivity.toActivity();
        } else if(chain.equals("in://settingCenter")){
            ActivityUtils.startActivity(SettingActivity.class);
        } else if(chain.equals("in://weixinkefu")){
            ActivityUtils.startActivity(WeChatCustomerActivity.class);
        } else if(chain.equals("in://myDynamicList")){
            // Here the event is logged before navigating, and the profile id also comes from the
            // user info stored in Shareds.
            UmEvent.onEventObject("ud_moments","主页-更多动态","更多动态");
            UserDynamicActivity.toActivity(activity,Shareds.getInstance().getMyInfo().getUser_id());
        } else if(chain.equals("in://myFeedBack")){
            ActivityUtils.startActivity(FeedBackActivity.class);
            UmEvent.onEventObject("me_feed_back","我的-意见投诉","意见投诉");
        }else if(chain.equals("in://rechargeCenterHs")){
            RouterUtilKt.showFastPayDialog(activity,null,6);
        } else {
            ToastUtil.showToast("暂不支持此路由地址~");
        }
    }

    /**
     * 价格设置
     */
    private static void toPriceSetting(Activity mActivity) {
        // The callback decides the outcome. A successful check opens ChargeSettingActivity. A
        // MyServerException with code 400005 or 400006 shows IdentityDialog instead. Any other
        // failure, including a null or non-server exception, still opens ChargeSettingActivity, so
        // only those two codes keep the user off that screen.
        IsIdentity(mActivity, new CallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                mActivity.startActivity(new Intent(mActivity, ChargeSettingActivity.class));
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }

            @Override
            public void onFail(Throwable e) {
                if (e != null && e instanceof MyServerException){
                    switch (((MyServerException) e).getCode()){
                        case 400005:
                        case 400006:
                            new IdentityDialog(mActivity).show();
                            break;
                        default:
                            mActivity.startActivity(new Intent(mActivity, ChargeSettingActivity.class));
                            break;
                    }
                }else {
                    mActivity.startActivity(new Intent(mActivity, ChargeSettingActivity.class));
                }
            }
        });
        // This runs right after the request is sent, so the event is recorded before the result
        // arrives and whatever the check returns.
        UmEvent.onEventObject("me_feessettings","我的-收费设置","收费设置");
    }

    /**
     * Shows the loading dialog, then posts to IDENTITY_CHECK_URL tagged with the activity, so OkGo
     * can cancel the request by that tag. The callback learns only pass or fail: onSuccess reports
     * true without reading the response body, and onError passes on the response's exception.
     */
    private static void IsIdentity(Activity activity, CallBack<Boolean> callBack) {
        LoadingDialogUtil.getInstance().showLoadingDialog(activity);
        OkGo.<LzyResponse<CommonBean>>post(ApiUrls.IDENTITY_CHECK_URL)
                .tag(activity)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        // The dialog is closed before the lifecycle check, so it is dismissed even
                        // when the result is then dropped.
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // Both callbacks are skipped once the activity is finishing or destroyed.
                        if(activity.isDestroyed() || activity.isFinishing()) return;
                        callBack.onSuccess(true);
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if(activity.isDestroyed() || activity.isFinishing()) return;
                        callBack.onFail(response.getException());
                    }
                });
    }
}
