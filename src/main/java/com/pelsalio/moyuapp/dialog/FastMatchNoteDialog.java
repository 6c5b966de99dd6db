/*
 * Explains voice (matchType 0) or video (any other value) quick matching and, on confirm, asks the
 * server for a match. The request is sent and the dialog dismissed at once, so the callbacks work
 * only through the stored context. A successful answer that carries a user records the CallBean in
 * FastMatchHelper, places the voice or video call, and opens FastMatchActivity. A server error
 * code opens the follow-up dialog for that case, which can be another instance of this dialog
 * carrying the server's tip.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.message.CallBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.ui.fastMatch.FastMatchActivity;
import com.pelsalio.moyuapp.ui.fastMatch.FastMatchHelper;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

public class FastMatchNoteDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_note)
    TextView tvNote;

    @BindView(R.id.tv_sure)
    TextView mtvSure;
    private int matchType;
    /**
     * Body text from the caller; when it is null or empty, the layout's own text stays.
     */
    private String note;

    public FastMatchNoteDialog(@NonNull Context context, int matchType, String note) {
        super(context);
        this.matchType = matchType;
        this.note = note;
    }

    @Override
    protected void initView() {
        if (matchType == 0) {
            mTvTitle.setText("语音速配说明");
        } else {
            mTvTitle.setText("视频速配说明");
        }
        if (!TextUtils.isEmpty(note)) {
            tvNote.setText(note);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fast_match_note;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // requestCall only starts the request. dismiss runs straight after, before any
                // answer arrives.
                requestCall();
                dismiss();
                break;
            default:

                break;
        }
    }

    /**
     * Posts matchType as call_type. Any exception thrown while building or starting the request is
     * caught and only logged, so the user then sees nothing.
     */
    private void requestCall () {
        try {
            KLog.d(" nextCall = " + matchType);

            OkGo.<LzyResponse<CallBean>>post(ApiUrls.FAST_MATCH_CALL)
                    .params("call_type",matchType)
                    .tag(this)
                    .execute(new JsonCallback<LzyResponse<CallBean>>(false) {
                        @Override
                        public void onSuccess(Response<LzyResponse<CallBean>> response) {
                            KLog.d(" onSuccess -->> ");
                            {
                                // The dialog has already been dismissed, so the host is checked
                                // instead: nothing happens when the context is null, or when it is
                                // an Activity that is finishing or destroyed.
                                Context context = FastMatchNoteDialog.this.context;

                                if (null == context) {
                                    return;
                                }
                                if (context instanceof  Activity) {
                                    Activity activity = (Activity)context;
                                    if (null != activity && (activity.isDestroyed() || activity.isFinishing())) {
                                        return;
                                    }
                                }
                            }

                            // A null response, missing data, or data without user info ends here
                            // silently, and no call is placed.
                            CallBean data = response == null ? null : response.body().data;
                            if (data == null || data.getUser_info() == null) return;
                            // The CallBean is stored before the call is placed and before
                            // FastMatchActivity opens.
                            FastMatchHelper.getInstance().setCallBean(data);
                            // The match is made: the call is placed as HomeAllFragment does, then the wait screen opens.
                            if (matchType == 0) {
                                CallHelper.getInstance().sendSoundCall(data.getUser_info(), CallConstants.CALL_FROM_MATCH);
                            } else {
                                // Video needs more than the user. support_face equal to 1 turns
                                // face support on and any other value turns it off. The coin value
                                // is sent with the call.
                                CallHelper.getInstance().setSupportFace(data.getSupport_face() == 1);
                                CallHelper.getInstance().sendVideoCall(data.getCoin(), data.getUser_info(), CallConstants.CALL_FROM_MATCH);
                            }
                            // Both call kinds end here, opening the match screen with the type,
                            // false and the server's tip.
                            FastMatchActivity.toActivity(matchType,false,data.getTip());
                        }

                        @Override
                        public void onError(Response<LzyResponse<CallBean>> response) {
                            super.onError(response);
                            KLog.d(" onError -->> ");
                            // Only MyServerException codes drive follow-up dialogs. Any other
                            // failure ends after super.onError, and so does any answer that comes
                            // once the host is finishing or destroyed.
                            if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
                                return;
                            }
                            // The switch is reached only for a MyServerException, and its code
                            // picks the next dialog or toast.
                            if (null != response && null != response.getException() && response.getException() instanceof MyServerException) {
                                MyServerException myServerException = (MyServerException)response.getException();
                                if (null != myServerException) {
                                    KLog.d(" ErrorCode = " + myServerException.getCode());
                                    switch (myServerException.getCode()) {
                                        case 400006://未实名认证
                                            new FastMatchCardDialog(context,matchType).show();
                                            break;
                                        case 400016://等级不够
                                            new FastMatchLevelDialog(context,matchType).show();
                                            break;
                                        case 400015://显示服务端返回的提示
                                            // Starts empty, so when the exception's data is not a
                                            // CallBean the new note dialog gets an empty note and
                                            // keeps its layout text. For example, a 400015 error
                                            // whose data is a CallBean with a non-empty tip opens
                                            // a note dialog showing that tip.
                                            String content = "";
                                            if (null != myServerException.getData() && myServerException.getData() instanceof CallBean) {
                                                CallBean callBean = (CallBean)myServerException.getData();
                                                if (null != callBean) {
                                                    content = callBean.getTip();
                                                }
                                            }
                                            // Opens another instance of this dialog. Confirming it
                                            // sends the same request again with the same
                                            // matchType.
                                            new FastMatchNoteDialog(context,matchType, content).show();
                                            break;
                                        case 100010://没有手机号
                                            new FastMatchPhoneDialog(context,matchType).show();
                                            break;
                                        default:
                                            // Any other code just shows the server's message as a
                                            // toast.
                                            ToastUtil.showToast(myServerException.getMsg());
                                            break;
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            KLog.d("  Exception = " + e.toString());
        }
    }
}
