/*
 * Connects the iv_del and tv_to_identity views of a ChatGuidetureManDialog to the dialog's
 * onClick(View), keeping each view so unbind() can detach its listener later. No fields of the
 * dialog are set; both views only forward clicks.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class ChatGuidetureManDialog_ViewBinding implements Unbinder {
  private ChatGuidetureManDialog target;

  private View ivDelView;

  private View tvToIdentityView;

  /**
   * Searches the dialog window's decor view, so the dialog's layout must already hold both views
   * when this runs.
   */
  @UiThread
  public ChatGuidetureManDialog_ViewBinding(ChatGuidetureManDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGuidetureManDialog_ViewBinding(final ChatGuidetureManDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_identity, "method 'onClick'");
    tvToIdentityView = view;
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
    // A second unbind() call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvToIdentityView.setOnClickListener(null);
    tvToIdentityView = null;
  }
}
