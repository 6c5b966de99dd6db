/*
 * Gives typed access to the eleven required child views of R.layout.activity_red_pack: the sign
 * frame, back icon, the three reward and top lists, several text views and the two task
 * containers. inflate creates the view tree and passes it to bind, which looks up each id in a
 * fixed order. It either builds the holder with every field non-null or throws a
 * NullPointerException naming the first id it could not find. The constructor is private, so bind
 * is the only route to an instance.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.MyTextView;

public final class ActivityRedPackBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it typed so callers can add
   * it to a window without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSign;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvNewReward;

  @NonNull
  public final RecyclerView rvOldReward;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final TextView tvSignCount;

  /**
   * Typed as MyTextView, so the view under tv_sign_title must be of that class for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final MyTextView tvSignTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopBg;

  @NonNull
  public final LinearLayout viewNewTask;

  @NonNull
  public final LinearLayout viewOldTask;

  private ActivityRedPackBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSign,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvNewReward,
      @NonNull RecyclerView rvOldReward, @NonNull RecyclerView rvTop, @NonNull TextView tvSignCount,
      @NonNull MyTextView tvSignTitle, @NonNull TextView tvTitle, @NonNull TextView tvTopBg,
      @NonNull LinearLayout viewNewTask, @NonNull LinearLayout viewOldTask) {
    this.rootView = rootView;
    this.flSign = flSign;
    this.ivBack = ivBack;
    this.rvNewReward = rvNewReward;
    this.rvOldReward = rvOldReward;
    this.rvTop = rvTop;
    this.tvSignCount = tvSignCount;
    this.tvSignTitle = tvSignTitle;
    this.tvTitle = tvTitle;
    this.tvTopBg = tvTopBg;
    this.viewNewTask = viewNewTask;
    this.viewOldTask = viewOldTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached and has no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only provides layout parameters; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_red_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block and skips the constructor. id is
    // reassigned before each lookup, so if fl_sign and iv_back are found but rv_new_reward is not,
    // id still holds R.id.rv_new_reward when the message is built.
    missingId: {
      id = R.id.fl_sign;
      FrameLayout flSign = ViewBindings.findChildViewById(rootView, id);
      if (flSign == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_new_reward;
      RecyclerView rvNewReward = ViewBindings.findChildViewById(rootView, id);
      if (rvNewReward == null) {
        break missingId;
      }

      id = R.id.rv_old_reward;
      RecyclerView rvOldReward = ViewBindings.findChildViewById(rootView, id);
      if (rvOldReward == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.tv_sign_count;
      TextView tvSignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCount == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      MyTextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_bg;
      TextView tvTopBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBg == null) {
        break missingId;
      }

      id = R.id.view_new_task;
      LinearLayout viewNewTask = ViewBindings.findChildViewById(rootView, id);
      if (viewNewTask == null) {
        break missingId;
      }

      id = R.id.view_old_task;
      LinearLayout viewOldTask = ViewBindings.findChildViewById(rootView, id);
      if (viewOldTask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout,
      // even after all eleven lookups succeed.
      return new ActivityRedPackBinding((ConstraintLayout) rootView, flSign, ivBack, rvNewReward,
          rvOldReward, rvTop, tvSignCount, tvSignTitle, tvTitle, tvTopBg, viewNewTask, viewOldTask);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry, so the error
    // message shows which layout child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
