/*
 * ButterKnife binding for WeChatNoteDialog. The constructor writes the two TextView fields
 * straight into the target and wires tv_know to target.onClick; unbind clears all three again. The
 * one-argument constructor searches the dialog window's decor view, so the dialog's content must
 * already be set or the required lookups throw.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

/**
 * Binds the value and note texts of WeChatNoteDialog; tv_know routes to the no-arg onClick.
 */
public class WeChatNoteDialog_ViewBinding implements Unbinder {
  private WeChatNoteDialog target;

  private View viewKnow;

  @UiThread
  public WeChatNoteDialog_ViewBinding(WeChatNoteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatNoteDialog_ViewBinding(final WeChatNoteDialog target, View source) {
    this.target = target;

    View view;
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    viewKnow = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatNoteDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvValue = null;
    target.mTvNote = null;

    // Removing the listener drops the anonymous class's reference to the target.
    viewKnow.setOnClickListener(null);
    viewKnow = null;
  }
}
