/*
 * Binds the fragment_login_supply_age layout, exposing fourteen child views as typed, non-null
 * fields under a NestedScrollView root. The inflate overloads build the tree and hand it to bind,
 * which looks the views up one by one in a fixed order and constructs the binding only when every
 * lookup succeeds. A missing view stops the lookups and raises a NullPointerException carrying the
 * resource name of that first missing id. Since the fields are final and the constructor private,
 * each instance reflects exactly one bound tree.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;

public final class FragmentLoginSupplyAgeBinding implements ViewBinding {
  /**
   * The scrolling container returned by getRoot; the other fields are views below it, found by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText edName;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivHead;

  /**
   * A FrameLayout; bind assigns the lookup to this type, so the layout must put a FrameLayout or
   * subclass at ll_code.
   */
  @NonNull
  public final FrameLayout llCode;

  @NonNull
  public final TextView tvBirthday;

  /**
   * An EditText, so it accepts input; a plain TextView at tv_code would make bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final EditText tvCode;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWoman;

  @NonNull
  public final FrameLayout viewBirthday;

  @NonNull
  public final FrameLayout viewName;

  @NonNull
  public final LinearLayout viewSex;

  /**
   * Takes fifteen views in the same order as the fields; bind passes them by position, so
   * reordering parameters here needs the same change at the call in bind.
   */
  private FragmentLoginSupplyAgeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clMain, @NonNull EditText edName, @NonNull FrameLayout flHead,
      @NonNull ImageView ivHead, @NonNull FrameLayout llCode, @NonNull TextView tvBirthday,
      @NonNull EditText tvCode, @NonNull TextView tvComplete, @NonNull TextView tvMan,
      @NonNull TextView tvTitle, @NonNull TextView tvWoman, @NonNull FrameLayout viewBirthday,
      @NonNull FrameLayout viewName, @NonNull LinearLayout viewSex) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.edName = edName;
    this.flHead = flHead;
    this.ivHead = ivHead;
    this.llCode = llCode;
    this.tvBirthday = tvBirthday;
    this.tvCode = tvCode;
    this.tvComplete = tvComplete;
    this.tvMan = tvMan;
    this.tvTitle = tvTitle;
    this.tvWoman = tvWoman;
    this.viewBirthday = viewBirthday;
    this.viewName = viewName;
    this.viewSex = viewSex;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSupplyAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached tree whose root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSupplyAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added to the parent on
    // the next lines, and the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login_supply_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSupplyAgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // cl_main is checked first, so if it and any later view are both absent, cl_main is the id
      // reported.
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.fl_head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_code;
      FrameLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_code;
      // The lookup is generic, so its result is cast to EditText at this assignment.
      EditText tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_man;
      TextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      TextView tvWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvWoman == null) {
        break missingId;
      }

      id = R.id.view_birthday;
      FrameLayout viewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (viewBirthday == null) {
        break missingId;
      }

      id = R.id.view_name;
      FrameLayout viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_sex;
      LinearLayout viewSex = ViewBindings.findChildViewById(rootView, id);
      if (viewSex == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the bound view itself
      // to be a NestedScrollView.
      return new FragmentLoginSupplyAgeBinding((NestedScrollView) rootView, clMain, edName, flHead,
          ivHead, llCode, tvBirthday, tvCode, tvComplete, tvMan, tvTitle, tvWoman, viewBirthday,
          viewName, viewSex);
    }
    // id was last set before the failed lookup, so this is the name of the first missing view, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
