/*
 * Last step of profile completion: the user picks a birthday, may enter an invitation code, then
 * submits birthday, gender and code in one request. Gender and code are read from the LoginManager
 * singleton, which the gender step and the invitation dialog fill. Birthday is kept locally and
 * updated by the date picker listener. On success the LoginManager data is cleared, the returned
 * user id and info are saved through Shareds, OpenInstall registration runs, the main screen opens
 * and this activity finishes. The isSubmit flag blocks a second request while one is in flight.
 */
package com.pelsalio.moyuapp.ui.login.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.dialog.InvitationCodeDialog;
import com.pelsalio.moyuapp.ui.login.LoginManager;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.LoadingDialogUtil;
import com.pelsalio.moyuapp.utils.OpenInstallUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.pelsalio.moyuapp.view.DatePickerView;
import com.socks.library.KLog;

/**
 * 登录后完善资料设置生日页面
 */
public class LoginCompleteAgeFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.dateview)
    DatePickerView mDateview;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    /**
     * Kept in year-month-day form without zero padding and matched to the picker's initial date,
     * so submitting without touching the picker sends 1991-6-1.
     */
    private String birthday = "1991-6-1";
    /**
     * Created once and reused; its dismiss listener refreshes the code label.
     */
    private InvitationCodeDialog mCodeDialog;

    private void showCodeDialog() {
        // On first use the dismiss listener is attached right after show, which is enough because
        // it only runs on dismiss.
        if (mCodeDialog == null) {
            mCodeDialog = new InvitationCodeDialog(getActivity());
            mCodeDialog.show();
            mCodeDialog.setOnDismissListener(dialog -> {
                // Reads whatever code LoginManager now holds; an empty code restores the prompt
                // text.
                String code = LoginManager.getInstance().getInvitationCode();
                if (!TextUtils.isEmpty(code)) {
                    mTvCode.setText("邀请码: " + code);
                } else {
                    mTvCode.setText("我有邀请码");
                }
            });
        } else {
            if (!mCodeDialog.isShowing()) {
                mCodeDialog.show();
            }
        }
    }

    @Override
    public void init() {
        //日期控件初始化显示的时间
        mDateview.setSelectYear(1991);
        mDateview.setSelectMonth(6);
        mDateview.setSelectDay(1);
        // 已选中日期监听
        mDateview.setSelectedListener(new DatePickerView.DateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Year 1995, month 3, day 7 gives "1995-3-7"; no padding is added.
                birthday = date[0] + "-" + date[1] + "-" + date[2];
                KLog.d(" date-->> " + birthday);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_login_complete_age, null);
    }

    @OnClick({R.id.tv_code, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                showCodeDialog();
                break;
            case R.id.tv_complete:
                // Submits only when ClickUtils.isFastClick returns true; subUserInfo adds its own
                // in-flight guard.
                if (ClickUtils.isFastClick()) {
                    KLog.d(" subUserInfo -->> isSubmit =" + isSubmit);
                    subUserInfo();
                }
                break;
        }
    }

    /**
     * Set before the request and cleared in onSuccess, onError and onFinish, so a later tap can
     * retry after a failure.
     */
    private boolean isSubmit;

    private void subUserInfo() {
        if (getActivity() == null) {
            return;
        }

        if (isSubmit) {
            return;
        }
        isSubmit = true;
        // Sex is 1 for man and 0 for woman, as set by the gender step.
        int sex = LoginManager.getInstance().getSex();
        String invitationCode = LoginManager.getInstance().getInvitationCode();
        KLog.d(" sex =  " + sex + " invitationCode = " + invitationCode + " birthday = " + birthday);
        LoadingDialogUtil.getInstance().showLoadingDialog(getActivity());
        OkGo.<LzyResponse<LoginBean>>post(ApiUrls.SUBMIT_USER_INFO_URL)
                .params("birthday", birthday.trim())   // 生日时间
                .params("gender", sex)   // 男女
                .params("invite_code", invitationCode)   // 邀请码

                .tag(this)
                .execute(new JsonCallback<LzyResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                        UmEvent.onEventObject("login_register_s", "注册成功", "注册成功");
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        KLog.d(" onSuccess -->> ");
                        // The loading dialog is already closed before this check, so a detached
                        // fragment skips only the saving and navigation.
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached()) {
                            return;
                        }
                        // Done only after the server accepts the data; on error the collected
                        // values stay in place for a retry.
                        LoginManager.getInstance().clearData();
                        // 保存用户id
                        Shareds.getInstance().setUserId(response.body().data.getUser_info().getUser_id());
                        // 保存用户信息
                        Shareds.getInstance().setMyInfo(response.body().data.getUser_info());
                        // 通知 OpenInstall 注册
                        OpenInstallUtils.register();
                        // 去主页面
                        MainActivity.toActivity();
                        // Finishing the hosting activity after MainActivity starts takes the login
                        // flow off the back stack.
                        getActivity().finish();
                        isSubmit = false;
                    }

                    @Override
                    public void onError(Response<LzyResponse<LoginBean>> response) {
                        super.onError(response);
                        KLog.d(" onError -->> ");
                        isSubmit = false;
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Also cleared here, which covers the early return in onSuccess that skips
                        // its own reset.
                        isSubmit = false;
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it does not outlive the fragment's window.
        if (mCodeDialog != null && mCodeDialog.isShowing()) {
            mCodeDialog.dismiss();
        }

    }
}
