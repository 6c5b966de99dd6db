/*
 * Runs the step-by-step profile completion flow that follows login. A view pager holds one
 * LoginSupplyOtherFragment through CompleteInfoAdapter and moves forward one page each time a
 * CompleteStepEvent arrives over EventBus. The activity registers with EventBus in init and
 * unregisters in onDestroy, so it receives events only while it is alive. The back key and the
 * back icon both just finish it.
 */
package com.pelsalio.moyuapp.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.event.CompleteStepEvent;
import com.pelsalio.moyuapp.ui.login.adapter.CompleteInfoAdapter;
import com.pelsalio.moyuapp.ui.login.fragment.LoginSupplyOtherFragment;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.StatusBarUtils;
import com.pelsalio.moyuapp.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录之后完善信息
 */
public class LoginSupplyInfoActivity extends BaseActivity {
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private List<Fragment> mList = new ArrayList<>();

    private CompleteInfoAdapter mAdapter;

    /**
     * This is the shared exit for the back key and the back icon, so both leave the flow the same
     * way.
     */
    private void onFinish() {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_complete_info;
    }

    @Override
    protected void init() {
        super.init();
        StatusBarUtils.setWindowStatusFullWithBlackFont(this);
        // This registration is paired with the unregister in onDestroy; without it nextStepEvent
        // would never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Resets the stored user id and the LoginManager sex to 0 before the pages are built, so
        // the flow starts from zeroed values.
        Shareds.getInstance().setUserId(0);
        LoginManager.getInstance().setSex(0);
        mList.add(new LoginSupplyOtherFragment());
        mAdapter = new CompleteInfoAdapter(getSupportFragmentManager(), mList);
        vpContent.setAdapter(mAdapter);
        vpContent.setCurrentItem(0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextStepEvent(CompleteStepEvent event) {
        // An event can arrive after finishing has begun; in that case the pager is left alone.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The pager moves only when a later page exists: with the single fragment added in
        // initData, size 1 is not greater than 0 + 1, so it stays on page 0.
        if (mList.size() > vpContent.getCurrentItem() + 1) {
            vpContent.setCurrentItem(vpContent.getCurrentItem() + 1);
        }
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onFinish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
