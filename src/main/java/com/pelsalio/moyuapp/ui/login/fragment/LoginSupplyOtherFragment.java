/*
 * Collects nickname, sex, birthday and an optional invitation code on one page and posts them to
 * SUBMIT_USER_INFO_URL. Sex and invitation code live in the LoginManager singleton, so the page
 * restores a sex picked earlier and the code dialog's result flows back through it; the birthday
 * is a field fed by DateDialog. On success the returned user info is saved to Shareds,
 * LoginManager is cleared, the main page opens and the host activity finishes.
 */
package com.pelsalio.moyuapp.ui.login.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.base.data.AgreementUrls;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.databinding.FragmentLoginSupplyAgeBinding;
import com.pelsalio.moyuapp.dialog.DateDialog;
import com.pelsalio.moyuapp.dialog.InvitationCodeDialog;
import com.pelsalio.moyuapp.ui.login.LoginManager;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.LoadingDialogUtil;
import com.pelsalio.moyuapp.utils.OpenInstallUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.socks.library.KLog;

/**
 * 登录后完善资料（单页）：昵称、性别、生日和选填的邀请码，头像随所选性别显示默认头像。
 */
public class LoginSupplyOtherFragment extends BaseFragment {
    private FragmentLoginSupplyAgeBinding mBinding;
    /** Same default as the picker's starting date in DateDialog. */
    private String birthday = "1991-6-1";
    /**
     * Set while a submission is in flight so further taps on tv_complete send nothing until the
     * request ends.
     */
    private boolean isSubmit;

    @Override
    public View initView() {
        // Returns no view; the layout comes from initBindView below.
        return null;
    }

    @Override
    public View initBindView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentLoginSupplyAgeBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void init() {
        mBinding.tvBirthday.setText(birthday);
        // Restores the sex held in LoginManager, which starts at 0, so a fresh page shows female
        // selected with the female default avatar.
        showSex(LoginManager.getInstance().getSex());
        mBinding.tvMan.setOnClickListener(v -> showSex(1));
        mBinding.tvWoman.setOnClickListener(v -> showSex(0));
        mBinding.viewBirthday.setOnClickListener(v -> {
            // Opens the picker only when ClickUtils.isFastClick() returns true, the same test the
            // submit button uses.
            if (!ClickUtils.isFastClick()) return;
            DateDialog dialog = new DateDialog(mActivity);
            dialog.setOnSureClickListener(date -> {
                // An empty date from the dialog leaves the current birthday unchanged.
                if (!TextUtils.isEmpty(date)) {
                    birthday = date;
                    mBinding.tvBirthday.setText(date);
                }
            });
            dialog.show();
        });
        mBinding.tvCode.setOnClickListener(v -> {
            InvitationCodeDialog dialog = new InvitationCodeDialog(mActivity);
            // On each dismiss the label shows whatever code LoginManager now holds, empty string
            // included.
            dialog.setOnDismissListener(d -> mBinding.tvCode.setText(LoginManager.getInstance().getInvitationCode()));
            dialog.show();
        });
        mBinding.tvComplete.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                subUserInfo();
            }
        });
    }

    /** 1 = male, 0 = female, as LoginManager and the server use it. */
    private void showSex(int sex) {
        // Stores the choice first, so the submitted gender is whichever button was tapped last.
        LoginManager.getInstance().setSex(sex);
        mBinding.tvMan.setSelected(sex == 1);
        mBinding.tvWoman.setSelected(sex == 0);
        // Only the default avatar for the chosen sex is shown; no image is uploaded here.
        ImageLoadeUtils.loadOvalImage(mActivity, sex == 1 ? AgreementUrls.AVATAR_MEN : AgreementUrls.AVATAR_WOMAN, mBinding.ivHead);
    }

    private void subUserInfo() {
        String nickName = mBinding.edName.getText().toString().trim();
        // An empty or whitespace-only nickname stops submission before the in-flight flag is set.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast("请输入昵称");
            return;
        }
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        // The label text replaces the staged code, so what the label shows is what gets sent; an
        // empty label sends an empty string.
        LoginManager.getInstance().setInvitationCode(mBinding.tvCode.getText().toString().trim());
        int sex = LoginManager.getInstance().getSex();
        String invitationCode = LoginManager.getInstance().getInvitationCode();
        KLog.d(" sex =  " + sex + " invitationCode = " + invitationCode + " birthday = " + birthday);
        LoadingDialogUtil.getInstance().showLoadingDialog(mActivity);
        OkGo.<LzyResponse<LoginBean>>post(ApiUrls.SUBMIT_USER_INFO_URL)
                .params("nick_name", nickName)
                .params("birthday", birthday)
                .params("gender", sex)
                .params("invite_code", invitationCode)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // The loading dialog is closed first so it cannot outlive the page; if the
                        // fragment is gone, nothing is saved and LoginManager keeps its data.
                        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                            return;
                        }
                        UmEvent.onEventObject("login_register_s", "注册成功", "注册成功");
                        // Resets sex to 0 and the code to empty so a later login starts from
                        // defaults.
                        LoginManager.getInstance().clearData();
                        // Both the user id and the full user info are read from data.user_info of
                        // the response.
                        Shareds.getInstance().setUserId(response.body().data.getUser_info().getUser_id());
                        Shareds.getInstance().setMyInfo(response.body().data.getUser_info());
                        OpenInstallUtils.register();
                        MainActivity.toActivity();
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<LoginBean>> response) {
                        super.onError(response);
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after either onSuccess or onError, so clearing the
                        // flag here lets the user retry after a failure.
                        isSubmit = false;
                    }
                });
    }
}
