/*
 * Shows the coin balance, the recharge packages and the payment channels, and starts a recharge.
 * init loads packages and channels from cache, then network, and onResume reloads the balance.
 * Tapping a channel stores it in payMode and calls createOrder, which posts the chosen package.
 * The server reply either drives the WeChat or Alipay SDK directly or, when payFrom is not 0, goes
 * through CashierPay. Alipay's payV2 result is passed back through mHandler, which asks the server
 * for the order state. Pay-success events from the MessageEvent observer close the screen or
 * refresh it.
 */
package com.pelsalio.moyuapp.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pay.cashier.CashierPay;
import com.pay.cashier.CashierPayCallback;
import com.pay.cashier.CashierPayResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.me.CoinBean;
import com.pelsalio.moyuapp.bean.me.PayParameterBean;
import com.pelsalio.moyuapp.bean.me.PayResultBean;
import com.pelsalio.moyuapp.bean.me.SubjectsBean;
import com.pelsalio.moyuapp.bean.me.ZhiFuBaoPayResult;
import com.pelsalio.moyuapp.bean.me.ZhiFuBaoPayResultInfo;
import com.pelsalio.moyuapp.bean.pay.PayTypeBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.pelsalio.moyuapp.ui.me.adapter.TopUpMoneyAdapter;
import com.pelsalio.moyuapp.ui.pay.adapter.PayTypeAdapter;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.utils.LoadingDialogUtil;
import com.pelsalio.moyuapp.utils.OpenInstallUtils;
import com.pelsalio.moyuapp.utils.StatusBarUtils;
import com.pelsalio.moyuapp.utils.StringUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.pelsalio.moyuapp.view.recyclerview.GridSpacingItemDecoration;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The activity adds itself as an Observer of the MessageEvent singleton in init and removes itself
 * in onDestroy, so update can only run while the screen exists.
 */
public class TopUpMoneyActivity extends BaseActivity implements Observer {

    @BindView(R.id.tv_money_value)
    TextView tv_money_value;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rv_pay_type)
    RecyclerView mRvPayType;

    @BindView(R.id.tv_pay_agreement)
    TextView tvAgreeMent;

    @BindView(R.id.alipay_coin)
    TextView alipayCoin;

    /**
     * Holds the "from" Intent extra. When it is empty, a pay-success event closes the screen;
     * otherwise the screen stays and only reloads the balance (see update).
     */
    private String from;

    /**
     * 微信相关
     */
    private IWXAPI msgApi;      //  微信支付

    /**
     * 支付宝相关
     */
    private final int SDK_PAY_FLAG = 1;

    /**
     * Queries the server for the order after Alipay returns. When data is present with status 1,
     * it opens ZhiFuBaoPayResultActivity with the paid amount. With no data it shows a failure
     * toast, and otherwise it shows the server's status text. Every successful reply finishes this
     * screen, whatever the status. A network error goes only to the base callback and leaves the
     * screen open.
     */
    private void aliPayCallBack(String out_trade_no) {
        OkGo.<LzyResponse<PayResultBean>>post(ApiUrls.ORDER_QUERY_URL)
                .params("out_trade_no", out_trade_no)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayResultBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PayResultBean>> response) {
                        if (null != response.body().data && response.body().data.getStatus() == 1) {
                            Intent intent = new Intent(mContext, ZhiFuBaoPayResultActivity.class);
                            intent.putExtra("money", response.body().data.getPay_money());
                            startActivity(intent);
                            finish();
                        } else {
                            if (response.body().data == null) {
                                ToastUtil.showToast("支付失败");
                            } else {
                                ToastUtil.showToast(response.body().data.getStatus_desc());
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PayResultBean>> response) {
                        super.onError(response);
                    }
                });
    }



    /**
     * The handler is created on the main thread, so the result that the Alipay worker thread in
     * toAliPay sends here is handled on the UI thread, where toasts and the follow-up request can
     * run. Only what == SDK_PAY_FLAG is handled; other messages are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2. The cast is unchecked because
                    // Message.obj is typed as Object.
                    @SuppressWarnings("unchecked")
                    ZhiFuBaoPayResult payResult = new ZhiFuBaoPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    new StringBuilder().append("resultInfo=").append(resultInfo);
                    new StringBuilder().append("resultStatus=").append(resultStatus);
                    // “6001”代表用户中途取消，“6002”代表网络连接出错，其余按支付完成处理并向服务端查询订单
                    if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("6001")) {
                        ToastUtil.showToast("您已取消支付");
                        UmEvent.onEventObject("me_pay_f", "取消支付", "取消支付");
                    } else if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("6002")) {
                        ToastUtil.showToast("网络连接出错");
                    } else {
                        // Any status other than the two above is treated as finished. resultInfo
                        // is parsed as JSON to reach out_trade_no, and the server reply in
                        // aliPayCallBack decides the outcome. If parsing yields no response
                        // object, no query is made, but the success event is still reported.
                        ZhiFuBaoPayResultInfo info = new Gson().fromJson(resultInfo, ZhiFuBaoPayResultInfo.class);
                        if (info != null && info.getAlipay_trade_app_pay_response() != null) {
                            aliPayCallBack(info.getAlipay_trade_app_pay_response().getOut_trade_no());
                        }

                        UmEvent.onEventObject("me_pay_s", "支付成功", "支付成功");
                    }
                    break;
                }
            }
        }
    };


    private TopUpMoneyAdapter mAdapter;

    private PayTypeAdapter mPayTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_up_money;
    }

    /**
     * Order matters here. initPayType creates mPayTypeAdapter before payChannelList is called,
     * because that callback and setAlipayCoin use the adapter. msgApi is also registered before
     * any toWeChatPay call can happen.
     */
    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        from = getIntent().getStringExtra("from");
        mAdapter = new TopUpMoneyAdapter(mContext);

        initPayType();

        rv_list.setAdapter(mAdapter);
        // msgApi is created with a null app id and is then registered with ApiUrls.wxAppId.
        // toWeChatPay sends through this instance.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // 将该app注册到微信
        msgApi.registerApp(ApiUrls.wxAppId);

        iv_back.setOnClickListener(view -> finish());

        // Choosing a package only refreshes the Alipay bonus hint. No order is created until a pay
        // channel is tapped.
        mAdapter.setTopUpMoneyClickLis(bean -> {
            setAlipayCoin(bean);
        });
        MessageEvent.getInstance().addObserver(this);
        payChannelList();
    }

    /**
     * Guards against repeated taps. It is set before the create-order request and cleared when a
     * check fails, when the request fails, or once a pay path has been started.
     */
    private boolean isCreateOrder; // 标记是否正在创建订单

    /**
     * 1.创建充值订单信息
     * 2.根据微信或者支付宝返回调用支付api
     */
    private void createOrder() {
        // The missing-selection check comes before the busy check, so it also resets the flag.
        if (null == mAdapter || null == mAdapter.getSelectData()) {
            ToastUtil.showToast("选择充值金额为空 ");
            isCreateOrder = false;
            return;
        }
        // A second tap while a request is in flight returns here and sends no second order.
        if (isCreateOrder) {
            return;
        }
        isCreateOrder = true;

        LoadingDialogUtil.getInstance().showLoadingDialog(mContext);

        // payMode is read when the request is built, so it holds the channel the user just tapped.
        OkGo.<LzyResponse<PayParameterBean>>post(ApiUrls.CREATE_ORDER_URL)
                .params("recharge_coin", mAdapter.getSelectData().getCoin())    // 充值m币数量
                .params("pay_money", mAdapter.getSelectData().getRmb())         // 需要支付的金额
                .params("pay_channel", payMode)                                 // 微信：wechat，支付宝：alipay
                .params("subject_id", mAdapter.getSelectData().getSubject_id()) // 	充值套餐id
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayParameterBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<PayParameterBean>> response) {
                        // The activity may already be closing when the reply arrives; in that case
                        // nothing is shown.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }

                        if (null != response && null != response.body().data) {
                            LoadingDialogUtil.getInstance().closeLoadingDialog();
                            KLog.d(" onSuccess  payFrom = " + response.body().data.getPayFrom());

                            ToastUtil.showToast("正在拉起支付，请稍等~");

                            // 微信或者支付宝
                            if (response.body().data.getPayFrom() == 0) {
                                // With payFrom 0 the reply carries native SDK parameters. The
                                // "alipay" channel uses the alipayInfo order string, and any other
                                // channel uses wechatInfo to build a PayReq.
                                if (payMode.equals("alipay")) { // 支付宝
                                    if (TextUtils.isEmpty(response.body().data.getAlipayInfo())) {
                                        ToastUtil.showToast("获取订单信息失败,请重试~");
                                        isCreateOrder = false;
                                        return;
                                    }
                                    toAliPay(response.body().data.getAlipayInfo());
                                } else { //微信
                                    toWeChatPay(response.body().data.getWechatInfo());
                                }
                                isCreateOrder = false;
                            } else {
                                // 其他渠道
                                if (response.body().data.getPay_info() == null) {
                                    ToastUtil.showToast("支付信息为空");
                                    isCreateOrder = false;
                                    return;
                                }
                                // In the other-channel branch, pay_info is serialized back to JSON
                                // because CashierPay.CashierPaySingle takes it as a String.
                                String s_payInfo = new Gson().toJson(response.body().data.getPay_info());

                                CashierPay.CashierPaySingle(TopUpMoneyActivity.this,
                                        s_payInfo,
                                        new CashierPayCallback() {
                                            @Override
                                            public void onError(String retMsg) {     // 失败的回调
                                                KLog.d(" retMsg = " + retMsg);
                                                ToastUtil.showToast(retMsg);
                                                isCreateOrder = false;
                                            }

                                            @Override
                                            public void onSuccess(CashierPayResult succMsg) {  // 成功的回调
                                                // The cashier result is routed by payMode. "wechat"
                                                // opens a mini program through startWeChatPay, and
                                                // any other channel passes the result's toString to
                                                // toAliPay as the order string.
                                                if (payMode.equals("wechat")) {
                                                    startWeChatPay(succMsg);
                                                } else {
                                                    toAliPay(succMsg.toString());
                                                }

                                                isCreateOrder = false;
                                            }
                                        });
                            }
                        } else {
                            isCreateOrder = false;
                        }
                    }

                    // A failed request clears the busy flag and hides the loading dialog, so the
                    // user can tap again.
                    @Override
                    public void onError(Response<LzyResponse<PayParameterBean>> response) {
                        super.onError(response);
                        isCreateOrder = false;
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                    }
                });
    }

    /**
     * The channel name sent as pay_channel. It defaults to "wechat" and is overwritten by the
     * server's selected channel in payChannelList and by each pay-type tap.
     */
    private String payMode = "wechat";

    private void initPayType() {
        mPayTypeAdapter = new PayTypeAdapter(mContext);

        // Two-column spacing of dp_20 between the pay-type items.
        mRvPayType.addItemDecoration(new GridSpacingItemDecoration(2
                , getResources().getDimensionPixelOffset(R.dimen.dp_20)
                , false));

        mRvPayType.setAdapter(mPayTypeAdapter);

        // A tap both selects the channel and starts payment at once. The tap is reported to
        // analytics even when createOrder returns early.
        mPayTypeAdapter.setOnItemClickListener(bean -> {
            payMode = bean.getChannel();
            createOrder();

            OpenInstallUtils.reportPoint("me_pay_c");
            UmEvent.onEventObject(UmEvent.PAY_BUTTION, UmEvent.RECHARGE_ACTIVITY_NAME, UmEvent.PAY_BUTTION_NAME);
        });
    }

    /**
     * The observer is removed because the MessageEvent singleton holds a reference to this
     * activity and would keep calling update after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        /**
         * 删除通知 监听
         */
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * The balance is reloaded each time the screen comes to the front, including on return from
     * the WeChat or Alipay apps.
     */
    @Override
    protected void onResume() {
        super.onResume();

        myAccountInfo();
    }

    /**
     * 通过微信小程序拉起支付
     */
    public void startWeChatPay(CashierPayResult payResult) {
        // Uses the app id from the cashier result rather than msgApi, creating and registering a
        // new IWXAPI on each call.
        String wxAppId = payResult.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, wxAppId);
        api.registerApp(wxAppId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = payResult.getGhOriId(); // 填小程序原始id
        // The path and the token are joined as given, so getPathUrl must already end with the
        // separator that token_id needs.
        req.path = payResult.getPathUrl() + "token_id=" + payResult.getTokenId();// 拉起小程序页面的可带参路径
        // Integer.parseInt throws NumberFormatException if the type string is not a number.
        req.miniprogramType = Integer.parseInt(payResult.getMiniProgramType());// 可选打开 开发版，体验版和正式版

        if (!api.sendReq(req)) {
            ToastUtil.showToast("拉起微信失败，请确认手机是否安装微信应用");
        }
    }

    /**
     * 打开支付宝
     */
    public void toAliPay(final String alipayInfo) {
        // An empty order string stops here with a toast, before any thread is started.
        if (TextUtils.isEmpty(alipayInfo)) {
            ToastUtil.showToast("获取订单号失败，请重试");
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs off the main
                // thread. Its result map is handed to mHandler with what set to SDK_PAY_FLAG.
                PayTask alipay = new PayTask(TopUpMoneyActivity.this);
                Map<String, String> result = alipay.payV2(alipayInfo, true);
                result.toString();
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 打开微信
     */
    public void toWeChatPay(PayParameterBean.WeChatBean wechat) {
        // A reply without WeChat parameters ends here with a toast, and no request is sent.
        if (null == wechat) {
            ToastUtil.showToast("获取订单信息失败，请重试");
            return;
        }
        ToastUtil.showToast("正在拉起支付，请稍等...");
        PayReq request = new PayReq();
        request.appId = wechat.getAppid();   //  应用ID
        request.partnerId = wechat.getPartnerid(); // 商户号
        request.prepayId = wechat.getPrepayid(); //  预支付交易会话ID
        request.packageValue = wechat.getPackageX();     // 扩展字段
        request.nonceStr = wechat.getNoncestr();  // 随机字符串
        // PayReq.timeStamp is a String, so the value is converted by appending an empty string.
        request.timeStamp = wechat.getTimestamp() + ""; // 时间戳
        request.sign = wechat.getSign();    // 签名

        // sendReq returns false when the request cannot be handed to WeChat, and only that case is
        // reported to the user here.
        if (!msgApi.sendReq(request)) {
            ToastUtil.showToast("拉起微信失败，请确认手机是否安装微信应用");
        }
    }

    /**
     * Fetches the balance with caching turned off and shows recharge_coin. The null check covers a
     * reply that arrives after unbind has cleared the view fields.
     */
    private void myAccountInfo() {
        OkGo.<LzyResponse<CoinBean>>post(ApiUrls.MY_ACCOUNT_INFO_URL)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CoinBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CoinBean>> response) {
                        if (null != tv_money_value) {
                            tv_money_value.setText("" + response.body().data.getRecharge_coin());
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<CoinBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Called by MessageEvent. Only EventBean arguments with pay_success set have an effect.
     * Without a from extra the screen closes; with one it stays and refreshes the balance.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (null != arg && arg instanceof EventBean) {

            if (!((EventBean) arg).isPay_success()) {
                return;
            }
            if (TextUtils.isEmpty(from)) {
                finish();
            } else {
                myAccountInfo();
            }
        }
    }

    /**
     * Uses FIRST_CACHE_THEN_REQUEST under the key coin_subjects. onCacheSuccess forwards to
     * onSuccess, so the UI is filled first from the cached reply and then again from the network,
     * and every step below runs for both.
     */
    private void payChannelList() {
        OkGo.<LzyResponse<SubjectsBean>>post(ApiUrls.COIN_SUBJECTS_URL)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .cacheKey("coin_subjects")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SubjectsBean>>() {

                    @Override
                    public void onCacheSuccess(Response<LzyResponse<SubjectsBean>> response) {
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<SubjectsBean>> response) {
                        if (isFinishing() || isDestroyed() || null == mContext) {
                            return;
                        }
                        KLog.d(" coin_subjects onSuccess ");

                        List<SubjectsBean.ListBean> list = response.body().data.getList();
                        if (null != list && list.size() > 0) {
                            // The first package is marked selected each time a list arrives, and
                            // its Alipay hint is shown. As a result, the network reply that
                            // follows the cached one selects the first package again.
                            list.get(0).setIsSelect(1);
                            mAdapter.updateItems(list);
                            setAlipayCoin(list.get(0));
                        }

                        if (response.body().data.getPay_channel() != null) {
                            List<PayTypeBean> channels = response.body().data.getPay_channel();
                            // If several channels have selected == 1, the last one in the list
                            // becomes payMode.
                            for (PayTypeBean b : channels) {
                                if (b.getSelected() == 1) {
                                    payMode = b.getChannel();
                                    KLog.d(" payMode =  " + payMode);
                                }
                            }
                            if (mPayTypeAdapter != null) {
                                mPayTypeAdapter.updateItems(channels);
                            }
                        }

                        // The agreement text gets a click listener only when the server returns a
                        // protocol URL. The listener opens that URL in CommonWebViewActivity.
                        if (!TextUtils.isEmpty(response.body().data.getProtocol())) {
                            tvAgreeMent.setOnClickListener(view -> {
                                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                                intent.putExtra("url", response.body().data.getProtocol());
                                startActivity(intent);
                            });
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SubjectsBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 设置支付宝提示
     *
     * @param bean
     */
    private void setAlipayCoin(SubjectsBean.ListBean bean) {
        // Returns without changes when there is no package or the pay-type adapter reports no
        // Alipay entry, so the hint keeps its previous text and visibility.
        if (bean == null) {
            return;
        }
        if (!mPayTypeAdapter.isHaveAliPay()) {
            return;
        }
        alipayCoin.setText(StringUtils.show(bean.getAlipay_send_coin_tips(), ""));

        // The hint view is hidden when the tip is empty and shown otherwise.
        alipayCoin.setVisibility(TextUtils.isEmpty(bean.getAlipay_send_coin_tips()) ? View.GONE : View.VISIBLE);
    }
}
