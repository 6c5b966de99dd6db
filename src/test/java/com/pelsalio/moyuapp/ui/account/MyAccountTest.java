/*
 * Sets per-account fields in TestState, opens 我的账户 from the Me tab and checks the account page for
 * a plain user and for an anchor. A TestState change takes effect on the next tap without
 * reopening the page. So one test walks the withdraw checks in order: real-person status, a bound
 * Alipay account, a bound WeChat account, then the phone number. Each test starts with the backend
 * running and stored values cleared.
 */
package com.pelsalio.moyuapp.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.dialog.AccountRuleDialog;
import com.pelsalio.moyuapp.dialog.BindAccountDialog;
import com.pelsalio.moyuapp.dialog.BindMobileDialog;
import com.pelsalio.moyuapp.dialog.BindWechatDialog;
import com.pelsalio.moyuapp.dialog.IdentityDialog;
import com.pelsalio.moyuapp.dialog.YouthModeLimitDialog;
import com.pelsalio.moyuapp.ui.account.activity.MyNewAccountActivity;
import com.pelsalio.moyuapp.ui.acountCard.activity.AccountCardActivity;
import com.pelsalio.moyuapp.ui.identity.IdentityCenterTest;
import com.pelsalio.moyuapp.ui.me.activity.MoneyDetailActivity;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.ui.me.activity.WithDrawCashActivity;
import com.pelsalio.moyuapp.utils.DateUtils;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.TestState;

/** My account (the Me tab's 我的账户) for a plain user and for an anchor, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyAccountTest {
    private static final String USER = "13900000017";
    private static final String ANCHOR = "13800000017";
    private final AppHost host = new AppHost(System.out);

    @Before
    public void loggedOut() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
    }

    private Dialog top() {
        List<Dialog> shown = host.dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /**
     * Text of the TextView found by its id name on the front screen.
     */
    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void userSeesBalancesAndTopsUpUnlessYouthModeIsOn() throws Exception {
        // Youth mode and a balance of 100 are set before the page opens, so both show on first
        // load.
        TestState.set(USER, "youth_mode", 1);
        TestState.set(USER, "coin", 100);
        IdentityCenterTest.openFromMe(host, USER, "我的账户");
        assertTrue(host.front() instanceof MyNewAccountActivity);
        assertEquals("100", text("tv_pay_money"));
        assertEquals("0", text("tv_int_account"));
        // Exchange only toasts that it opens soon.
        host.tap("兑换");
        assertEquals("即将开放，敬请期待", ShadowToast.getTextOfLatestToast());
        host.tap("充值");
        assertTrue(top() instanceof YouthModeLimitDialog);
        host.back();
        // Turning youth mode off at the backend is enough for the next tap to open top-up, so the
        // mode is checked on each tap.
        TestState.set(USER, "youth_mode", 0);
        host.tap("充值");
        assertTrue(host.front() instanceof TopUpMoneyActivity);
    }

    @Test
    public void anchorsWithdrawalOpensWhatTheCheckAsksFor() throws Exception {
        // The anchor starts with no real-person check and no bound accounts, so the first tap
        // meets the first check.
        TestState.set(ANCHOR, "real_person", 0);
        TestState.set(ANCHOR, "alipay_account", null);
        TestState.set(ANCHOR, "wechat_account", null);
        IdentityCenterTest.openFromMe(host, ANCHOR, "我的账户");
        assertEquals("提现", text("tv_withdraw"));
        host.tap("提现");
        assertTrue(top() instanceof IdentityDialog);
        host.back();
        // Status 2 still asks for the identity check; only 1 passes on to the account binding.
        TestState.set(ANCHOR, "real_person", 2);
        host.tap("提现");
        assertTrue(top() instanceof IdentityDialog);
        host.back();
        TestState.set(ANCHOR, "real_person", 1);
        host.tap("提现");
        assertTrue(top() instanceof BindAccountDialog);
        host.back();
        TestState.set(ANCHOR, "alipay_account", "xiaomei@example.com");
        host.tap("提现");
        assertTrue(top() instanceof BindWechatDialog);
        // Skipping WeChat binding still opens the withdraw page.
        host.tap("暂不绑定");
        assertTrue(host.front() instanceof WithDrawCashActivity);
        host.back();
        TestState.set(ANCHOR, "wechat_account", "wx-openid-xiaomei");
        host.tap("提现");
        assertTrue(host.front() instanceof WithDrawCashActivity);
        host.back();
        TestState.set(ANCHOR, "phone", "");
        // The finally block writes the phone back even when the assertion fails.
        try {
            host.tap("提现");
            assertTrue(top() instanceof BindMobileDialog);
        } finally {
            TestState.set("20017", "phone", ANCHOR);
        }
    }

    @Test
    public void anchorSeesTodaysIncomeAndOpensCardRulesAndDetail() throws Exception {
        // Only today's entry of 60 counts toward the day's total; the older entry is left out.
        String today = DateUtils.formatTime();
        TestState.setJson(ANCHOR, "income_log", "[{\"dt\": \"" + today + "\", \"time\": \"20:15\", \"title\": \"视频通话收益\", \"coin\": 60},"
                + " {\"dt\": \"2020-01-01\", \"time\": \"10:00\", \"title\": \"礼物收益\", \"coin\": 20}]");
        IdentityCenterTest.openFromMe(host, ANCHOR, "我的账户");
        assertEquals("当日收益 60 金币", text("tv_day_note"));
        assertTrue(AppHost.texts(host.find("rv_day_list")).contains("+60"));
        host.tap("iv_date");
        // Confirming the date picker unchanged keeps today, so the note stays at 60.
        host.tap("确定");
        assertEquals("日期: " + today, text("tv_date"));
        assertEquals("当日收益 60 金币", text("tv_day_note"));
        host.tap("收益卡");
        assertTrue(host.front() instanceof AccountCardActivity);
        host.back();
        host.tap("iv_rule");
        assertTrue(top() instanceof AccountRuleDialog);
        // The rule dialog shows the account_rank_rules text held in TestState.
        assertTrue(AppHost.texts(top().getWindow().getDecorView()).contains(TestState.get("account_rank_rules").getAsString()));
        host.back();
        host.tap("明细");
        assertTrue(host.front() instanceof MoneyDetailActivity);
    }
}
