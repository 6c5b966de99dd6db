/*
 * Holds helpers tied to the signed-in user. Int.isSelf compares a uid with the cached own profile
 * from Shareds and is false when that profile is absent. loginIM connects to RongIM with the token
 * stored in Shareds. A successful connect posts a MessageRefreshEvent on the default EventBus and
 * then calls the callback.
 */
package com.pelsalio.moyuapp.utils

import android.text.TextUtils
import com.pelsalio.moyuapp.callback.ImLoginCallback
import com.google.gson.Gson
import com.pelsalio.moyuapp.bean.main.MessageEvent
import com.pelsalio.moyuapp.event.MessageRefreshEvent
import com.socks.library.KLog
import io.rong.imlib.RongIMClient
import org.greenrobot.eventbus.EventBus

/**
 * 用户操作工具类
 */

const val TAG = "UserUtil"

/**
 * 根据uid判断是否是自己
 */
fun Int.isSelf() = Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getUser_id() == this

/**
 * 登录融云
 */
fun loginIM(call: ImLoginCallback){
    // The listener is registered before connect, so status changes during this attempt reach the
    // MessageEvent singleton.
    RongIMClient.setConnectionStatusListener(MessageEvent.getInstance())

    if (TextUtils.isEmpty(Shareds.getInstance().getIm_Token())) {
        KLog.d(TAG, " 融云连接 loginIM -->> im_Token = null")
    }

    // With an empty token, no connect is made and neither callback method is called, so the caller
    // gets no reply.
    if (!TextUtils.isEmpty(Shareds.getInstance().getIm_Token())) {
        KLog.d(TAG, " 融云连接 loginIM -->> im_Token = ${Shareds.getInstance().getIm_Token()}")
        RongIMClient.connect(Shareds.getInstance().getIm_Token(), object : RongIMClient.ConnectCallback() {
            override fun onSuccess(s: String) {
                KLog.d(TAG, " 融云连接  onSuccess")
                //连接融云成功
                EventBus.getDefault().post(MessageRefreshEvent())
                call.onSuccess()
            }

            override fun onError(connectionErrorCode: RongIMClient.ConnectionErrorCode) {
                KLog.d(TAG, " 融云连接  onError = ${Gson().toJson(connectionErrorCode)}")
                //接入融云失败
                if (connectionErrorCode.toString() != "RC_CONNECTION_EXIST") {
                    call.onError()
                }
            }

            override fun onDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus) {
                KLog.d(TAG, " 融云连接  onSuccess")
            }
        })
    }
}
