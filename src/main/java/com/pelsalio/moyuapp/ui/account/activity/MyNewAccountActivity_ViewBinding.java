/*
 * Wires MyNewAccountActivity's views into its fields by id and routes seven of those views' taps
 * to target.onClick. Each lookup fails at once with an error naming the field when the id is
 * missing or the view has the wrong type, so binding only succeeds when the layout is complete.
 * The target and the seven clickable views are kept until unbind, which nulls every target field
 * and detaches every listener. It must be constructed after the activity's content view is set,
 * and unbind may run only once.
 */
package com.pelsalio.moyuapp.ui.account.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.CirImageView;

/**
 * Binds the balance, rank and daily-income views of MyNewAccountActivity; seven views route
 * their taps to onClick.
 */
public class MyNewAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, so a second unbind call
   * throws.
   */
  private MyNewAccountActivity target;

  /**
   * Each of the seven view fields exists only so unbind can remove its click listener. tv_to_pay,
   * tv_income_account and tv_withdraw are also stored in target fields, while iv_back, iv_rule,
   * iv_date and tv_detail are kept only here.
   */
  private View viewTvToPay;

  private View viewTvIncomeAccount;

  private View viewTvWithdraw;

  private View viewIvBack;

  private View viewIvRule;

  private View viewIvDate;

  private View viewTvDetail;

  @UiThread
  public MyNewAccountActivity_ViewBinding(MyNewAccountActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found. Called before setContentView, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewAccountActivity_ViewBinding(final MyNewAccountActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException, whose message names the
    // field, when the id is absent or the view is not of the given class.
    target.mIvYourHead = Utils.findRequiredViewAsType(source, R.id.iv_your_head, "field 'mIvYourHead'", CirImageView.class);
    target.mTvYourName = Utils.findRequiredViewAsType(source, R.id.tv_your_name, "field 'mTvYourName'", TextView.class);
    target.mTvYourCallMinute = Utils.findRequiredViewAsType(source, R.id.tv_your_call_minute, "field 'mTvYourCallMinute'", TextView.class);
    target.mTvYourRankNum = Utils.findRequiredViewAsType(source, R.id.tv_your_rank_num, "field 'mTvYourRankNum'", TextView.class);
    target.mIvRankHeadTwo = Utils.findRequiredViewAsType(source, R.id.iv_rank_head_two, "field 'mIvRankHeadTwo'", CirImageView.class);
    target.mTvRankNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_two, "field 'mTvRankNameTwo'", TextView.class);
    target.mTvRankCallMinuteTwo = Utils.findRequiredViewAsType(source, R.id.tv_rank_call_minute_two, "field 'mTvRankCallMinuteTwo'", TextView.class);
    target.mTvRankTwoReward = Utils.findRequiredViewAsType(source, R.id.tv_rank_two_reward, "field 'mTvRankTwoReward'", TextView.class);
    target.mClAuthorRankView = Utils.findRequiredViewAsType(source, R.id.cl_author_rank_view, "field 'mClAuthorRankView'", ConstraintLayout.class);
    target.mIvRankHeadOne = Utils.findRequiredViewAsType(source, R.id.iv_rank_head_one, "field 'mIvRankHeadOne'", CirImageView.class);
    target.mTvRankNameOne = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_one, "field 'mTvRankNameOne'", TextView.class);
    target.mTvRankCallMinuteOne = Utils.findRequiredViewAsType(source, R.id.tv_rank_call_minute_one, "field 'mTvRankCallMinuteOne'", TextView.class);
    target.mTvRankOneReward = Utils.findRequiredViewAsType(source, R.id.tv_rank_one_reward, "field 'mTvRankOneReward'", TextView.class);
    target.mIvRankHeadThree = Utils.findRequiredViewAsType(source, R.id.iv_rank_head_three, "field 'mIvRankHeadThree'", CirImageView.class);
    target.mTvRankNameThree = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_three, "field 'mTvRankNameThree'", TextView.class);
    target.mTvRankCallMinuteThree = Utils.findRequiredViewAsType(source, R.id.tv_rank_call_minute_three, "field 'mTvRankCallMinuteThree'", TextView.class);
    target.mTvRankThreeReward = Utils.findRequiredViewAsType(source, R.id.tv_rank_three_reward, "field 'mTvRankThreeReward'", TextView.class);
    target.mLlAuthorRankList = Utils.findRequiredViewAsType(source, R.id.ll_author_rank_list, "field 'mLlAuthorRankList'", LinearLayout.class);
    target.mRvRankData = Utils.findRequiredViewAsType(source, R.id.rv_rank_data, "field 'mRvRankData'", RecyclerView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    // Stored without a cast, so mTvToPay holds the plain View that also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay' and method 'onClick'");
    target.mTvToPay = view;
    viewTvToPay = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable post runs
    // on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick(View), so the activity must tell the
        // taps apart by the view passed in, p0.
        target.onClick(p0);
      }
    });
    target.mTvIntAccount = Utils.findRequiredViewAsType(source, R.id.tv_int_account, "field 'mTvIntAccount'", TextView.class);
    target.mTvRankDate = Utils.findRequiredViewAsType(source, R.id.tv_rank_date, "field 'mTvRankDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_income_account, "field 'tvIncomeAccount' and method 'onClick'");
    // The raw view is found first and cast second, because the listener below is set on the same
    // view that is stored in the field.
    target.tvIncomeAccount = Utils.castView(view, R.id.tv_income_account, "field 'tvIncomeAccount'", TextView.class);
    viewTvIncomeAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    viewTvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clAuthorDetail = Utils.findRequiredViewAsType(source, R.id.cl_author_detail, "field 'clAuthorDetail'", ConstraintLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvDayList = Utils.findRequiredViewAsType(source, R.id.rv_day_list, "field 'rvDayList'", RecyclerView.class);
    target.tvDayNote = Utils.findRequiredViewAsType(source, R.id.tv_day_note, "field 'tvDayNote'", TextView.class);
    // iv_back has no target field, so only the listener is bound, which the "method 'onClick'"
    // message reflects.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onClick'");
    viewIvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onClick'");
    viewIvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    viewTvDetail = view;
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
    MyNewAccountActivity target = this.target;
    // Guards against a double unbind. After the first call target is null and this throws instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field reads null, so activity code that touches these views after
    // unbinding gets a NullPointerException.
    target.mIvYourHead = null;
    target.mTvYourName = null;
    target.mTvYourCallMinute = null;
    target.mTvYourRankNum = null;
    target.mIvRankHeadTwo = null;
    target.mTvRankNameTwo = null;
    target.mTvRankCallMinuteTwo = null;
    target.mTvRankTwoReward = null;
    target.mClAuthorRankView = null;
    target.mIvRankHeadOne = null;
    target.mTvRankNameOne = null;
    target.mTvRankCallMinuteOne = null;
    target.mTvRankOneReward = null;
    target.mIvRankHeadThree = null;
    target.mTvRankNameThree = null;
    target.mTvRankCallMinuteThree = null;
    target.mTvRankThreeReward = null;
    target.mLlAuthorRankList = null;
    target.mRvRankData = null;
    target.mTvPayMoney = null;
    target.mTvToPay = null;
    target.mTvIntAccount = null;
    target.mTvRankDate = null;
    target.tvIncomeAccount = null;
    target.tvWithdraw = null;
    target.clAuthorDetail = null;
    target.tvDate = null;
    target.rvDayList = null;
    target.tvDayNote = null;

    // Each anonymous listener captures target. Removing the listeners drops the views' references
    // to the activity, and nulling the fields drops this binding's references to the views.
    viewTvToPay.setOnClickListener(null);
    viewTvToPay = null;
    viewTvIncomeAccount.setOnClickListener(null);
    viewTvIncomeAccount = null;
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvRule.setOnClickListener(null);
    viewIvRule = null;
    viewIvDate.setOnClickListener(null);
    viewIvDate = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
  }
}
