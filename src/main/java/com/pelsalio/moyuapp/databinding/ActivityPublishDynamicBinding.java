/*
 * Holds typed references to the fifteen required child views of R.layout.activity_publish_dynamic,
 * such as the content edit box, the image, sound and video frames, the voice group and the image
 * list. inflate creates the view tree and hands it to bind, which looks up each id in a fixed
 * order and either builds the holder or throws, naming the first absent id. The constructor is
 * private, so bind is the only way to get an instance, and every public field is non-null once it
 * returns.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.LineWaveVoiceView;
import com.pelsalio.moyuapp.view.RoundTextView;

public final class ActivityPublishDynamicBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it with that type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flSound;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * An androidx Group, a ConstraintLayout helper that applies its visibility to the views it
   * references; those references are set in the layout.
   */
  @NonNull
  public final Group gpVoice;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as a plain View, so the lookup accepts whatever view class carries this id.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final ImageView ivRemoveVoice;

  @NonNull
  public final ImageView ivVoiceBg;

  @NonNull
  public final LineWaveVoiceView lvv;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final RoundTextView tvPublish;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideo;

  private ActivityPublishDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtContent, @NonNull FrameLayout flImage, @NonNull FrameLayout flSound,
      @NonNull FrameLayout flVideo, @NonNull Group gpVoice, @NonNull ImageView ivClose,
      @NonNull View ivLine, @NonNull ImageView ivRemoveVoice, @NonNull ImageView ivVoiceBg,
      @NonNull LineWaveVoiceView lvv, @NonNull RecyclerView rvImage, @NonNull TextView tvPicture,
      @NonNull RoundTextView tvPublish, @NonNull TextView tvTime, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.flImage = flImage;
    this.flSound = flSound;
    this.flVideo = flVideo;
    this.gpVoice = gpVoice;
    this.ivClose = ivClose;
    this.ivLine = ivLine;
    this.ivRemoveVoice = ivRemoveVoice;
    this.ivVoiceBg = ivVoiceBg;
    this.lvv = lvv;
    this.rvImage = rvImage;
    this.tvPicture = tvPicture;
    this.tvPublish = tvPublish;
    this.tvTime = tvTime;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it gets no layout parameters from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the layout parameters, and the
    // attaching is done below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_publish_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishDynamicBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    // Each null lookup breaks out of this block. The lookups run in field order starting at
    // edt_content, so when several views are absent only the first one met is reported.
    missingId: {
      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.fl_sound;
      FrameLayout flSound = ViewBindings.findChildViewById(rootView, id);
      if (flSound == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.gp_voice;
      Group gpVoice = ViewBindings.findChildViewById(rootView, id);
      if (gpVoice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_remove_voice;
      ImageView ivRemoveVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_bg;
      ImageView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.lvv;
      LineWaveVoiceView lvv = ViewBindings.findChildViewById(rootView, id);
      if (lvv == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      RoundTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when every child id was found.
      return new ActivityPublishDynamicBinding((ConstraintLayout) rootView, edtContent, flImage,
          flSound, flVideo, gpVoice, ivClose, ivLine, ivRemoveVoice, ivVoiceBg, lvv, rvImage,
          tvPicture, tvPublish, tvTime, tvVideo);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // an absent tv_video gives a message ending in id/tv_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
