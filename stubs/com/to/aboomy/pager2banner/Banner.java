/*
 * The adapter goes straight into a plain ViewPager2 with no extra padding pages, so auto play past
 * the last page jumps back to the first without smooth scrolling, rather than looping seamlessly
 * as pager2banner does; a posted task drives the turning and pauses while the banner is touched or
 * detached.
 */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for pager2banner's Banner (com.to.aboomy.pager2banner): a ViewPager2 with an optional indicator that,
 * when auto play is on, turns to the next page every auto-turning time and wraps from the last page to the first;
 * it holds still while a finger is on it.
 */
public class Banner extends RelativeLayout {
    private final ViewPager2 mViewPager;
    private Indicator mIndicator;
    private ViewPager2.OnPageChangeCallback mOuterCallback;
    private boolean mAutoPlay = true;
    private long mAutoTurningTime = 3000;
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % adapter.getItemCount();
                mViewPager.setCurrentItem(next, next != 0);
            }
            startTurning();
        }
    };
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) mIndicator.onPageSelected(position);
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        startTurning();
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        mAutoTurningTime = autoTurningTime;
        startTurning();
        return this;
    }

    /** Replaces the listener set before; it hears the pager's own page events. */
    public Banner setOuterPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        if (mOuterCallback != null) mViewPager.unregisterOnPageChangeCallback(mOuterCallback);
        mOuterCallback = listener;
        if (listener != null) mViewPager.registerOnPageChangeCallback(listener);
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        if (mIndicator != null) removeView(mIndicator.getView());
        mIndicator = indicator;
        if (indicator != null) {
            addView(indicator.getView(), indicator.getParams());
            RecyclerView.Adapter<?> adapter = mViewPager.getAdapter();
            indicator.initIndicatorCount(adapter == null ? 0 : adapter.getItemCount());
        }
        return this;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter<?> old = mViewPager.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(mDataObserver);
        mViewPager.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(mDataObserver);
        onDataChanged();
    }

    private void onDataChanged() {
        RecyclerView.Adapter<?> adapter = mViewPager.getAdapter();
        if (mIndicator != null) {
            mIndicator.initIndicatorCount(adapter == null ? 0 : adapter.getItemCount());
            mIndicator.onPageSelected(mViewPager.getCurrentItem());
        }
        startTurning();
    }

    private void startTurning() {
        removeCallbacks(mTurnTask);
        if (mAutoPlay && isAttachedToWindow()) postDelayed(mTurnTask, mAutoTurningTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(mTurnTask);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startTurning();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }
}
