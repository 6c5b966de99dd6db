/*
 * Confirms a discounted diamond top-up: it shows the amount to pay and the diamonds credited,
 * creates a pay order for the chosen channel, and launches WeChat, Alipay or a cashier flow from
 * the server's reply. Alipay results come back on a worker thread and reach handler, which checks
 * the order with the server. The dialog closes through finishPay on a confirmed order, on an
 * EventBean with pay_success from the MessageEvent observable, or on a PAY_DG_SUCCESS_EVENT
 * message. payChannel is set by each click and read later in the async callbacks, so it holds the
 * most recent choice.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pay.cashier.CashierPay;
import com.pay.cashier.CashierPayCallback;
import com.pay.cashier.CashierPayResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.base.MessageEventBus;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.me.PayParameterBean;
import com.pelsalio.moyuapp.bean.me.PayResultBean;
import com.pelsalio.moyuapp.bean.me.ZhiFuBaoPayResult;
import com.pelsalio.moyuapp.bean.me.ZhiFuBaoPayResultInfo;
import com.pelsalio.moyuapp.bean.pay.ExtDataBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Observer so that MessageEvent can notify it; the subscription is added in initView
 * and removed in dismiss.
 */
public class DiscountPayDialog extends BaseDialog implements Observer {
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.fl_wechat)
    FrameLayout mFlWechat;
    @BindView(R.id.fl_alipay)
    FrameLayout mFlAlipay;

    private String rechargeCoin = ""; //充值钻石数
    private String payMoney = "";//实际支付
    private Activity activity;
    /**
     * Registered with ApiUrls.wxAppId in initView and used only by toWeChatPay; startWeChatPay
     * builds its own API with the app id from the cashier result.
     */
    private IWXAPI wxApi;
    /**
     * Defaults to wechat; each channel click overwrites it before submitRecharge, and the order
     * callback reads it again, so a second click before the reply arrives changes which branch
     * runs.
     */
    private String payChannel = "wechat";

    public DiscountPayDialog(@NonNull Activity activity, String payMoney, String rechargeCoin) {
        super(activity);
        this.payMoney = payMoney;
        this.activity = activity;
        this.rechargeCoin = rechargeCoin;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discount_pay;
    }

    @Override
    protected void initView() {
        wxApi = WXAPIFactory.createWXAPI(mContext, null);
        wxApi.registerApp(ApiUrls.wxAppId);
        // Removed again in dismiss.
        MessageEvent.getInstance().addObserver(this);
        // Both values are inserted into the HTML as they are, e.g. payMoney "6" and rechargeCoin
        // "60" render that sentence with 6 and 60 in #F55363.
        String s = "应付<font color= \"#F55363\">" + payMoney + "</font>元充值到账<font color= \"#F55363\">" + rechargeCoin + "</font>钻石";
        mTvNote.setText(Html.fromHtml(s));
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEventBus messageEvent) {
        // Ignores events once mContext is null; only the PAY_DG_SUCCESS_EVENT tag, which
        // checkOrderStatus also posts, closes the dialog.
        if(mContext == null){
            return;
        }
        String payDgSuccessEvent = "PAY_DG_SUCCESS_EVENT";
        if (payDgSuccessEvent.equals(messageEvent.getTag())) {
            finishPay();
        }
    }

    @OnClick({R.id.iv_del, R.id.fl_wechat, R.id.fl_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.fl_wechat:
                // Payment clicks go through only when isFastClick() returns true; the iv_del close
                // skips this check.
                if(!ClickUtils.isFastClick()){
                    return;
                }
                payChannel = "wechat";
                submitRecharge();
                break;
            case R.id.fl_alipay:
                if(!ClickUtils.isFastClick()){
                    return;
                }
                payChannel = "alipay";
                submitRecharge();
                break;
        }
    }

    private final int payType = 1;

    private void submitRecharge() {
        // Nothing is sent when rechargeCoin is empty; payMoney is not checked here.
        if (TextUtils.isEmpty(rechargeCoin))
            return;
        // Creates the order with the coin count, the amount, a fixed source "7" and the current
        // channel; the request is tagged with this dialog.
        OkGo.<LzyResponse<PayParameterBean>>post(ApiUrls.CREATE_PAY_ORDER)
                .params("recharge_coin", rechargeCoin)
                .params("pay_money", payMoney)
                .params("from", "7")
                .params("pay_channel", payChannel)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayParameterBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PayParameterBean>> response) {
                        KLog.d("onSuccess  -->> ");
                        // A null mContext or missing data ends the callback without any message.
                        if (mContext == null) {
                            return;
                        }
                        if (response == null || response.body().data == null) {
                            return;
                        }
                        // When payFrom is 0, the server's channel-specific data goes straight to
                        // the Alipay or WeChat SDK; any other value sends pay_info as JSON to
                        // CashierPay.
                        if (response.body().data.getPayFrom() == 0) {
                            if (payChannel.equals("alipay")) {
                                // Only the Alipay branch checks for an empty order string, and it
                                // shows a toast instead of paying.
                                if (TextUtils.isEmpty(response.body().data.getAlipayInfo())) {
                                    ToastUtil.showToast("获取订单信息失败,请重试~");
                                    return;
                                }
                                toAliPay(response.body().data.getAlipayInfo());
                            } else {
                                toWeChatPay(response.body().data.getWechatInfo());
                            }
                        } else {
                            if (response.body().data.getPay_info() == null) {
                                ToastUtil.showToast("支付信息为空");
                                return;
                            }
                            Gson gson = new Gson();
                            String param = gson.toJson(response.body().data.getPay_info());
                            CashierPay.CashierPaySingle(activity, param, new CashierPayCallback() {
                                @Override
                                public void onError(String retMsg) {
                                    KLog.d(" retMsg = " + retMsg);
                                    ToastUtil.showToast(retMsg);
                                }

                                @Override
                                public void onSuccess(CashierPayResult payParams) {
                                    // The cashier result opens a WeChat mini program when
                                    // payChannel is wechat; otherwise its toString() is handed to
                                    // Alipay as the order string.
                                    if (payChannel.equals("wechat")) {
                                        startWeChatPay(payParams);
                                    } else {
                                        toAliPay(payParams.toString());
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<PayParameterBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Called by MessageEvent; only an EventBean whose isPay_success() is true closes the
        // dialog, and other arguments are ignored.
        if (arg != null && (arg instanceof EventBean)) {
            if (((EventBean) arg).isPay_success()) {
                finishPay();
            }
        }
    }


    /**
     * Unsubscribes before dismissing; dismiss() unsubscribes again, which java.util.Observable
     * treats as a no-op.
     */
    private void finishPay() {
        MessageEvent.getInstance().deleteObserver(this);

        dismiss();
    }

    @Override
    public void dismiss() {
        // Besides closing, drops the MessageEvent subscription and discards any Alipay result
        // still queued in handler, so that result will not start checkOrderStatus.
        super.dismiss();
        MessageEvent.getInstance().deleteObserver(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void startWeChatPay(final CashierPayResult payParams) {
        KLog.d("  startWeChatPay = " + new Gson().toJson(payParams));
        // Uses the app id from the cashier result, not the one wxApi was registered with.
        String appid = payParams.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appid);
        api.registerApp(appid);
        // Opens the mini program at pathUrl with token_id appended, e.g. pathUrl "pages/pay?" and
        // tokenId "t1" give "pages/pay?token_id=t1"; pathUrl must carry its own separator, and a
        // non-numeric miniProgramType makes parseInt throw before the request is sent.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = payParams.getGhOriId();
        //拉起小程序页面的可带参路径
        req.path = payParams.getPathUrl() + "token_id=" + payParams.getTokenId();
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = Integer.parseInt(payParams.getMiniProgramType());
        api.sendReq(req);

    }

    /**
     * Receives Alipay results from toAliPay's worker thread as what = 1 with the SDK's result map;
     * other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    ZhiFuBaoPayResult payResult = new ZhiFuBaoPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    KLog.e("zhifubao", "resultInfo=" + resultInfo);
                    KLog.e("zhifubao", "resultStatus=" + resultStatus);
                    // Statuses 6001 and 6002 only show a toast, and 6001 also logs a cancel event;
                    // any other status, including an empty one, goes to the success branch, where
                    // resultInfo is parsed and its out_trade_no is checked with the server.
                    if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("6001")) {
                        //取消支付
                        ToastUtil.showToast("您已取消支付");
                        UmEvent.onEventObject("me_pay_f","取消支付","取消支付");

                    } else if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("6002")) {
                        //网络错误
                        ToastUtil.showToast("网络连接出错");
                    } else {
                        // If the parsed JSON has no alipay_trade_app_pay_response, no order check
                        // runs, yet the success event is still logged.
                        ZhiFuBaoPayResultInfo alipayResult = new Gson().fromJson(resultInfo, ZhiFuBaoPayResultInfo.class);
                        //支付成功
                        if (alipayResult != null && alipayResult.getAlipay_trade_app_pay_response() != null) {
                            checkOrderStatus(alipayResult.getAlipay_trade_app_pay_response().getOut_trade_no());
                        }
                        UmEvent.onEventObject("me_pay_s","支付成功","支付成功");

                    }
                }
                break;
                default:
                    break;
            }
        }

        ;
    };

    private void checkOrderStatus(String out_trade_no) {
        // The server decides the outcome: status 1 posts PAY_DG_SUCCESS_EVENT, shows a toast and
        // closes through finishPay; any other status or missing data shows the reason in a toast
        // and dismisses, so the dialog closes either way.
        OkGo.<LzyResponse<PayResultBean>>post(ApiUrls.QUERY_PAY_RESULT)
                .params("out_trade_no", out_trade_no)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayResultBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PayResultBean>> response) {
                        if (response.body().data != null && response.body().data.getStatus() == 1) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEventBus("PAY_DG_SUCCESS_EVENT", "PAY_DG_SUCCESS_EVENT"));
                            ToastUtil.showToast("充值成功");
                            finishPay();
                        } else {
                            if (response.body().data == null) {
                                ToastUtil.showToast("充值失败");
                            } else {
                                ToastUtil.showToast(response.body().data.getStatus_desc());
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PayResultBean>> response) {
                        super.onError(response);
                    }
                });
    }

    public void toAliPay(final String payInfo) {
        // payV2 blocks until Alipay returns, so it runs on a new thread and passes the result map
        // back to handler as message what = 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void toWeChatPay(PayParameterBean.WeChatBean weChatBean) {
        // Copies the server's signed WeChat fields into a PayReq; the numeric timestamp becomes a
        // string by concatenation.
        PayReq request = new PayReq();
        request.appId = weChatBean.getAppid();
        request.partnerId = weChatBean.getPartnerid();
        request.prepayId = weChatBean.getPrepayid();
        request.packageValue = weChatBean.getPackageX();
        request.nonceStr = weChatBean.getNoncestr();
        request.timeStamp = "" + weChatBean.getTimestamp();
        request.sign = weChatBean.getSign();
        // extData carries payType dialogPay as JSON, which WeChat returns with its pay response.
        ExtDataBean extDataBean = new ExtDataBean();
        extDataBean.setPayType("dialogPay");
        request.extData = new Gson().toJson(extDataBean);
        // A false result from sendReq is reported to the user as WeChat not being installed.
        if (!wxApi.sendReq(request)) {
            ToastUtil.showToast("拉起微信失败，请确认手机是否安装微信应用");
        }
    }
}
