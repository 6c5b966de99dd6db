/*
 * Wraps the item_official_push layout and exposes each child as a typed final field. The
 * LinearLayout root holds an image, title, time and content, plus a row of status, agree and
 * refuse texts. Callers either inflate the layout through one of the two inflate methods or pass
 * an existing root to bind. Both paths end in bind, which resolves every child id in a fixed order
 * and calls the private constructor only after all are found. A missing id stops the lookup at the
 * first gap and raises a NullPointerException naming that id, so a returned binding always has
 * every field set.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.RoundedImagView;

public final class ItemOfficialPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child that bind found under that id; the fields are final and
   * never looked up again, so a view swapped into the hierarchy after binding is not seen here.
   */
  @NonNull
  public final RoundedImagView ivImage;

  @NonNull
  public final LinearLayout llWechatLook;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechatLookAgree;

  @NonNull
  public final TextView tvWechatLookRefuse;

  @NonNull
  public final TextView tvWechatStatus;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only once every
   * argument has been found.
   */
  private ItemOfficialPushBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImagView ivImage, @NonNull LinearLayout llWechatLook,
      @NonNull TextView tvContent, @NonNull TextView tvLook, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvWechatLookAgree,
      @NonNull TextView tvWechatLookRefuse, @NonNull TextView tvWechatStatus, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llWechatLook = llWechatLook;
    this.tvContent = tvContent;
    this.tvLook = tvLook;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWechatLookAgree = tvWechatLookAgree;
    this.tvWechatLookRefuse = tvWechatLookRefuse;
    this.tvWechatStatus = tvWechatStatus;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialPushBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout params
    // until the view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the item root itself rather than
    // the parent; attaching, when asked for, is done by hand on the next line.
    View root = inflater.inflate(R.layout.item_official_push, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialPushBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_image;
      RoundedImagView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_wechat_look;
      LinearLayout llWechatLook = ViewBindings.findChildViewById(rootView, id);
      if (llWechatLook == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_look_agree;
      TextView tvWechatLookAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatLookAgree == null) {
        break missingId;
      }

      id = R.id.tv_wechat_look_refuse;
      TextView tvWechatLookRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatLookRefuse == null) {
        break missingId;
      }

      id = R.id.tv_wechat_status;
      TextView tvWechatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatStatus == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; a root of any other type fails here with a
      // ClassCastException, after all ids were found.
      return new ItemOfficialPushBinding((LinearLayout) rootView, ivImage, llWechatLook, tvContent,
          tvLook, tvTime, tvTitle, tvWechatLookAgree, tvWechatLookRefuse, tvWechatStatus, vLine);
    }
    // Turns the numeric id back into its full resource name, so a layout without tv_look reports a
    // name of the form package:id/tv_look.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
