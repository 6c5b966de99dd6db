/*
 * First step of profile completion: the user toggles between man and woman, the choice is stored
 * in LoginManager as 1 or 0, and next decides where the flow goes. Choosing woman opens
 * LoginSetUserInfoActivity and finishes the current activity. Choosing man posts a
 * CompleteStepEvent on the default EventBus for its listeners to act on.
 */
package com.pelsalio.moyuapp.ui.login.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.event.CompleteStepEvent;
import com.pelsalio.moyuapp.ui.login.LoginManager;
import com.pelsalio.moyuapp.ui.login.LoginSetUserInfoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录后完善资料选择性别页面
 */
public class LoginCompleteSexFragment extends BaseFragment  {
    @BindView(R.id.tv_man)
    TextView mTvMan;
    @BindView(R.id.tv_woman)
    TextView mTvWoman;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Override
    public void init() {
        // Man is preselected and stored, so next always finds a value even without a tap.
        mTvMan.setSelected(true);
        mTvWoman.setSelected(false);
        LoginManager.getInstance().setSex(1);
    }

    @Override
    public View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_login_complete_sex, null);
    }

    @OnClick({R.id.tv_man, R.id.tv_woman,  R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_man:
                // 选择男性
                mTvMan.setSelected(true);
                mTvWoman.setSelected(false);
                LoginManager.getInstance().setSex(1);
                break;
            case R.id.tv_woman:
                // 选择女性
                mTvMan.setSelected(false);
                mTvWoman.setSelected(true);
                LoginManager.getInstance().setSex(0);
                break;
            case R.id.tv_next:
                int sex = LoginManager.getInstance().getSex();
                // 女性进入资料设置页面，男性进入下一步
                if (sex == 0) {
                    // Returns without navigating if the fragment is no longer attached to an
                    // activity.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), LoginSetUserInfoActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();

                } else {
                    EventBus.getDefault().post(new CompleteStepEvent());
                }
                break;

        }

    }
}
