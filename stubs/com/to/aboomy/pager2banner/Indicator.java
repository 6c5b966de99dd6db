package com.to.aboomy.pager2banner;

import android.view.View;
import android.widget.RelativeLayout;

/** Stand-in for pager2banner's Indicator: the page marks a Banner shows over its pages. */
public interface Indicator {
    void initIndicatorCount(int pagerCount);

    View getView();

    RelativeLayout.LayoutParams getParams();

    void onPageSelected(int position);
}
