/*
 * Shows the daily red-packet tasks as list rows, and lets a row's status button either claim a
 * reward or start the task. onBindViewHolder fills each row from mDatas, derives a progress
 * percentage and styles the button from the task's button status. A click calls getReward when the
 * status is 1. getReward posts the task id and, on success, shows TaskRewardDialog, whose callback
 * marks the item claimed and rebinds it. Otherwise a click posts a TaskActionEvent carrying the
 * task's action for an EventBus subscriber.
 */
package com.pelsalio.moyuapp.ui.redPack.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.me.TaskDoneBean;
import com.pelsalio.moyuapp.bean.redPack.RedPackTaskBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.dialog.TaskRewardDialog;
import com.pelsalio.moyuapp.event.TaskActionEvent;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.view.CirImageView;
import com.socks.library.KLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public class RedPackDailyAdapter extends BaseRecyclerMoreAdapter<RedPackTaskBean.DailyTaskDTO> {
    /**
     * Kept so that the network callback and click handler can check whether the activity is still
     * alive before showing UI.
     */
    Activity mActivity;

    public RedPackDailyAdapter(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    /**
     * Requests the reward for one task; position must be the item's adapter position, since the
     * success path rebinds that slot. The request is tagged with this adapter, so OkGo can cancel
     * it by that tag.
     */
    public void getReward(int position, RedPackTaskBean.DailyTaskDTO dto) {
        PostRequest<LzyResponse<TaskDoneBean>> request = OkGo.<LzyResponse<TaskDoneBean>>post(ApiUrls.TASK_REWARD)
                .cacheMode(CacheMode.NO_CACHE)
                .params("is_win", "1")
                .params("task_id", dto.getId())
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<TaskDoneBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<TaskDoneBean>> response) {
                KLog.d("getReward onSuccess -->>");
                // The response arrives asynchronously, so the dialog is shown only if the activity
                // has not started finishing in the meantime.
                if (mActivity != null && !mActivity.isFinishing()) {
                    TaskRewardDialog.show(mContext, response.body().data, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // Status 2 makes the next bind disable the button and apply the grey
                            // style.
                            dto.setButtong_status(2);
                            dto.setButtong_text("已领取");
                            // Rebinds only this row, so the new status and text show without
                            // refreshing the whole list.
                            notifyItemChanged(position, dto);
                            return null;
                        }
                    });
                }
            }

            @Override
            public void onError(Response<LzyResponse<TaskDoneBean>> response) {
                super.onError(response);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_red_pack_daily, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        RedPackTaskBean.DailyTaskDTO dto = mDatas.get(position);
        ImageLoadeUtils.loadImage(mContext, dto.getIcon(), viewHolder.mIvImg);
        viewHolder.mTvText.setText(dto.getName() + "");
        viewHolder.mTvReward.setText(dto.getReward_desc() + "");

        // The cast to float comes before the division so that integer division does not truncate
        // to 0: 3 done of 5 gives 0.6 × 100 = 60. A total of 0 yields NaN, which casts to 0, or
        // infinity, which casts to Integer.MAX_VALUE.
        int progress = (int) ((float) dto.getTask_done() / dto.getTask_total() * 100);
        viewHolder.mProgress.setProgress(progress);
        viewHolder.mTvProgressNote.setText(dto.getTask_done() + "/" + dto.getTask_total() + dto.getTask_unit());

        // Status 2 disables the button. The switch below styles statuses 0, 1 and 2, and any other
        // value keeps whatever colours the recycled view last had.
        viewHolder.mTvStatus.setEnabled(dto.getButtong_status() != 2);
        viewHolder.mTvStatus.setText(dto.getButtong_text() + "");

        switch (dto.getButtong_status()) {
            case 0:
                viewHolder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.mTvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.app_btn_bg));
                break;
            case 1:
                viewHolder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.mTvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.day_task_item_yes));
                break;
            case 2:
                viewHolder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                viewHolder.mTvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.day_task_item_no));
                break;
        }
        viewHolder.mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtils.isFastClick returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) return;
                // Status 1 claims the reward. Every other status falls back to the task's action
                // string, and an empty or null action does nothing.
                if (dto.getButtong_status() == 1) {
                    getReward(position, dto);
                } else {
                    String action = dto.getAction();
                    if (!TextUtils.isEmpty(action))
                        EventBus.getDefault().post(new TaskActionEvent(action));
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        CirImageView mIvImg;
        @BindView(R.id.tv_text)
        TextView mTvText;
        @BindView(R.id.tv_reward)
        TextView mTvReward;
        @BindView(R.id.progress)
        ProgressBar mProgress;
        @BindView(R.id.tv_progress_note)
        TextView mTvProgressNote;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
