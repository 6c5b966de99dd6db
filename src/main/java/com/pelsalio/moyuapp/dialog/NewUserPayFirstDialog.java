/*
 * Shows a first-recharge offer built from a DialogNewRechargeBean. bindData fills in the new and
 * old prices, the coin text and the button labels, strikes through the old price and starts a
 * countdown. The countdown runs on a Handler that takes one off remainTime, kept in hundredths of
 * a second, and posts itself again every 10 ms while time remains. Both get buttons open a
 * DiscountPayDialog, at the new or the old price. Dismissing removes pending countdown messages
 * and then calls the optional close listener.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.guide.DialogNewRechargeBean;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.socks.library.KLog;

import com.pelsalio.moyuapp.listener.DismissListener;

public class NewUserPayFirstDialog extends BaseDialog {
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.tv_down_time)
    TextView mTvDownTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_old_money)
    TextView mTvOldMoney;
    @BindView(R.id.tv_get)
    TextView mTvGet;
    @BindView(R.id.tv_get_old)
    TextView mTvGetOld;
    @BindView(R.id.tv_coin)
    TextView tvCoin;

    private DialogNewRechargeBean rechargeBean;
    private DismissListener closeListener;
    private Activity activity;
    /**
     * Time left in hundredths of a second; bindData sets it to the bean's remaining seconds times
     * 100.
     */
    private int remainTime = 0;
    public static final int MSG_COUNTDOWN = 12;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the dialog; each MSG_COUNTDOWN takes one hundredth off and redraws the text.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COUNTDOWN) {
                remainTime--;
                updateCountdown();
            }
        }
    };

    public NewUserPayFirstDialog(@NonNull Activity context, DialogNewRechargeBean result) {
        super(context, MODE_CENTER, ScreenUtils.getScreenWidth(MyApplication.getInstance()));
        rechargeBean = result;
        activity = context;
    }

    /**
     * Hold the last formatted time and the full message; both are rewritten on each tick.
     */
    String timeText = "";
    String discountText = "";

    private void updateCountdown() {
        // 倒计时
        KLog.d( " remain_time = " + remainTime);
        // The chain of delayed messages stops once remainTime reaches 0 or the view is gone, and
        // the text keeps its last value.
        if (mTvDownTime != null && remainTime > 0) {
            long seconds = remainTime / 100;
            if (seconds >= 3600) {// 1小时以上
                // For remainTime 372512, seconds is 3725, giving 1:02:05.12; under an hour,
                // remainTime 7512 gives seconds 75 and the text 01:15.12.
                timeText = String.format("%d:%02d:%02d.%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60, remainTime % 100);
            } else {
                timeText = String.format("%02d:%02d.%02d", seconds % 3600 / 60, seconds % 60, remainTime % 100);
            }
            discountText = "优惠将在" + timeText + " 后失效";
            mTvDownTime.setText(discountText);
            countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 10);
        }
    }

    private void showDiscountPay(String money, String coin) {
        // No payment dialog opens if either the price or the coin text is null or empty.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(coin)) return;

        DiscountPayDialog dialog = new DiscountPayDialog(activity, money, coin);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_user_pay_first;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing all callbacks and messages stops the countdown, so no tick touches the dialog
        // after it closes.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        if (closeListener != null) {
            closeListener.onDismiss();
        }
    }

    @Override
    protected void bindData() {
        if (rechargeBean == null) return;
        remainTime = rechargeBean.getRemain_time() * 100;
        // Adds strike-through to the existing paint flags.
        mTvOldMoney.getPaint().setFlags(mTvOldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (countdownHandler != null) {
            // The first tick comes 10 ms later, the same interval updateCountdown uses to
            // reschedule itself.
            countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 10);
        }
        mTvMoney.setText("" + rechargeBean.getNew_price());
        mTvOldMoney.setText("原价:" + rechargeBean.getOld_price() + "元");
        tvCoin.setText(rechargeBean.getCoin_text() + "钻石");
        mTvGet.setText("" + rechargeBean.getButton_text());
        mTvGetOld.setText("" + rechargeBean.getButton2_text());
    }

    public DismissListener getCloseListener() {
        return closeListener;
    }

    @OnClick({R.id.tv_get, R.id.tv_get_old, R.id.iv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_get:
                if (!ClickUtils.isFastClick()) return;
                if (rechargeBean == null) return;
                KLog.d( " 领取 -->> ");

                // This button offers the new price and tv_get_old offers the old one, both with
                // the same coin text; this dialog is not dismissed and stays open behind the
                // payment dialog.
                showDiscountPay(rechargeBean.getNew_price(), rechargeBean.getCoin_text());
                break;
            case R.id.tv_get_old:
                if (!ClickUtils.isFastClick()) return;
                if (rechargeBean == null) return;
                showDiscountPay(rechargeBean.getOld_price(), rechargeBean.getCoin_text());
                break;
        }
    }

    public void setCloseListener(DismissListener closeListener) {
        this.closeListener = closeListener;
    }
}
