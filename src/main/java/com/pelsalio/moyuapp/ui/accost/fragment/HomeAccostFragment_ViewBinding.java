/*
 * Binds HomeAccostFragment's eleven view fields by id in the inflated layout, sends clicks on
 * fl_accost to its onClick, and undoes both on unbind. Every lookup throws if its id is missing or
 * its view is of the wrong class, naming the field or method it was meant for. unbind may run only
 * once per binding.
 */
package com.pelsalio.moyuapp.ui.accost.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class HomeAccostFragment_ViewBinding implements Unbinder {
    private HomeAccostFragment target;

    /**
     * The clicked view is kept so unbind can remove the listener from the same view.
     */
    private View viewFlAccost;

    @UiThread
    public HomeAccostFragment_ViewBinding(final HomeAccostFragment target, View source) {
        this.target = target;

        View view;
        target.ivMfAccost = Utils.findRequiredViewAsType(source, R.id.iv_accost, "field 'ivMfAccost'", ImageView.class);
        target.tvAccostStart = Utils.findRequiredViewAsType(source, R.id.tv_accost_text_start, "field 'tvAccostStart'", TextView.class);
        target.llAccostTextRun = Utils.findRequiredViewAsType(source, R.id.ll_accost_text_run, "field 'llAccostTextRun'", LinearLayout.class);
        // tv_accost_num goes into the field tcAccostTextRun, which the fragment fills with the
        // sent count.
        target.tcAccostTextRun = Utils.findRequiredViewAsType(source, R.id.tv_accost_num, "field 'tcAccostTextRun'", TextView.class);
        target.tvAccostPower = Utils.findRequiredViewAsType(source, R.id.tv_accost_power, "field 'tvAccostPower'", TextView.class);
        target.llAccostNote = Utils.findRequiredViewAsType(source, R.id.ll_accost_note, "field 'llAccostNote'", LinearLayout.class);
        target.tvPowerNote = Utils.findRequiredViewAsType(source, R.id.tv_power_note, "field 'tvPowerNote'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvCharmValue = Utils.findRequiredViewAsType(source, R.id.tv_charm_value, "field 'tvCharmValue'", TextView.class);
        target.ivAccostRunning = Utils.findRequiredViewAsType(source, R.id.iv_accost_running, "field 'ivAccostRunning'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_accost, "method 'onClick'");
        viewFlAccost = view;
        // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the
        // main thread has run. The fragment's isFastClick check then throttles clicks again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAccostFragment target = this.target;
        // target is nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMfAccost = null;
        target.tvAccostStart = null;
        target.llAccostTextRun = null;
        target.tcAccostTextRun = null;
        target.tvAccostPower = null;
        target.llAccostNote = null;
        target.tvPowerNote = null;
        target.tvScore = null;
        target.tvIncome = null;
        target.tvCharmValue = null;
        target.ivAccostRunning = null;

        // Clearing the listener drops the anonymous listener's reference to the fragment that it
        // holds through target.
        viewFlAccost.setOnClickListener(null);
        viewFlAccost = null;
    }
}
