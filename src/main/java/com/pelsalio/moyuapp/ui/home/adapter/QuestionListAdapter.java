/*
 * Shows question cards from mDatas at a fixed width of half the screen minus a margin. Card colors
 * cycle through four themes by position. Each card shows its answer when one exists, and an add
 * prompt otherwise. Tapping a card opens one shared AnswerDialog for that item. Dismissing the
 * dialog calls notifyDataSetChanged, so every row is rebound and any answer changes show.
 */
package com.pelsalio.moyuapp.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.home.QuListBean;
import com.pelsalio.moyuapp.dialog.AnswerDialog;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;

public class QuestionListAdapter extends BaseRecyclerMoreAdapter<QuListBean.ListBean> {
    /**
     * Computed once in the constructor. If getScreenWidth gives 1080 and dip2px(context, 50) gives
     * 150, itemW is (1080 - 150) / 2 = 465.
     */
    int itemW;
    int botMargin;
    /**
     * Created on the first tap and reused for every later tap, so at most one answer dialog exists
     * per adapter.
     */
    private AnswerDialog mAnswerDialog;

    public QuestionListAdapter(Context context) {
        super(context);

        itemW = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 50)) / 2;
        botMargin = ScreenUtils.dip2px(mContext, 10);
    }

    /**
     * Ignores a position outside mDatas. On the first call it builds the dialog, attaches the
     * dismiss listener once and shows it. After that it shows the dialog only when it is not
     * already visible, so taps during display are dropped.
     */
    private void showAnswerDialog(int pos) {
        // A click listener holds the position from bind time; if the list has shrunk since, the
        // position may be too large, and it returns here.
        if (mDatas == null || mDatas.size() <= pos) {
            return;
        }
        QuListBean.ListBean itemBean = mDatas.get(pos);
        if (mAnswerDialog == null) {
            mAnswerDialog = new AnswerDialog(mContext);
            mAnswerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    notifyDataSetChanged();
                }
            });
            mAnswerDialog.showDialog(itemBean);
        } else if (!mAnswerDialog.isShowing()) {
            mAnswerDialog.showDialog(itemBean);
        }
    }

    /**
     * Lint is silenced for capturing position in the click listener; the listener keeps the
     * position as it was when this row was bound.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // When itemW is not positive, the row keeps the layout params it was inflated with.
        if (itemW > 0) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(itemW, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.bottomMargin = botMargin;
            holder.itemView.setLayoutParams(linearLayoutParams);
        }
        QueViewHolder queViewHolder = (QueViewHolder) holder;
        // Position 6 gives 6 % 4 = 2, the red theme. Position 7 gives 3, the yellow theme.
        int colorIndex = position % 4;
        if (colorIndex == 0) {
            queViewHolder.itemView.setBackgroundResource(R.drawable.shape_qu_blue_line_bg);
            queViewHolder.tvQuestion.setBackgroundResource(R.drawable.shape_qu_blue_text_bg);
            queViewHolder.tvAdd.setTextColor(mContext.getResources().getColor(R.color.color_que_blue));
        } else if (colorIndex == 1) {
            queViewHolder.itemView.setBackgroundResource(R.drawable.shape_qu_purple_line_bg);
            queViewHolder.tvQuestion.setBackgroundResource(R.drawable.shape_qu_purple_text_bg);
            queViewHolder.tvAdd.setTextColor(mContext.getResources().getColor(R.color.color_que_purple));
        } else if (colorIndex == 2) {
            queViewHolder.itemView.setBackgroundResource(R.drawable.shape_qu_red_line_bg);
            queViewHolder.tvQuestion.setBackgroundResource(R.drawable.shape_qu_red_text_bg);
            queViewHolder.tvAdd.setTextColor(mContext.getResources().getColor(R.color.color_que_red));
        } else if (colorIndex == 3) {
            queViewHolder.itemView.setBackgroundResource(R.drawable.shape_qu_yellow_line_bg);
            queViewHolder.tvQuestion.setBackgroundResource(R.drawable.shape_qu_yellow_text_bg);
            queViewHolder.tvAdd.setTextColor(mContext.getResources().getColor(R.color.color_que_yellow));
        }
        QuListBean.ListBean listBean = mDatas.get(position);
        queViewHolder.tvQuestion.setText(listBean.getQuestion());
        // TextUtils.isEmpty is true for both null and "", so either value shows the add prompt and
        // hides the answer.
        if (TextUtils.isEmpty(listBean.getAnswer())) {
            queViewHolder.tvAdd.setVisibility(View.VISIBLE);
            queViewHolder.tvAnswer.setVisibility(View.GONE);
        } else {
            queViewHolder.tvAdd.setVisibility(View.GONE);
            queViewHolder.tvAnswer.setVisibility(View.VISIBLE);
            queViewHolder.tvAnswer.setText(listBean.getAnswer());
        }
        // A new listener is set on every bind, replacing the one a recycled holder had before.
        queViewHolder.mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                showAnswerDialog(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QueViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question_detail, parent, false));
    }

    public static class QueViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.fl_content)
        FrameLayout mFrameLayout;

        public QueViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
