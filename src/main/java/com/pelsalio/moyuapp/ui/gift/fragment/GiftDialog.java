/*
 * Bottom-anchored dialog that lets the user pick a gift on a two-page pager (gift tab and pack
 * tab), choose a count and send it to one chat user. showDialog stores the recipient, shows the
 * dialog, loads the gift lists and the coin balance, and registers with MessageEvent so a payment
 * success refreshes the balance; dismiss unregisters it. The pay and send taps first ask the
 * server for the youth-mode status. A send then goes through an optional confirmation, a server
 * POST and, on success, a Rong private message; when that message is delivered, EventBus events
 * are posted and the dialog closes. Gift lists, counts and the chosen gift live in static fields
 * of GiftChoiceStore, and a GiftRefreshEvent is posted after requestGiftPack writes them.
 */
package com.pelsalio.moyuapp.ui.gift.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.base.MessageEventBus;
import com.pelsalio.moyuapp.bean.gift.GiftNumBean;
import com.pelsalio.moyuapp.bean.gift.GiftPackBean;
import com.pelsalio.moyuapp.bean.gift.HSvgaBean;
import com.pelsalio.moyuapp.bean.home.YouthModeBean;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.me.CoinBean;
import com.pelsalio.moyuapp.bean.message.SvgaMessage;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.dialog.PayDialog;
import com.pelsalio.moyuapp.dialog.SendGiftSureDialog;
import com.pelsalio.moyuapp.dialog.YouthModeLimitDialog;
import com.pelsalio.moyuapp.dialog.BaseDialog;
import com.pelsalio.moyuapp.event.GiftRefreshEvent;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.pelsalio.moyuapp.popwindow.GiftNumPopwindow;
import com.pelsalio.moyuapp.ui.gift.GiftChoiceStore;
import com.pelsalio.moyuapp.ui.gift.adapter.GiftMainAdapter;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import com.lzy.okgo.request.PostRequest;

import com.pelsalio.moyuapp.callback.YouthCheckCallback;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as a java.util.Observer of MessageEvent only between showDialog and dismiss; update reacts
 * to payment results.
 */
public class GiftDialog extends BaseDialog implements Observer {


    @BindView(R.id.tv_title_gift)
    TextView mTvTitleGift;
    @BindView(R.id.tv_title_pack)
    TextView mTvTitlePack;
    @BindView(R.id.tv_jinbi_count)
    TextView mTvJinbiCount;
    @BindView(R.id.tv_pay)
    View mLlToPay;
    @BindView(R.id.vp_content)
    ViewPager2 mVpContent;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.view_bottom)
    ViewGroup clBottom;

    /**
     * Set in initView; initPager returns early until then, so the pager is never touched before
     * the bound views exist.
     */
    private boolean isCreated;

    /**
     * Built once in initPager; the null check there also keeps the page-change callback from being
     * registered more than once.
     */
    private GiftMainAdapter adapter;

    /**
     * Created on the first pay tap that passes the youth check and reused afterwards; dismiss
     * closes it together with this dialog.
     */
    private PayDialog payDialog;

    /**
     * Rong conversation id that receives the gift message, while chatUserId is what the server
     * request uses.
     */
    private String targetId;

    // 发送对象的Id
    private int chatUserId;

    /**
     * In-flight guard for the gift request: set before the POST and cleared in onFinish, so
     * repeated sends while waiting are ignored; showDialog resets it.
     */
    private boolean sending;

    // 当前选中的页
    private int choiceIndex;
    /**
     * Starts at 1 and is replaced only by a count picked in GiftNumPopwindow; it is shown in
     * mTvCount and sent as gift_num.
     */
    private int giftCount = 1;
    /**
     * Text shown in the confirmation dialog before sending.
     */
    private String sendTipText;
    private FragmentActivity activity;
    private int[] giftNumOptions = {1, 10, 52, 99, 520, 1314};
    private int showSend;

    /**
     * Passes MODE_BOTTOM and the full screen width to BaseDialog, and keeps the FragmentActivity
     * for child dialogs and lifecycle checks.
     */
    public GiftDialog(@NonNull FragmentActivity context) {
        super(context, MODE_BOTTOM, ScreenUtils.getScreenWidth(context));

        this.activity = context;
    }

    /**
     * 发送礼物
     */
    private void sendGift(HSvgaBean bean, int giftCnt) {
        KLog.d(" sendGift ");

        // Checks run in this order and each one returns before any request: no gift chosen, no
        // recipient (chatUserId of 0), then a request already pending.
        if (bean == null) {
            ToastUtil.showToast("请先选择礼物哦~");
            return;
        }

        if (chatUserId == 0) {
            ToastUtil.showToast("对方Id为空");
            return;
        }

        if (sending) {
            return;
        }
        sending = true;

        // Sends gift id, recipient, source (sendFrom, default 1) and count; NO_CACHE makes every
        // send reach the server.
        PostRequest request = OkGo.post(ApiUrls.GIFT_SEND)
                .params("gift_id", bean.getId())
                .params("chat_user_id", chatUserId)
                .params("send_from", sendFrom)
                .params("gift_num", giftCnt)
                .cacheMode(CacheMode.NO_CACHE);

        request.tag(this).execute(new JsonCallback<LzyResponse<CoinBean>>() {

            @Override
            public void onError(Response<LzyResponse<CoinBean>> response) {
                super.onError(response);

                // Error text is taken from the body's res_info first, else from a
                // MyServerException's message; any other failure shows no toast.
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().res_info)) {
                    ToastUtil.showToast(response.body().res_info);
                } else if(response != null && response.getException() != null && response.getException() instanceof MyServerException){
                    MyServerException exception = (MyServerException) response.getException();
                    if(exception != null && exception.getMsg() != null){
                        ToastUtil.showToast("" + exception.getMsg());
                    }
                }
                KLog.d(" onError = ");

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both onSuccess and onError, so the guard is released
                // whatever the outcome.
                sending = false;
            }

            @Override
            public void onSuccess(Response<LzyResponse<CoinBean>> response) {

                // The dialog stays open here; it closes only after the IM message below is sent.
                ToastUtil.showToast("赠送成功");

                // 发送消息
                sendGiftMessage(bean, giftCnt);
            }
        });
    }

    private void sendGiftMessage(HSvgaBean bean, int giftCnt) {

        // Private message to targetId with SvgaMessage content; the whole gift bean also travels
        // as JSON in the extra.
        Message svgaGiftM = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, new SvgaMessage());
        svgaGiftM.setExtra(JSON.toJSONString(bean));

        // Expansion values must be strings, so numbers are concatenated with "": a gift id of 7
        // and giftCnt of 10 become "7" and "10". sendNick is added only when the own profile is
        // cached.
        HashMap<String, String> expansionMap = new HashMap<>();
        expansionMap.put("id", bean.getId() + "");
        expansionMap.put("icon", bean.getIcon());
        expansionMap.put("name", bean.getName());
        expansionMap.put("coin", bean.getCoin() + "");

        expansionMap.put("show_image", bean.getShow_image());
        expansionMap.put("image_host", bean.getImage_host());
        expansionMap.put("num", giftCnt + "");

        expansionMap.put("showEnd", "false");
        if (Shareds.getInstance().getMyInfo() != null) {
            expansionMap.put("sendNick", Shareds.getInstance().getMyInfo().getNick_name());
        }
        // Full animation URL built by plain concatenation, e.g. host "host/" and show_image
        // "a.svga" give "host/a.svga"; no separator is inserted.
        String showSvgaUrl = bean.getImage_host() + bean.getShow_image();

        svgaGiftM.setExpansion(expansionMap);
        // Marks the message as carrying the expansion map set above.
        svgaGiftM.setCanIncludeExpansion(true);

        // The same label is passed as push content and as push data.
        RongIMClient.getInstance().sendMessage(svgaGiftM, "礼物消息", "礼物消息", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                KLog.i("消息发送前回调, 回调时消息已存储数据库", JSON.toJSON(message));
            }

            @Override
            public void onSuccess(Message message) {
                KLog.d("消息发送成功 onSuccess ",targetId, JSON.toJSON(message));
                // Posts the sent message and then the animation URL as two EventBus events before
                // closing. On onError nothing but a log runs and the dialog stays open.
                EventBus.getDefault().post(new MessageEventBus("SEND_G_EVENT", message));
                EventBus.getDefault().post(new MessageEventBus("PLAY_SVGA_G_EVENT", showSvgaUrl));
                dismiss();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                KLog.i("消息发送失败", "消息发送失败");
            }
        });
    }

    private void showYouthLimit() {
        new YouthModeLimitDialog(context).show();
    }

    private void sendGiftWithConfirm() {
        // Users whose cached gender is 0 must confirm first; everyone else, including when no
        // profile is cached, sends at once. The gift is read from GiftChoiceStore only at send
        // time, so a missing choice reaches sendGift's toast.
        if (Shareds.getInstance().getMyInfo() != null &&
                Shareds.getInstance().getMyInfo().getGender() == 0) {
            SendGiftSureDialog sureDialog = new SendGiftSureDialog(activity, sendTipText, giftCount);
            sureDialog.setOnItemListener(new SendGiftSureDialog.OnItemListener() {
                @Override
                public void onSure() {
                    sendGift(GiftChoiceStore.getChoiceBean(), giftCount);
                }

                @Override
                public void onCancel() {

                }
            });
            sureDialog.show();
        } else {
            sendGift(GiftChoiceStore.getChoiceBean(), giftCount);
        }
    }

    /**
     * 检测青少年模式是否开启
     */
    private void checkYouthMode(YouthCheckCallback callback) {
        // Reports onOpen(true) only for a status of 1. Network errors, a missing body or data, and
        // any other status all report false, so the caller goes ahead. If context is null on
        // success, the callback is never called and the tap does nothing.
        PostRequest request = OkGo.post(ApiUrls.YOUTH_MODE_STATUS);

        request.tag(this).execute(new JsonCallback<LzyResponse<YouthModeBean>>() {
            @Override
            public void onError(Response<LzyResponse<YouthModeBean>> response) {
                super.onError(response);
                KLog.d("  onError ");

                if (callback != null) {
                    callback.onOpen(false);
                }
            }

            @Override
            public void onSuccess(Response<LzyResponse<YouthModeBean>> response) {
                KLog.d("  onSuccess ");
                if (context == null) {
                    return;
                }
                if (response != null && response.body() != null && response.body().data != null) {
                    YouthModeBean bean = response.body().data;
                    if (bean.getStatus() == 1) {
                        if (callback != null) {
                            callback.onOpen(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onOpen(false);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onOpen(false);
                    }
                }
            }
        });
    }

    /**
     * 请求礼物背包数据
     */
    private void requestGiftPack() {
        PostRequest request = OkGo.post(ApiUrls.GIFT_PACK_LIST);

        request.tag(this).execute(new JsonCallback<LzyResponse<GiftPackBean>>() {
            @Override
            public void onError(Response<LzyResponse<GiftPackBean>> response) {
                super.onError(response);
                KLog.d(" onError -->> ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<GiftPackBean>> response) {
                if (context == null) {
                    return;
                }
                // Drops the result when the host activity is finishing, so no stale data is
                // written after the screen goes away.
                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                }

                if (response == null || response.body().data == null) {
                    return;
                }

                KLog.d("  onSuccess -->> ");

                GiftPackBean body = response.body().data;
                // Each list is replaced only when the server returns it; a missing list keeps its
                // earlier value in GiftChoiceStore.
                if (body.getGift_list() != null) {
                    GiftChoiceStore.giftList = body.getGift_list();
                    KLog.d("  getGift_list = " + body.getGift_list().size());
                }

                if (body.getBag_list() != null) {
                    GiftChoiceStore.bagList = body.getBag_list();
                    KLog.d("  getBag_list = " + body.getBag_list().size());
                }

                if (body.getGift_num() != null) {
                    GiftChoiceStore.giftNums = body.getGift_num();
                }

                // Posted after all store fields are written, so listeners see the complete new
                // data.
                EventBus.getDefault().post(new GiftRefreshEvent());

            }
        });
    }

    /**
     * 获取当前用户金币数量
     */
    private void refreshCoin() {
        // NO_CACHE so the balance shown is always fetched fresh.
        PostRequest request = OkGo.post(ApiUrls.USER_COIN)
                .cacheMode(CacheMode.NO_CACHE);

        request.tag(this).execute(new JsonCallback<LzyResponse<CoinBean>>() {
            @Override
            public void onError(Response<LzyResponse<CoinBean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<LzyResponse<CoinBean>> response) {
                KLog.d("reqData -->> ", "onSuccess");

                // Skips the UI update once the activity is destroyed; total_coin is shown as the
                // server's string.
                if (activity == null || activity.isDestroyed()) {
                    return;
                }

                if (response == null || response.body().data == null) {
                    return;
                }

                CoinBean bean = response.body().data;
                String coin = bean.getTotal_coin();

                if (mTvJinbiCount != null) {
                    mTvJinbiCount.setText("" + coin);
                }

            }
        });
    }

    private TextView[] titleViews;

    /**
     * Runs its body once: later calls find the adapter set and do nothing. So setChoiceIndex only
     * affects the page chosen when the adapter is first built.
     */
    private void initPager() {
        KLog.d("  isCreate = " + isCreated);
        if (!isCreated) {
            return;
        }

        if (adapter == null) {
            adapter = new GiftMainAdapter(activity);
            mVpContent.setAdapter(adapter);
            mVpContent.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

            mVpContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    KLog.d("  onPageSelected = " + position);

                    // Swipes route through selectPage so the title highlight follows the visible
                    // page.
                    selectPage(position);
                }
            });

            selectPage(choiceIndex);
        }
    }

    private void selectPage(int itemIdx) {
        KLog.d(" selectPage =  " + itemIdx);

        if (context == null) {
            return;
        }

        // Index 0 highlights the gift title and 1 the pack title; any other index moves the pager
        // but leaves both titles unchanged.
        mVpContent.setCurrentItem(itemIdx);

        if (itemIdx == 0) {
            mTvTitleGift.setSelected(true);
            mTvTitlePack.setSelected(false);
        } else if (itemIdx == 1) {
            mTvTitleGift.setSelected(false);
            mTvTitlePack.setSelected(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }

        MessageEvent.getInstance().deleteObserver(this);
    }

    @Override
    protected void initView() {
        KLog.d("  initView -->> ");
        // Must be set before initPager, which returns early while this flag is false.
        isCreated = true;

        mTvCount.setText("" + giftCount);

        initPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift;
    }

    /**
     * Pay and send return early when ClickUtils.isFastClick() is false; both then wait for the
     * asynchronous youth check before acting.
     */
    @OnClick({R.id.tv_title_gift, R.id.tv_title_pack, R.id.tv_pay, R.id.tv_count, R.id.tv_send, R.id.iv_pay_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_gift:
                KLog.d(" onClick  ");
                selectPage(0);
                break;
            case R.id.tv_title_pack:
                selectPage(1);
                break;

            case R.id.tv_pay:

                if (!ClickUtils.isFastClick()) {
                    return;
                }

                // Lifecycle and visibility checks happen before the network call; the callback
                // itself does not recheck them before showing a dialog.
                if (activity == null || activity.isDestroyed() || activity.isFinishing() || !isShowing()) {
                    return;
                }

                // 先检查青少年模式是否开启
                checkYouthMode(new YouthCheckCallback() {
                    @Override
                    public void onOpen(boolean whetherOpen) {
                        if (whetherOpen) {
                            showYouthLimit();
                        } else {
                            KLog.d(" ll_to_pay -->> ");

                            if (payDialog == null) {
                                payDialog = new PayDialog(activity, 4);
                            }
                            payDialog.show();
                        }
                    }
                });
                break;

            case R.id.tv_count:
                // Options come from GiftChoiceStore.giftNums, filled by requestGiftPack; picking
                // one updates giftCount and its label together.
                GiftNumPopwindow popwindow = new GiftNumPopwindow(context, GiftChoiceStore.giftNums);
                popwindow.setOnSelectGiftCountListener(new GiftNumPopwindow.OnSelectGiftCountListener() {
                    @Override
                    public void onSelectedCount(GiftNumBean bean) {
                        giftCount = bean.getNum();
                        mTvCount.setText("" + giftCount);
                    }
                });
                popwindow.showUp(context, mTvCount);
                break;

            case R.id.tv_send:

                if (!ClickUtils.isFastClick()) {
                    return;
                }

                // 先检查青少年模式是否开启
                checkYouthMode(new YouthCheckCallback() {
                    @Override
                    public void onOpen(boolean whetherOpen) {
                        if (whetherOpen) {
                            showYouthLimit();
                        } else {
                            sendGiftWithConfirm();
                        }
                    }
                });
                break;

            case R.id.iv_pay_center:
                // Opens the top-up screen straight away, with no youth-mode check.
                ActivityUtils.startActivity(TopUpMoneyActivity.class);
                break;
        }
    }


    /**
     * Page to show when the pager is first built: 0 for the gift tab, 1 for the pack tab.
     */
    public void setChoiceIndex(int index) {
        this.choiceIndex = index;
    }

    /**
     * 送礼来源
     */
    private int sendFrom = 1;

    /**
     * Sent as send_from with each gift request; the default is 1.
     */
    public void setSendFrom(int sendFrom) {
        this.sendFrom = sendFrom;
    }

    public void setShowSend(int showSend) {
        this.showSend = showSend;
    }


    /**
     * Resets the send guard, shows the dialog, then fetches gift data and the balance. addObserver
     * on java.util.Observable ignores an observer already registered, so repeated calls add it
     * only once.
     */
    public void showDialog(String targetId, int chatUserId, String sendTipText) {

        this.targetId = targetId;
        this.chatUserId = chatUserId;
        this.sendTipText = sendTipText;

        KLog.d(" showDialog -->> ");
        sending = false;
        show();

        requestGiftPack();

        refreshCoin();

        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only an EventBean whose pay_success is true triggers a refresh; other events are
        // ignored.
        if (arg != null && arg instanceof EventBean) {
            EventBean eventBean = (EventBean) arg;
            if (eventBean.isPay_success()) {
                // 刷新
                refreshCoin();
            }
        }
    }
}
