/*
 * Each setter stores its argument in a public field and returns the builder for chaining, and
 * build() passes the builder itself to TimePickerView, which reads those fields.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.Gravity;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/** Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview): collects the options of a year/month/day TimePickerView. */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public int itemVisibleCount = 7;
    public float contentTextSize = 18;
    public float lineSpacingMultiplier = 1.6f;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int titleBgColor = 0xFFF5F5F5;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int subCalSize = 17;
    public int gravity = Gravity.CENTER;
    public int[] textXOffset = new int[6];
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        itemVisibleCount = count;
        return this;
    }

    /** In sp. */
    public TimePickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType type) {
        dividerType = type;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        textColorOut = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    /** Text size (sp) of the cancel and submit buttons. */
    public TimePickerBuilder setSubCalSize(int size) {
        subCalSize = size;
        return this;
    }

    /** Gravity of the text in the wheels. */
    public TimePickerBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Horizontal text offsets (px) of the year, month, day, hour, minute and second wheels. */
    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int minutes, int seconds) {
        textXOffset = new int[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
