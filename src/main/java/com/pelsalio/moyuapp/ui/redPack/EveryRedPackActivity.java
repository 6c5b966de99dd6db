/*
 * Screen for a daily sign-in calendar plus two lists of reward tasks. init sets up the three lists
 * and fetches the sign-in data, which initSignUI turns into the calendar grid, the sign button and
 * the day counter. onResume refetches the task lists. Tapping the sign button posts a sign-in
 * request; on success it shows a dialog and reloads the sign-in data so the button and counter
 * update. The activity stays registered with EventBus from init until onDestroy, so task action
 * events posted while it lives are handed to the task helper.
 */
package com.pelsalio.moyuapp.ui.redPack;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.redPack.RedPackRewardBean;
import com.pelsalio.moyuapp.bean.redPack.RedPackSignBean;
import com.pelsalio.moyuapp.bean.redPack.RedPackTaskBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.dialog.redPack.DaySignSuccessDialog;
import com.pelsalio.moyuapp.event.TaskActionEvent;
import com.pelsalio.moyuapp.ui.redPack.adapter.RedPackDailyAdapter;
import com.pelsalio.moyuapp.ui.redPack.adapter.RedPackSignAdapter;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.StatusBarUtils;
import com.pelsalio.moyuapp.utils.TaskEventUtilKt;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.view.MyTextView;
import com.socks.library.KLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EveryRedPackActivity extends BaseActivity {
    @BindView(R.id.fl_sign)
    View flSign;
    @BindView(R.id.rv_top)
    RecyclerView mRvSign;
    @BindView(R.id.rv_old_reward)
    RecyclerView mRvDaily;
    @BindView(R.id.rv_new_reward)
    RecyclerView mRvNew;
    @BindView(R.id.tv_sign_title)
    MyTextView tvSignTitle;
    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;
    @BindView(R.id.view_new_task)
    View viewNewTask;
    @BindView(R.id.view_old_task)
    View viewOldTask;


    /**
     * Consecutive sign-in days from the last loaded sign-in data, passed to the success dialog. It
     * stays 0 until the first successful load.
     */
    private int signDays;
    /**
     * mRewardAdapter feeds the sign-in grid. mDailyAdapter and mNewAdapter are two instances of
     * the same adapter, one for the daily_task list and one for the newly_task list.
     */
    private RedPackSignAdapter mRewardAdapter;
    private RedPackDailyAdapter mDailyAdapter;
    private RedPackDailyAdapter mNewAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_pack;
    }

    /**
     * Starts from the application context rather than an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is added: Android rejects starting an activity from a non-activity
     * context without it.
     */
    public static void toActivity() {
        Intent intent = new Intent(MyApplication.getInstance(), EveryRedPackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }


    @Override
    protected void init() {
        super.init();
        StatusBarUtils.setWindowStatusFullWithWhiteFont(mContext);
        // The guard keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The adapters must exist before getSignData is called, because initSignUI pushes items
        // into mRewardAdapter when the response arrives.
        initAdapter();
        getSignData();
    }

    private void initAdapter() {
        initDailyAdapter();
        initSignAdapter();
    }

    private void initDailyAdapter() {
        // The null checks make these setup methods idempotent, so repeated calls keep the existing
        // adapters and layout managers.
        if (mDailyAdapter == null) {
            mDailyAdapter = new RedPackDailyAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvDaily.setLayoutManager(layoutManager);
            mRvDaily.setAdapter(mDailyAdapter);
        }
        if (mNewAdapter == null) {
            mNewAdapter = new RedPackDailyAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvNew.setLayoutManager(layoutManager);
            mRvNew.setAdapter(mNewAdapter);
        }

    }

    private void initSignAdapter() {
        if (mRewardAdapter == null) {
            mRewardAdapter = new RedPackSignAdapter(mContext, 0);
            // Uses four columns, with position 6 spanning two. Example: items 0–3 fill the first
            // row, then items 4, 5 and 6 take 1 + 1 + 2 = 4 columns, so a seven-day list fills
            // exactly two rows with the last day wider.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 6) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            mRvSign.setLayoutManager(gridLayoutManager);
            mRvSign.setAdapter(mRewardAdapter);
        }
    }


    private void initSignUI(RedPackRewardBean rewardBean) {
        KLog.d(" initUI -->> ");
        // Data that is missing or has an empty sign-in list hides the grid, the title and the
        // container, so only the task sections remain on screen.
        if (rewardBean == null||mRvSign==null||rewardBean.getSignin_list()==null||rewardBean.getSignin_list().size()==0) {
            mRvSign.setVisibility(View.GONE);
            tvSignTitle.setVisibility(View.GONE);
            flSign.setVisibility(View.GONE);
            return;
        }
        flSign.setVisibility(View.VISIBLE);
        int signin_today = rewardBean.getSignin_today();
        signDays = rewardBean.getSignin_days();
        List<RedPackRewardBean.SigninListDTO> signList = rewardBean.getSignin_list();

        // Mark the first day not yet signed in
        for (int i = 0; i < signList.size(); i++) {
            // Only the first entry with signined 0 gets the tip. Example: flags 1, 1, 0, 0 mark
            // index 2 only. If every day is already signed, no entry is marked.
            if (signList.get(i).getSignined() == 0) {
                signList.get(i).setTips(true);
                break;
            }
        }

        if (mRewardAdapter != null) {
            mRewardAdapter.updateItems(signList);
            mRewardAdapter.setSignin_today(signin_today);
        }
        mRvSign.setVisibility(View.VISIBLE);
        tvSignTitle.setVisibility(View.VISIBLE);
        // signin_today is read as 1 for already signed and 0 for not yet signed. Only 0 enables
        // the button, while the grey colours, grey text and signed label all depend on 1.
        tvSignTitle.setEnabled(signin_today == 0);
        tvSignTitle.setBackgroungColor(Color.parseColor(signin_today == 1 ? "#EEEEEE" : "#CC45FF"),
                Color.parseColor(signin_today == 1 ? "#EEEEEE" : "#9A36FF"));
        tvSignTitle.setTextColor(getResources().getColor(signin_today == 1 ? R.color.color_999999 : R.color.white));
        tvSignTitle.setText(signin_today == 1 ? "已签到" : "立即签到");
        // The counter uses the day count from the same response, so it changes only after
        // getSignData reloads.
        tvSignCount.setText("已连续签到" + rewardBean.getSignin_days() + "天");

    }


    @OnClick({R.id.iv_back, R.id.tv_sign_title, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sign_title:
                // The sign request is sent only when ClickUtils.isFastClick returns true;
                // otherwise the tap is dropped.
                if (!ClickUtils.isFastClick())
                    return;
                toSign();
                break;
            default:
        }
    }

    private void toSign() {
        KLog.d("  toSign -->> ");
        // The request is tagged with the activity so OkGo can cancel it by that tag.
        OkGo.<LzyResponse<RedPackSignBean>>post(ApiUrls.RED_PACK_SIGN).tag(this).execute(new JsonCallback<LzyResponse<RedPackSignBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<RedPackSignBean>> response) {
                KLog.d(" onSuccess -->> ");
                // The callback may arrive after the screen has closed. It returns before touching
                // any view when the activity is finishing or destroyed, or when the body carries
                // no data.
                if (mContext == null || mContext.isFinishing() || mContext.isDestroyed() || response == null || response.body().data == null) {

                    return;
                }
                RedPackSignBean signBean = response.body().data;

                // Only a result of 1 counts as a successful sign-in. Any other value shows the
                // server's res_info, or a generic failure text when that is null.
                if (signBean.getResult() == 1) {
                    DaySignSuccessDialog signSuccessDialog = new DaySignSuccessDialog(mContext, signBean);
                    // signDays still holds the count from before this sign-in, because
                    // getSignData, which refreshes it, runs only afterwards and asynchronously.
                    signSuccessDialog.setSignDayNum(signDays);
                    signSuccessDialog.show();
                    // Reloading goes through initSignUI, which disables the button, moves the tip
                    // mark and updates the counter.
                    getSignData();
                }else {
                    if (response.body().res_info != null) {
                        ToastUtil.showToast(response.body().res_info);
                    } else {
                        ToastUtil.showToast("签到失败");
                    }

                }
            }

            @Override
            public void onError(Response<LzyResponse<RedPackSignBean>> response) {
                super.onError(response);
                KLog.d(" onError -->> ");

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so EventBus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void getSignData() {
        OkGo.<LzyResponse<RedPackRewardBean>>post(ApiUrls.RED_PACK_SIGN_LIST).tag(this).execute(new JsonCallback<LzyResponse<RedPackRewardBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<RedPackRewardBean>> response) {
                KLog.d(" getSignData onSuccess -->> ");
                if (mContext == null || mContext.isFinishing() || mContext.isDestroyed() || response == null || response.body().data == null) {
                    return;
                }
                RedPackRewardBean data = response.body().data;
                // All view updates from this response go through initSignUI, including the null
                // and empty cases.
                initSignUI(data);
            }

            @Override
            public void onError(Response<LzyResponse<RedPackRewardBean>> response) {
                super.onError(response);
                KLog.d(" onError -->> ");
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                // A failed load hides the whole sign section rather than leaving an empty grid.
                flSign.setVisibility(View.GONE);
                mRvSign.setVisibility(View.GONE);
                tvSignTitle.setVisibility(View.GONE);


            }
        });
    }


    private void getTaskData() {
        OkGo.<LzyResponse<RedPackTaskBean>>post(ApiUrls.RED_PACK_TASK_LIST).tag(this).execute(new JsonCallback<LzyResponse<RedPackTaskBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<RedPackTaskBean>> response) {
                KLog.d(" getTaskData onSuccess -->> ");
                if (mContext == null || mContext.isFinishing() || mContext.isDestroyed() || response == null || response.body().data == null) {
                    return;
                }
                RedPackTaskBean taskBean = response.body().data;
                List<RedPackTaskBean.DailyTaskDTO> dailyTaskDTOList = taskBean.getDaily_task();
                // Each section header is shown only when its list is non-empty. A null or empty
                // list hides that section and leaves its adapter's earlier items unchanged.
                if(dailyTaskDTOList!=null&&dailyTaskDTOList.size()>0){
                    viewOldTask.setVisibility(View.VISIBLE);
                    if (mDailyAdapter != null) {
                        mDailyAdapter.updateItems(dailyTaskDTOList);
                    }
                }else{
                    viewOldTask.setVisibility(View.GONE);
                }
                List<RedPackTaskBean.DailyTaskDTO> newDailyTaskDTOList = taskBean.getNewly_task();
                if(newDailyTaskDTOList!=null&&newDailyTaskDTOList.size()>0){
                    viewNewTask.setVisibility(View.VISIBLE);
                    if (mNewAdapter != null) {
                        mNewAdapter.updateItems(newDailyTaskDTOList);
                    }
                }else {
                    viewNewTask.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response<LzyResponse<RedPackTaskBean>> response) {
                super.onError(response);
                KLog.d(" onError -->> ");


            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The task lists are fetched here rather than in init, so they reload every time the
        // screen returns to the foreground and show progress made elsewhere.
        getTaskData();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskActionEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the helper can work with this
        // activity's UI. The event's action is passed along with the activity.
        TaskEventUtilKt.taskEvent(this, event.getAction());
    }
}
