package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView): a flat wheel of text rows. Dragging
 * moves the rows, release snaps to the nearest row, a tap selects the tapped row; the listener hears a changed
 * selection. Items are plain strings here (the library takes adapters).
 */
public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    protected List<String> mItems = Collections.emptyList();
    private int mSelected;
    private boolean mCyclic;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private float mLineSpacing = 1.6f;
    private int mVisibleCount = 5;
    private DividerType mDividerType = DividerType.FILL;
    private int mGravity = Gravity.CENTER;
    private int mTextXOffset;
    private float mScroll;
    private float mLastY;
    private float mMoved;
    private OnItemSelectedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setItems(List<String> items) {
        mItems = items == null ? Collections.<String>emptyList() : items;
        setCurrentItem(mSelected);
    }

    public void setCurrentItem(int index) {
        mSelected = Math.max(0, Math.min(index, mItems.size() - 1));
        mScroll = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mSelected;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** In sp. */
    public void setTextSize(float size) {
        // The size is scaled as sp, which follows the user's font scale, and any value is taken.
        // The library's wheel multiplies by the plain display density and ignores sizes that are
        // not positive.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
    }

    /** Row height as a multiple of the text size, kept within 1 to 4. */
    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacing = Math.max(1f, Math.min(4f, multiplier));
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        mVisibleCount = Math.max(3, count | 1);
        requestLayout();
    }

    public void setDividerType(DividerType type) {
        mDividerType = type;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setTextXOffset(int offset) {
        mTextXOffset = offset;
    }

    private float itemHeight() {
        return mPaint.getTextSize() * mLineSpacing;
    }

    private int normalize(int index) {
        int n = mItems.size();
        return mCyclic ? ((index % n) + n) % n : Math.max(0, Math.min(index, n - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mItems) widest = Math.max(widest, mPaint.measureText(item));
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (itemHeight() * mVisibleCount), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mItems.size();
        if (n == 0) return;
        float itemH = itemHeight();
        float cy = getHeight() / 2f;
        float pos = mSelected - mScroll / itemH;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int base = Math.round(pos);
        int half = mVisibleCount / 2 + 1;
        for (int k = base - half; k <= base + half; k++) {
            if (!mCyclic && (k < 0 || k >= n)) continue;
            String text = mItems.get(normalize(k));
            mPaint.setColor(Math.abs(k - pos) < 0.5f ? mTextColorCenter : mTextColorOut);
            float textWidth = mPaint.measureText(text);
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = horizontal == Gravity.LEFT ? getPaddingLeft()
                    : horizontal == Gravity.RIGHT ? getWidth() - getPaddingRight() - textWidth
                    : (getWidth() - textWidth) / 2;
            float y = cy + (k - pos) * itemH - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, x + mTextXOffset, y, mPaint);
        }
        mPaint.setColor(0xFFD5D5D5);
        float currentWidth = mPaint.measureText(mItems.get(mSelected));
        if (mDividerType == DividerType.CIRCLE) {
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, cy, Math.max(currentWidth, itemH) / 2, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            float pad = mPaint.getTextSize() / 2;
            float left = mDividerType == DividerType.WRAP ? (getWidth() - currentWidth) / 2 - pad : 0;
            float right = mDividerType == DividerType.WRAP ? (getWidth() + currentWidth) / 2 + pad : getWidth();
            canvas.drawLine(left, cy - itemH / 2, right, cy - itemH / 2, mPaint);
            canvas.drawLine(left, cy + itemH / 2, right, cy + itemH / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = mItems.size();
        if (n == 0) return false;
        float itemH = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mMoved = 0;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                mMoved += Math.abs(dy);
                mScroll += dy;
                if (!mCyclic) mScroll = Math.max((mSelected - (n - 1)) * itemH, Math.min(mScroll, mSelected * itemH));
                invalidate();
                return true;
            // Release snaps to a row at once, with no fling and no animation, and the listener is
            // called right here, only when the index changed. The library's wheel keeps scrolling
            // after a fast swipe and reports the row once the scroll has settled.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = Math.round(mSelected - mScroll / itemH);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mMoved < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    target = mSelected + Math.round((event.getY() - getHeight() / 2f) / itemH);
                }
                int old = mSelected;
                mSelected = normalize(target);
                mScroll = 0;
                invalidate();
                if (mSelected != old && mListener != null) mListener.onItemSelected(mSelected);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
