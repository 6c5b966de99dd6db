/*
 * The home tab that shows the user's charm value, reception score and today's income, and switches
 * automatic accosting on the server on or off. init registers on EventBus and fetches the summary.
 * A tap flips isAccostRunning and posts op 1 or 0, and a successful reply redraws the running or
 * idle layout and starts or stops a rotation animation. A failed reply resets the flag and,
 * depending on the error code, opens a guide dialog, opens the greeting settings screen or shows a
 * toast. AccostAutoEvent updates the speed and sent count. onDestroy sends op 0, stops the
 * animation and unregisters from EventBus.
 */
package com.pelsalio.moyuapp.ui.accost.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.accost.AccostMainBean;
import com.pelsalio.moyuapp.bean.accost.AutoAccostBean;
import com.pelsalio.moyuapp.bean.me.AccostAutoBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.dialog.ChatGuideRealDialog;
import com.pelsalio.moyuapp.dialog.ChatGuidetureManDialog;
import com.pelsalio.moyuapp.event.AccostAutoEvent;
import com.pelsalio.moyuapp.ui.message.activity.SayHelloSettingActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搭讪
 */
public class HomeAccostFragment extends BaseFragment {

    @BindView(R.id.iv_accost)
    ImageView ivMfAccost;
    @BindView(R.id.tv_accost_text_start)
    TextView tvAccostStart;
    @BindView(R.id.ll_accost_text_run)
    LinearLayout llAccostTextRun;
    @BindView(R.id.tv_accost_num)
    TextView tcAccostTextRun;
    @BindView(R.id.tv_accost_power)
    TextView tvAccostPower;
    @BindView(R.id.ll_accost_note)
    LinearLayout llAccostNote;
    @BindView(R.id.tv_power_note)
    TextView tvPowerNote;


    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_charm_value)
    TextView tvCharmValue;
    @BindView(R.id.iv_accost_running)
    ImageView ivAccostRunning;


    /**
     * Flipped before each request and reset to false on error and in onDestroy. Both the op
     * parameter and the layout chosen in startAccostingAnim read this flag.
     */
    private boolean isAccostRunning; //是否正在搭讪中
    /**
     * rotation and set are created lazily in setRotationAnimation and then reused on later starts.
     */
    private ObjectAnimator rotation;
    private AnimatorSet set;

    @Override
    public void init() {
        // This registration is paired with the unregister at the end of onDestroy.
        EventBus.getDefault().register(this);
        //查询个人信息
        getInfo();
    }

    private void getInfo() {
        // Both requests are tagged with the fragment so OkGo can cancel them by that tag.
        OkGo.<LzyResponse<AccostMainBean>>post(ApiUrls.ACCOST_INFO)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AccostMainBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AccostMainBean>> response) {
                        // The result is dropped if the host is finishing, the fragment is detached
                        // or no data came back. Each field below is set only from a non-empty
                        // string, so otherwise its old text stays.
                        if (mActivity == null || mActivity.isFinishing() || isDetached() || response == null || response.body().data == null)
                            return;

                        KLog.d(" onSuccess -->> ");

                        AccostMainBean mFMainBean = response.body().data;
                        if (!TextUtils.isEmpty(mFMainBean.getCharm_value()))
                            tvCharmValue.setText(mFMainBean.getCharm_value());
                        if (!TextUtils.isEmpty(mFMainBean.getRec_score()))
                            tvScore.setText(mFMainBean.getRec_score()); //接待评分
                        if (!TextUtils.isEmpty(mFMainBean.getToday_income()))
                            tvIncome.setText(mFMainBean.getToday_income()); //今日收入
                    }

                    @Override
                    public void onError(Response<LzyResponse<AccostMainBean>> response) {
                        super.onError(response);
                        KLog.d("  onError -->> ");

                        // Code 3000003 opens the greeting settings screen, the same as in
                        // setAutoAccost. The toast below is still shown after that, as it is for
                        // every error.
                        if (response.getException() != null && response.getException() instanceof MyServerException) {
                            MyServerException myServerException = ((MyServerException) response.getException());
                            if (myServerException != null && myServerException.getCode()==3000003){
                                ActivityUtils.startActivity(SayHelloSettingActivity.class);
                            }
                        }
                        ToastUtil.showToast(response.getException().getMessage());
                        KLog.d("  onError  = " + response.getException().getMessage());
                    }
                });
    }

    public static HomeAccostFragment getInstance() {
        return new HomeAccostFragment();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_home_accost, null);
        return view;
    }


    //点击切换状态
    @OnClick({R.id.fl_accost})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_accost: //搭讪按钮
                // When ClickUtils.isFastClick returns false, the tap is dropped and the state is
                // not flipped.
                if (!ClickUtils.isFastClick())
                    return;

                // The flag flips before the request, so op carries the new state: a tap while idle
                // sends op 1.
                isAccostRunning = !isAccostRunning;
                setAutoAccost();
                break;
        }
    }

    private void setAutoAccost() {
        OkGo.<LzyResponse<AutoAccostBean>>post(ApiUrls.AUTO_ACCOST)
                .params("op", isAccostRunning ? 1 : 0)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AutoAccostBean>>(false) {
                    @Override
                    public void onSuccess(Response<LzyResponse<AutoAccostBean>> response) {
                        KLog.d(" onSuccess -->> ");
                        if (response != null && response.body().data != null) {
                            if (mActivity == null || mActivity.isFinishing() || isDetached())
                                return;

                            AutoAccostBean autoAccostBean = response.body().data;
                            // The speed and tip are written only when switching on. Switching off
                            // still reaches startAccostingAnim, which then draws the idle layout.
                            if (isAccostRunning) {
                                // For example, a hit_speed of 2 is shown as "2倍".
                                tvAccostPower.setText(autoAccostBean.getHit_speed() + "倍");
                                tvPowerNote.setText(autoAccostBean.getHit_tip());
                            }
                            startAccostingAnim();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<AutoAccostBean>> response) {
                        super.onError(response);
                        KLog.d(" onError -->> ");
                        // A failure reverts the flag but does not redraw here. The next
                        // startAccostingAnim call, such as the one in onResume, shows the idle
                        // layout.
                        isAccostRunning = false;
                        if (response.getException() != null && response.getException() instanceof MyServerException) {

                            MyServerException myServerException = ((MyServerException) response.getException());
                            if (myServerException != null) {
                                // Codes not listed below show the server's message in a toast.
                                switch (myServerException.getCode()) {
                                    case 400011: //男性魅力值未达标
                                        new ChatGuidetureManDialog(mActivity).show();
                                        break;
                                    case 400005: //真人认证
                                        new ChatGuideRealDialog(mActivity).show();
                                        break;
                                    case 3000003: //未开启搭讪招呼
                                        ActivityUtils.startActivity(SayHelloSettingActivity.class);
                                        break;
                                    default: {
                                        ToastUtil.showToast(((MyServerException) response.getException()).getMsg());
                                    }
                                }
                            }
                        } else if (response.body() != null && response.body() instanceof LzyResponse) {
                            ToastUtil.showToast(response.body().res_info);
                        }
                    }
                });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoAccostEvent(AccostAutoEvent event) {
        if (mActivity == null || mActivity.isFinishing() || isDetached())
            return;

        if (event == null)
            return;

        KLog.d(" onAutoAccostEvent -->> " + new Gson().toJson(event));
        // Only an event with isAuto true and a non-null bean updates the speed and count. Any
        // other event changes nothing.
        boolean isAccost = event.isAuto();
        if (isAccost) {
            AccostAutoBean mFAutoBean = event.getBean();
            if (mFAutoBean != null) {
                tvAccostPower.setText(mFAutoBean.getHit_speed() + "倍"); //搭讪效率
                // Appending empty strings makes hit_num a String, so setText uses its text
                // overload whatever hit_num's type is.
                tcAccostTextRun.setText(mFAutoBean.getHit_num() + "" + ""); //累积发送
            }
        }
    }

    //设置旋转动画
    private void setRotationAnimation(View view) {
        if (view == null)
            return;

        // The animator is bound to the first view passed in, and later calls reuse it even if
        // given another view.
        if (rotation == null) {
            // This rotation goes from 0 to 360 with a linear interpolator and a 4000 ms duration,
            // repeating forever. That is one full turn every 4 seconds at constant speed.
            rotation = ObjectAnimator.ofFloat(view, "rotation", 0, 360f);
            rotation.setRepeatCount(ObjectAnimator.INFINITE);
        }

        if (set == null) {
            set = new AnimatorSet();
            set.play(rotation);
            set.setInterpolator(new LinearInterpolator());
            set.setDuration(4000);
        }
        set.start();
    }

    //开始动画
    private void startAccostingAnim() {
        KLog.d(" isAccostRunning = " + isAccostRunning);
        // The running layout shows the spinner, the sent count and the notes and hides the start
        // label. The idle layout is the exact reverse.
        if (isAccostRunning) {
            ivAccostRunning.setVisibility(View.VISIBLE);
            tvAccostStart.setVisibility(View.GONE);
            llAccostTextRun.setVisibility(View.VISIBLE);
            llAccostNote.setVisibility(View.VISIBLE);
            tvPowerNote.setVisibility(View.VISIBLE);
            setRotationAnimation(ivAccostRunning);
        } else {
            ivAccostRunning.setVisibility(View.GONE);
            llAccostNote.setVisibility(View.GONE);
            tvPowerNote.setVisibility(View.GONE);
            tvAccostStart.setVisibility(View.VISIBLE);
            llAccostTextRun.setVisibility(View.GONE);
            stopRotationAnimation();
        }
    }

    public void stopRotationAnimation() {
        // cancel is only called while the set is running, and it leaves the image at the angle it
        // had reached.
        if (set != null && set.isRunning())
            set.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing from the flag on resume keeps the layout and animation in step with
        // isAccostRunning.
        startAccostingAnim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d(" onDestroy -->> ");
        // The flag is cleared first so that the setAutoAccost call below sends op 0.
        isAccostRunning = false;
        setAutoAccost(); //通知服务器关闭自动搭讪
        stopRotationAnimation();
        EventBus.getDefault().unregister(this);
    }

}
