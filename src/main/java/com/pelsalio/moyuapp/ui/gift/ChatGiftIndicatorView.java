/*
 * Draws a row of small dots that marks which page of a pager is showing. initIndicator builds one
 * ImageView per page, keeps them in indicatorViews and marks the first one as selected.
 * playByStartPointToNext later moves the mark from one dot to another, so it must follow an
 * initIndicator call with more than one page. resetIndicator clears the row, and setType stores a
 * flag that both other methods check.
 */
package com.pelsalio.moyuapp.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.DensityUtils;

import java.util.ArrayList;

public class ChatGiftIndicatorView extends LinearLayout {
    /**
     * Built only by initIndicator when there are at least two pages; until then it stays null.
     */
    private ArrayList<ImageView> indicatorViews;
    private int pointSize, pointMargin;
    private Context context;
    private int type;

    public ChatGiftIndicatorView(Context context) {
        this(context, null);
    }

    public ChatGiftIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatGiftIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Dot size is 5dp and the gap between dots is 10dp, both converted to pixels for this
        // screen's density.
        pointSize = DensityUtils.dp2px(context, 5);
        pointMargin = DensityUtils.dp2px(context, 10);
    }

    public void initIndicator(int count, int pagerType) {
        // With one page or none no indicator is needed, so the row is emptied and indicatorViews
        // keeps whatever it held before.
        if (count <= 1) {
            this.removeAllViews();
            return;
        }
        indicatorViews = new ArrayList<>();
        this.removeAllViews();
        // The 6dp gap is written into the field, so it also holds for later calls with any pager
        // type.
        if (pagerType == 2) {
            pointMargin = DensityUtils.dp2px(context, 6);
        }
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(context);
            LayoutParams ivParams = new LayoutParams(pointSize, pointSize);
            if (i != 0) {//除第一个点外都设置左边距
                ivParams.leftMargin = pointMargin;
            }
            iv.setLayoutParams(ivParams);
            // Every branch here, and the type check below, gives dot 0 the select drawable and
            // every other dot the normal one, so with 3 pages the row reads selected, normal,
            // normal.
            if (pagerType == 1) {
                if (i == 0) {//默认选中第一个点
                    iv.setImageResource(R.drawable.shape_bg_indicator_point_live_select);
                } else {
                    iv.setImageResource(R.drawable.shape_bg_indicator_point_live_nomal);
                }
            } else if (pagerType == 2) {
                if (i == 0) {//默认选中第一个点
                    iv.setImageResource(R.drawable.shape_bg_indicator_point_live_select);
                } else {
                    iv.setImageResource(R.drawable.shape_bg_indicator_point_live_nomal);
                }
            } else {
                if (i == 0) {//默认选中第一个点
                    iv.setImageResource(R.drawable.shape_bg_indicator_point_live_select);
                } else {
                    iv.setImageResource(R.drawable.shape_bg_indicator_point_live_nomal);
                }
            }
            if (type == 2) {
                if (i == 0) {
                    iv.setImageResource(R.drawable.shape_bg_indicator_point_live_select);
                } else {
                    iv.setImageResource(R.drawable.shape_bg_indicator_point_live_nomal);
                }
            }
            indicatorViews.add(iv);
            this.addView(iv);
        }
    }

    /**
     * viewpager切换时两个指示点变更状态
     */
    public void playByStartPointToNext(int startPostion, int nextPosition, int pagerType) {
        // Negative or equal positions fall back to 0 for both, so dot 0 gets the select drawable
        // and then straight away the normal one.
        if (startPostion < 0 || nextPosition < 0 || nextPosition == startPostion) {
            startPostion = 0;
            nextPosition = 0;
        }
        // A position past the last dot changes nothing.
        if (startPostion < indicatorViews.size() && nextPosition < indicatorViews.size()) {
            ImageView imageViewStart = indicatorViews.get(startPostion);
            ImageView imageViewNext = indicatorViews.get(nextPosition);
            if (pagerType == 0) {
                imageViewNext.setImageResource(R.drawable.shape_bg_indicator_point_live_select);
                imageViewStart.setImageResource(R.drawable.shape_bg_indicator_point_live_nomal);
            } else if (pagerType == 2) {
                imageViewNext.setImageResource(R.drawable.shape_bg_indicator_point_live_select);
                imageViewStart.setImageResource(R.drawable.shape_bg_indicator_point_live_nomal);
            } else {
                imageViewNext.setImageResource(R.drawable.shape_bg_indicator_point_live_select);
                imageViewStart.setImageResource(R.drawable.shape_bg_indicator_point_live_nomal);
            }
            if (type == 2) {
                imageViewNext.setImageResource(R.drawable.shape_bg_indicator_point_live_select);
                imageViewStart.setImageResource(R.drawable.shape_bg_indicator_point_live_nomal);
            }
        }
    }

    /**
     * Removes the dots from the layout but leaves the indicatorViews list as it was.
     */
    public void resetIndicator() {
        this.removeAllViews();
    }

    public void setType(int type) {
        this.type = type;
    }
}
