/*
 * The picker always shows in its own Dialog window pinned to the bottom of the screen. The
 * library's picker, by default, is laid over the activity's decor view and uses a dialog only when
 * set to dialog mode.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView's TimePickerView: a bottom dialog with year, month and day wheels kept inside
 * the builder's date range, "取消" and "确定"; confirming hands the date to the OnTimeSelectListener.
 */
public class TimePickerView {
    private final TimePickerBuilder mOptions;
    private final Dialog mDialog;
    private final WheelView mYearWheel;
    private final WheelView mMonthWheel;
    private final WheelView mDayWheel;
    private final Calendar mStart;
    private final Calendar mEnd;
    private int mYearStart;
    private int mMonthStart;
    private int mDayStart;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        Context context = options.context;
        mStart = options.startDate != null ? options.startDate : date(1900, 0, 1);
        mEnd = options.endDate != null ? options.endDate : date(2100, 11, 31);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.addView(button(context, "取消", options.cancelColor, v -> dismiss()));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button(context, "确定", options.submitColor, v -> submit()));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout wheels = new LinearLayout(context);
        mYearWheel = wheel(context, wheels, 0);
        mMonthWheel = wheel(context, wheels, 1);
        mDayWheel = wheel(context, wheels, 2);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar initial = options.date != null ? options.date : Calendar.getInstance();
        fill(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        WheelView.OnItemSelectedListener refill = index -> fill(mYearStart + mYearWheel.getCurrentItem(),
                mMonthStart + mMonthWheel.getCurrentItem(), mDayStart + mDayWheel.getCurrentItem());
        mYearWheel.setOnItemSelectedListener(refill);
        mMonthWheel.setOnItemSelectedListener(refill);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private TextView button(Context context, String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.subCalSize);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding * 2 / 3, padding, padding * 2 / 3);
        button.setOnClickListener(listener);
        return button;
    }

    private WheelView wheel(Context context, LinearLayout parent, int column) {
        WheelView wheel = new WheelView(context);
        wheel.setItemsVisibleCount(mOptions.itemVisibleCount);
        wheel.setTextSize(mOptions.contentTextSize);
        wheel.setLineSpacingMultiplier(mOptions.lineSpacingMultiplier);
        wheel.setDividerType(mOptions.dividerType);
        wheel.setTextColorCenter(mOptions.textColorCenter);
        wheel.setTextColorOut(mOptions.textColorOut);
        wheel.setGravity(mOptions.gravity);
        wheel.setTextXOffset(mOptions.textXOffset[column]);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Rebuilds the three wheels for the given date, limiting each to what the range allows. */
    private void fill(int year, int month, int day) {
        int startYear = mStart.get(Calendar.YEAR), endYear = mEnd.get(Calendar.YEAR);
        year = Math.max(startYear, Math.min(year, endYear));
        mYearStart = startYear;
        int monthEnd = year == endYear ? mEnd.get(Calendar.MONTH) : 11;
        mMonthStart = year == startYear ? mStart.get(Calendar.MONTH) : 0;
        month = Math.max(mMonthStart, Math.min(month, monthEnd));
        int dayEnd = year == endYear && month == mEnd.get(Calendar.MONTH)
                ? mEnd.get(Calendar.DAY_OF_MONTH) : date(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayStart = year == startYear && month == mStart.get(Calendar.MONTH) ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        day = Math.max(mDayStart, Math.min(day, dayEnd));
        mYearWheel.setItems(labels(startYear, endYear, "年"));
        mYearWheel.setCurrentItem(year - startYear);
        mMonthWheel.setItems(labels(mMonthStart + 1, monthEnd + 1, "月"));
        mMonthWheel.setCurrentItem(month - mMonthStart);
        mDayWheel.setItems(labels(mDayStart, dayEnd, "日"));
        mDayWheel.setCurrentItem(day - mDayStart);
    }

    private static List<String> labels(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i + unit);
        return list;
    }

    private void submit() {
        Calendar selected = date(mYearStart + mYearWheel.getCurrentItem(),
                mMonthStart + mMonthWheel.getCurrentItem(), mDayStart + mDayWheel.getCurrentItem());
        if (mOptions.listener != null) mOptions.listener.onTimeSelect(selected.getTime(), null);
        dismiss();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
