/*
 * Holds typed references into the dialog_free_tel_video layout. inflate builds the tree and bind
 * resolves six children by id: an avatar RoundImageView, a close ImageView, two MyTextView views,
 * a TextView and a plain View. bind returns them with the ConstraintLayout root. Callers show
 * getRoot and use these fields to set the avatar and text and to handle the close and call taps.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.MyTextView;
import com.pelsalio.moyuapp.widget.RoundImageView;

public final class DialogFreeTelVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivAvator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MyTextView tvCall;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MyTextView viewBg;

  @NonNull
  public final View viewBottom;

  private DialogFreeTelVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivAvator, @NonNull ImageView ivClose, @NonNull MyTextView tvCall,
      @NonNull TextView tvContent, @NonNull MyTextView viewBg, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivAvator = ivAvator;
    this.ivClose = ivClose;
    this.tvCall = tvCall;
    this.tvContent = tvContent;
    this.viewBg = viewBg;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeTelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root has no container layout parameters until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeTelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attaching here instead of in the inflater keeps the return value of inflate as the layout's
    // own root for bind. A true attachToRoot with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_free_tel_video, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeTelVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // The six lookups run iv_avator, iv_close, tv_call, tv_content, view_bg, view_bottom, and the
    // first null ends the search. If only view_bottom is missing, the other five are found and the
    // message names view_bottom.
    missingId: {
      id = R.id.iv_avator;
      RoundImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_call;
      MyTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // The typed local forces a cast, so a view with the view_bg id that is not a MyTextView
      // throws ClassCastException here rather than returning null.
      MyTextView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // view_bottom is kept as a plain View, so any view class with that id satisfies this lookup.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top view must be of that class.
      return new DialogFreeTelVideoBinding((ConstraintLayout) rootView, ivAvator, ivClose, tvCall,
          tvContent, viewBg, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
