/*
 * Keeps shown beans and their banner views in two lists at matching indexes, plus a first-in
 * first-out queue of waiting beans. put merges a notice into a shown banner, or shows it, or
 * queues it. The check runnable runs every 300 ms between onResume and onPause; it removes expired
 * banners and fills free slots from the queue. Until onResume starts it, banners neither expire
 * nor get promoted.
 */
package com.pelsalio.moyuapp.view.reward;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelsalio.moyuapp.bean.gift.ReWardBean;
import com.pelsalio.moyuapp.view.reward.adapter.RewardGiftAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Column of gift banners (at most MAX_SHOWING at once, the rest wait in line). A notice from the
 * same user for the same gift as a shown banner adds to that banner's count and restarts its stay
 * time; banners leave when their stay time runs out. The host activity forwards onResume, onPause
 * and onDestroy.
 */
public class RewardLayout extends LinearLayout {
    private static final int MAX_SHOWING = 2;
    private static final long CHECK_MS = 300;

    private RewardGiftAdapter adapter;
    private final List<ReWardBean> showing = new ArrayList<>();
    /**
     * views.get(i) is the banner for showing.get(i), so every add or remove changes both lists.
     */
    private final List<View> views = new ArrayList<>();
    private final LinkedList<ReWardBean> waiting = new LinkedList<>();
    private boolean running;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            // Walks backwards so that removing index i does not shift entries still to be visited.
            for (int i = showing.size() - 1; i >= 0; i--) {
                ReWardBean bean = showing.get(i);
                // For example, with a stay of 3000 and a last hit at 10000, the banner leaves on
                // the first check at or after 13000.
                if (now - bean.getTheLatestRefreshTime() >= bean.getTheGiftStay()) {
                    showing.remove(i);
                    removeView(views.remove(i));
                }
            }
            while (showing.size() < MAX_SHOWING && !waiting.isEmpty()) show(waiting.poll());
            if (running) postDelayed(this, CHECK_MS);
        }
    };

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(RewardGiftAdapter adapter) {
        this.adapter = adapter;
    }

    public void put(ReWardBean bean) {
        // Notices are dropped until setGiftAdapter has been called.
        if (adapter == null || bean == null) return;
        for (int i = 0; i < showing.size(); i++) {
            ReWardBean shown = showing.get(i);
            if (shown.getTheUserId().equals(bean.getTheUserId()) && shown.getTheGiftId() == bean.getTheGiftId()) {
                // For example, a banner at x3 that gets a notice of 2 gifts becomes x5.
                shown.setTheGiftCount(shown.getTheGiftCount() + bean.getTheSendGiftSize());
                // Restarts the stay time from this hit.
                shown.setTheLatestRefreshTime(SystemClock.elapsedRealtime());
                adapter.onUpdateCount(views.get(i), shown);
                return;
            }
        }
        if (showing.size() < MAX_SHOWING) {
            show(bean);
        } else {
            waiting.add(bean);
        }
    }

    private void show(ReWardBean bean) {
        // A new banner's count starts from this notice's own gift size.
        bean.setTheGiftCount(bean.getTheSendGiftSize());
        bean.setTheLatestRefreshTime(SystemClock.elapsedRealtime());
        // This records the slot index at the time the banner is shown; it is not updated when
        // banners above it leave.
        bean.setTheCurrentIndex(showing.size());
        View view = adapter.onCreateView(this);
        adapter.onBind(view, bean);
        showing.add(bean);
        views.add(view);
        addView(view);
    }

    public void onResume() {
        // Guards against posting the check twice.
        if (running) return;
        running = true;
        postDelayed(check, CHECK_MS);
    }

    public void onPause() {
        running = false;
        removeCallbacks(check);
    }

    /**
     * Stops the check first, then drops everything shown or waiting without any exit delay.
     */
    public void onDestroy() {
        onPause();
        showing.clear();
        views.clear();
        waiting.clear();
        removeAllViews();
    }
}
