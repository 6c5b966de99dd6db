/*
 * Butter Knife binding for GiftDialog: the constructor finds each required view under the dialog's
 * decor view (or a given root), stores it in the dialog's fields, and sends clicks on six views to
 * GiftDialog.onClick through DebouncingOnClickListener. It keeps its own references to those
 * clicked views so unbind can remove their listeners. unbind clears the dialog's fields and works
 * once; a second call throws IllegalStateException.
 */
package com.pelsalio.moyuapp.ui.gift.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  /**
   * These references exist only so unbind can detach the click listeners.
   */
  private View viewSend;

  private View viewTitleGift;

  private View viewCount;

  private View viewPay;

  private View viewPayCenter;

  private View viewTitlePack;

  @UiThread
  public GiftDialog_ViewBinding(GiftDialog target) {
    // Binds under the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_title_gift, "field 'mTvTitleGift' and method 'onClick'");
    target.mTvTitleGift = Utils.castView(view, R.id.tv_title_gift, "field 'mTvTitleGift'", TextView.class);
    viewTitleGift = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_pack, "field 'mTvTitlePack' and method 'onClick'");
    target.mTvTitlePack = Utils.castView(view, R.id.tv_title_pack, "field 'mTvTitlePack'", TextView.class);
    viewTitlePack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvJinbiCount = Utils.findRequiredViewAsType(source, R.id.tv_jinbi_count, "field 'mTvJinbiCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mLlToPay' and method 'onClick'");
    // tv_pay is stored as a plain View, so no cast is needed.
    target.mLlToPay = view;
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'mTvCount' and method 'onClick'");
    target.mTvCount = Utils.castView(view, R.id.tv_count, "field 'mTvCount'", TextView.class);
    viewCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'clBottom'", ViewGroup.class);
    // iv_pay_center has no field in GiftDialog; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_pay_center, "method 'onClick'");
    viewPayCenter = view;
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
    GiftDialog target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleGift = null;
    target.mTvTitlePack = null;
    target.mTvJinbiCount = null;
    target.mLlToPay = null;
    target.mVpContent = null;
    target.mTvCount = null;
    target.mTvSend = null;
    target.clBottom = null;

    // Removing the listeners stops the views from keeping the dialog reachable after unbind.
    viewTitleGift.setOnClickListener(null);
    viewTitleGift = null;
    viewTitlePack.setOnClickListener(null);
    viewTitlePack = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewCount.setOnClickListener(null);
    viewCount = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewPayCenter.setOnClickListener(null);
    viewPayCenter = null;
  }
}
