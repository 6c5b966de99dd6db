/*
 * Holds typed references to the views of the chat_input layout so callers use fields instead of
 * repeated findViewById calls. An instance comes either from inflate, which builds
 * R.layout.chat_input and hands the new root to bind, or from bind on a view that already exists.
 * bind looks up 33 child views in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Only when all 33 are found does it call the private
 * constructor, so an instance never holds a null view.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.KeyboardLayout;
import com.pelsalio.moyuapp.view.MyTextView;
import com.vanniktech.emoji.EmojiEditText;

/**
 * Implements ViewBinding only through getRoot; every other field is a view found among the
 * descendants of that root.
 */
public final class ChatInputBinding implements ViewBinding {
  /**
   * Private and exposed only by getRoot, which returns it as a LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor from the bind lookup for
   * the matching R.id, so it keeps pointing at the same view for the life of this binding.
   */
  @NonNull
  public final FrameLayout btnAdd;

  @NonNull
  public final ConstraintLayout btnCallVideo;

  @NonNull
  public final ConstraintLayout btnCallVoice;

  @NonNull
  public final FrameLayout btnEmoticon;

  @NonNull
  public final ConstraintLayout btnGifts;

  @NonNull
  public final ConstraintLayout btnImage;

  @NonNull
  public final ImageButton btnKeyboard2;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final FrameLayout btnTopic;

  @NonNull
  public final ConstraintLayout btnVideo;

  @NonNull
  public final LinearLayout emoticonPanel;

  @NonNull
  public final LinearLayout gifsPanel;

  /**
   * An EmojiEditText from the vanniktech emoji library rather than a plain EditText; a view of
   * another class under R.id.input makes bind fail with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final EmojiEditText input;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCallSoundLock;

  @NonNull
  public final ImageView ivCallVideo;

  @NonNull
  public final ImageView ivCallVideoLock;

  @NonNull
  public final ImageView ivMsgReward;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSoundCall;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVoice;

  /**
   * KeyboardLayout and the MyTextView field below are classes from the app's view package; bind
   * only checks that they exist, like any other view.
   */
  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llVoicePanel;

  @NonNull
  public final ImageView msgMore;

  @NonNull
  public final LinearLayout textPanel;

  @NonNull
  public final TextView tvMsgReward;

  @NonNull
  public final MyTextView viewFreeTelVideo;

  @NonNull
  public final LinearLayout viewMsgReward;

  @NonNull
  public final FrameLayout voiceAndVideo;

  /**
   * vpEmoji and vpGifts are androidx.viewpager ViewPager instances, so any adapter set on them
   * uses the PagerAdapter API.
   */
  @NonNull
  public final ViewPager vpEmoji;

  @NonNull
  public final ViewPager vpGifts;

  /**
   * Private, so bind is the only way to build an instance, and it does no checks of its own. The
   * argument order must match the call at the end of bind, because many arguments share a type and
   * a swap would still compile.
   */
  private ChatInputBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnAdd,
      @NonNull ConstraintLayout btnCallVideo, @NonNull ConstraintLayout btnCallVoice,
      @NonNull FrameLayout btnEmoticon, @NonNull ConstraintLayout btnGifts,
      @NonNull ConstraintLayout btnImage, @NonNull ImageButton btnKeyboard2,
      @NonNull TextView btnSend, @NonNull FrameLayout btnTopic, @NonNull ConstraintLayout btnVideo,
      @NonNull LinearLayout emoticonPanel, @NonNull LinearLayout gifsPanel,
      @NonNull EmojiEditText input, @NonNull ImageView ivAdd, @NonNull ImageView ivCallSoundLock,
      @NonNull ImageView ivCallVideo, @NonNull ImageView ivCallVideoLock,
      @NonNull ImageView ivMsgReward, @NonNull ImageView ivPhoto, @NonNull ImageView ivSoundCall,
      @NonNull ImageView ivVideo, @NonNull ImageView ivVoice, @NonNull KeyboardLayout keyboardLayout,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llVoicePanel, @NonNull ImageView msgMore,
      @NonNull LinearLayout textPanel, @NonNull TextView tvMsgReward,
      @NonNull MyTextView viewFreeTelVideo, @NonNull LinearLayout viewMsgReward,
      @NonNull FrameLayout voiceAndVideo, @NonNull ViewPager vpEmoji, @NonNull ViewPager vpGifts) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCallVideo = btnCallVideo;
    this.btnCallVoice = btnCallVoice;
    this.btnEmoticon = btnEmoticon;
    this.btnGifts = btnGifts;
    this.btnImage = btnImage;
    this.btnKeyboard2 = btnKeyboard2;
    this.btnSend = btnSend;
    this.btnTopic = btnTopic;
    this.btnVideo = btnVideo;
    this.emoticonPanel = emoticonPanel;
    this.gifsPanel = gifsPanel;
    this.input = input;
    this.ivAdd = ivAdd;
    this.ivCallSoundLock = ivCallSoundLock;
    this.ivCallVideo = ivCallVideo;
    this.ivCallVideoLock = ivCallVideoLock;
    this.ivMsgReward = ivMsgReward;
    this.ivPhoto = ivPhoto;
    this.ivSoundCall = ivSoundCall;
    this.ivVideo = ivVideo;
    this.ivVoice = ivVoice;
    this.keyboardLayout = keyboardLayout;
    this.llMore = llMore;
    this.llVoicePanel = llVoicePanel;
    this.msgMore = msgMore;
    this.textPanel = textPanel;
    this.tvMsgReward = tvMsgReward;
    this.viewFreeTelVideo = viewFreeTelVideo;
    this.viewMsgReward = viewMsgReward;
    this.voiceAndVideo = voiceAndVideo;
    this.vpEmoji = vpEmoji;
    this.vpGifts = vpGifts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root of chat_input have nothing to build
   * LayoutParams from and are dropped until the view is added to a container.
   */
  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate even when attaching, so the call returns the new root
   * rather than the parent, which is what bind needs. Passing the parent still gives the root
   * LayoutParams built from it.
   */
  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_input, parent, false);
    // The root is added by hand only when asked, which means parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A break out of the labelled block missingId skips the constructor call and lands on the throw,
   * so reaching the return means all 33 lookups succeeded.
   */
  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // id is written before every lookup and read only after a break, so it names the lookup that
    // just failed. If every view exists except iv_photo, for example, the break at that check
    // leaves id equal to R.id.iv_photo.
    int id;
    missingId: {
      id = R.id.btn_add;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches.
      FrameLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_call_video;
      ConstraintLayout btnCallVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnCallVideo == null) {
        break missingId;
      }

      id = R.id.btn_call_voice;
      ConstraintLayout btnCallVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnCallVoice == null) {
        break missingId;
      }

      id = R.id.btnEmoticon;
      FrameLayout btnEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoticon == null) {
        break missingId;
      }

      id = R.id.btn_gifts;
      ConstraintLayout btnGifts = ViewBindings.findChildViewById(rootView, id);
      if (btnGifts == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ConstraintLayout btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_keyboard2;
      ImageButton btnKeyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard2 == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_topic;
      FrameLayout btnTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnTopic == null) {
        break missingId;
      }

      id = R.id.btn_video;
      ConstraintLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.emoticonPanel;
      LinearLayout emoticonPanel = ViewBindings.findChildViewById(rootView, id);
      if (emoticonPanel == null) {
        break missingId;
      }

      id = R.id.gifsPanel;
      LinearLayout gifsPanel = ViewBindings.findChildViewById(rootView, id);
      if (gifsPanel == null) {
        break missingId;
      }

      id = R.id.input;
      EmojiEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_call_sound_lock;
      ImageView ivCallSoundLock = ViewBindings.findChildViewById(rootView, id);
      if (ivCallSoundLock == null) {
        break missingId;
      }

      id = R.id.iv_call_video;
      ImageView ivCallVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCallVideo == null) {
        break missingId;
      }

      id = R.id.iv_call_video_lock;
      ImageView ivCallVideoLock = ViewBindings.findChildViewById(rootView, id);
      if (ivCallVideoLock == null) {
        break missingId;
      }

      id = R.id.iv_msg_reward;
      ImageView ivMsgReward = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgReward == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_sound_call;
      ImageView ivSoundCall = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundCall == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_voice_panel;
      LinearLayout llVoicePanel = ViewBindings.findChildViewById(rootView, id);
      if (llVoicePanel == null) {
        break missingId;
      }

      id = R.id.msg_more;
      ImageView msgMore = ViewBindings.findChildViewById(rootView, id);
      if (msgMore == null) {
        break missingId;
      }

      id = R.id.text_panel;
      LinearLayout textPanel = ViewBindings.findChildViewById(rootView, id);
      if (textPanel == null) {
        break missingId;
      }

      id = R.id.tv_msg_reward;
      TextView tvMsgReward = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgReward == null) {
        break missingId;
      }

      id = R.id.view_free_tel_video;
      MyTextView viewFreeTelVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewFreeTelVideo == null) {
        break missingId;
      }

      id = R.id.view_msg_reward;
      LinearLayout viewMsgReward = ViewBindings.findChildViewById(rootView, id);
      if (viewMsgReward == null) {
        break missingId;
      }

      id = R.id.voice_and_video;
      FrameLayout voiceAndVideo = ViewBindings.findChildViewById(rootView, id);
      if (voiceAndVideo == null) {
        break missingId;
      }

      id = R.id.vp_emoji;
      ViewPager vpEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vpEmoji == null) {
        break missingId;
      }

      id = R.id.vp_gifts;
      ViewPager vpGifts = ViewBindings.findChildViewById(rootView, id);
      if (vpGifts == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after the lookups, so a root of another class
      // passes every check and then fails with ClassCastException.
      return new ChatInputBinding((LinearLayout) rootView, btnAdd, btnCallVideo, btnCallVoice,
          btnEmoticon, btnGifts, btnImage, btnKeyboard2, btnSend, btnTopic, btnVideo, emoticonPanel,
          gifsPanel, input, ivAdd, ivCallSoundLock, ivCallVideo, ivCallVideoLock, ivMsgReward,
          ivPhoto, ivSoundCall, ivVideo, ivVoice, keyboardLayout, llMore, llVoicePanel, msgMore,
          textPanel, tvMsgReward, viewFreeTelVideo, viewMsgReward, voiceAndVideo, vpEmoji, vpGifts);
    }
    // getResourceName gives the full package:type/entry name, which points the message at the
    // exact id; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull contract. Only the first missing
    // id is reported, because the lookups stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
