package com.pelsalio.moyuapp.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.login.MediaBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 解绑第三方账号（QQ/微信）确认弹窗
 */
public class UnBindOtherAccountDialog extends ConfirmDialog2 {

    /**
     * @param type "qq" or "weixin", sent unchanged as the provider, like the bind request
     */
    public UnBindOtherAccountDialog(@NonNull Context context, String type) {
        super(context, "解除绑定");
        // Any type other than "qq" is labelled 微信 in the question, though type is still sent
        // unchanged.
        setShowHint("确定解除绑定" + ("qq".equals(type) ? "QQ" : "微信") + "吗？解绑后将无法使用该账号登录");
        setOkText("解绑");
        setOnSureListener(() -> unBind(type));
    }

    /** On success an empty MediaBean is posted, the same refresh signal the bind request sends. */
    private void unBind(String type) {
        // The request is sent from the sure click. The toast and the event follow only on success;
        // failures stay with JsonCallback.
        OkGo.<LzyResponse<MediaBean>>post(ApiUrls.UNBIND_ACCOUNT_URL)
                .params("provider", type)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<MediaBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MediaBean>> response) {
                        ToastUtil.showToast("解绑成功");
                        EventBus.getDefault().post(new MediaBean());
                    }
                });
    }
}
