/*
 * Takes RongIM receive, recall and connection-status callbacks and republishes them inside the
 * app. The single instance registers itself as the client's listener when it is first created. It
 * then passes what arrives either to java.util.Observer subscribers through an internal
 * Observable, or out as EventBus events. Received messages are handled on the Handler chosen at
 * construction. For online command messages, the msg_type field of the JSON payload picks the
 * action: leave a call through CallHelper, show a dialog over the top activity, store a reward
 * record in the local database, or post a typed event. Observers get mixed argument types
 * (Message, ConnectionStatus, EventBean), so each must check the type.
 */
package com.pelsalio.moyuapp.bean.main;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.bean.db.GirlMsgRewardBean;
import com.pelsalio.moyuapp.bean.gift.ReWardBean;
import com.pelsalio.moyuapp.bean.guide.ClearMsgBean;
import com.pelsalio.moyuapp.bean.guide.DialogGuideWomanCallBean;
import com.pelsalio.moyuapp.bean.guide.DialogProhibitUserBean;
import com.pelsalio.moyuapp.bean.home.MoonFlyPushBean;
import com.pelsalio.moyuapp.bean.me.AccostAutoBean;
import com.pelsalio.moyuapp.bean.me.TaskDoneBean;
import com.pelsalio.moyuapp.bean.message.CallToPayBean;
import com.pelsalio.moyuapp.bean.message.FreeTelTicket;
import com.pelsalio.moyuapp.bean.message.MaleOnline;
import com.pelsalio.moyuapp.bean.message.RecallMessageEvent;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.db.DbManager;
import com.pelsalio.moyuapp.dialog.RechargeTipDialog;
import com.pelsalio.moyuapp.dialog.BoyMsgRewardDialog;
import com.pelsalio.moyuapp.dialog.TaskDoneDialog;
import com.pelsalio.moyuapp.event.AccostAutoEvent;
import com.pelsalio.moyuapp.event.CommentNotifyEvent;
import com.pelsalio.moyuapp.event.FirstCallPayEvent;
import com.pelsalio.moyuapp.event.GetUserInfoEvent;
import com.pelsalio.moyuapp.event.GuideWomanCallEvent;
import com.pelsalio.moyuapp.event.InspectVideoEvent;
import com.pelsalio.moyuapp.event.MsgFreeCount;
import com.pelsalio.moyuapp.event.ReWardGiftEvent;
import com.pelsalio.moyuapp.event.VideoCallGiftEvent;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.utils.PushUtil;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.RecallNotificationMessage;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills four RongIM callback roles in one object, so the registration in the constructor covers
 * incoming messages, recalls, connection changes and log output.
 */
public class MessageEvent extends RongIMClient.OnReceiveMessageWrapperListener implements RongIMClient.OnRecallMessageListener, RongIMClient.ConnectionStatusListener, RongIMClient.RCLogInfoListener {

    /**
     * Latest recharge prompt, kept so that a new prompt can dismiss the old one first; only
     * showPopRechargeTip and its button listener use it.
     */
    private RechargeTipDialog rechargeTipDialog;
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile MessageEvent instance;
    /**
     * Fan-out point for every observer-facing method. Each of them calls doSetChanged before
     * notifyObservers, because Observable ignores a notification unless its changed flag is set.
     */
    private MyObservable mObservable;

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * calls getInstance; onReceived posts all of its work here.
     */
    private Handler mHandler = new Handler();

    /**
     * Private so that only getInstance can build it; because it registers itself here, RongIM
     * callbacks can arrive as soon as the first getInstance call returns.
     */
    private MessageEvent() {
        RongIMClient.setOnReceiveMessageListener(this);
        RongIMClient.setOnRecallMessageListener(this);
        RongIMClient.setConnectionStatusListener(this);
        RongIMClient.setRCLogInfoListener(this);
        mObservable = new MyObservable();
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Only drops the static reference; the next getInstance builds a fresh object, whose
     * constructor registers it with RongIMClient again.
     */
    public void clear() {
        instance = null;
    }

    @Override
    public void onRCLogInfoOccurred(String s) {

    }

    /**
     * Only exposes Observable's protected setChanged to the enclosing class. notifyObservers
     * resets the flag after each delivery, so it must be set again before every notification.
     */
    public static class MyObservable extends Observable {


        void doSetChanged() {
            setChanged();
        }

    }

    /**
     * Observers added here receive every payload sent through mObservable: raw Message objects,
     * ConnectionStatus values and EventBean signals.
     */
    public void addObserver(Observer observer) {
        mObservable.addObserver(observer);
    }

    /**
     * Observable finds the observer to remove by equals, so pass the same Observer that was given
     * to addObserver.
     */
    public void deleteObserver(Observer observer) {
        mObservable.deleteObserver(observer);
    }

    /**
     * Lets other code push a Message into the same observer stream that live online messages use
     * in onReceived.
     */
    public void onNewMessage(Message message) {
        mObservable.doSetChanged();
        mObservable.notifyObservers(message);
    }

    /**
     * Each status change is logged and forwarded unchanged to observers, on the calling thread
     * rather than through mHandler.
     */
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        KLog.d("MessageEvent", "连接监听 == " + connectionStatus);
        mObservable.doSetChanged();
        mObservable.notifyObservers(connectionStatus);
    }

    /**
     * Recalls skip the observers and go only to EventBus subscribers, wrapped in
     * RecallMessageEvent with the recalled message.
     */
    @Override
    public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
        EventBus.getDefault().post(new RecallMessageEvent(message));
        return false;
    }


    /**
     * Shared publish path for EventBean signals; callers build a new bean for each signal rather
     * than reusing one.
     */
    public void sendEventBean(EventBean eventBean) {
        mObservable.doSetChanged();
        mObservable.notifyObservers(eventBean);
    }

    /**
     * Sends a bean with only the hand-update flag set, so observers can refresh conversations
     * without any incoming message.
     */
    public void handUpdateConversation() {
        mObservable.doSetChanged();
        EventBean eventBean = new EventBean();
        eventBean.setHandUpdate(true);
        mObservable.notifyObservers(eventBean);
    }

    /**
     * Returns false at once and defers all handling to mHandler, so the branches below run later
     * on that Handler's thread, in the order they were posted; left and hasPackage matter only for
     * the offline case.
     */
    @Override
    public boolean onReceived(final Message message, int left, boolean hasPackage, final boolean offline) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check is inside the runnable, so a null message just ends this run and
                // nothing is published.
                if (message == null) {
                    return;
                }

                KLog.d(" onReceived ", "offline = " + offline + ",message = " + GsonUtils.toJson(message));

                // Online command messages carry a JSON string in the CommandMessage data; offline
                // command messages skip this branch and reach the offline case below.
                if (!offline && message.getObjectName() != null
                        && message.getObjectName().equals("RC:CmdMsg")) {
                    CommandMessage commandMessage = null;
                    if (message.getContent() instanceof CommandMessage) {
                        commandMessage = (CommandMessage) message.getContent();
                    }
                    try {
                        // Content of another class, or content without data, is ignored; the
                        // return only ends this run, because onReceived has already returned.
                        if (commandMessage == null || commandMessage.getData() == null) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(commandMessage.getData());
                        // getString throws JSONException when msg_type is absent; the catch below
                        // logs it, so such a command has no effect.
                        String msg_type = jsonObject.getString("msg_type");
                        KLog.d("onReceived = ", "msg_type=" + msg_type);
                        if (msg_type.equals("msg_lack_coin")) {
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_lack_coin(true);
                            sendEventBean(eventBean);
                        } else if (msg_type.equals("msg_no_coin")) {

                            // Same teardown and msg_leave signal as msg_hangup_call, but with a
                            // fixed toast instead of a tip from msg_obj.
                            CallHelper.getInstance().userLeaveChannel();


                            ToastUtil.showToast("您的账户没有余额了");
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_leave(true);
                            sendEventBean(eventBean);


                        } else if (msg_type.equals("msg_enough_coin")) {
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_enough_coin(true);
                            sendEventBean(eventBean);
                        } else if (msg_type.equals("chat_room_system_tips")) {
                            // Nested has checks mean a missing msg_obj or msg key drops the tip
                            // without throwing.
                            if (jsonObject.has("msg_obj")) {
                                JSONObject mjsonObject = jsonObject.getJSONObject("msg_obj");
                                if (mjsonObject.has("msg")) {
                                    String msg = mjsonObject.getString("msg");
                                    EventBean eventBean = new EventBean();
                                    eventBean.setChatRoomSystemTips(msg);
                                    sendEventBean(eventBean);
                                }
                            }
                        } else if (msg_type.equals("msg_hangup_call")) {

                            KLog.d(" msg_type = 服务端主动挂断 ");

                            // The channel is left and observers get msg_leave even when no tip
                            // follows; the tip toast is optional.
                            CallHelper.getInstance().userLeaveChannel();

                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_leave(true);
                            sendEventBean(eventBean);

                            if (jsonObject.has("msg_obj")) {
                                JSONObject mjsonObject = jsonObject.getJSONObject("msg_obj");
                                if (mjsonObject.has("tip")) {
                                    String announce = mjsonObject.getString("tip");
                                    ToastUtil.showToast(announce);
                                }
                            }


                        } else if (msg_type.equals("msg_hangup_called")) {

                            // Unlike msg_hangup_call, this leaves the channel and shows the tip
                            // but sends no EventBean to observers.
                            CallHelper.getInstance().userLeaveChannel();

                            if (jsonObject.has("msg_obj")) {
                                JSONObject mjsonObject = jsonObject.getJSONObject("msg_obj");
                                if (mjsonObject.has("tip")) {
                                    String announce = mjsonObject.getString("tip");
                                    ToastUtil.showToast(announce);
                                }
                            }


                        } else if (msg_type.equals("msg_change_host_for_new")) {
                            // msg_change_host_for_new and msg_change_host_for_quick each set their
                            // own flag and read no payload.
                            EventBean eventBean = new EventBean();
                            eventBean.setChange_host_for_new(true);
                            sendEventBean(eventBean);
                        } else if (msg_type.equals("msg_change_host_for_quick")) {
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_change_host_for_quick(true);
                            sendEventBean(eventBean);
                        } else if (msg_type.equals("msg_chat_limit")) {
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                // getInt throws if chat_user_id is missing or not numeric, so no
                                // event is sent then; the bean carries both the flag and the user
                                // id.
                                int chat_user_id = msg_obj.getInt("chat_user_id");
                                EventBean eventBean = new EventBean();
                                eventBean.setMsg_chat_limit(true);
                                eventBean.setChat_user_id(chat_user_id);
                                sendEventBean(eventBean);
                            }
                        } else if (msg_type.equals("msg_call_over")) {

                            if (jsonObject.has("msg_obj")) {

                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                // When new_free is 1, an extra new-user event goes out before the
                                // general call-over event, so observers get two notifications in
                                // that order. A missing new_free throws, and then neither is sent.
                                if (msg_obj.getInt("new_free") == 1) {
                                    EventBean eventBean = new EventBean();
                                    eventBean.setNew_user_msg_call_over(true);
                                    sendEventBean(eventBean);
                                }
                                EventBean eventBean = new EventBean();
                                eventBean.setMsg_call_over(true);
                                sendEventBean(eventBean);
                            }
                        } else if (msg_type.equals("msg_keep_waiting")) {
                            // A bare signal; any msg_obj is ignored.
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_keep_waiting(true);
                            sendEventBean(eventBean);
                        } else if (msg_type.equals("msg_online_tip")) {
                            if (jsonObject.has("msg_obj")) {
                                JSONObject mjsonObject = jsonObject.getJSONObject("msg_obj");
                                EventBean eventBean = new EventBean();
                                eventBean.setMaleOnline(true);
                                // Published only when Gson mapping gives an object; the flag is
                                // already set, but the bean is dropped if maleOnline is null.
                                MaleOnline maleOnline = GsonUtils.fromJson(mjsonObject.toString(), MaleOnline.class);
                                KLog.d(" 男用户上线 -->> ");
                                if (maleOnline != null) {
                                    eventBean.setMaleOnline(maleOnline);
                                    sendEventBean(eventBean);
                                }
                            }
                        } else if ("msg_new_notice".equals(msg_type)) {
                            //有新通知了
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_new_notice(true);
                            sendEventBean(eventBean);
                        } else if ("msg_auto_receive_gift".equals(msg_type)) {

                            // Gift receipt and gift expiry use a different EventBean class, posted
                            // on EventBus with a string key instead of going to observers.
                            EventBus.getDefault().post(new com.pelsalio.moyuapp.bean.message.EventBean("refresh_message"));
                        } else if ("msg_auto_expire_gift".equals(msg_type)) {
                            // 礼物过期
                            EventBus.getDefault().post(new com.pelsalio.moyuapp.bean.message.EventBean("refresh_out_time"));
                        } else if ("msg_pop_recharge_tip".equals(msg_type)) {
                            // Built-in texts are used for any key that msg_obj lacks. For example,
                            // a msg_obj with only tip1 shows the server's tip1 with the default
                            // tip2 and button text. Without msg_obj, no dialog is shown.
                            String tip1 = "今日充值即可获得以下特权";
                            String tip2 = "今日无限发送私信";
                            String btn_text = "获得3分钟免费音视频通话优惠券";
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                tip1 = msg_obj.has("tip1") ? msg_obj.getString("tip1") : tip1;
                                tip2 = msg_obj.has("tip2") ? msg_obj.getString("tip2") : tip2;
                                btn_text = msg_obj.has("btn_text") ? msg_obj.getString("btn_text") : btn_text;

                                showPopRechargeTip(tip1, tip2, btn_text);
                            }
                        } else if ("msg_user_coin_change".equals(msg_type)) {
                            //金币改变了
                            EventBean eventBean = new EventBean();
                            // Coin changes notify observers and also post GetUserInfoEvent on
                            // EventBus.
                            eventBean.setMsg_user_coin_change(true);
                            sendEventBean(eventBean);
                            //获取个人信息
                            EventBus.getDefault().post(new GetUserInfoEvent());
                        } else if ("msg_moment_msg".equals(msg_type)) {
                            // Moment notifications carry no data; subscribers get an empty
                            // CommentNotifyEvent.
                            EventBus.getDefault().post(new CommentNotifyEvent());
                        } else if ("msg_call_video_to_pay".equals(msg_type)) {
                            if (commandMessage.getData() != null) {
                                KLog.d(" getData =  " + commandMessage.getData());
                                // Parses the whole command payload, not just msg_obj, into
                                // CallToPayBean and forwards only its msg_obj part.
                                CallToPayBean callToPayBean = GsonUtils.fromJson(commandMessage.getData(), CallToPayBean.class);
                                if(callToPayBean != null){
                                    EventBus.getDefault().post(new FirstCallPayEvent(callToPayBean.getMsg_obj()));
                                }
                            }
                        } else if ("msg_send_gift_tip".equals(msg_type)) {
                            KLog.d(" 透传 MSG_SEND_GIFT_TIP ");
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if (msg_obj != null) {
                                    ReWardBean reWardBean = GsonUtils.fromJson(msg_obj.toString(), ReWardBean.class);
                                    if(reWardBean != null){
                                        EventBus.getDefault().post(new ReWardGiftEvent(reWardBean));
                                    }
                                }
                            }
                        }else if ("msg_host_call_video_tip".equals(msg_type)) {
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if (msg_obj != null) {
                                    // The gift, guide, clear-list and video-gift tips go to
                                    // EventBus only, and a null mapping result posts nothing.
                                    DialogGuideWomanCallBean dialogGuideWomanCallBean = GsonUtils.fromJson(msg_obj.toString(), DialogGuideWomanCallBean.class);
                                    if (dialogGuideWomanCallBean != null) {
                                        EventBus.getDefault().post(new GuideWomanCallEvent(dialogGuideWomanCallBean));
                                    }
                                }
                            }
                        }else if ("msg_clear_msg_list".equals(msg_type)) {
                            //清理私信列表
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if (msg_obj != null) {
                                    ClearMsgBean clearMsgBean = GsonUtils.fromJson(msg_obj.toString(), ClearMsgBean.class);
                                    if (clearMsgBean != null) {
                                        EventBus.getDefault().post(clearMsgBean);
                                    }
                                }
                            }
                        }else if ("msg_hit_loop".equals(msg_type)) {
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                // Here, unlike the other branches, a payload that maps to null
                                // still posts an AccostAutoEvent, with null data and false.
                                if (msg_obj != null && !TextUtils.isEmpty(msg_obj.toString())) {
                                    AccostAutoBean accostAutoBean = GsonUtils.fromJson(msg_obj.toString(), AccostAutoBean.class);
                                    if (accostAutoBean != null) {
                                        EventBus.getDefault().post(new AccostAutoEvent(accostAutoBean, true));
                                    }else {
                                        //自动搭讪状态改变
                                        EventBus.getDefault().post(new AccostAutoEvent(null, false));
                                    }
                                }else {
                                    EventBus.getDefault().post(new AccostAutoEvent(null, false));
                                }
                            }
                        }else if ("msg_video_gift_tip".equals(msg_type)) {
                            if (jsonObject.has("msg_obj")) {
                                JSONObject jsonObjectGift = jsonObject.getJSONObject("msg_obj");
                                if (jsonObjectGift != null && !TextUtils.isEmpty(jsonObjectGift.toString())) {
                                    VideoCallGiftEvent videoCallGiftEvent = GsonUtils.fromJson(jsonObjectGift.toString(), VideoCallGiftEvent.class);
                                    if (videoCallGiftEvent != null) {
                                        EventBus.getDefault().post(videoCallGiftEvent);
                                    }
                                }
                            }
                        }else if ("msg_break_rule".equals(msg_type)) {
                            //鉴黄
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if (msg_obj != null && !TextUtils.isEmpty(msg_obj.toString())) {
                                    // Uses a plain Gson instance rather than GsonUtils; a null
                                    // result is only logged.
                                    InspectVideoEvent inspectVideoEvent = new Gson().fromJson(msg_obj.toString(), InspectVideoEvent.class);
                                    KLog.d(" 鉴黄  bean   = " + new Gson().toJson(inspectVideoEvent));
                                    if (inspectVideoEvent != null) {
                                        EventBus.getDefault().post(inspectVideoEvent);
                                    }else {
                                        KLog.d("  鉴黄 null  ");
                                    }
                                }
                            }
                        }else if ("msg_action_moon".equals(msg_type)) {
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if (msg_obj != null && !TextUtils.isEmpty(msg_obj.toString())) {
                                    MoonFlyPushBean moonFlyPushBean = GsonUtils.fromJson(msg_obj.toString(), MoonFlyPushBean.class);
                                    KLog.d(" 中秋活动  bean   = " + GsonUtils.toJson(moonFlyPushBean));
                                    if (moonFlyPushBean != null) {
                                        EventBus.getDefault().post(moonFlyPushBean);
                                    }else {
                                        KLog.d("  中秋活动  null  ");
                                    }
                                }
                            }
                        }
                        else if ("out".equals(msg_type)) {
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                // Posted as the DTO type itself, so subscribers register for
                                // DialogProhibitUserBean.ProhibitDTO rather than a wrapper event.
                                DialogProhibitUserBean.ProhibitDTO prohibitDTO = GsonUtils.fromJson(msg_obj.toString(), DialogProhibitUserBean.ProhibitDTO.class);
                                EventBus.getDefault().post(prohibitDTO);
                            }
                        }else if ("boy_msg_reward".equals(msg_type)) {
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                // No activity to attach the dialog to, as in showPopRechargeTip
                                if (ActivityUtils.getTopActivity() != null) {
                                    // The dialog receives msg_obj as a raw JSONObject rather than
                                    // a mapped bean.
                                    BoyMsgRewardDialog boyMsgRewardDialog = new BoyMsgRewardDialog(ActivityUtils.getTopActivity(),msg_obj);
                                    boyMsgRewardDialog.show();
                                }
                            }
                        }else if ("girl_msg_reward".equals(msg_type)) {
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                GirlMsgRewardBean grilMsgRewardDataBean = GsonUtils.fromJson(msg_obj.toString(), GirlMsgRewardBean.class);
                                // Current time in whole seconds, the same unit used for star_time
                                // and end_time below.
                                long timestamp = System.currentTimeMillis() / 1000;

                                // Moves the reward window to start now while keeping its length.
                                // For example, star_time 1000, end_time 1600 and now 1200 give
                                // 1200 - 1000 + 1600 = 1800, so the new window runs from 1200 to
                                // 1800 and is still 600 long.
                                long old_end_time = timestamp - grilMsgRewardDataBean.getStar_time() + grilMsgRewardDataBean.getEnd_time();

                                grilMsgRewardDataBean.setStar_time(timestamp);
                                grilMsgRewardDataBean.setEnd_time(old_end_time);

                                // Stored before posting, so the saved record and what subscribers
                                // see hold the same shifted times.
                                DbManager.getInstance().getGrilMsgRewardDataDao()
                                        .insert(grilMsgRewardDataBean);
                                EventBus.getDefault().post(grilMsgRewardDataBean);
                            }
                        }else if ("remain_free_msg".equals(msg_type)) {
                            //剩余免费消息
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                // Only the count is posted, as MsgFreeCount; a missing or
                                // non-numeric free_msg_num throws, and nothing is posted.
                                EventBus.getDefault().post(new MsgFreeCount(msg_obj.getInt("free_msg_num")));
                            }
                        }else if ("free_call_tip".equals(msg_type)) {
                            //免费通话券
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                FreeTelTicket freeTelTicket = GsonUtils.fromJson(msg_obj.toString(), FreeTelTicket.class);
                                if(freeTelTicket != null){
                                    EventBus.getDefault().post(freeTelTicket);
                                }
                            }
                        }else if ("task_reward".equals(msg_type)) {
                            //任务奖励
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                TaskDoneBean taskDoneBean = GsonUtils.fromJson(msg_obj.toString(), TaskDoneBean.class);
                                if(taskDoneBean != null){
                                    // Shown 500 ms later through the application's Handler; the
                                    // top activity is read when the delay ends, not when the
                                    // command arrived.
                                    MyApplication.getInstance().getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            TaskDoneDialog.show(ActivityUtils.getTopActivity(),taskDoneBean);
                                        }
                                    },500);
                                }
                            }
                        }

                    } catch (JSONException jsonException) {
                        // Covers every getString, getInt and getJSONObject above; a malformed
                        // command is dropped after this log, with no observer or EventBus signal.
                        KLog.d(" JSONException e = " + jsonException.toString());
                        jsonException.printStackTrace();
                    }
                } else if (!offline && message.getObjectName() != null && message.getObjectName().equals
                        ("VC:PUSH_MSG")) {
                    // Online push-type messages go only to PushUtil, never to observers.
                    PushUtil.getInstance().PushNotify(message);
                } else if (offline) {
                    // Offline messages are not forwarded one by one. One outline-message bean is
                    // sent only for a callback with left 0 and hasPackage false; callbacks with
                    // left above 0 publish nothing.
                    if (!hasPackage && left == 0) {
                        KLog.d("main", "mObservable.doSetChanged()");
                        mObservable.doSetChanged();

                        EventBean eventBean = new EventBean();
                        eventBean.setOutLineMessage(true);
                        mObservable.notifyObservers(eventBean);
                    }
                } else {
                    // Any other online message goes to PushUtil and is also sent as a raw Message
                    // to observers.
                    PushUtil.getInstance().PushNotify(message);
                    mObservable.doSetChanged();
                    mObservable.notifyObservers(message);
                }
            }
        });

        return false;
    }

    /**
     * Keeps at most one live recharge prompt: the previous one is dismissed first, even when no
     * activity is available to show the new one.
     */
    private void showPopRechargeTip(String tip1, String tip2, String btn_text) {
        if (rechargeTipDialog != null) {
            rechargeTipDialog.dismiss();
        }

        // No activity to attach the dialog to
        if (ActivityUtils.getTopActivity() == null) {
            return;
        }
        // Built over whichever activity is on top when the command is handled.
        rechargeTipDialog = new RechargeTipDialog(ActivityUtils.getTopActivity());
        // Not cancelable, so the prompt closes only through its button, which also opens the
        // top-up screen, or through a newer prompt.
        rechargeTipDialog.setCancelable(false);
        rechargeTipDialog.setContentText(tip1);
        rechargeTipDialog.setContentText2(tip2);
        rechargeTipDialog.setContentText3(btn_text);
        rechargeTipDialog.setButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rechargeTipDialog.dismiss();
                ActivityUtils.startActivity(TopUpMoneyActivity.class);
            }
        });
        rechargeTipDialog.show();
    }

}
