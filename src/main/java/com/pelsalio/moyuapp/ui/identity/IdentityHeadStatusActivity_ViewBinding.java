/*
 * Connects IdentityHeadStatusActivity to its views. Two constructors exist: the one-argument form
 * searches the activity's decor view, and the other searches a given root. Each found view is cast
 * into an activity field. Three views (iv_head, tv_success_share and iv_back) get a debouncing
 * listener that forwards the tap to the activity's onClick. unbind nulls the fields, removes those
 * listeners and throws if called again.
 */
package com.pelsalio.moyuapp.ui.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.CirImageView;

/**
 * Binds the result views of IdentityHeadStatusActivity; iv_back, iv_head and tv_success_share route
 * their taps to onClick.
 */
public class IdentityHeadStatusActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private IdentityHeadStatusActivity target;

  /**
   * The clickable views are held so unbind can clear their listeners. iv_back has no activity
   * field, so this object holds its only reference.
   */
  private View viewIvHead;

  private View viewTvSuccessShare;

  private View viewIvBack;

  @UiThread
  public IdentityHeadStatusActivity_ViewBinding(IdentityHeadStatusActivity target) {
    // The decor view is the window's root, so every id below can be found once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityHeadStatusActivity_ViewBinding(final IdentityHeadStatusActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Found once with its generic description, then cast to CirImageView; a view of another type
    // fails at the cast with the field's name.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CirImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's single onClick gets the tapped view and tells head, share and back apart
        // by id.
        target.onClick(p0);
      }
    });
    target.mIvSuccessIcon = Utils.findRequiredViewAsType(source, R.id.iv_success_icon, "field 'mIvSuccessIcon'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvSuccessTag = Utils.findRequiredViewAsType(source, R.id.tv_success_tag, "field 'mTvSuccessTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_success_share, "field 'mTvSuccessShare' and method 'onClick'");
    target.mTvSuccessShare = Utils.castView(view, R.id.tv_success_share, "field 'mTvSuccessShare'", TextView.class);
    viewTvSuccessShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvErrorNote = Utils.findRequiredViewAsType(source, R.id.tv_error_note, "field 'tvErrorNote'", TextView.class);
    target.llErrorNote = Utils.findRequiredViewAsType(source, R.id.ll_error_note, "field 'llErrorNote'", LinearLayout.class);
    // iv_back is wired for clicks only and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityHeadStatusActivity target = this.target;
    // A repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvHead = null;
    target.mIvSuccessIcon = null;
    target.mTvStatus = null;
    target.mTvSuccessTag = null;
    target.mTvSuccessShare = null;
    target.tvErrorNote = null;
    target.llErrorNote = null;

    // Each listener captures the activity, so removing them keeps these views from holding it
    // after unbind.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvSuccessShare.setOnClickListener(null);
    viewTvSuccessShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
