/*
 * Shows a centered date picker about 40dp narrower than the screen and reports the chosen date to
 * an OnSureClickListener when the sure button is tapped. The picker's callback stores each
 * selection as a string in selectedDate, and onClick reads it on sure; cancel only dismisses.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.view.DatePickerView;
import com.socks.library.KLog;

public class DateDialog extends BaseDialog {

    @BindView(R.id.dateview)
    DatePickerView mDateview;

    /**
     * Written only by onDateSelected, as year-month-day without zero padding, e.g. {1991, 6, 1}
     * gives "1991-6-1"; it stays null until that callback fires.
     */
    private String selectedDate;
    private OnSureClickListener onSureClickListener;

    public DateDialog(@NonNull Context context) {
        super(context, MODE_CENTER, ScreenUtils.getScreenWidth(MyApplication.getInstance()) - ScreenUtils.dip2px(MyApplication.getInstance(), 40.0f));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_date;
    }

    @Override
    protected void initView() {
        // The picker starts at 1991/6/1, but these calls run before the listener is attached, so
        // they do not set selectedDate here.
        mDateview.setSelectYear(1991);
        mDateview.setSelectMonth(6);
        mDateview.setSelectDay(1);
        mDateview.setSelectedListener(new DatePickerView.DateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                selectedDate = date[0] + "-" + date[1] + "-" + date[2];
                KLog.d(" date-->> " + selectedDate);
            }

            @Override
            public void onCancel() {

            }
        });


    }

    public OnSureClickListener getOnSureClickListener() {
        return onSureClickListener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // onSure receives null if onDateSelected never fired; the dialog closes whether or
                // not a listener is set.
                if (onSureClickListener != null) {
                    onSureClickListener.onSure(selectedDate);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSure(String birthday);
    }
}
