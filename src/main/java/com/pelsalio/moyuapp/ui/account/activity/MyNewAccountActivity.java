/*
 * Shows the account screen: the user's recharge and income coin balances, a ranking board, and,
 * for users whose cached role is 2, a per-day income list whose date comes from a picker. init
 * registers with MessageEvent and calls initUI, which reads the cached user from Shareds to choose
 * the layout. initUI then fires the rank and day-detail requests and fills the bottom profile from
 * the cache. onResume, and any pay-success event, reload the balances. Every OkGo call is tagged
 * with this activity, and each success handler returns early once the screen is finishing or
 * destroyed. Recharge and withdraw taps first ask the server, then open the next screen or a
 * dialog that asks for the missing step.
 */
package com.pelsalio.moyuapp.ui.account.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.account.AccountAuthorBean;
import com.pelsalio.moyuapp.bean.account.AccountRankBean;
import com.pelsalio.moyuapp.bean.account.AccountRankInfoBean;
import com.pelsalio.moyuapp.bean.account.AuthorDetailBean;
import com.pelsalio.moyuapp.bean.base.CommonBean;
import com.pelsalio.moyuapp.bean.home.YouthModeBean;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.me.CoinBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.dialog.AccountRuleDialog;
import com.pelsalio.moyuapp.dialog.BindAccountDialog;
import com.pelsalio.moyuapp.dialog.BindMobileDialog;
import com.pelsalio.moyuapp.dialog.BindWechatDialog;
import com.pelsalio.moyuapp.dialog.IdentityDialog;
import com.pelsalio.moyuapp.dialog.YouthModeLimitDialog;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.pelsalio.moyuapp.ui.account.adapter.MyAccountAuthorDetailAdapter;
import com.pelsalio.moyuapp.ui.account.adapter.MyAccountRankAdapter;
import com.pelsalio.moyuapp.ui.acountCard.activity.AccountCardActivity;
import com.pelsalio.moyuapp.ui.me.activity.MoneyDetailActivity;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.ui.me.activity.WithDrawCashActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.DateUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.view.CirImageView;
import com.socks.library.KLog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.pelsalio.moyuapp.callback.OpenListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * 功能描述：账户页面
 */
public class MyNewAccountActivity extends BaseActivity implements Observer {
    /**
     * ButterKnife fills these views from the layout returned by getLayoutId; the first few show
     * the user's own avatar, name, rank text and extra tip at the bottom of the board.
     */
    @BindView(R.id.iv_your_head)
    CirImageView mIvYourHead;
    @BindView(R.id.tv_your_name)
    TextView mTvYourName;
    @BindView(R.id.tv_your_call_minute)
    TextView mTvYourCallMinute;
    @BindView(R.id.tv_your_rank_num)
    TextView mTvYourRankNum;
    /**
     * The One, Two and Three view groups are the three podium slots; initItemRank writes rank
     * entries 0, 1 and 2 into them.
     */
    @BindView(R.id.iv_rank_head_two)
    CirImageView mIvRankHeadTwo;
    @BindView(R.id.tv_rank_name_two)
    TextView mTvRankNameTwo;
    @BindView(R.id.tv_rank_call_minute_two)
    TextView mTvRankCallMinuteTwo;
    @BindView(R.id.tv_rank_two_reward)
    TextView mTvRankTwoReward;
    @BindView(R.id.cl_author_rank_view)
    ConstraintLayout mClAuthorRankView;
    @BindView(R.id.iv_rank_head_one)
    CirImageView mIvRankHeadOne;
    @BindView(R.id.tv_rank_name_one)
    TextView mTvRankNameOne;
    @BindView(R.id.tv_rank_call_minute_one)
    TextView mTvRankCallMinuteOne;
    @BindView(R.id.tv_rank_one_reward)
    TextView mTvRankOneReward;
    @BindView(R.id.iv_rank_head_three)
    CirImageView mIvRankHeadThree;
    @BindView(R.id.tv_rank_name_three)
    TextView mTvRankNameThree;
    @BindView(R.id.tv_rank_call_minute_three)
    TextView mTvRankCallMinuteThree;
    @BindView(R.id.tv_rank_three_reward)
    TextView mTvRankThreeReward;
    @BindView(R.id.ll_author_rank_list)
    LinearLayout mLlAuthorRankList;
    /**
     * Receives only the rank entries from the fourth onward; the first three go to the podium
     * views instead.
     */
    @BindView(R.id.rv_rank_data)
    RecyclerView mRvRankData;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_to_pay)
    View mTvToPay;
    /**
     * Shows the income coin value from myCoinInfo, next to the recharge coin value in mTvPayMoney.
     */
    @BindView(R.id.tv_int_account)
    TextView mTvIntAccount;
    @BindView(R.id.tv_rank_date)
    TextView mTvRankDate;
    /**
     * Entry that leads to toIncomeActivity; initUI hides it for every user whose cached role is
     * not 2.
     */
    @BindView(R.id.tv_income_account)
    TextView tvIncomeAccount;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    /**
     * Container for the per-day income section, which is visible only for role 2.
     */
    @BindView(R.id.cl_author_detail)
    ConstraintLayout clAuthorDetail;
    /**
     * Label for the selected day; initUI and the date picker write it with different prefixes.
     */
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_day_list)
    RecyclerView rvDayList;
    /**
     * Shows the server's tip for the selected day and is hidden when the tip is empty.
     */
    @BindView(R.id.tv_day_note)
    TextView tvDayNote;
    // 主播收入的日期
    private String choiceDate = "";
   // 主播收益明细列表
    private MyAccountAuthorDetailAdapter mAuthorAdapter;
    /**
     * Created lazily in initRankList, which reuses it if one already exists.
     */
    private MyAccountRankAdapter mRankAdapter;
    /**
     * The three cached dialogs are created on first use and then reused, so a repeated error code
     * from withdrawCheck re-shows one instance instead of stacking new ones.
     */
    private Dialog bindAccountDialog;
    private Dialog mobileDialog;
    private Dialog identityDialog;
    /**
     * Stays empty until a rank response carries non-empty rules, so the rule dialog receives an
     * empty string if it is tapped before that response arrives.
     */
    private String rules = "";

    /**
     * Starts this screen from the application context, which needs FLAG_ACTIVITY_NEW_TASK because
     * the caller is not an Activity.
     */
    public static void toActivity() {
        Intent intent = new Intent(MyApplication.getInstance(), MyNewAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_new_account;
    }

    @Override
    protected void init() {
        // The base init runs first, then registration; MessageEvent keeps this observer until
        // onDestroy removes it.
        super.init();
        MessageEvent.getInstance().addObserver(this);
        // 初始化view
        initUI();
    }

    /**
     * Branches on the cached user's role: role 2 gets the withdraw label, the day-detail section
     * and its first request, and every other role gets the exchange label with those views hidden.
     */
    private void initUI() {
        if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getRole() == 2) {
            // 显示主播view
            tvWithdraw.setText("提现");
            clAuthorDetail.setVisibility(View.VISIBLE);
            // The adapter must exist before getAuthorDetail runs, because its success handler
            // updates items only when mAuthorAdapter is non-null.
            initAuthorAdapter();
            //初始化时间
            choiceDate = DateUtils.formatTime();
            // This first label uses the statistics prefix; picking a date in showDateDialog
            // replaces it with a different prefix.
            tvDate.setText("收益统计: "+choiceDate);
            // The request sends choiceDate as check_dt, so choiceDate must be set before this
            // call.
            getAuthorDetail();
        } else {
            // Hides the income entry, so non-role-2 users cannot reach toIncomeActivity from this
            // screen.
            tvIncomeAccount.setVisibility(View.GONE);
            tvWithdraw.setText("兑换");
            clAuthorDetail.setVisibility(View.GONE);
        }
        // The rank board and the bottom profile are shown for every role.
        initRankList();
        initBottomView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start after init, so
        // balances are fresh after coming back from the recharge or withdraw screens.
        myCoinInfo();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void update(Observable o, Object arg) {
        // MessageEvent may deliver other payloads; null and non-EventBean arguments are ignored,
        // and only an EventBean with pay_success set reloads balances.
        if (arg == null) {
            return;
        }
        if (arg instanceof EventBean) {
            EventBean bean = (EventBean) arg;
            if (bean.isPay_success()) {// 支付完成
                myCoinInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the shared MessageEvent instance from holding on to this
        // destroyed activity and from calling myCoinInfo on it.
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * Each tap except back goes ahead only when ClickUtils.isFastClick returns true, because the
     * early return fires on false.
     */
    @OnClick({R.id.iv_back, R.id.tv_withdraw, R.id.tv_to_pay, R.id.tv_income_account, R.id.iv_rule, R.id.iv_date, R.id.tv_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_pay:// 充值
                if (!ClickUtils.isFastClick()) return;
                // Recharge first asks the server about youth mode; an open mode shows the limit
                // dialog instead of the recharge screen.
                checkOpenTeen(new OpenListener() {
                    @Override
                    public void onOpen(boolean isOpen) {
                        if (isOpen) {// 已开启青少年模式
                            showLimitDialog();
                        } else {
                            Intent intent = new Intent(mContext, TopUpMoneyActivity.class);
                            // Tells TopUpMoneyActivity through its "from" extra where it was
                            // opened from.
                            intent.putExtra("from", "TopUpMoneyActivity");
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.tv_withdraw:// 用户提现
                if (!ClickUtils.isFastClick()) return;
                // Only role 2 reaches the server withdraw check; other roles get a toast and
                // nothing else.
                if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getRole() == 2) {
                    // 主播
                    withdrawCheck();
                } else {
                    ToastUtil.showToast("即将开放，敬请期待");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_income_account:// 主播提现
                if (!ClickUtils.isFastClick()) return;
                toIncomeActivity();
                break;
            case R.id.iv_rule:// 规则详情
                if (!ClickUtils.isFastClick()) return;
                // Passes whatever rules initRankList has stored so far, which may still be empty.
                new AccountRuleDialog(mContext, rules).show();
                break;
            case R.id.iv_date:// 日期
                if (!ClickUtils.isFastClick()) return;
                showDateDialog();
                break;
            case R.id.tv_detail:// 钻石明细
                if (!ClickUtils.isFastClick()) return;
                startActivity(new Intent(mContext, MoneyDetailActivity.class));
                break;
        }
    }

    /***********************************************************************************************
     *
     * 功能描述: 检测是否开启青少年模式
     *
     ***********************************************************************************************/
    private void checkOpenTeen(OpenListener listener) {
        // Only status 1 leads to onOpen(true). Any other status, a missing body or data, or an
        // error leads to onOpen(false), so recharge still goes ahead when the check fails. If the
        // screen is finishing when success arrives, the listener is never called.
        OkGo.<LzyResponse<YouthModeBean>>post(ApiUrls.YOUTH_MODE_STATUS).tag(this)
                .execute(new JsonCallback<LzyResponse<YouthModeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<YouthModeBean>> response) {
                        KLog.d("  onSuccess ");
                        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
                            return;
                        }
                        if (response != null && response.body() != null && response.body().data != null) {
                            int status = response.body().data.getStatus();
                            if (status == 1) {// 开启了青少年模式
                                if (listener != null) {
                                    listener.onOpen(true);
                                }
                            } else {// 默认
                                if (listener != null) {
                                    listener.onOpen(false);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onOpen(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<YouthModeBean>> response) {
                        super.onError(response);
                        KLog.d("  onError ");
                        if (listener != null) {
                            listener.onOpen(false);
                        }
                    }
                });

    }

    /***********************************************************************************************
     *
     * 功能描述: 青少年模式开启弹框
     *
     ***********************************************************************************************/
    private void showLimitDialog() {
        new YouthModeLimitDialog(mContext).show();
    }

    private void withdrawCheck() {
        // A successful check opens the withdraw screen directly, whatever the body holds; only
        // errors lead to dialogs or toasts.
        OkGo.<LzyResponse<CommonBean>>post(ApiUrls.WITHDRAW_CHECK).tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        WithDrawCashActivity.toActivity();
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        // A MyServerException carries the server's code and message and is routed
                        // by code. Any other error shows the body's res_info if a body exists, and
                        // otherwise shows nothing.
                        if (response != null && response.getException() != null && response.getException() instanceof MyServerException) {
                            MyServerException serverException = (MyServerException) response.getException();
                            if (serverException != null) {
                                KLog.d("  onError  code =" + response.code());
                                int code = serverException.getCode();
                                // Each known code opens the dialog for the step still missing; for
                                // example, 400006 falls through to the same identity dialog as
                                // 400005. An unknown code shows the server message as a toast.
                                switch (code) {
                                    case 100010://手机号
                                        showMobileDialog();
                                        break;
                                    case 100028:// 微信
                                        // The server message becomes the text argument of the
                                        // WeChat dialog.
                                        String msg = serverException.getMsg();
                                        showBindWechatDialog(msg);
                                        break;
                                    case 400005:// 实名制
                                    case 400006:// 待审核
                                        showIdentityDialog();
                                        break;
                                    case 400007:// 绑定支付宝
                                        showBindAccountDialog();
                                        break;
                                    default:
                                        ToastUtil.showToast(serverException.getMsg());
                                        break;
                                }
                            }
                        } else {
                            if (response != null) {
                                LzyResponse<CommonBean> lzyResponse = response.body();
                                if (lzyResponse != null) {
                                    ToastUtil.showToast(lzyResponse.res_info);
                                }
                            }
                        }
                    }
                });
    }

    /***********************************************************************************************
     *
     * 功能描述: 获取用户钻石信息
     *
     ***********************************************************************************************/
    private void myCoinInfo() {
        // NO_CACHE makes every call fetch balances from the server, so a stale cached balance is
        // never shown after a recharge.
        OkGo.<LzyResponse<CoinBean>>post(ApiUrls.MY_COIN_INFO).tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<LzyResponse<CoinBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CoinBean>> response) {
                        KLog.d("onSuccess -->> ");
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // Returns without changing the views when there is no data, so the
                        // previous or layout default values stay on screen.
                        if (response == null || response.body().data == null) {
                            return;
                        }
                        // Appending an empty string turns each coin value into text for setText.
                        mTvPayMoney.setText(response.body().data.getRecharge_coin() + "");
                        mTvIntAccount.setText(response.body().data.getIncome_coin() + "");

                    }

                    @Override
                    public void onError(Response<LzyResponse<CoinBean>> response) {
                        super.onError(response);
                    }
                });
    }

	/***********************************************************************************************
	 * 功能描述：初始化账户排名信息
	 *
	 ***********************************************************************************************/
	private void initRankList() {
		// Layout manager and adapter are set up once; later calls only repeat the request.
		if (mRankAdapter == null) {
			LinearLayoutManager manager = new LinearLayoutManager(mContext);
			manager.setOrientation(LinearLayoutManager.VERTICAL);
			mRvRankData.setLayoutManager(manager);
			mRankAdapter = new MyAccountRankAdapter(mContext);
			mRvRankData.setAdapter(mRankAdapter);
		}
		OkGo.<LzyResponse<AccountRankInfoBean>>post(ApiUrls.ACCOUNT_RANK).tag(this).execute(new JsonCallback<LzyResponse<AccountRankInfoBean>>() {
			@Override
			public void onSuccess(Response<LzyResponse<AccountRankInfoBean>> response) {
				KLog.d(" onSuccess -->> ");
				// Views are touched only while the activity is alive, because the response can
				// arrive after the user has left.
				if (mContext == null || isDestroyed() || isFinishing()) {
					return;
				}
				if (response == null || response.body().data == null) {
					return;
				}
				// The local variable shadows the field, hence the qualified assignment; an empty
				// rules value leaves the earlier stored text in place.
				String rules = response.body().data.getRules();
				if (!TextUtils.isEmpty(rules)) {
					MyNewAccountActivity.this.rules = rules;
				}
				List<AccountRankBean> list;
				// 用户信息
				AccountRankInfoBean.InfoBean myInfo = response.body().data.getMy_info();
				// The user's own rank text and extra tip come from the server's my_info, while the
				// avatar and name come from the cached login info in initBottomView.
				if (myInfo != null) {
					mTvYourCallMinute.setText(myInfo.getRank_text() + "");
					mTvYourRankNum.setText(myInfo.getExtra_tip() + "");
				}
				String timeRange = response.body().data.getTime_range();
				// With no time range from the server, the label falls back to the current date
				// from DateUtils.formatTime.
				if (!TextUtils.isEmpty(timeRange)) {
					mTvRankDate.setText(timeRange);
				} else {
					mTvRankDate.setText(DateUtils.formatTime() + "");
				}
				// 列表
				list = response.body().data.getList();
				List<AccountRankBean> topThree = null;
				List<AccountRankBean> rest = null;
				// Splits the ranking: with 5 entries, indices 0 to 2 fill the podium and indices 3
				// and 4 go to the adapter. With 2 entries, only podium slots 0 and 1 are filled
				// and the adapter is left as it was. An empty or null list changes nothing.
				if (list != null && list.size() > 0) {
					if (list.size() > 3) {
						// subList returns views over the response list rather than copies, so the
						// podium and adapter read the same entries.
						topThree = list.subList(0, 3);
						rest = list.subList(3, list.size());
						initTopRankView(topThree);
						if (mRankAdapter != null) {
							mRankAdapter.updateItems(rest);
						}
					} else {
						initTopRankView(list);
					}

				}
			}

			@Override
			public void onError(Response<LzyResponse<AccountRankInfoBean>> response) {
				super.onError(response);
				KLog.d("  onError -->> ");
			}
		});
	}

    /***********************************************************************************************
     *
     * 功能描述: 显示排名前三
     *
     ***********************************************************************************************/
    private void initTopRankView(List<AccountRankBean> list) {
        // Loops over the list but acts only on indices 0, 1 and 2, so entries past the third are
        // ignored here.
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                initItemRank(list.get(0), 0);
            } else if (i == 1) {
                initItemRank(list.get(1), 1);
            } else if (i == 2) {
                initItemRank(list.get(2), 2);
            }
        }
    }

    /**
     * Fills one podium slot by position: the name and avatar always, and the rank text and reward
     * only when non-empty, otherwise hiding those views. A null bean or a position outside 0 to 2
     * changes nothing.
     */
    private void initItemRank(AccountRankBean bean, int pos) {
        if (bean == null) {
            return;
        }
        KLog.d("  pos = " + pos);
        switch (pos) {
            // 只显示前三名
            case 0:
                mTvRankNameOne.setText(bean.getNick_name());
                // The podium avatars go through loadOvalImage, while the bottom avatar in
                // initBottomView uses loadImage.
                ImageLoadeUtils.loadOvalImage(mContext, bean.getAvatar(), mIvRankHeadOne);
                //显示具体详情
                if (!TextUtils.isEmpty(bean.getRank_text())) {
                    mTvRankCallMinuteOne.setVisibility(View.VISIBLE);
                    mTvRankCallMinuteOne.setText(bean.getRank_text());
                } else {
                    mTvRankCallMinuteOne.setVisibility(View.GONE);
                }
                //显示奖励
                if (!TextUtils.isEmpty(bean.getExtra_tip())) {
                    mTvRankOneReward.setVisibility(View.VISIBLE);
                    mTvRankOneReward.setText(bean.getExtra_tip());
                } else {
                    mTvRankOneReward.setVisibility(View.GONE);
                }
                break;
            case 1:
                mTvRankNameTwo.setText(bean.getNick_name());
                ImageLoadeUtils.loadOvalImage(mContext, bean.getAvatar(), mIvRankHeadTwo);
                //显示具体详情
                if (!TextUtils.isEmpty(bean.getRank_text())) {
                    mTvRankCallMinuteTwo.setVisibility(View.VISIBLE);
                    mTvRankCallMinuteTwo.setText(bean.getRank_text());
                } else {
                    mTvRankCallMinuteTwo.setVisibility(View.GONE);
                }
                //显示奖励
                if (!TextUtils.isEmpty(bean.getExtra_tip())) {
                    mTvRankTwoReward.setVisibility(View.VISIBLE);
                    mTvRankTwoReward.setText(bean.getExtra_tip());
                } else {
                    mTvRankTwoReward.setVisibility(View.GONE);
                }
                break;
            case 2:
                mTvRankNameThree.setText(bean.getNick_name());
                ImageLoadeUtils.loadOvalImage(mContext, bean.getAvatar(), mIvRankHeadThree);
                //显示具体详情
                if (!TextUtils.isEmpty(bean.getRank_text())) {
                    mTvRankCallMinuteThree.setVisibility(View.VISIBLE);
                    mTvRankCallMinuteThree.setText(bean.getRank_text());
                } else {
                    mTvRankCallMinuteThree.setVisibility(View.GONE);
                }
                //显示奖励
                if (!TextUtils.isEmpty(bean.getExtra_tip())) {
                    mTvRankThreeReward.setVisibility(View.VISIBLE);
                    mTvRankThreeReward.setText(bean.getExtra_tip());
                } else {
                    mTvRankThreeReward.setVisibility(View.GONE);
                }
                break;
        }

    }


    /***********************************************************************************************
     *
     * 功能描述: 初始化底部自己的数据
     *
     ***********************************************************************************************/
    private void initBottomView() {
        // Reads the cached login info, not a server response; with no cached user, the avatar and
        // name keep their layout defaults.
        LoginBean.UserInfoBean myInfo = Shareds.getInstance().getMyInfo();
        if (myInfo == null) {
            return;
        }

        ImageLoadeUtils.loadImage(mContext, myInfo.getAvatar(), mIvYourHead);
        mTvYourName.setText(myInfo.getNick_name() + "");
    }



    /***********************************************************************************************
     *
     * 功能描述: 绑定手机号弹框
     *
     ***********************************************************************************************/
    private void showMobileDialog() {
        // Builds the dialog on first use and shows it. Later calls re-show the same instance only
        // if it is not already visible, so repeated 100010 errors never open two copies.
        if (mobileDialog == null) {
            mobileDialog = new BindMobileDialog(mContext);
            mobileDialog.show();
        } else {
            if (!mobileDialog.isShowing()) {
                mobileDialog.show();
            }
        }
    }

    /***********************************************************************************************
     *
     * 功能描述: 认证女性
     *
     ***********************************************************************************************/
    private void showWomanIdentity() {
        // Unlike showIdentityDialog, this builds a new IdentityDialog on each call and keeps no
        // reference to it.
        Dialog dialog = new IdentityDialog(this);
        dialog.show();
    }


    /***********************************************************************************************
     *
     * 功能描述: 绑定微信弹框
     *
     ***********************************************************************************************/
    private void showBindWechatDialog(String weChat) {
        // Even when the user cancels the WeChat dialog, its cancel listener still opens the
        // withdraw screen.
        BindWechatDialog wechatDialog = new BindWechatDialog(mContext, weChat);
        wechatDialog.setCancelListener(new BindWechatDialog.CancelListener() {
            @Override
            public void onCancel() {
                WithDrawCashActivity.toActivity();
            }
        });
        wechatDialog.show();
    }

    /***********************************************************************************************
     *
     * 功能描述: 认证信息弹框
     *
     ***********************************************************************************************/
    private void showIdentityDialog() {
        // Same reuse pattern as showMobileDialog, used for error codes 400005 and 400006.
        if (identityDialog == null) {
            identityDialog = new IdentityDialog(mContext);
            identityDialog.show();
        } else {
            if (!identityDialog.isShowing()) {
                identityDialog.show();
            }
        }
    }

    /***********************************************************************************************
     *
     * 功能描述: 绑定支付宝
     *
     ***********************************************************************************************/
    private void showBindAccountDialog() {
        // Same reuse pattern, used for error code 400007.
        if (bindAccountDialog == null) {
            bindAccountDialog = new BindAccountDialog(mContext);
            bindAccountDialog.show();
        } else {
            if (!bindAccountDialog.isShowing()) {
                bindAccountDialog.show();
            }
        }
    }

    /***********************************************************************************************
     *
     * 功能描述: 主播收入界面
     *
     ***********************************************************************************************/
    private void toIncomeActivity() {
        // Opens the account card screen only when the cached user has gender 0 and role 2, and
        // shows the identity dialog otherwise. Because initUI hides this entry for other roles,
        // the dialog branch is reached by role-2 users whose gender is not 0, or when the cached
        // info is null.
        LoginBean.UserInfoBean myInfo = Shareds.getInstance().getMyInfo();
        if (myInfo != null && myInfo.getGender() == 0 && myInfo.getRole() == 2) {
            Intent intent = new Intent(mContext, AccountCardActivity.class);
            startActivity(intent);
        } else {
            // 提示认证
            showWomanIdentity();
        }
    }


    /***********************************************************************************************
     *
     * 功能描述: 获取主播的日统计账户数据
     *
     ***********************************************************************************************/
    private void getAuthorDetail() {
        // Posts choiceDate as check_dt and replaces the adapter's items with the returned list. A
        // null list keeps the previous day's items, while a missing tip hides the note.
        OkGo.<LzyResponse<AccountAuthorBean>>post(ApiUrls.AUTHOR_DAY_DETAIL).params("check_dt", choiceDate).tag(this).execute(new JsonCallback<LzyResponse<AccountAuthorBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<AccountAuthorBean>> response) {
                KLog.d("  onSuccess -->>");
                if (response == null || response.body().data == null) {
                    return;
                }
                // The lifecycle check comes after the data check, so a finished screen with empty
                // data also returns quietly.
                if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
                    return;
                }
                String tip = response.body().data.getTip();
                if (!TextUtils.isEmpty(tip)) {
                    tvDayNote.setVisibility(View.VISIBLE);
                    tvDayNote.setText(tip);
                } else {
                    tvDayNote.setVisibility(View.GONE);
                }

                List<AuthorDetailBean> list = response.body().data.getList();

                if (list != null) {
                    if (mAuthorAdapter != null) {
                        mAuthorAdapter.updateItems(list);
                    }

                }
            }

            @Override
            public void onError(Response<LzyResponse<AccountAuthorBean>> response) {
                super.onError(response);
                KLog.d(" onError ");

            }
        });
    }

    /***********************************************************************************************
     *
     * 功能描述: 初始化主播收益明细adapter
     *
     ***********************************************************************************************/
    private void initAuthorAdapter() {
        // Idempotent: the adapter and layout manager are attached only once, so later calls keep
        // the existing list.
        if (mAuthorAdapter == null) {
            mAuthorAdapter = new MyAccountAuthorDetailAdapter(mContext);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            rvDayList.setLayoutManager(manager);
            rvDayList.setAdapter(mAuthorAdapter);
        }
    }

    /***********************************************************************************************
     *
     * 功能描述: 日期选择弹框
     *
     ***********************************************************************************************/
    private void showDateDialog() {
        // The picker range runs from January 1 three years before the current year (Calendar
        // months start at 0) up to today, and today is preselected.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //时间选择器
        Calendar selectDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(year - 3, 0, 1);
        endDate.set(year, month, day);
        selectDate.set(year, month, day);
        TimePickerBuilder pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the picked date as yyyy-MM-dd, and the fixed Locale.CHINA keeps that
                // text the same whatever the device locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String dateStr = simpleDateFormat.format(date);
                // choiceDate must be updated before getAuthorDetail, which reads it as the
                // check_dt parameter.
                choiceDate = dateStr + "";
                tvDate.setText("日期: " + choiceDate);
                getAuthorDetail();
            }
        });
        // Styles the wheel with five visible rows, a fixed text size and line spacing, wrap-style
        // dividers, and fixed colours. It then applies the range and default date from above,
        // builds the picker and shows it.
        pvTime.setItemVisibleCount(5)
                .setContentTextSize(21)
                .setLineSpacingMultiplier(3)
                .setDividerType(WheelView.DividerType.WRAP)//设置分割线的类型
                .setTextColorCenter(Color.parseColor("#474747"))
                .setTextColorOut(Color.parseColor("#A3A2A6"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubCalSize(16)
                .setGravity(Gravity.CENTER)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDate(selectDate).build().show();
    }
}
