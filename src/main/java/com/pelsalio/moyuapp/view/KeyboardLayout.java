/*
 * On each global layout pass while attached, compares the root view's height with the bottom of
 * the window's visible frame. It notifies the listener only when the keyboard flips between shown
 * and hidden.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * FrameLayout that watches the window's visible area to tell when the soft keyboard opens or
 * closes, and how tall it is.
 */
public class KeyboardLayout extends FrameLayout {

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean active, int keyboardHeight);
    }

    private KeyboardStateListener listener;
    private boolean keyboardActive;
    /**
     * Keeps the last height measured while open, so the close callback carries the height the
     * keyboard had.
     */
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        // For example, with a root height of 2000 and a visible bottom of 1200, covered is 800,
        // which is over 500, so the keyboard counts as open with height 800. A visible bottom of
        // 1900 gives 100, which counts as closed.
        int covered = screenHeight - visible.bottom;
        // Anything taller than a quarter of the screen is the keyboard (not a navigation bar).
        boolean active = covered > screenHeight / 4;
        if (active) keyboardHeight = covered;
        // Only a change of state is reported; a change in height while the keyboard stays open is
        // not.
        if (active != keyboardActive) {
            keyboardActive = active;
            if (listener != null) listener.onKeyboardStateChanged(active, keyboardHeight);
        }
    };

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isKeyboardActive() {
        return keyboardActive;
    }

    public void setKeyboardListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so a detached layout gets no more layout
        // passes.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
