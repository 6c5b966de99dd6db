/*
 * Collects a real name and ID-card number, checks them locally, then runs a two-step identity
 * check. First, a POST to ApiUrls.IDENTITY_TOKEN returns an IdentityTokenBean, whose verfy_token
 * starts the RPVerify native flow. If that flow ends in AUDIT_PASS, a second POST sends the bean's
 * biz_no to ApiUrls.IDENTITY_RESULT. The bean is kept in `data` between the two requests, so
 * refreshResult depends on getToken having succeeded first. On final success the host activity
 * finishes and a GetUserInfoEvent is posted on EventBus.
 */
package com.pelsalio.moyuapp.ui.identity.fragment

import android.content.Context
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.pelsalio.moyuapp.base.BaseFragment
import com.pelsalio.moyuapp.base.data.ApiUrls
import com.pelsalio.moyuapp.bean.base.IdentityTokenBean
import com.pelsalio.moyuapp.callback.JsonCallback
import com.pelsalio.moyuapp.callback.LzyResponse
import com.pelsalio.moyuapp.callback.MyServerException
import com.pelsalio.moyuapp.databinding.FragmentIdentifyCardBinding
import com.pelsalio.moyuapp.event.GetUserInfoEvent
import com.pelsalio.moyuapp.utils.IdCardUtils
import com.pelsalio.moyuapp.utils.LoadingDialogUtil
import com.pelsalio.moyuapp.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

/**
 * Describe: 实名认证-身份证
 */
class IdentifyCardFragment : BaseFragment() {
    /**
     * Assigned only in getToken's success branch. refreshResult reads it and is reached only
     * through toIdentity's AUDIT_PASS path, which itself needs a non-empty token from this bean.
     */
    private lateinit var data: IdentityTokenBean
    /**
     * Set in initBindView, and init() attaches the click listener through it, so the binding has
     * to exist before init runs.
     */
    private lateinit var mBinding: FragmentIdentifyCardBinding
    /**
     * Returns no view here; the layout is built in initBindView.
     */
    override fun initView(): View? {
        return null
    }

    override fun init() {
        mBinding.tvNext.setOnClickListener { checkInfo() }
    }

    override fun initBindView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentIdentifyCardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Checks run in order: name, then ID number, then format. The first failure shows its own
     * toast and returns before any request. For example, an empty name with a valid ID number
     * shows only the name prompt.
     */
    private fun checkInfo() {
        val realName = mBinding.edName.text.toString()
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast("请输入名字")
            return
        }
        val idCard = mBinding.edCard.text.toString()
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.showToast("请输入身份证号")
            return
        }
        if (!IdCardUtils.isIdCardNum(idCard)) {
            ToastUtil.showToast("请输入正确的身份证号")
            return
        }
        // If hiding the keyboard or starting the request throws, the exception is caught and
        // nothing is shown.
        try {
            hideKeyboard()
            getToken(realName, idCard)
        } catch (e: Exception) {
        }
    }

    private fun getToken(realName: String, idCard: String) {
        // The loading dialog opened here is closed in both onSuccess and onError.
        LoadingDialogUtil.getInstance().showLoadingDialog(mContext, "")
        val post = OkGo.post<LzyResponse<IdentityTokenBean>>(ApiUrls.IDENTITY_TOKEN)
            .params("real_name", realName)
            .params("id_card", idCard)
            .tag(this)
        post.execute(object : JsonCallback<LzyResponse<IdentityTokenBean>>() {
            override fun onSuccess(response: Response<LzyResponse<IdentityTokenBean>>) {
                LoadingDialogUtil.getInstance().closeLoadingDialog()
                // After detach the response is dropped without showing a toast.
                if (isDetached) return
                // A null body or null data shows the token failure toast. Non-null data with an
                // empty verfy_token shows nothing, and the dialog has already been closed.
                if (response.body() != null && response.body().data != null) {
                    data = response.body().data
                    val verfyToken = data.verfy_token
                    if (!TextUtils.isEmpty(verfyToken)) {
                        toIdentity(verfyToken)
                    }
                } else {
                    ToastUtil.showToast(" 获取token失败! ")
                }
            }

            override fun onError(response: Response<LzyResponse<IdentityTokenBean>>) {
                super.onError(response)
                LoadingDialogUtil.getInstance().closeLoadingDialog()
                // Server-side failures wrapped in MyServerException show their own msg. Any other
                // error shows a fixed text.
                if (response.exception != null && response.exception is MyServerException) {
                    val error = response.exception
                    ToastUtil.showToast("" + (error as MyServerException).msg)
                } else {
                    ToastUtil.showToast(" onError ")
                }
            }
        })
    }

    private fun refreshResult() {
        // Uses biz_no from the bean stored by getToken.
        val post = OkGo.post<LzyResponse<*>>(ApiUrls.IDENTITY_RESULT)
            .params("biz_no", data.biz_no)
            .tag(this)
        post.execute(object : JsonCallback<LzyResponse<*>>() {
            // Any successful response counts as a pass; the body is not inspected.
            override fun onSuccess(response: Response<LzyResponse<*>>) {
                ToastUtil.showToast("认证通过")
                mActivity.finish()
                EventBus.getDefault().post(GetUserInfoEvent())
            }

            override fun onError(response: Response<LzyResponse<*>>) {
                super.onError(response)
                if (response.exception != null && response.exception is MyServerException) {
                    val error = response.exception
                    ToastUtil.showToast((error as MyServerException).msg)
                } else {
                    ToastUtil.showToast("认证失败，请重试")
                }
            }
        })
    }

    /**
     * A null or empty code shows the retry prompt. Otherwise the code is compared as a string
     * against a fixed set, each mapped to its own message. 3204 and 3206 share one message, and
     * unlisted codes get the generic "not completed" text.
     */
    private fun showErrorMsg(code: String?) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("未完成认证, 请重试")
            return
        }
        if (code == "3001") {
            ToastUtil.showToast("认证token无效或已过期")
        } else if (code == "3101") {
            ToastUtil.showToast("用户姓名身份证实名校验不匹配")
        } else if (code == "3102") {
            ToastUtil.showToast("实名校验身份证号不存在")
        } else if (code == "3103") {
            ToastUtil.showToast("实名校验身份证号不合法")
        } else if (code == "3104") {
            ToastUtil.showToast("认证已通过，重复提交")
        } else if (code == "3203") {
            ToastUtil.showToast("设备不支持刷脸")
        } else if (code == "3204" || code == "3206") {
            ToastUtil.showToast("非本人操作")
        } else if (code == "-50") {
            ToastUtil.showToast("用户活体失败次数超过限制")
        } else {
            ToastUtil.showToast("未完成认证")
        }
    }

    private fun toIdentity(token: String?) {
        ToastUtil.showToast("正在打开认证界面，请稍等")
        // Only AUDIT_PASS leads to the server confirmation. AUDIT_NOT hands the SDK code to
        // showErrorMsg. A result outside the four checked values shows nothing.
        RPVerify.startByNative(mActivity, token, object : RPEventListener {
            override fun onFinish(rpResult: RPResult, code: String, msg: String) {
                if (rpResult === RPResult.AUDIT_PASS) {
                    refreshResult()
                } else if (rpResult === RPResult.AUDIT_FAIL) {
                    ToastUtil.showToast("认证不通过,请重试")
                } else if (rpResult === RPResult.AUDIT_NOT) {
                    showErrorMsg(code)
                } else if (rpResult === RPResult.AUDIT_EXCEPTION) {
                    ToastUtil.showToast(" 客户端异常 ")
                }
            }
        })
    }

    /**
     * Hides the soft keyboard using the window token of the activity's currently focused view. It
     * does nothing if mContext is null or no view has focus.
     */
    fun hideKeyboard() {
        if (mContext == null) return
        val view: View? = mActivity.currentFocus
        val windowToken: IBinder? = view?.windowToken
        if (windowToken != null) {
            (mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}
