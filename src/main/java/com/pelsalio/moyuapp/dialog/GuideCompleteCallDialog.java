/*
 * Prompts the user to call a given host after a guide flow. It loads the user's free-call coupon
 * count when the view is built and places a paid or free call request on tap. With coupons, a tap
 * first opens CallNoteDialog to choose between free and paid. Both routes pass through
 * PermissionUtils.checkVideoPermission before requestCall posts to the server. A reply with user
 * info hands off to CallHelper and closes this dialog, while known server error codes open
 * follow-up ConfirmDialog2 or ConfirmDialog3 prompts. freeCallCoupon is the state shared between
 * the coupon callback that writes it and the click handler that reads it.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.guide.GuideCallCacheBean;
import com.pelsalio.moyuapp.bean.home.HasCallCouponBean;
import com.pelsalio.moyuapp.bean.message.CallBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.ui.login.BindPhoneActivity;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.LoadingDialogUtil;
import com.pelsalio.moyuapp.utils.PermissionUtils;
import com.pelsalio.moyuapp.utils.SpUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

public class GuideCompleteCallDialog extends BaseDialog {

    @BindView(R.id.tv_coupon_note)
    TextView tvCouponNote;

    @BindView(R.id.tv_to_call)
    TextView mTvToCall;

    /**
     * Kept as a FragmentActivity because PermissionUtils.checkVideoPermission is given this;
     * mContext serves every other use.
     */
    private FragmentActivity activity;
    private int hostUserId;
    /**
     * Free-call coupon minutes from the last coupon reply. It stays 0 until that reply arrives, or
     * if it fails, so early taps take the paid path.
     */
    private int freeCallCoupon;

    public GuideCompleteCallDialog(@NonNull FragmentActivity context, int hostUserId) {
        super(context);
        this.hostUserId = hostUserId;
        this.activity = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_guide_complete_call;
    }

    @Override
    protected void initView() {
        // Fires the coupon request; its reply arrives later on the callback and updates
        // freeCallCoupon and the note.
        loadCouponInfo();

    }

    @OnClick({R.id.iv_del, R.id.tv_to_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;


            case R.id.tv_to_call:
                // Proceeds only when ClickUtils.isFastClick() returns true. Example:
                // freeCallCoupon 5 opens the choice dialog, while 0 calls
                // callWithPermission(false) directly.
                if (!ClickUtils.isFastClick()) return;

                if (freeCallCoupon > 0) {
                    showCallNoteDialog();
                } else {
                    callWithPermission(false);
                }
                break;
        }
    }

    private void showCallNoteDialog() {
        CallNoteDialog callNoteDialog = new CallNoteDialog(mContext);
        callNoteDialog.show();
        // The listener is set after show(); choice index 0 means a free call and any other index a
        // paid one.
        callNoteDialog.setOnChoiceListener(new CallNoteDialog.OnChoiceListener() {
            @Override
            public void onSelect(int pos) {
                KLog.d("  pos = " + pos);
                if (pos == 0) {
                    callWithPermission(true);
                } else {
                    callWithPermission(false);
                }
            }
        });
    }

    private void callWithPermission(boolean isFreeCall) {
        // A hostUserId of 0 returns silently before any permission check.
        if (hostUserId == 0) return;
        PermissionUtils.checkVideoPermission(activity, granted ->
                onPermissionResult(isFreeCall, granted));
    }

    /**
     * Runs from the permission callback; a denial shows CallConstants.PERMISSION_DENIED_HINT and
     * sends no request.
     */
    private void onPermissionResult(boolean isFreeCall, Boolean granted) throws Exception {
        if (granted) {
            requestCall(isFreeCall);
        } else {
            ToastUtil.showToast(CallConstants.PERMISSION_DENIED_HINT);
        }
    }

    /**
     * 优惠券信息
     */
    private void loadCouponInfo() {
        // The request is tagged with this dialog as its OkGo tag.
        PostRequest<LzyResponse<HasCallCouponBean>> couponRequest = OkGo.<LzyResponse<HasCallCouponBean>>post(ApiUrls.HAS_CALL_COUPON)
                .tag(this);
        couponRequest.execute(new JsonCallback<LzyResponse<HasCallCouponBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<HasCallCouponBean>> response) {
                // The reply may arrive after the view fields are unbound; a null tvCouponNote or
                // mContext drops the result and leaves freeCallCoupon unchanged.
                if (mContext == null || tvCouponNote == null) return;

                if (response != null && response.body().data != null) {
                    freeCallCoupon = response.body().data.getFree_call_coupon();
                    KLog.d(" free_call_coupon = " + freeCallCoupon);

                    // Example: free_call_coupon 3 shows the note with 3 in its text, while 0 or a
                    // negative value hides it.
                    if (freeCallCoupon > 0) {
                        tvCouponNote.setVisibility(View.VISIBLE);
                        tvCouponNote.setText("可使用" + freeCallCoupon + "分钟免费通话券哦～");
                    } else {
                        tvCouponNote.setVisibility(View.GONE);
                    }
                } else {
                    // Null data leaves freeCallCoupon at its previous value and the note as laid
                    // out.
                    KLog.d("  onError -->> null ");
                }
            }

            @Override
            public void onError(Response<LzyResponse<HasCallCouponBean>> response) {
                super.onError(response);
                KLog.d("  onError -->> ");
            }
        });
    }

    @Override
    public void show() {

        // With hostUserId 0, show() returns without showing and without caching anything.
        if (hostUserId == 0) return;
        // Before showing, records the host id with a true flag as JSON under
        // guide_chat_video_call, replacing any earlier entry.
        GuideCallCacheBean cacheBean = new GuideCallCacheBean(hostUserId, true);
        SpUtils.put("guide_chat_video_call", new Gson().toJson(cacheBean));
        KLog.d(" chcheBean = " + new Gson().toJson(cacheBean));

        super.show();
    }

    private void requestCall(boolean isFreeCall) {
        // The loading dialog opened here is closed in onError and, once mContext is found
        // non-null, in onSuccess.
        LoadingDialogUtil.getInstance().showLoadingDialog(mContext, "加载中");
        // use_free is sent as 1 for a coupon call and 0 for a paid one; the request is tagged with
        // the application instance rather than this dialog.
        PostRequest<LzyResponse<CallBean>> callRequest = OkGo.<LzyResponse<CallBean>>post(ApiUrls.REQUEST_CALL)
                .params("host_user_id", String.valueOf(hostUserId))
                .params("use_free", isFreeCall ? 1 : 0)
                .tag(MyApplication.getInstance());
        callRequest.execute(new JsonCallback<LzyResponse<CallBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<CallBean>> response) {
                if (mContext == null) return;
                LoadingDialogUtil.getInstance().closeLoadingDialog();

                if (response != null && response.body().data != null) {
                    // The call starts only when the response carries user info.
                    if (response.body().data.getUser_info() != null) {
                        CallBean body = response.body().data;
                        // A support_face of 1 enables face support in CallHelper before the call
                        // is sent; any other value disables it.
                        CallHelper.getInstance().setSupportFace(body.getSupport_face() == 1);
                        CallHelper.getInstance().sendVideoCall(isFreeCall, body.getCoin(),
                                body.getUser_info(),
                                CallConstants.CALL_FROM_GUIDE);
                        // The dialog closes only after this hand-off; a reply without user info
                        // leaves it open with the loading dialog closed.
                        dismiss();
                    }
                }

            }

            @Override
            public void onError(Response<LzyResponse<CallBean>> response) {
                LoadingDialogUtil.getInstance().closeLoadingDialog();
                // Only a MyServerException carries a code; any other failure falls back to
                // JsonCallback's own onError.
                if (response.getException() instanceof MyServerException) {
                    MyServerException exception = (MyServerException) response.getException();
                    // Code 100010 shows the server's message and offers to open BindPhoneActivity.
                    if (exception.getCode() == 100010) {
                        ConfirmDialog2 dialog2 = new ConfirmDialog2(mContext, "温馨提示");
                        dialog2.setShowHint(exception.getMsg());
                        dialog2.setOkText("去绑定");
                        dialog2.setCancelText("取消");
                        dialog2.setOnSureListener(new ConfirmDialog2.OnSureListener() {
                            @Override
                            public void onClickOk() {
                                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                        dialog2.show();
                    } else if (exception.getCode() == 100007) {
                        ConfirmDialog2 dialog2 = new ConfirmDialog2(mContext, "温馨提示");
                        dialog2.setShowHint(exception.getMsg());
                        dialog2.setOkText("去充值");
                        dialog2.setCancelText("取消");
                        dialog2.setOnSureListener(new ConfirmDialog2.OnSureListener() {
                            @Override
                            public void onClickOk() {
                                Intent intent = new Intent(mContext, TopUpMoneyActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                        dialog2.show();
                    } else if (exception.getCode() == 100008) {
                        ConfirmDialog2 dialog2 = new ConfirmDialog2(mContext, "温馨提示");
                        dialog2.setShowHint(exception.getMsg());
                        dialog2.setOkText("去充值");
                        dialog2.setCancelText("取消");
                        dialog2.setOnSureListener(new ConfirmDialog2.OnSureListener() {
                            @Override
                            public void onClickOk() {
                                Intent intent = new Intent(mContext, TopUpMoneyActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                        dialog2.show();
                    } else if (exception.getCode() == 100013) {
                        ConfirmDialog3 dialog3 = new ConfirmDialog3(mContext, "温馨提示");
                        dialog3.setShowHint(exception.getMsg());
                        dialog3.setCancalText("确定");
                        dialog3.show();
                    } else if (exception.getCode() == 100009) {
                        ConfirmDialog2 dialog2 = new ConfirmDialog2(mContext, "温馨提示");
                        dialog2.setShowHint(exception.getMsg());
                        dialog2.setOkText("去充值");
                        dialog2.setCancelText("取消");
                        dialog2.setOnSureListener(new ConfirmDialog2.OnSureListener() {
                            @Override
                            public void onClickOk() {
                                Intent intent = new Intent(mContext, TopUpMoneyActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                        dialog2.show();
                    } else if (exception.getCode() == 100014) {
                        ConfirmDialog3 dialog3 = new ConfirmDialog3(mContext, "温馨提示");
                        dialog3.setShowHint(exception.getMsg());
                        dialog3.show();
                    } else {
                        // Codes not listed above fall through to JsonCallback's own onError.
                        super.onError(response);
                    }
                } else {
                    super.onError(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
