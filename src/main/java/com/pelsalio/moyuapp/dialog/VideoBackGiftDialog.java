/*
 * Shows a gift received during a video call and lets the user send the same gift back to the call
 * partner. The constructor snapshots the partner's nick, IM account and user id from CallHelper.
 * initData reads the gift fields from the received message's expansion map, fills the views and
 * prebuilds the outgoing message. Tapping send posts the gift to the server; only after that
 * succeeds is the prebuilt message sent through RongIMClient, followed by two EventBus events and
 * dismissal. The sending flag is shared between the click path and the request callbacks to drop
 * overlapping requests.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.base.MessageEventBus;
import com.pelsalio.moyuapp.bean.me.CoinBean;
import com.pelsalio.moyuapp.bean.message.SvgaMessage;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class VideoBackGiftDialog extends BaseDialog {

    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_gift_coin)
    TextView tvGiftCoin;

    // 对方的用户id
    private int toUserId;

    // 对方的昵称
    private String toNick = "";

    // 对方的IM账号
    private String toImAccount = "";

    /**
     * Built in initData as imageHost + showImage, e.g. a host of "img/" and a show image of
     * "g.svga" give "img/g.svga"; it is posted after a successful send so the local side plays the
     * animation.
     */
    private String fullImageUrl = "";
    /**
     * These stay empty until initData copies them from the received message's expansion map; a key
     * missing from the map leaves null here.
     */
    private String giftId = "";
    private String giftIcon = "";
    private String giftName = "";
    private String showImage = "";
    private String imageHost = "";
    private String coin = "";

    // 送礼来源
    private int sendFrom = 7;

    //接收到的SVGA礼物消息
    private Message giftMessage;
    // 发送的SVGA礼物消息
    private Message chatMessage;

    /**
     * Passes center mode and 270 dp converted to pixels to BaseDialog; partner details are read
     * once here, so later changes in CallHelper do not reach this dialog.
     */
    public VideoBackGiftDialog(@NonNull Context context, Message giftMessage) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(MyApplication.getInstance(), 270.0F));
        toNick = CallHelper.getInstance().getToNick();
        toImAccount = CallHelper.getInstance().getToImAccount();
        toUserId = CallHelper.getInstance().getToUserId();
        this.giftMessage = giftMessage;
    }

    /**
     * Prepares the outgoing SVGA message for the partner's IM account, reusing the received
     * message's extra and describing the gift in an expansion map with num "1". It is built once
     * from initData and sent later by sendChatMessage; when giftMessage is null nothing is built
     * and chatMessage stays null.
     */
    private void buildGiftMessage() {
        if (giftMessage != null){
            chatMessage = Message.obtain(toImAccount, Conversation.ConversationType.PRIVATE, new SvgaMessage());
            chatMessage.setExtra(giftMessage.getExtra());

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id", "" + giftId);
            hashMap.put("icon", giftIcon);
            hashMap.put("name", giftName);
            hashMap.put("coin", coin);
            hashMap.put("show_image", showImage);
            hashMap.put("image_host", imageHost);
            hashMap.put("num", "1");
            hashMap.put("showEnd", "true"); // 是否显示到最后一帧

            //保存发送者昵称
            if (Shareds.getInstance().getMyInfo() != null){
                hashMap.put("sendNick", Shareds.getInstance().getMyInfo().getNick_name());
            }

            // The map is attached as the message's expansion, and setCanIncludeExpansion marks the
            // message as carrying it.
            chatMessage.setExpansion(hashMap);
            chatMessage.setCanIncludeExpansion(true);
        }
    }

    /**
     * Set before the request and cleared in onFinish, which OkGo runs after either onSuccess or
     * onError, so a second tap while a request is pending is ignored.
     */
    private boolean sending;
    private void sendGift(String giftId) {
        KLog.d(" sendGift ");
        // A partner id of 0 stops the send before the flag is set, so later taps are not blocked.
        if (toUserId == 0){
            ToastUtil.showToast("对方Id为空");
            return;
        }
        if (sending) {//拦截快速多次点击
            return;
        }
        sending = true;
        // Sends one unit of the gift with caching off; the request is tagged with this dialog.
        OkGo.<LzyResponse<CoinBean>>post(ApiUrls.GIFT_SEND)
                .params("gift_id", giftId)
                .params("chat_user_id", toUserId)
                .params("send_from", sendFrom)
                .params("gift_num", "1")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CoinBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CoinBean>> response) {
                        ToastUtil.showToast("赠送成功");
                        // The chat message is only sent while the dialog still holds a context.
                        if (VideoBackGiftDialog.this.context == null) {
                            return;
                        }
                        sendChatMessage();
                    }

                    @Override
                    public void onError(Response<LzyResponse<CoinBean>> response) {
                        super.onError(response);
                        // Error text comes from the body's res_info first, then from a
                        // MyServerException message; other failures show no toast.
                        if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().res_info)) {
                            ToastUtil.showToast(response.body().res_info);
                        } else {
                            if (response != null && response.getException() != null) {
                                if(response.getException() instanceof MyServerException){
                                    MyServerException exception = (MyServerException)response.getException();
                                    if(exception != null && exception.getMsg() != null){
                                        ToastUtil.showToast(""+exception.getMsg());
                                    }
                                }
                            }
                        }
                        KLog.d(" onError = ");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        sending = false;
                    }
                });
    }

    /**
     * Sends the message prepared in buildGiftMessage. On success it posts SEND_G_EVENT with the
     * stored message and PLAY_SVGA_G_EVENT with fullImageUrl, then dismisses; on failure only a
     * log is written and the dialog stays open, although the server has already recorded the gift.
     */
    private void sendChatMessage(){
        RongIMClient.getInstance().sendMessage(chatMessage, "礼物消息", "礼物消息", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                KLog.i("消息发送前回调, 回调时消息已存储数据库", JSON.toJSON(message));
            }

            @Override
            public void onSuccess(Message message) {
                KLog.d("消息发送成功 onSuccess ", toImAccount, JSON.toJSON(message));
                //发送GIFT事件消息
                EventBus.getDefault().post(new MessageEventBus("SEND_G_EVENT", message));
                // 播放自己发送的SVGA
                EventBus.getDefault().post(new MessageEventBus("PLAY_SVGA_G_EVENT", fullImageUrl));
                dismiss();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                KLog.i("消息发送失败", "消息发送失败");
            }
        });
    }

    @Override
    protected void initData() {
        // Without the received message or its expansion map, the views keep their layout defaults
        // and no outgoing message is built.
        if (giftMessage == null || giftMessage.getExpansion() == null) return;
        // Any exception while reading the map or filling the views is logged and ends the method,
        // so the outgoing message may stay unbuilt.
        try {
            showImage = giftMessage.getExpansion().get("show_image");
            imageHost = giftMessage.getExpansion().get("image_host");
            giftName = giftMessage.getExpansion().get("name");
            giftId = giftMessage.getExpansion().get("id");
            giftIcon = giftMessage.getExpansion().get("icon");
            coin = giftMessage.getExpansion().get("coin");

            fullImageUrl = imageHost + showImage;

            // The icon URL is imageHost followed directly by giftIcon, with no separator added.
            ImageLoadeUtils.loadImage(context, imageHost + giftIcon, ivGift);
            tvGiftName.setText("" + giftName);
            tvGiftCoin.setText(""+coin);
            // The prompt is built as HTML so the gift name renders in the given colour, with the
            // partner's nick quoted before it.
            tvContent.setText(Html.fromHtml("收到 '" + toNick + "' 赠送的<font color= \"#F55363\">" + giftName + "</font>礼物回赠礼物可加深彼此的联系~"));

            // Runs last so the gift fields read above are in place when they are copied into the
            // outgoing expansion.
            buildGiftMessage();
        } catch (Exception ex) {
            KLog.d(" Exception = " + ex.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_back_gift;
    }

    @OnClick({R.id.iv_del, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            // Send goes ahead only when ClickUtils.isFastClick() returns true, and it uses the
            // gift id read from the received message.
            case R.id.tv_send:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                sendGift(giftId);
                break;
            default:
                break;
        }
    }
}
