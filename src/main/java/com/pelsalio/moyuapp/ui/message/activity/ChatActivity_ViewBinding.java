/*
 * Assigns ChatActivity's view fields from the chat layout and routes taps on six views to
 * ChatActivity.onClick through debounced listeners. Each clickable view is also remembered in a
 * private field so unbind can detach its listener. unbind clears all twenty activity fields and
 * those six references, and throws if called a second time.
 */
package com.pelsalio.moyuapp.ui.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelsalio.moyuapp.view.ChatInput;
import com.pelsalio.moyuapp.view.reward.RewardLayout;

/**
 * Binds the chat screen's views. Taps are routed to onClick for the ids its switch handles
 * (ll_next_msg_read, iv_back, iv_tree_entry, iv_more, tv_tell, tv_video).
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which makes a repeat call throw.
   */
  private ChatActivity target;

  /**
   * Views given listeners here, held so unbind can clear exactly those listeners.
   */
  private View viewIvBack;

  private View viewTvVideo;

  private View viewTvTell;

  private View viewIvMore;

  private View viewLlNextMsgRead;

  /**
   * iv_tree_entry has no activity field, so this is the only reference kept to it.
   */
  private View viewIvTreeEntry;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches the window's decor view, so ids are found anywhere in the activity's window;
    // setContentView must already have run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType both finds the view and checks its class, failing with the
    // quoted field name when the id is absent or the type differs.
    target.rv_chat_list = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rv_chat_list'", RecyclerView.class);
    target.input_panel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'input_panel'", ChatInput.class);
    // For clickable fields the view is found once, cast for the field, stored for unbind, then
    // given a listener; the same four steps repeat for tv_video, tv_tell, iv_more and
    // ll_next_msg_read.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops repeat taps that land before the first has been handled, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClick'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    viewTvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tell, "field 'tv_tell' and method 'onClick'");
    target.tv_tell = Utils.castView(view, R.id.tv_tell, "field 'tv_tell'", TextView.class);
    viewTvTell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound for display only and get no listener here.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.ivOnline = Utils.findRequiredView(source, R.id.iv_online, "field 'ivOnline'");
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.viewRecordFloat = Utils.findRequiredView(source, R.id.view_record_float, "field 'viewRecordFloat'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRewardLayout = Utils.findRequiredViewAsType(source, R.id.layout_reward, "field 'mRewardLayout'", RewardLayout.class);
    target.tvChatHint = Utils.findRequiredViewAsType(source, R.id.tv_chat_hint, "field 'tvChatHint'", TextView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.clFlyAnim = Utils.findRequiredViewAsType(source, R.id.cl_moon_fly_main, "field 'clFlyAnim'", ConstraintLayout.class);
    target.tvMoonContent = Utils.findRequiredViewAsType(source, R.id.tv_moon_content, "field 'tvMoonContent'", TextView.class);
    target.ivMoonOneHead = Utils.findRequiredViewAsType(source, R.id.iv_moon_one_head, "field 'ivMoonOneHead'", ImageView.class);
    target.ivMoonTwoHead = Utils.findRequiredViewAsType(source, R.id.iv_moon_two_head, "field 'ivMoonTwoHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_next_msg_read, "field 'llNextMsgRead' and method 'onClick'");
    target.llNextMsgRead = Utils.castView(view, R.id.ll_next_msg_read, "field 'llNextMsgRead'", LinearLayout.class);
    viewLlNextMsgRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.svga_image_for_chat_rview, "field 'mSVGAImageView'", SVGAImageView.class);
    // Found by id only for its click; the description names just the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.iv_tree_entry, "method 'onClick'");
    viewIvTreeEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled first while the old target stays reachable for
    // resetting its fields.
    ChatActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer points at the bound views after unbinding.
    target.rv_chat_list = null;
    target.input_panel = null;
    target.iv_back = null;
    target.tv_video = null;
    target.tv_tell = null;
    target.iv_more = null;
    target.tvUserName = null;
    target.ivOnline = null;
    target.tv_msg_count = null;
    target.viewRecordFloat = null;
    target.refreshLayout = null;
    target.mRewardLayout = null;
    target.tvChatHint = null;
    target.rvTopic = null;
    target.clFlyAnim = null;
    target.tvMoonContent = null;
    target.ivMoonOneHead = null;
    target.ivMoonTwoHead = null;
    target.llNextMsgRead = null;
    target.mSVGAImageView = null;

    // Each listener is removed before its reference is dropped; all six were set by the
    // constructor, so none is null here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvVideo.setOnClickListener(null);
    viewTvVideo = null;
    viewTvTell.setOnClickListener(null);
    viewTvTell = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewLlNextMsgRead.setOnClickListener(null);
    viewLlNextMsgRead = null;
    viewIvTreeEntry.setOnClickListener(null);
    viewIvTreeEntry = null;
  }
}
