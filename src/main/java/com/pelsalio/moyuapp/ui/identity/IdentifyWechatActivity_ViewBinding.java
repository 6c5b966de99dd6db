/*
 * Butter Knife view binding for IdentifyWechatActivity: it fills the account field, QR-code image
 * and submit button fields by ID. Clicks on the back button, QR-code image and submit button all
 * go to the activity's onClick. The constructor keeps its own reference to each clickable view.
 * unbind uses those references to detach the listeners, then clears the fields; a second call
 * throws.
 */
package com.pelsalio.moyuapp.ui.identity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class IdentifyWechatActivity_ViewBinding implements Unbinder {
  private IdentifyWechatActivity target;

  private View ivWechatView;

  private View tvSubmitView;

  private View ivBackView;

  @UiThread
  public IdentifyWechatActivity_ViewBinding(IdentifyWechatActivity target) {
    // Uses the window's decor view as the root, so IDs are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyWechatActivity_ViewBinding(final IdentifyWechatActivity target, View source) {
    this.target = target;

    View view;
    target.mEdWechat = Utils.findRequiredViewAsType(source, R.id.ed_wechat, "field 'mEdWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onClick'");
    target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    ivWechatView = view;
    // Butter Knife's debouncing listener drops a click that comes in while an earlier click is
    // still being dispatched, before onClick's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has no field; it is bound only for clicks, so the view is kept just to
    // detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    IdentifyWechatActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdWechat = null;
    target.mIvWechat = null;
    target.mTvSubmit = null;

    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
