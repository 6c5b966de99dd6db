package com.pelsalio.moyuapp.callhelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.db.ConversationBean;
import com.pelsalio.moyuapp.bean.message.CallChannelBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.listener.CallStateListener;
import com.pelsalio.moyuapp.utils.Shareds;
import com.socks.library.KLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The one call the user can be in. Placing a call asks the server for the call's media channel
 * (ApiUrls.CALL_DIAL: peer, call type, free coupon, where it was started, face and check switches)
 * and joins it on the Agora engine; leaving, the peer going offline or logging out ends it locally.
 * The call's type and peer stay readable after it ends, until the next call.
 */
public class CallHelper {
    private static final String TAG = "CallHelper";
    private static final CallHelper INSTANCE = new CallHelper();

    private RtcEngine rtcEngine;
    private boolean inCall;
    private int callType = CallConstants.VOICE_CALL;
    private int toUserId;
    private String toImAccount;
    private String toNick;
    private String channel;
    private boolean supportFace;
    private int checkBreak;

    private final IRtcEngineEventHandler rtcHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            KLog.d(TAG, "joined " + channel + " as " + uid);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // The peer hung up or dropped: the call is over.
            if (uid == toUserId) userLeaveChannel();
        }
    };

    public static CallHelper getInstance() {
        return INSTANCE;
    }

    /** Creates the Agora engine (app id ApiUrls.SW_APP_ID) once per process. */
    public void initAgoraProxy() {
        if (rtcEngine != null) return;
        try {
            rtcEngine = RtcEngine.create(MyApplication.getInstance(), ApiUrls.SW_APP_ID, rtcHandler);
        } catch (Exception e) {
            KLog.d(TAG, "RtcEngine.create failed: " + e);
        }
    }

    /** Whether the face (beauty) camera may be used in the next video call (server's support_face). */
    public void setSupportFace(boolean supportFace) {
        this.supportFace = supportFace;
    }

    /** The server's content-check switch (1 = video calls are checked). */
    public void setCheck_break(int checkBreak) {
        this.checkBreak = checkBreak;
    }

    /** Tells the listener at once whether a call is going on. */
    public void checkCallState(CallStateListener listener) {
        listener.onState(inCall);
    }

    public void sendVideoCall(int coin, ConversationBean userInfo, int from) {
        sendVideoCall(false, coin, userInfo, from);
    }

    /**
     * @param isFree uses a free call coupon
     * @param coin   the price per minute the user was shown (sent so the server can check it)
     * @param from   CallConstants.CALL_SOURCE / CALL_FROM_MATCH / CALL_FROM_GUIDE
     */
    public void sendVideoCall(boolean isFree, int coin, ConversationBean userInfo, int from) {
        dial(CallConstants.VIDEO_CALL, isFree, coin, userInfo, from);
    }

    public void sendSoundCall(ConversationBean userInfo, int from) {
        dial(CallConstants.VOICE_CALL, false, 0, userInfo, from);
    }

    private void dial(int type, boolean isFree, int coin, ConversationBean userInfo, int from) {
        if (inCall || userInfo == null) return;
        inCall = true;
        callType = type;
        toUserId = userInfo.getUser_id();
        toImAccount = userInfo.getIm_account();
        toNick = userInfo.getNick_name();
        OkGo.<LzyResponse<CallChannelBean>>post(ApiUrls.CALL_DIAL)
                .params("to_user_id", toUserId)
                .params("call_type", type)
                .params("use_free", isFree ? 1 : 0)
                .params("coin", coin)
                .params("from", from)
                .params("support_face", type == CallConstants.VIDEO_CALL && supportFace ? 1 : 0)
                .params("check_break", checkBreak)
                .execute(new JsonCallback<LzyResponse<CallChannelBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CallChannelBean>> response) {
                        CallChannelBean data = response.body().data;
                        // Hung up while the request was out: nothing to join.
                        if (!inCall || toUserId != userInfo.getUser_id()) return;
                        if (data == null) {
                            reset();
                            return;
                        }
                        join(data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<CallChannelBean>> response) {
                        super.onError(response);
                        if (inCall && toUserId == userInfo.getUser_id()) reset();
                    }
                });
    }

    private void join(CallChannelBean data) {
        initAgoraProxy();
        if (rtcEngine == null) {
            reset();
            return;
        }
        if (callType == CallConstants.VIDEO_CALL) rtcEngine.enableVideo();
        else rtcEngine.disableVideo();
        int result = rtcEngine.joinChannel(data.getRtc_token(), data.getChannel(), null, Shareds.getInstance().getUserId());
        if (result != 0) {
            KLog.d(TAG, "joinChannel failed: " + result);
            reset();
            return;
        }
        channel = data.getChannel();
    }

    /** Leaves the call's channel and forgets the call (server hang-up, no coins left, peer gone). */
    public void userLeaveChannel() {
        if (channel != null && rtcEngine != null) rtcEngine.leaveChannel();
        reset();
    }

    /** On sign-out: ends any call and releases the engine. */
    public void logout() {
        userLeaveChannel();
        if (rtcEngine != null) {
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }

    /** Ends the call; the type and peer stay readable until the next call. */
    private void reset() {
        inCall = false;
        channel = null;
    }

    /** CallConstants.VOICE_CALL (0) or VIDEO_CALL (1), of the current or last call. */
    public int getCallType() {
        return callType;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getToImAccount() {
        return toImAccount;
    }

    public String getToNick() {
        return toNick;
    }
}
