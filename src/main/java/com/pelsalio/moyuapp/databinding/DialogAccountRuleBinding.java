/*
 * Binds the dialog_account_rule layout, whose RoundLinearLayout root holds the TextViews tv_rule
 * and tv_sure. The inflate overloads create the view and delegate to bind, which finds both
 * children and throws naming the first missing id, so the fields are never null.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.RoundLinearLayout;

public final class DialogAccountRuleBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSure;

  /**
   * Both fields are TextViews, so the order tvRule then tvSure must match the call in bind.
   */
  private DialogAccountRuleBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView tvRule,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tvRule = tvRule;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountRuleBinding bind(@NonNull View rootView) {
    int id;
    // tv_rule is checked before tv_sure. If both are missing, only R.id.tv_rule reaches the
    // message, because the block exits at the first null.
    missingId: {
      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast happens only after both lookups pass; a root that is not a RoundLinearLayout
      // throws ClassCastException here.
      return new DialogAccountRuleBinding((RoundLinearLayout) rootView, tvRule, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
