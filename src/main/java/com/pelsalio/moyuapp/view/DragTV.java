/*
 * TextView that the user can drag inside its parent, while a tap without movement still works as
 * an ordinary click. onTouchEvent moves the view with layout() once the finger passes the touch
 * slop, keeping it within the parent size recorded in onSizeChanged. The last dragged bounds are
 * saved. A layout-change listener added to the parent on attach re-applies them, so a parent
 * relayout does not move the view back; the listener is removed on detach.
 */
package com.pelsalio.moyuapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class DragTV extends TextView {

    /**
     * Drag bounds, read from the parent whenever this view's size changes.
     */
    private int parentWidth;
    private int parentHeight;

    /**
     * Touch point within the view at ACTION_DOWN; later moves are measured from it.
     */
    private float downX;
    private float downY;

    /**
     * Last bounds set by a drag, re-applied after each parent layout.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;

    private boolean dragEnabled = true;
    /**
     * Set by the first drag; until then, parent layouts are left alone.
     */
    private boolean laidOut;
    private OnLayoutChangeListener parentListener;

    public DragTV(Context context) {
        this(context, null);
    }

    public DragTV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            // 注册监听
            parent.addOnLayoutChangeListener(parentListener = new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs after each parent layout pass, which places this view by its layout
                    // params. A drag changes only the bounds, not the params, so the saved bounds
                    // are applied again afterwards.
                    if (!laidOut) {
                        // 从来未布局过
                        return;
                    }
                    // 当父布局发生布局变化的时候 让当前布局重新布局（布局在发生变化的时候 上下左右顶 会发生相应的变化）
                    if (DragTV.this.right == 0 || DragTV.this.bottom == 0) {
                        return;
                    }
                    // 让当前的按钮重新布局到指定的位置
                    layout(DragTV.this.left, DragTV.this.top, DragTV.this.right, DragTV.this.bottom);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the same listener instance that was added on attach.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeOnLayoutChangeListener(parentListener);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 获取父布局的宽高
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            // The parent size is read only here, so a parent resize that does not also resize this
            // view leaves the old bounds in place.
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }
    }

    /**
     * Shared by MOVE and UP; once the slop is passed, it stays true for the rest of the gesture.
     */
    boolean dragging = false; // 当前是否在拖拽的状态中

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture, and super also sees the event so that pressed
                // state and click detection work.
                downX = event.getX();
                downY = event.getY();
                // 矫正
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // 获取滑动距离的变量
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                float moveX = event.getX();
                float moveY = event.getY();
                // The view follows the finger, so event coordinates stay relative to its current
                // position, and the offset from the grab point is the amount to move now. Grabbed
                // at x 20 and now at 35, the delta is 15, which is still no drag under a slop of
                // 16.
                float deltaX = moveX - downX;
                float deltaY = moveY - downY;
                // 判断是否达到拖动的临界点
                if (Math.abs(touchSlop) < Math.abs(deltaX) || Math.abs(touchSlop) < Math.abs(deltaY)) {
                    dragging = true;
                }
                if (dragging) {
                    // The new bounds shift the current position by the deltas: at x 100 with width
                    // 50 and deltaX 30, left becomes 130 and right 180.
                    left = (int) (getX() + deltaX);
                    top = (int) (getY() + deltaY);
                    right = (int) (getX() + getWidth() + deltaX);
                    bottom = (int) (getY() + getHeight() + deltaY);
                    // 边界处理
                    if (left < 0 || right > parentWidth) {
                        // An axis that would leave the parent keeps its current position, while
                        // the other axis may still move.
                        left = (int) getX();
                        right = (int) getX() + getWidth();
                    }
                    if (top < 0 || bottom > parentHeight) {
                        top = (int) getY();
                        bottom = (int) getY() + getHeight();
                    }
                    layout(left, top, right, bottom);
                    laidOut = true;
                    return true;

                } else {

                    // Below the slop, the move goes to super, so small jitter does not cancel a
                    // click.
                    return super.onTouchEvent(event);

                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false; // 设置为非拖动中 为了让执行super的onTouchEvent让其可以处理点击的事件
                    // Clears the pressed state that super set on ACTION_DOWN; no click fires,
                    // because super never sees this UP.
                    setPressed(false);
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            default:
                return super.onTouchEvent(event);
        }

    }

}
