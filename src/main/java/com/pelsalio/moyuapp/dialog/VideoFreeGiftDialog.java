/*
 * Offers a free gift described by a VideoCallGiftEvent during a video call and sends it to the
 * call partner. The constructor keeps the event and reads the partner's IM account and user id
 * from CallHelper, and initData shows the gift icon, name and tip. Tapping send posts the gift to
 * the server; on success sendFreeGiftMessage builds a fresh SVGA message from the event and sends
 * it through RongIMClient. When that IM send succeeds, the dialog posts an animation event and
 * dismisses. The sending flag blocks overlapping server requests until the current one finishes.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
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
import com.pelsalio.moyuapp.event.VideoCallGiftEvent;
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

public class VideoFreeGiftDialog extends BaseDialog {

    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_content)
    TextView tvContent;



    /**
     * This event is the source of every gift detail shown and sent; if it is null, initData leaves
     * the views unfilled.
     */
    private VideoCallGiftEvent giftEvent;

    // 对方的用户id
    private int toUserId;

    // 对方的IM账号
    private String toImAccount = "";

    // 送礼来源
    private int sendFrom = 8;

    /**
     * Partner data is captured once here; BaseDialog gets center mode and 270 dp converted to
     * pixels for the current screen density.
     */
    public VideoFreeGiftDialog(@NonNull Context context, VideoCallGiftEvent giftEvent) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(MyApplication.getInstance(), 270.0F));
        this.giftEvent = giftEvent;
        toImAccount = CallHelper.getInstance().getToImAccount();
        toUserId = CallHelper.getInstance().getToUserId();
    }

    /**
     * Guards against overlapping gift requests: it is set before posting and reset in onFinish
     * after success or error alike.
     */
    private boolean sending;
    private void sendGift(String giftId) {
        KLog.d(" sendGift ");
        // A zero partner id ends the send here, before sending is set.
        if (toUserId == 0){
            ToastUtil.showToast("对方Id为空");
            return;
        }
        if (sending) {//拦截快速多次点击
            return;
        }
        sending = true;
        // One unit of the event's gift is posted with caching off; the id arrives as a string
        // built from getGift_id().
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
                        if (VideoFreeGiftDialog.this.context == null) {
                            return;
                        }
                        // The IM message is sent only after the server has accepted the gift, so a
                        // server error never reaches the chat.
                        sendFreeGiftMessage(giftEvent);
                    }

                    @Override
                    public void onError(Response<LzyResponse<CoinBean>> response) {
                        super.onError(response);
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
     * Unlike the return-gift dialog, the message is built at send time, its extra is the whole
     * event serialised as JSON, and its expansion carries is_free_gift "1".
     */
    private void sendFreeGiftMessage(VideoCallGiftEvent videoCallGiftEvent) {
        Message chatMessage = Message.obtain(toImAccount, Conversation.ConversationType.PRIVATE, new SvgaMessage());
        chatMessage.setExtra(JSON.toJSONString(videoCallGiftEvent));
        //设置本地扩展内容
        HashMap<String, String> hashMap = new HashMap<>();
        // The "" + prefix turns each value into the String the map needs, e.g. an id of 12 is
        // stored as "12".
        hashMap.put("id", "" +videoCallGiftEvent.getGift_id());
        hashMap.put("icon", "" + videoCallGiftEvent.getGift_icon());
        hashMap.put("name", videoCallGiftEvent.getGift_name());
        hashMap.put("coin", ""+videoCallGiftEvent.getGift_coin());
        hashMap.put("show_image", videoCallGiftEvent.getShow_image());
        hashMap.put("image_host", videoCallGiftEvent.getImage_host());
        hashMap.put("num", "1");
        hashMap.put("showEnd", "true"); // 是否显示到最后一帧
        hashMap.put("is_free_gift", "1"); // 是否是免费礼物

        //保存发送者昵称
        if (Shareds.getInstance().getMyInfo() != null){
            hashMap.put("sendNick", Shareds.getInstance().getMyInfo().getNick_name());
        }

        chatMessage.setExpansion(hashMap);
        chatMessage.setCanIncludeExpansion(true);
        RongIMClient.getInstance().sendMessage(chatMessage, "礼物消息", "礼物消息", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                KLog.i("消息发送前回调, 回调时消息已存储数据库", JSON.toJSON(message));
            }

            @Override
            public void onSuccess(Message message) {
                KLog.d("消息发送成功 onSuccess ", toImAccount, JSON.toJSON(message));
                //通知播放礼物动画
                EventBus.getDefault().post(new MessageEventBus("PLAY_NORMAL_ZOOM_EVENT",message));
                dismiss();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                KLog.i("消息发送失败 -->> ", errorCode.getMessage());
                ToastUtil.showToast("发送失败");
            }
        });
    }

    @Override
    protected void initData() {
        if(giftEvent == null) return;
        KLog.d("  gift = "+giftEvent.getImage_host() + giftEvent.getGift_icon());
        // The icon URL is the event's image host followed directly by its icon path.
        ImageLoadeUtils.loadImage(context, giftEvent.getImage_host() + giftEvent.getGift_icon(), ivGift);
        tvGiftName.setText(giftEvent.getGift_name());
        // The tip text comes straight from the event; this layout binds no coin view.
        tvContent.setText(giftEvent.getTip());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_free_gift;
    }

    @OnClick({R.id.iv_del, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            // Send goes ahead only when ClickUtils.isFastClick() returns true, and it forwards the
            // event's gift id as a string.
            case R.id.tv_send:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                sendGift(""+giftEvent.getGift_id());
                break;
            default:
                break;
        }
    }
}
