/*
 * Lists diamond packages from the server in a three-column grid, and payment channels in a
 * two-column grid. Tapping a channel records it and creates an order for the selected package. The
 * order response decides the route: the direct Alipay or WeChat SDK, or CashierPay, which hands
 * back either a WeChat mini-program launch or an Alipay order string. Alipay results are confirmed
 * by an order query. WeChat completion arrives through MessageEvent, which the dialog observes
 * only between show() and dismiss().
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.me.PayParameterBean;
import com.pelsalio.moyuapp.bean.me.PayResultBean;
import com.pelsalio.moyuapp.bean.me.SubjectsBean;
import com.pelsalio.moyuapp.bean.me.ZhiFuBaoPayResult;
import com.pelsalio.moyuapp.bean.me.ZhiFuBaoPayResultInfo;
import com.pelsalio.moyuapp.bean.pay.PayTypeBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.databinding.ItemPayDialogBinding;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.pelsalio.moyuapp.ui.pay.adapter.PayTypeAdapter;
import com.pelsalio.moyuapp.utils.LoadingDialogUtil;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 快捷充值弹窗（底部）：选择钻石套餐，点支付方式即下单并拉起支付，与充值页 TopUpMoneyActivity 同一流程。
 * payType is sent as "from" so the server knows where the top-up started. The dialog closes on a
 * confirmed Alipay order or on the pay_success event (WeChat).
 */
public class PayDialog extends BaseDialog implements Observer {

    /**
     * The Activity is kept separately from the context field because PayTask, runOnUiThread and
     * isFinishing() need an Activity.
     */
    private final Activity activity;
    private final int payType;
    private final List<SubjectsBean.ListBean> subjects = new ArrayList<>();
    /**
     * Index into subjects of the highlighted package. Every load resets it to 0, so the first
     * package is chosen until the user taps another.
     */
    private int selectIndex;
    private RecyclerView.Adapter<?> subjectAdapter;
    private PayTypeAdapter payTypeAdapter;
    private IWXAPI wxApi;
    /**
     * Channel string sent as pay_channel. It stays "wechat" until the server marks another channel
     * as selected or the user taps one.
     */
    private String payMode = "wechat";
    /**
     * Set while an order request is in flight, so further channel taps are ignored; both onSuccess
     * and onError clear it.
     */
    private boolean isCreateOrder;

    public PayDialog(@NonNull Activity activity, int payType) {
        // The full screen width given here matches BaseDialog's default for MODE_BOTTOM.
        super(activity, MODE_BOTTOM, ScreenUtils.getScreenWidth(activity));
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initView() {
        // This api is registered with the app id from ApiUrls and used only for direct WeChat
        // payments. The mini-program route creates its own api with the id CashierPay returns.
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp(ApiUrls.wxAppId);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(activity, 3));
        subjectAdapter = new SubjectAdapter();
        rvList.setAdapter(subjectAdapter);
        RecyclerView rvPayType = findViewById(R.id.rv_pay_type);
        rvPayType.setLayoutManager(new GridLayoutManager(activity, 2));
        payTypeAdapter = new PayTypeAdapter(activity);
        rvPayType.setAdapter(payTypeAdapter);
        // As on the top-up screen, tapping a channel starts the order at once.
        payTypeAdapter.setOnItemClickListener(bean -> {
            // The tapped channel overrides any server default before the order is created.
            payMode = bean.getChannel();
            createOrder();
        });
        findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        loadSubjects();
    }

    @Override
    public void show() {
        super.show();
        // Registering in show() pairs with deleteObserver in dismiss(), so a closed dialog no
        // longer receives payment events.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void dismiss() {
        MessageEvent.getInstance().deleteObserver(this);
        super.dismiss();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof EventBean && ((EventBean) arg).isPay_success()) {
            dismiss();
        }
    }

    private void loadSubjects() {
        OkGo.<LzyResponse<SubjectsBean>>post(ApiUrls.COIN_SUBJECTS_URL)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SubjectsBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SubjectsBean>> response) {
                        SubjectsBean data = response.body().data;
                        // The update is skipped once the activity is finishing, so no views of a
                        // closing screen are touched.
                        if (data == null || activity.isFinishing()) return;
                        subjects.clear();
                        // A null list leaves the grid empty, and createOrder() then refuses with a
                        // toast.
                        if (data.getList() != null) subjects.addAll(data.getList());
                        selectIndex = 0;
                        subjectAdapter.notifyDataSetChanged();
                        if (data.getPay_channel() != null) {
                            for (PayTypeBean b : data.getPay_channel()) {
                                // Every channel with selected == 1 overwrites payMode, so if
                                // several are marked the last one wins. With none marked, the
                                // previous value stays.
                                if (b.getSelected() == 1) payMode = b.getChannel();
                            }
                            payTypeAdapter.updateItems(data.getPay_channel());
                        }
                    }
                });
    }

    private void createOrder() {
        // This guards subjects.get(selectIndex) below. It applies before the list has loaded, or
        // when the list comes back empty.
        if (subjects.isEmpty()) {
            ToastUtil.showToast("选择充值金额为空");
            return;
        }
        if (isCreateOrder) return;
        isCreateOrder = true;
        SubjectsBean.ListBean subject = subjects.get(selectIndex);
        LoadingDialogUtil.getInstance().showLoadingDialog(activity);
        // The order carries the package's coin count, price and id, together with the channel and
        // where the top-up began.
        OkGo.<LzyResponse<PayParameterBean>>post(ApiUrls.CREATE_ORDER_URL)
                .params("recharge_coin", subject.getCoin())
                .params("pay_money", subject.getRmb())
                .params("pay_channel", payMode)
                .params("subject_id", subject.getSubject_id())
                .params("from", payType)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayParameterBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PayParameterBean>> response) {
                        // The flag is cleared before the null check, so a response without data
                        // still lets the user try again.
                        isCreateOrder = false;
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        PayParameterBean data = response.body().data;
                        if (data == null || activity.isFinishing()) return;
                        // For example, payFrom 0 with payMode "alipay" sends the alipayInfo string
                        // to toAliPay, and payFrom 0 with any other channel uses the WeChat
                        // fields. A non-zero payFrom goes to CashierPay with pay_info serialised
                        // back to JSON.
                        if (data.getPayFrom() == 0) {
                            if (payMode.equals("alipay")) {
                                toAliPay(data.getAlipayInfo());
                            } else {
                                toWeChatPay(data.getWechatInfo());
                            }
                        } else if (data.getPay_info() == null) {
                            ToastUtil.showToast("支付信息为空");
                        } else {
                            CashierPay.CashierPaySingle(activity, new Gson().toJson(data.getPay_info()), new CashierPayCallback() {
                                @Override
                                public void onError(String retMsg) {
                                    ToastUtil.showToast(retMsg);
                                }

                                @Override
                                public void onSuccess(CashierPayResult result) {
                                    // On the CashierPay route, "wechat" means a mini-program
                                    // launch. Every other channel is treated as an Alipay order
                                    // string taken from result.toString().
                                    if (payMode.equals("wechat")) {
                                        startWeChatPay(result);
                                    } else {
                                        toAliPay(result.toString());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PayParameterBean>> response) {
                        // The base callback's handling runs first. Then the flag and the loading
                        // dialog are reset so another tap can retry.
                        super.onError(response);
                        isCreateOrder = false;
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                    }
                });
    }

    private void toAliPay(String alipayInfo) {
        if (TextUtils.isEmpty(alipayInfo)) {
            ToastUtil.showToast("获取订单信息失败,请重试~");
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; only the result
        // handling returns to the UI thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(alipayInfo, true);
            activity.runOnUiThread(() -> onAliPayResult(new ZhiFuBaoPayResult(result)));
        }).start();
    }

    /** "6001" is a cancel and "6002" a network error; anything else is checked with the server. */
    private void onAliPayResult(ZhiFuBaoPayResult payResult) {
        String status = payResult.getResultStatus();
        if ("6001".equals(status)) {
            ToastUtil.showToast("您已取消支付");
        } else if ("6002".equals(status)) {
            ToastUtil.showToast("网络连接出错");
        } else {
            // The result field is parsed as JSON. The trade number goes to the server only when it
            // holds an app-pay response; otherwise nothing further happens.
            ZhiFuBaoPayResultInfo info = new Gson().fromJson(payResult.getResult(), ZhiFuBaoPayResultInfo.class);
            if (info != null && info.getAlipay_trade_app_pay_response() != null) {
                queryOrder(info.getAlipay_trade_app_pay_response().getOut_trade_no());
            }
        }
    }

    private void queryOrder(String outTradeNo) {
        // The server, not the SDK status, decides success: only status 1 shows success and closes
        // the dialog.
        OkGo.<LzyResponse<PayResultBean>>post(ApiUrls.ORDER_QUERY_URL)
                .params("out_trade_no", outTradeNo)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayResultBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PayResultBean>> response) {
                        PayResultBean data = response.body().data;
                        if (data != null && data.getStatus() == 1) {
                            ToastUtil.showToast("充值成功");
                            dismiss();
                        } else {
                            // A missing data object shows a generic failure text; otherwise the
                            // server's status_desc is shown.
                            ToastUtil.showToast(data == null ? "支付失败" : data.getStatus_desc());
                        }
                    }
                });
    }

    private void toWeChatPay(PayParameterBean.WeChatBean wechat) {
        if (wechat == null) {
            ToastUtil.showToast("获取订单信息失败，请重试");
            return;
        }
        PayReq request = new PayReq();
        request.appId = wechat.getAppid();
        request.partnerId = wechat.getPartnerid();
        request.prepayId = wechat.getPrepayid();
        request.packageValue = wechat.getPackageX();
        request.nonceStr = wechat.getNoncestr();
        // The numeric timestamp becomes a string by concatenation, because PayReq holds it as
        // text.
        request.timeStamp = wechat.getTimestamp() + "";
        request.sign = wechat.getSign();
        // sendReq returns false when the request could not be handed to WeChat, and the toast is
        // then the only feedback.
        if (!wxApi.sendReq(request)) {
            ToastUtil.showToast("拉起微信失败，请确认手机是否安装微信应用");
        }
    }

    /** 通过微信小程序拉起支付 */
    private void startWeChatPay(CashierPayResult payResult) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, payResult.getWxAppId());
        api.registerApp(payResult.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = payResult.getGhOriId();
        // The token is appended directly to pathUrl, so pathUrl must already end with its query
        // separator.
        req.path = payResult.getPathUrl() + "token_id=" + payResult.getTokenId();
        // The mini-program type arrives as text; a non-numeric value makes parseInt throw
        // NumberFormatException.
        req.miniprogramType = Integer.parseInt(payResult.getMiniProgramType());
        if (!api.sendReq(req)) {
            ToastUtil.showToast("拉起微信失败，请确认手机是否安装微信应用");
        }
    }

    /**
     * The adapter reads the outer dialog's subjects and selectIndex directly, so it holds no copy
     * of the list.
     */
    private class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemPayDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SubjectsBean.ListBean bean = subjects.get(position);
            holder.binding.tvOneJinbi.setText(bean.getCoin() + "钻石");
            holder.binding.tvOneMoney.setText("¥" + bean.getRmb());
            String tips = bean.getAlipay_send_coin_tips();
            holder.binding.tvExtra.setText(tips);
            // Packages without a bonus tip hide the extra line instead of showing an empty one.
            holder.binding.tvExtra.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
            holder.binding.llMoney.setSelected(position == selectIndex);
            holder.itemView.setOnClickListener(v -> {
                // getAdapterPosition() is read at tap time, because the bound position can be
                // stale after the list changes. The full refresh then moves the highlight from the
                // old item to the new one.
                selectIndex = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemPayDialogBinding binding;

            Holder(ItemPayDialogBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
