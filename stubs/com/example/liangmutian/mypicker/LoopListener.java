package com.example.liangmutian.mypicker;

/** Stand-in for MyPicker's LoopListener: hears the item a LoopView settles on. */
public interface LoopListener {
    void onItemSelect(int item);
}
