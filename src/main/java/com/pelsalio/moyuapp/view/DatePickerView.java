/*
 * Three-wheel date picker built on LoopView for year, month and day, where each wheel holds
 * zero-padded number strings. init inflates the layout, fills the wheels and preselects a default
 * date. The year and month wheels share one listener, which clamps to the min/max bounds and
 * rebuilds the day list for the chosen month; the day wheel's listener clamps the day. Both
 * listeners report the current values to the DateSelectedListener as a year, month, day int array.
 * The year-bound setters rebuild the year wheel, while the month and day bounds only take effect
 * at the next selection.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.example.liangmutian.mypicker.LoopListener;
import com.example.liangmutian.mypicker.LoopView;
import com.pelsalio.moyuapp.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DatePickerView extends FrameLayout {
    private View rootView;

    private LoopView yearPicker;
    private LoopView monthPicker;
    private LoopView dayPicker;

    /**
     * Defaults for the year range; init replaces both with bounds relative to the current year.
     */
    private static int MIN_YEAR_LIMIT = 1900;
    private static int MAX_YEAR_LIMIT = 2200;
    /** 限定所选时间的边界，超过边界将自动跳到边界值。*/
    private Integer minYear = MIN_YEAR_LIMIT;
    /**
     * Month and day bounds start as null, which turns off the matching clamps in the listeners.
     */
    private Integer minMonth;
    private Integer minDay;
    private Integer maxYear = MAX_YEAR_LIMIT;
    private Integer maxMonth;
    private Integer maxDay;
    /** 默认选中的时间*/
    private Integer selectYear;
    private Integer selectMonth;
    private Integer selectDay;

    private DateSelectedListener selectedListener;

    private final int[] getCurrDateValues(){
        // Parses the selected strings, so "06" becomes 6; while a wheel is null, its fallback
        // value is used instead.
        int year = Integer.parseInt(yearPicker == null ? "2010" : yearPicker.getCurrentItemValue());
        int month = Integer.parseInt(monthPicker == null ? "1" : monthPicker.getCurrentItemValue());
        int day = Integer.parseInt(dayPicker == null ? "1" : dayPicker.getCurrentItemValue());
        return new int[]{year, month, day};
    }

    public DatePickerView(Context context) {
        super(context);
        init(context);
    }

    public DatePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private static List<String> buildNumberList(int start, int len){
        // Builds len consecutive numbers from start, with a leading zero below 10: start 8 and len
        // 3 give "08", "09", "10".
        String[] ret = new String[len];
        for (int i = start; i < start + len; i++) {
            ret[i - start] = (i < 10 ? "0" : "") + i;
        }
        return Arrays.asList(ret);
    }

    private void init(Context context){
        rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_new_picker_date, this);
        Calendar calendar = Calendar.getInstance();
        // The year wheel runs from 99 years before the current year to 20 years before it, 80
        // entries in all.
        minYear = calendar.get(Calendar.YEAR) -99;
        maxYear = calendar.get(Calendar.YEAR) -20;

        // Preselected date; each wheel index is the value minus the wheel's first value.
        selectYear = 1998;
        selectMonth = 6;
        selectDay = 1;

        dayPicker = rootView.findViewById(R.id.loop_day);
        // The day wheel starts with 30 entries; the year-month listener later rebuilds it for the
        // actual month length.
        dayPicker.setArrayList(buildNumberList(1, 30));
        if(selectDay != null){
            dayPicker.setCurrentItem(selectDay - 1);
        }else {
            dayPicker.setCurrentItem(calendar.get(Calendar.DATE));
        }

        yearPicker = rootView.findViewById(R.id.loop_year);
        yearPicker.setArrayList(buildNumberList(minYear, (maxYear - minYear) + 1));
        if (selectYear != null){
            // The year list starts at minYear, so 1998 sits at index 1998 - minYear.
            yearPicker.setCurrentItem(selectYear - minYear);
        }else {
            yearPicker.setCurrentItem(2010);
        }
        // The year wheel does not wrap from its last year to its first.
        yearPicker.setNotLoop();

        monthPicker = rootView.findViewById(R.id.loop_month);
        monthPicker.setArrayList(buildNumberList(1, 12));
        if(selectMonth != null){
            monthPicker.setCurrentItem(selectMonth - 1);
        }else {
            monthPicker.setCurrentItem(calendar.get(Calendar.MONTH));
        }

        LoopListener ymlistener = new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                Calendar c = Calendar.getInstance();
                // At minYear, a month below minMonth is moved up to minMonth; a year below minYear
                // jumps to the first entry.
                if(minYear != null){
                    if(Integer.parseInt(yearPicker.getCurrentItemValue()) == minYear){
                        if(minMonth != null && Integer.parseInt(monthPicker.getCurrentItemValue()) < minMonth){
                            monthPicker.setCurrentItem(minMonth - 1);
                        }
                    }else if(Integer.parseInt(yearPicker.getCurrentItemValue()) < minYear){
                        // The year list starts at minYear (the setters rebuild it), so the index
                        // is the offset from minYear.
                        yearPicker.setCurrentItem(0);
                    }
                }

                // Mirror of the lower bound: at maxYear, a month above maxMonth is moved down, and
                // a year above maxYear jumps to the last index, maxYear - minYear.
                if(maxYear != null){
                    if(Integer.parseInt(yearPicker.getCurrentItemValue()) == maxYear){
                        if(maxMonth != null && Integer.parseInt(monthPicker.getCurrentItemValue()) > maxMonth){
                            monthPicker.setCurrentItem(maxMonth - 1);
                        }
                    }else if(Integer.parseInt(yearPicker.getCurrentItemValue()) > maxYear){
                        yearPicker.setCurrentItem(maxYear - minYear);
                    }
                }

                // Sets the first day of the chosen month, with the month made 0-based for
                // Calendar. Rolling the day back by one without carrying into the month wraps it
                // to the month's last day, so maxDay is the month length, for example 29 for
                // February in a leap year.
                c.set( Integer.parseInt(yearPicker.getCurrentItemValue()) ,
                        Integer.parseInt(monthPicker.getCurrentItemValue()) -1, 1);
                c.roll(Calendar.DATE, false);
                int maxDay = c.get(Calendar.DATE);
                // Index of the day selected before the list is rebuilt.
                int curDay = dayPicker.getCurrentItem();
                dayPicker.setArrayList(buildNumberList(1, maxDay));
                // Keeps the same day if it still exists, otherwise takes the last day. Moving from
                // day 31 (index 30) to a 30-day month selects index 29, which is day 30.
                int newItem = (curDay >= maxDay) ? maxDay - 1 : curDay;
                dayPicker.setCurrentItem(newItem);
                if(selectedListener != null){
                    selectedListener.onDateSelected(getCurrDateValues());
                }
            }
        };

        LoopListener dlistener = new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // Clamps the day only at the exact bound year and month, and only when all three
                // bound parts are set. For example, at the minimum year and month, day 03 with
                // minDay 5 moves to index 4.
                if(minYear != null && minMonth != null && minDay != null &&
                        Integer.parseInt(yearPicker.getCurrentItemValue()) == minYear &&
                        Integer.parseInt(monthPicker.getCurrentItemValue()) == minMonth &&
                        Integer.parseInt(dayPicker.getCurrentItemValue()) < minDay){
                    dayPicker.setCurrentItem(minDay -1);
                }
                if(maxYear != null && maxMonth != null && maxDay != null &&
                        Integer.parseInt(yearPicker.getCurrentItemValue()) == maxYear &&
                        Integer.parseInt(monthPicker.getCurrentItemValue()) == maxMonth &&
                        Integer.parseInt(dayPicker.getCurrentItemValue()) > maxDay){
                    dayPicker.setCurrentItem(maxDay - 1);
                }
                if(selectedListener != null){
                    selectedListener.onDateSelected(getCurrDateValues());
                }
            }
        };
        // The year and month wheels share one listener, because a change to either can alter the
        // month length and the applicable bounds.
        yearPicker.setListener(ymlistener);
        monthPicker.setListener(ymlistener);
        dayPicker.setListener(dlistener);
    }


    public interface DateSelectedListener {
        /**
         * Receives {year, month, day}, with the month counted from 1.
         */
        void onDateSelected(int[] values);
        void onCancel();
    }





    public Integer getMinYear() {
        return minYear;
    }

    public void setMinYear(Integer minYear) {
        // The current year is read before the wheel is rebuilt, so that year can be selected again
        // at its new index, year - minYear.
        int year = Integer.parseInt(yearPicker.getCurrentItemValue());
        this.minYear = minYear;
        yearPicker.setArrayList(buildNumberList(minYear, (maxYear - minYear) + 1));
        yearPicker.setCurrentItem(year - minYear);
    }

    public Integer getMinMonth() {
        return minMonth;
    }

    public void setMinMonth(Integer minMonth) {
        // Stored only; the year-month listener enforces it at the next year or month selection.
        this.minMonth = minMonth;
    }

    public Integer getMinDay() {
        return minDay;
    }

    public void setMinDay(Integer minDay) {
        // Stored only; the day wheel's listener checks it at the next day selection.
        this.minDay = minDay;
    }

    public Integer getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(Integer maxYear) {
        int year = Integer.parseInt(yearPicker.getCurrentItemValue());
        this.maxYear = maxYear;
        // The rebuilt list still starts at minYear, so the selected year keeps index year -
        // minYear.
        yearPicker.setArrayList(buildNumberList(minYear, (maxYear - minYear) + 1));
        yearPicker.setCurrentItem(year - minYear);
    }

    public Integer getMaxMonth() {
        return maxMonth;
    }

    public void setMaxMonth(Integer maxMonth) {
        this.maxMonth = maxMonth;
    }

    public Integer getMaxDay() {
        return maxDay;
    }

    public void setMaxDay(Integer maxDay) {
        this.maxDay = maxDay;
    }

    public Integer getSelectYear() {
        return selectYear;
    }

    public void setSelectYear(Integer selectYear) {
        this.selectYear = selectYear;
        // The index is the offset from minYear, as in init.
        yearPicker.setCurrentItem(selectYear - minYear);
    }

    public Integer getSelectMonth() {
        return selectMonth;
    }

    public void setSelectMonth(Integer selectMonth) {
        this.selectMonth = selectMonth;
        // Month and day values count from 1, while wheel indexes count from 0.
        monthPicker.setCurrentItem(selectMonth - 1);
    }

    public Integer getSelectDay() {
        return selectDay;
    }

    public void setSelectDay(Integer selectDay) {
        this.selectDay = selectDay;
        dayPicker.setCurrentItem(selectDay - 1);
    }

    public DateSelectedListener getSelectedListener() {
        return selectedListener;
    }

    public void setSelectedListener(DateSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

}
