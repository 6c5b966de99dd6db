/*
 * Connects HomeAllFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in a fragment field. Five views also get a debouncing click listener
 * that forwards the tapped view to the fragment's onClick, and those five are kept in this object.
 * unbind is the reverse step: it nulls the fragment's fields, removes the five listeners and drops
 * its own references. A second unbind throws.
 */
package com.pelsalio.moyuapp.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.to.aboomy.pager2banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the home page views into HomeAllFragment and sends taps on five views to its onClick.
 */
public class HomeAllFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * cleared.
     */
    private HomeAllFragment target;

    /**
     * The clickable views are kept here, not read back from the fragment, so unbind can remove
     * listeners even from views the fragment has no field for.
     */
    private View viewClMtNote;

    private View viewIvFreeCall;

    private View viewIvClose;

    private View viewIvSearch;

    private View viewOpen;

    /**
     * source is the root of the fragment's layout; every id below must exist in it, or the lookup
     * throws an exception whose message uses the description string passed in.
     */
    @UiThread
    public HomeAllFragment_ViewBinding(final HomeAllFragment target, View source) {
        this.target = target;

        // One variable is reused for each clickable view between the lookup and the listener
        // setup.
        View view;
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rv_top_list, "field 'rvTopList'", RecyclerView.class);
        target.homeRui = Utils.findRequiredViewAsType(source, R.id.home_rui, "field 'homeRui'", TextView.class);
        target.tvMtNickName = Utils.findRequiredViewAsType(source, R.id.tv_mt_nick_name, "field 'tvMtNickName'", TextView.class);
        target.tvMtTotal = Utils.findRequiredViewAsType(source, R.id.tv_mt_total, "field 'tvMtTotal'", TextView.class);
        target.ivMtHead = Utils.findRequiredViewAsType(source, R.id.iv_mt_head, "field 'ivMtHead'", ImageView.class);
        // For views that are both a field and a click target, the view is found once, cast for the
        // field, remembered, and then given a listener.
        view = Utils.findRequiredView(source, R.id.cl_mt_note, "field 'clMtNote' and method 'onClick'");
        target.clMtNote = Utils.castView(view, R.id.cl_mt_note, "field 'clMtNote'", ConstraintLayout.class);
        viewClMtNote = view;
        // Each listener forwards the tapped view, so the fragment's onClick tells the five sources
        // apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDyBanner = Utils.findRequiredViewAsType(source, R.id.dy_banner, "field 'mDyBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_free_call, "field 'iv_free_call' and method 'onClick'");
        target.iv_free_call = Utils.castView(view, R.id.iv_free_call, "field 'iv_free_call'", ImageView.class);
        viewIvFreeCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining three are click targets only, not fields of the fragment.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open, "method 'onClick'");
        viewOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAllFragment target = this.target;
        // Calling unbind twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so the check above catches any repeated call.
        this.target = null;

        target.mCardView = null;
        target.mViewPager = null;
        target.mMagicIndicator = null;
        target.rvTopList = null;
        target.homeRui = null;
        target.tvMtNickName = null;
        target.tvMtTotal = null;
        target.ivMtHead = null;
        target.clMtNote = null;
        target.mDyBanner = null;
        target.iv_free_call = null;

        // The anonymous listeners capture the fragment, so removing them keeps these views from
        // holding it after unbind.
        viewClMtNote.setOnClickListener(null);
        viewClMtNote = null;
        viewIvFreeCall.setOnClickListener(null);
        viewIvFreeCall = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewOpen.setOnClickListener(null);
        viewOpen = null;
    }
}
