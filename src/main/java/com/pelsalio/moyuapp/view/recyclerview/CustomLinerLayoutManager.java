package com.pelsalio.moyuapp.view.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that keeps its RecyclerView scrolling slowly on its own (a marquee list),
 * from the moment it is attached until it is detached. Pair it with an adapter that repeats its
 * items.
 */
public class CustomLinerLayoutManager extends LinearLayoutManager {
    private static final long FRAME_MS = 16;
    private static final int STEP_PX = 2;
    private final RecyclerView recyclerView;
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            boolean horizontal = getOrientation() == HORIZONTAL;
            recyclerView.scrollBy(horizontal ? STEP_PX : 0, horizontal ? 0 : STEP_PX);
            recyclerView.postDelayed(this, FRAME_MS);
        }
    };

    public CustomLinerLayoutManager(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView.removeCallbacks(scroller);
        recyclerView.postDelayed(scroller, FRAME_MS);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        recyclerView.removeCallbacks(scroller);
        super.onDetachedFromWindow(view, recycler);
    }
}
