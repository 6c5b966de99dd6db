/*
 * Holds typed references into the item_pay_dialog layout, whose RelativeLayout root contains a
 * money row and three texts. Callers get it by inflating the layout, optionally attaching it to a
 * parent, or by passing an already inflated root to bind. bind checks ll_money, tv_extra,
 * tv_one_jinbi and tv_one_money in that order and throws on the first one absent, so it never
 * returns a partly filled binding.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.MyTextView;

public final class ItemPayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final MyTextView tvExtra;

  @NonNull
  public final TextView tvOneJinbi;

  @NonNull
  public final TextView tvOneMoney;

  private ItemPayDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llMoney,
      @NonNull MyTextView tvExtra, @NonNull TextView tvOneJinbi, @NonNull TextView tvOneMoney) {
    this.rootView = rootView;
    this.llMoney = llMoney;
    this.tvExtra = tvExtra;
    this.tvOneJinbi = tvOneJinbi;
    this.tvOneMoney = tvOneMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout, so the view passed on to bind is always the
    // item's own root view.
    View root = inflater.inflate(R.layout.item_pay_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      MyTextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_one_jinbi;
      TextView tvOneJinbi = ViewBindings.findChildViewById(rootView, id);
      if (tvOneJinbi == null) {
        break missingId;
      }

      id = R.id.tv_one_money;
      TextView tvOneMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMoney == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top-level element must keep that type
      // for bind to succeed.
      return new ItemPayDialogBinding((RelativeLayout) rootView, llMoney, tvExtra, tvOneJinbi,
          tvOneMoney);
    }
    // The name is resolved through the root's Resources, so the message shows whichever id was
    // last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
