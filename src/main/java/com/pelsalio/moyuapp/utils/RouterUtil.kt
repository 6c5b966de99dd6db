/*
 * Top-level navigation helpers that open the app's screens and start flows which need a server
 * round trip first: video calls, top-up, accost chat and payment dialogs. Most of the flows are
 * chains of OkGo requests whose JsonCallback results decide which dialog or Activity comes next.
 * The youth-mode gate reads AgreementUrls.youthModeEnabled, and the fast-pay prompt reads
 * AgreementUrls.fastPayEnabled. The accost flow also keeps a per-user, per-day record in SpUtils
 * so that its price notice is shown at most once a day.
 */
package com.pelsalio.moyuapp.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.pelsalio.moyuapp.R
import com.pelsalio.moyuapp.bean.accost.ManAccostShowBean
import com.pelsalio.moyuapp.bean.base.ChatAccostBean
import com.pelsalio.moyuapp.bean.home.HasCallCouponBean
import com.pelsalio.moyuapp.bean.message.CallBean
import com.pelsalio.moyuapp.bean.message.UserPriceBean
import com.pelsalio.moyuapp.base.data.AgreementUrls
import com.pelsalio.moyuapp.base.data.ApiUrls
import com.pelsalio.moyuapp.callback.CallBack
import com.pelsalio.moyuapp.callback.JsonCallback
import com.pelsalio.moyuapp.callback.LzyResponse
import com.pelsalio.moyuapp.callback.MyServerException
import com.pelsalio.moyuapp.callhelper.CallConstants
import com.pelsalio.moyuapp.callhelper.CallHelper
import com.pelsalio.moyuapp.dialog.CallNoteDialog
import com.pelsalio.moyuapp.dialog.ConfirmDialog2
import com.pelsalio.moyuapp.dialog.ConfirmDialog3
import com.pelsalio.moyuapp.dialog.DiscountPayDialog
import com.pelsalio.moyuapp.dialog.PayDialog
import com.pelsalio.moyuapp.dialog.YouthModeLimitDialog
import com.pelsalio.moyuapp.ui.home.UserDetailNewActivity
import com.pelsalio.moyuapp.ui.login.BindPhoneActivity
import com.pelsalio.moyuapp.ui.main.MainActivity
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity
import com.socks.library.KLog
import com.pelsalio.moyuapp.listener.CouponCallBack
import com.pelsalio.moyuapp.listener.TeenOpenListener

/** 常用跳转页面统一管理
 *
 */

/*
 * 跳转到聊天页面
 */
fun navChat(mContext: Context, imAccount: String) {
    // An empty account makes this a silent no-op, so no chat screen opens without a peer.
    if (TextUtils.isEmpty(imAccount)) {
        return
    }
    val intent = Intent(mContext, ChatActivity::class.java)
    intent.putExtra("im_account", imAccount)
    mContext.startActivity(intent)
}

/*
 * 帮助聊天页面
 */
fun navHelpChat(mContext: Context) {
    val intent = Intent(mContext, ChatActivity::class.java)
    // Same screen as navChat, but the peer is fixed to the ApiUrls.IM_KEFU_ACCOUNT account.
    intent.putExtra("im_account", ApiUrls.IM_KEFU_ACCOUNT)
    mContext.startActivity(intent)
}

/**
 * 跳转充值界面
 */
fun Context.navCostActivity() {
    // Delegates with an empty "from" extra, so TopUpMoneyActivity always receives the key.
    navCostActivity("")
}

// 跳转充值界面
fun Context.navCostActivity(from: String) {
    // The two-argument checkOpenTeen passes showDialog = false, so its own limit dialog never
    // shows; this branch shows YouthModeLimitDialog itself when the mode is on. The listener runs
    // synchronously, before checkOpenTeen returns.
    checkOpenTeen(this) { isOpen ->
        if (!isOpen) {
            val intent = Intent(this, TopUpMoneyActivity::class.java)
            intent.putExtra("from", from)
            startActivity(intent)
        } else {
            var mYouthModeLimitDialog = YouthModeLimitDialog(this)
            mYouthModeLimitDialog.show()
        }
    }
}

/*
 * 跳转到主页面
 */
fun navMain(mContext: Context) {
    mContext.startActivity(Intent(mContext, MainActivity::class.java))
}

/**
 * 跳转到用户详情页面
 */
fun navUserDetail(mContext: Context, userId: Int) {
    // Navigation is delegated entirely to UserDetailNewActivity.toActivity.
    UserDetailNewActivity.toActivity(mContext, userId)
}

// 跳转绑定手机页面
fun navBindPhone(mContext: Context, phoneNumber: String = "") {
    // The "phone" extra is always set, and it is an empty string when the caller omits it.
    val intent = Intent(mContext, BindPhoneActivity::class.java)
    intent.putExtra("phone", phoneNumber)
    mContext.startActivity(intent)
}

/**
 * 发起视频通话，有免费通话券时先询问是否使用
 */
fun Context.navCallVideo(userId: Int) {
    // The coupon count comes back asynchronously, and every outcome ends in startCallVideo. A
    // failed count lookup falls back to a paid call instead of blocking the call.
    getCouponNum(object : CouponCallBack {
        override fun onSuccess(number: Int) {
            // With number 2 the CallNoteDialog is shown and the call waits for a choice; with 0
            // the call starts right away without using a coupon.
            if (number > 0) {
                var dialog = CallNoteDialog(this@navCallVideo)
                dialog.show()
                dialog.setOnChoiceListener {
                    // A choice value of 0 is the only one that spends a free coupon; any other
                    // value places a normal call.
                    if (it == 0) {
                        startCallVideo(this@navCallVideo, userId, true)
                    } else {
                        startCallVideo(this@navCallVideo, userId, false)
                    }
                }
            } else {
                startCallVideo(this@navCallVideo,userId, false)
            }
        }

        override fun onError() {
            startCallVideo(this@navCallVideo,userId, false)
        }
    })
}

/**
 * 获取视频免费通话券数量
 */
private fun Context?.getCouponNum(couponCallBack: CouponCallBack?) {
    // The request is tagged with the receiver Context, which may be null because this is an
    // extension on Context?.
    OkGo.post<LzyResponse<HasCallCouponBean>>(ApiUrls.freeCallCouponUrl)
        .tag(this)
        .execute(object : JsonCallback<LzyResponse<HasCallCouponBean>>() {
            override fun onError(response: Response<LzyResponse<HasCallCouponBean>>?) {
                super.onError(response)
                // super.onError runs its default handling first, and the callback is skipped when
                // there is no receiver.
                if (this@getCouponNum == null) return
                couponCallBack?.onError()
            }

            override fun onSuccess(response: Response<LzyResponse<HasCallCouponBean>>?) {
                // A null response or null data is reported as an error, even when the receiver is
                // null, so navCallVideo still falls back to a paid call.
                if (response == null || response.body().data == null) {
                    KLog.d("  onError -->> null ")
                    couponCallBack?.onError()
                    return
                }
                // This runs after the null checks above, so bean is non-null when free_call_coupon
                // is read.
                if (this@getCouponNum == null) return
                val bean = response.body().data
                couponCallBack?.onSuccess(bean.free_call_coupon)
            }
        })
}

/**
 * 给用户打视频电话
 */
private fun startCallVideo(context: Context, userId: Int, useFreeCoupon :Boolean) {
    // The analytics event is recorded before the call-state check, so it fires even when no call
    // is placed.
    UmEvent.onEventObject(UmEvent.USER_HPAGE_VIDEO_CALL, UmEvent.USER_INFO_ACTIVITY_NAME,
        UmEvent.USER_HPAGE_VIDEO_CALL_NAME)
    // When a call is already in progress the request is skipped silently: no loading dialog
    // appears and nothing is sent.
    CallHelper.getInstance().checkCallState { isCalling ->
        if (isCalling) {
            return@checkCallState
        }
        // Both callbacks close this loading dialog. It stays open only while the request is
        // pending.
        LoadingDialogUtil.getInstance().showLoadingDialog(context, "加载中")
        // The use_free parameter is sent as 1 or 0 because the request needs a numeric flag, for
        // example true becomes 1.
        OkGo.post<LzyResponse<CallBean>>(ApiUrls.callVideoUrl)
            .params("host_user_id", userId)
            .params("use_free",if (useFreeCoupon) 1 else 0)
            .tag(context)
            .execute(object : JsonCallback<LzyResponse<CallBean>>() {
                override fun onError(response: Response<LzyResponse<CallBean>>?) {
                    LoadingDialogUtil.getInstance().closeLoadingDialog()
                    if (context == null) return
                    // A null response ends the error path once the loading dialog is closed;
                    // nothing else is shown.
                    if (response != null) {
                        val e = response.exception
                        if (e is MyServerException) {
                            // Server error codes choose the follow-up. 100010 offers
                            // BindPhoneActivity; 100007, 100008 and 100009 each offer
                            // TopUpMoneyActivity through an identical ConfirmDialog2; 100013 and
                            // 100014 show a ConfirmDialog3 with the server message. Each dialog
                            // displays e.msg as its hint.
                            if (e.code == 100010) {
                                val dialog = ConfirmDialog2(context, "温馨提示")
                                dialog.setShowHint(e.msg)
                                dialog.setOkText("去绑定")
                                dialog.setCancelText("取消")
                                dialog.setOnSureListener {
                                    context.startActivity(Intent(context, BindPhoneActivity::class.java))
                                }
                                dialog.show()
                            } else if (e.code == 100007) {
                                val dialog = ConfirmDialog2(context, "温馨提示")
                                dialog.setShowHint(e.msg)
                                dialog.setOkText("去充值")
                                dialog.setCancelText("取消")
                                dialog.setOnSureListener {
                                    context.startActivity(Intent(context, TopUpMoneyActivity::class.java))
                                }
                                dialog.show()
                            } else if (e.code == 100008) {
                                val dialog = ConfirmDialog2(context, "温馨提示")
                                dialog.setShowHint(e.msg)
                                dialog.setOkText("去充值")
                                dialog.setCancelText("取消")
                                dialog.setOnSureListener {
                                    context.startActivity(Intent(context, TopUpMoneyActivity::class.java))
                                }
                                dialog.show()
                            } else if (e.code == 100013) {
                                val dialog = ConfirmDialog3(context, "温馨提示")
                                dialog.setShowHint(e.msg)
                                dialog.setCancalText("确定")
                                dialog.show()
                            } else if (e.code == 100009) {
                                val dialog = ConfirmDialog2(context, "温馨提示")
                                dialog.setShowHint(e.msg)
                                dialog.setOkText("去充值")
                                dialog.setCancelText("取消")
                                dialog.setOnSureListener {
                                    context.startActivity(Intent(context, TopUpMoneyActivity::class.java))
                                }
                                dialog.show()
                            } else if (e.code == 100014) {
                                val dialog = ConfirmDialog3(context, "温馨提示")
                                dialog.setShowHint(e.msg)
                                dialog.show()
                            } else {
                                // Server codes not listed above fall back to JsonCallback's
                                // default error handling.
                                super.onError(response)
                            }
                        } else {
                            // Exceptions that are not MyServerException also get the default error
                            // handling.
                            super.onError(response)
                        }
                    }
                }

                override fun onSuccess(response: Response<LzyResponse<CallBean>>?) {
                    if (context == null) return
                    LoadingDialogUtil.getInstance().closeLoadingDialog()
                    if (response != null && response.body() != null && response.body().data != null) {
                        val bean = response.body().data
                        // The face-support flag is set on CallHelper before sendVideoCall, so the
                        // call starts with it already set; a support_face of 1 means true and any
                        // other value means false.
                        CallHelper.getInstance().setSupportFace(bean.support_face == 1)
                        CallHelper.getInstance().sendVideoCall(
                            useFreeCoupon, bean.coin,
                            bean.user_info,CallConstants.VIDEO_CALL
                        )
                    }
                }
            })
    }
}

// 开启快捷支付且有错误信息时先提示，确认后再弹出支付框
fun showFastPayDialog(activity: Activity, e: MyServerException?, payType: Int): Dialog {
    var dialog: Dialog
    // With no error, or with fast pay disabled, the PayDialog opens directly. The caller gets back
    // whichever dialog was shown first, which is the confirm dialog in the other branch.
    if (e == null || !AgreementUrls.fastPayEnabled) {
        dialog = PayDialog(activity, payType)
    } else {
        dialog = ConfirmDialog2(activity, "温馨提示")
        dialog.setShowHint(e.msg)
        dialog.setOkText("去充值")
        dialog.setCancelText("取消")
        // In this branch the PayDialog is created only when the user taps OK, and it is not the
        // dialog returned to the caller.
        dialog.setOnSureListener {
            PayDialog(activity, payType).show()
        }
    }
    dialog.show()
    return dialog
}

fun showDisCountPayDialog(context: Activity, realMoneyYuan: String, diamonds: String) {
    // The dialog needs both amounts, so an empty price or diamond string shows nothing.
    if (TextUtils.isEmpty(realMoneyYuan) || TextUtils.isEmpty(diamonds)) {
        return
    }

    // showDialog = true means checkOpenTeen shows the limit dialog when youth mode is on, so the
    // lambda only has to handle the off case.
    checkOpenTeen(context, true) {
        if (!it){
            var dialog = DiscountPayDialog(context, realMoneyYuan, diamonds)
            dialog.show()
        }
    }

}

fun checkOpenTeen(context: Context, listener: TeenOpenListener?) {
    // Same as the three-argument form with showDialog = false, so the caller decides what to show.
    checkOpenTeen(context, false, listener)
}

// 回调青少年模式是否开启，需要时弹出限制提示
fun checkOpenTeen(context: Context, showDialog: Boolean, listener: TeenOpenListener?) {
    // The listener is told the current flag before any dialog is shown, and a null listener is
    // skipped.
    listener ?.onOpen(AgreementUrls.youthModeEnabled)

    // The limit dialog appears only when the caller asks for it and youth mode is on.
    if (showDialog && AgreementUrls.youthModeEnabled) {
        var mYouthModeLimitDialog = YouthModeLimitDialog(context)
        mYouthModeLimitDialog.show()
    }
}

/**
 * 搭讪聊天
 * 需要提示价格时，每个用户当天首次先弹出价格提示，确认后再发起
 */
fun startAccostChat(mContext: Context, chatUserId: Int, back: CallBack<ChatAccostBean>) {
    // Both onFail overrides are empty, so a failed price lookup ends the flow without calling
    // back.
    getUserPrice(chatUserId, object : CallBack<UserPriceBean> {
        // back is never invoked when the price request fails or returns null data.
        override fun onFail(errorCode: Int, msg: String?) {}
        override fun onFail(e: Throwable?) {}
        override fun onSuccess(bean: UserPriceBean?) {
        if (bean != null) {
            // One callback is shared by the three request paths below, so results reach back the
            // same way whichever path sends the request.
            var accostCallback = object : JsonCallback<LzyResponse<ChatAccostBean>>() {
                override fun onSuccess(response: Response<LzyResponse<ChatAccostBean>>?) {
                    if (response != null) {
                        back.onSuccess(response.body().data)
                    } else {
                        back.onFail(-1, "")
                    }
                }

                override fun onError(response: Response<LzyResponse<ChatAccostBean>>?) {
                    super.onError(response)
                    // A failure is reported through both onFail overloads, first with the
                    // throwable and then with the code and text derived by ErrorCodeUtil.
                    back.onFail(response?.exception)
                    back.onFail(
                        ErrorCodeUtil.getErrorCode(response),
                        ErrorCodeUtil.getErrorContent(response?.exception)
                    )
                }
            }
            // Any value other than 1 skips the price notice entirely and sends the accost request
            // at once.
            if (bean.is_dialog_new_tips != 1) {
                OkGo.post<LzyResponse<ChatAccostBean>>(ApiUrls.accostChatUrl)
                    .params("chat_user_id", chatUserId)
                    .tag(mContext)
                    .execute(accostCallback)
            } else {
                var showDialog = true
                // The cache holds a JSON ManAccostShowBean. A missing or empty value leaves
                // dialogShowBean null, so the notice is shown.
                val cache = SpUtils.getString("accost_paytips_show_dialog", "")
                var dialogShowBean: ManAccostShowBean? = null
                if (!TextUtils.isEmpty(cache)) dialogShowBean = GsonUtils
                    .fromJson(
                        cache,
                        ManAccostShowBean::class.java
                    )
                val userId = Shareds.getInstance().userId
                // The per-day dialog is skipped when the cached record matches both the current
                // user id and today's date.
                if (dialogShowBean != null && (dialogShowBean.userId == userId && TextUtils.equals(
                        dialogShowBean.time,
                        DateUtils.formatTime()
                    ))
                ) showDialog = false
                if (showDialog) {
                    // The record is saved when the notice appears, not when the user confirms, so
                    // a second attempt on the same day by the same user goes straight to the
                    // request.
                    var dialogShowBean = ManAccostShowBean(userId, DateUtils.formatTime(), true)
                    SpUtils.put("accost_paytips_show_dialog", Gson().toJson(dialogShowBean))
                    // The format arguments follow the order of the accost_tips string: super chat
                    // price, message price, voice price, then video price.
                    var payInfo = String.format(
                        mContext.getString(R.string.accost_tips),
                        bean.super_chat_price,
                        bean.msg_price,
                        bean.voice_price,
                        bean.video_price
                    )
                    var dialog = ConfirmDialog2(mContext, "温馨提示")
                    dialog.setShowHint(payInfo)
                    dialog.showLeftButton(false)
                    // The left button is hidden, so OK is the only button, and it sends the accost
                    // request.
                    dialog.setOnSureListener {
                        OkGo.post<LzyResponse<ChatAccostBean>>(ApiUrls.accostChatUrl)
                            .params("chat_user_id", chatUserId)
                            .tag(mContext)
                            .execute(accostCallback)
                    }
                    dialog.show()
                } else {
                    // This is the path taken when the notice was already shown today for this
                    // user.
                    OkGo.post<LzyResponse<ChatAccostBean>>(ApiUrls.accostChatUrl)
                        .params("chat_user_id", chatUserId)
                        .tag(mContext)
                        .execute(accostCallback)
                }
            }
        }
    } })
}

fun getUserPrice(chatUserId: Int, callback: CallBack<UserPriceBean>) {
    // This is the only request in these helpers sent without a tag.
    OkGo.post<LzyResponse<UserPriceBean>>(ApiUrls.chatUserPriceUrl)
        .params("chat_user_id", chatUserId)
        .execute(object : JsonCallback<LzyResponse<UserPriceBean>>() {
            override fun onError(response: Response<LzyResponse<UserPriceBean>>?) {
                super.onError(response)
                // HTTP code and message go to onFail only when a response exists; a null response
                // calls back nothing.
                if (response != null) {
                    callback.onFail(response.code(), response.message())
                }
            }

            override fun onSuccess(response: Response<LzyResponse<UserPriceBean>>?) {
                if (response != null) {
                    // The data is passed through unchecked, so callers may receive null, which
                    // startAccostChat treats as no-op.
                    callback.onSuccess(response.body().data)
                } else {
                    callback.onFail(-1, "")
                }
            }
        })
}
