/*
 * Shows a screen-width dialog with the coupon details passed in at construction and lets the user
 * claim them. bindData writes the minutes, note and title into the bound views. Tapping the get
 * view posts a coupon request, and a reply that carries data shows a toast and dismisses the
 * dialog. Every dismissal, from the delete view or after a claim, then calls the optional close
 * listener.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.guide.DialogNewCallDetailBean;
import com.pelsalio.moyuapp.bean.home.GetCallCouponBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import com.lzy.okgo.request.PostRequest;
import com.pelsalio.moyuapp.listener.DismissListener;

public class NewUserFreeCouponsDialog extends BaseDialog {
    @BindView(R.id.tv_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_coupon_unit)
    TextView mTvCouponUnit;
    @BindView(R.id.tv_coupon_note)
    TextView mTvCouponNote;
    @BindView(R.id.tv_coupon_title)
    TextView mTvCouponTitle;
    @BindView(R.id.tv_to_get)
    TextView mTvToGet;
    @BindView(R.id.iv_del)
    ImageView mIvDel;

    private DialogNewCallDetailBean callDetail;
    private DismissListener closeListener;

    public NewUserFreeCouponsDialog(@NonNull Context context, DialogNewCallDetailBean callDetail) {
        // The screen width is read through the application instance rather than through the given
        // context.
        super(context, MODE_CENTER, ScreenUtils.getScreenWidth(MyApplication.getInstance()));
        this.callDetail = callDetail;
    }

    private void requestCoupon() {
        String api = ApiUrls.GET_CALL_COUPON;
        // Tagging the request with this dialog lets OkGo cancel it by tag; the request has no
        // parameters.
        PostRequest request = OkGo.post(api)
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<GetCallCouponBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<GetCallCouponBean>> response) {
                KLog.d( " onSuccess -->> ");
                // Only a body with non-null data counts as success; a null-data reply is just
                // logged, and the dialog stays open for another try.
                if (response != null && response.body().data != null) {
                    // If the context or the note view has been cleared, a late reply does nothing:
                    // no toast and no dismiss.
                    if (context == null || mTvCouponNote == null) return;
                    ToastUtil.showToast("领取成功");
                    dismiss();
                }
            }

            @Override
            public void onError(Response<LzyResponse<GetCallCouponBean>> response) {
                super.onError(response);
                // Beyond what the base callback does, a failure is only logged, and the dialog
                // stays open.
                KLog.d( " onError -->> ");
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (closeListener != null) {
            closeListener.onDismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_userfree_coupons;
    }

    @Override
    protected void bindData() {
        if (callDetail == null) return;
        // Prefixing an empty string turns each value into text; for example, minutes of 15 shows
        // as 15.
        mTvMinute.setText("" + callDetail.getMinutes());
        mTvCouponNote.setText("" + callDetail.getText());
        mTvCouponTitle.setText("" + callDetail.getTitle());
    }

    public DismissListener getCloseListener() {
        return closeListener;
    }

    @OnClick({R.id.iv_del, R.id.tv_to_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_to_get:
                // When isFastClick returns false, the tap is dropped and no request is sent.
                if (!ClickUtils.isFastClick()) return;
                requestCoupon();
                break;
        }
    }

    /**
     * Can be set or replaced at any time before dismissal; null means no callback.
     */
    public void setCloseListener(DismissListener closeListener) {
        this.closeListener = closeListener;
    }
}
