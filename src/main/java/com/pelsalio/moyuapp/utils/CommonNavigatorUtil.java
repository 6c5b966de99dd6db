/*
 * Attaches a MagicIndicator tab strip to either a ViewPager or a ViewPager2. Both overloads build
 * the same CommonNavigator through build(), passing that pager's setCurrentItem as the action a
 * title tap runs, then bind the indicator so it follows the pager's scrolling. The titles list is
 * read again on every adapter call, so it must keep its size and order while the strip is shown.
 */
package com.pelsalio.moyuapp.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/** The app's tab strip: one title per page, a short line under the current one, tap to switch. */
public class CommonNavigatorUtil {

    /**
     * Lets one builder serve both pager types: each overload supplies its own setCurrentItem as a
     * method reference.
     */
    private interface PageSwitcher {
        void show(int index);
    }

    public static void setNavigator(MagicIndicator indicator, List<String> titles, ViewPager viewPager) {
        indicator.setNavigator(build(indicator.getContext(), titles, viewPager::setCurrentItem));
        // The click listener only moves the pager; this binding is what moves the indicator line
        // and title colours when the user swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    public static void setNavigator(MagicIndicator indicator, List<String> titles, ViewPager2 viewPager) {
        indicator.setNavigator(build(indicator.getContext(), titles, viewPager::setCurrentItem));
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private static CommonNavigator build(Context context, List<String> titles, PageSwitcher switcher) {
        CommonNavigator navigator = new CommonNavigator(context);
        // With up to four titles, adjust mode spreads the tabs over the full width; with five or
        // more, each tab keeps its own width instead.
        navigator.setAdjustMode(titles.size() <= 4);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(titles.get(index));
                title.setTextSize(16);
                title.setNormalColor(Color.parseColor("#999999"));
                title.setSelectedColor(Color.parseColor("#333333"));
                // Each title captures its own index, so tapping the third title calls show(2) and
                // the pager jumps to page 2.
                title.setOnClickListener(v -> switcher.show(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line a fixed 16 dp wide under each tab, whatever the
                // title's text width.
                line.setMode(LinePagerIndicator.MODE_EXACTLY);
                line.setLineWidth(UIUtil.dip2px(context, 16));
                line.setLineHeight(UIUtil.dip2px(context, 3));
                line.setRoundRadius(UIUtil.dip2px(context, 2));
                line.setColors(Color.parseColor("#F55363"));
                return line;
            }
        });
        return navigator;
    }
}
