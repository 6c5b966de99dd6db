/*
 * Binds the activity's annotated fields to views in its layout and routes clicks on the sign
 * title, the back button and the page title to activity.onClick. The constructor looks up each
 * required view by id, casting where a type is declared, and keeps the clicked views so unbind can
 * clear their listeners. unbind nulls every bound field and may run only once.
 */
package com.pelsalio.moyuapp.ui.redPack;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.MyTextView;

public class EveryRedPackActivity_ViewBinding implements Unbinder {
  private EveryRedPackActivity activity;

  private View signTitleView;

  private View backView;

  private View titleView;

  @UiThread
  public EveryRedPackActivity_ViewBinding(EveryRedPackActivity activity) {
    // The one-argument form searches the window's decor view, so it works only after the
    // activity's content view is set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EveryRedPackActivity_ViewBinding(final EveryRedPackActivity activity, View view) {
    this.activity = activity;

    activity.mRvSign = Utils.findRequiredViewAsType(view, R.id.rv_top, "field 'mRvSign'", RecyclerView.class);
    activity.mRvDaily = Utils.findRequiredViewAsType(view, R.id.rv_old_reward, "field 'mRvDaily'", RecyclerView.class);
    activity.mRvNew = Utils.findRequiredViewAsType(view, R.id.rv_new_reward, "field 'mRvNew'", RecyclerView.class);
    // The description names both the field and the method, so a missing view fails with a message
    // saying what needed it.
    View signTitle = Utils.findRequiredView(view, R.id.tv_sign_title, "field 'tvSignTitle' and method 'onClick'");
    activity.tvSignTitle = Utils.castView(signTitle, R.id.tv_sign_title, "field 'tvSignTitle'", MyTextView.class);
    signTitleView = signTitle;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable task has run on the
    // main thread, so a quick double tap reaches onClick once.
    signTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvSignCount = Utils.findRequiredViewAsType(view, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
    activity.flSign = Utils.findRequiredView(view, R.id.fl_sign, "field 'flSign'");
    activity.viewNewTask = Utils.findRequiredView(view, R.id.view_new_task, "field 'viewNewTask'");
    activity.viewOldTask = Utils.findRequiredView(view, R.id.view_old_task, "field 'viewOldTask'");
    View back = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
    backView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    View title = Utils.findRequiredView(view, R.id.tv_title, "method 'onClick'");
    titleView = title;
    title.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryRedPackActivity target = activity;
    // A second unbind throws, because the first one set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRvSign = null;
    target.mRvDaily = null;
    target.mRvNew = null;
    target.tvSignTitle = null;
    target.tvSignCount = null;
    target.flSign = null;
    target.viewNewTask = null;
    target.viewOldTask = null;

    // Clearing the listeners stops the views from holding references to the activity through the
    // anonymous click handlers.
    signTitleView.setOnClickListener(null);
    signTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
