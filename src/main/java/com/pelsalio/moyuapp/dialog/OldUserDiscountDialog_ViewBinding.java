/*
 * Assigns OldUserDiscountDialog's note text, card RecyclerView, title image and claim button on
 * construction, and routes taps on tv_get and iv_del to the dialog's onClick. unbind() then nulls
 * every field and detaches both listeners.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

/**
 * Binds the note, card list, title image and claim button of OldUserDiscountDialog; tv_get and
 * iv_del share onClick, which switches on the view id.
 */
public class OldUserDiscountDialog_ViewBinding implements Unbinder {
  private OldUserDiscountDialog target;

  private View viewGet;

  private View viewDel;

  @UiThread
  public OldUserDiscountDialog_ViewBinding(OldUserDiscountDialog target) {
    // With no source view given, the dialog window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldUserDiscountDialog_ViewBinding(final OldUserDiscountDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is absent or
    // the view has another type, so a layout change fails at bind time.
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    // tv_get is looked up once and serves as both the field and the click target. castView throws
    // if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'mTvGet' and method 'onClick'");
    target.mTvGet = Utils.castView(view, R.id.tv_get, "field 'mTvGet'", TextView.class);
    viewGet = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run, so a quick double tap on claim reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    viewDel = view;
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
    OldUserDiscountDialog target = this.target;
    // A second unbind() fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNote = null;
    target.mRvList = null;
    target.mIvTitle = null;
    target.mTvGet = null;

    // Listeners are detached so neither view keeps the binding or the dialog reachable after
    // unbinding.
    viewGet.setOnClickListener(null);
    viewGet = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
