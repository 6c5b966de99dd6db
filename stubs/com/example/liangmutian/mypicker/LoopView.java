package com.example.liangmutian.mypicker;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

import java.util.List;

/** Stand-in for MyPicker's LoopView (com.example.liangmutian.mypicker): a looping text wheel, built on the WheelView stand-in. */
public class LoopView extends WheelView {
    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclic(true);
    }

    public void setArrayList(List<String> list) {
        setItems(list);
    }

    public String getCurrentItemValue() {
        return mItems.get(getCurrentItem());
    }

    public void setNotLoop() {
        setCyclic(false);
    }

    public void setListener(LoopListener listener) {
        setOnItemSelectedListener(listener::onItemSelect);
    }
}
