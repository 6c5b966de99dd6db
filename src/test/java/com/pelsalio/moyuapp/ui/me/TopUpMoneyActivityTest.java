/*
 * Logs a user in by phone, registering a new one where needed, opens the top-up screen from the
 * '我的' tab and follows packages, pay results and balances. Outcomes are set by hooks:
 * PayTask.payNextForTest lets the next Alipay call succeed, host.weChatAnswers delivers a WeChat
 * response, and PayProvider.paidNewestOrder marks the server's newest order paid. Each test starts
 * at the phone login screen with Shareds cleared.
 */
package com.pelsalio.moyuapp.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.dialog.RechargeTipDialog;
import com.pelsalio.moyuapp.dialog.YouthModeLimitDialog;
import com.pelsalio.moyuapp.ui.account.activity.MyNewAccountActivity;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.ui.me.activity.ZhiFuBaoPayResultActivity;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.utils.Shareds;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.message.CommandMessage;
import server.PayProvider;

/** The top-up screen (TopUpMoneyActivity, PayTypeAdapter) against the backend stand-in: Alipay, WeChat's answer, the IM recharge tip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopUpMoneyActivityTest {
    private final AppHost host = new AppHost(System.out);

    @Before
    public void toThePhoneLogin() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        host.toPhoneLogin();
    }

    /** A new man (no coins) on the home page with its dialogs closed. */
    private void newMan(String phone) {
        // A number not in the seed goes on to the profile form, where a name and a gender are
        // needed before 完成 reaches home.
        host.logIn(phone);
        host.type("ed_name", "大壮");
        host.tap("男生");
        host.tap("完成");
        while (!host.dialogs().isEmpty()) host.back();
        assertEquals(MainActivity.class, host.front().getClass());
    }

    private String text(int id) {
        return ((TextView) host.front().findViewById(id)).getText().toString();
    }

    @Test
    public void alipayUnpaidThenPaidShowsTheCoinsEverywhere() throws Exception {
        newMan("13900000501");
        host.tap("我的");
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("充值");
        assertEquals(TopUpMoneyActivity.class, host.front().getClass());
        // A new man has 0 coins.
        assertEquals("0", text(R.id.tv_money_value));
        List<String> texts = AppHost.texts(host.front().getWindow().getDecorView());
        // The first two packages are 60 coins for ¥6 and 300 coins for ¥30, and the first is
        // preselected.
        assertTrue(texts.containsAll(List.of("60金币", "¥6", "300金币", "¥30")));
        RecyclerView packages = host.front().findViewById(R.id.rv_list);
        assertTrue(packages.getChildAt(0).findViewById(R.id.ll_money).isSelected());

        // Without payNextForTest the Alipay call returns cancelled, and the screen stays.
        host.tapToPay("iv_icon");
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(TopUpMoneyActivity.class, host.front().getClass());

        host.tap("tv_pay_agreement");
        assertEquals(CommonWebViewActivity.class, host.front().getClass());
        assertTrue(host.front().getIntent().getStringExtra("url").endsWith("static/recharge.html"));
        host.back();

        // Only the next call succeeds: the preselected ¥6 package, shown on the result screen,
        // adds 60 coins.
        PayTask.payNextForTest();
        host.tapToPay("iv_icon");
        assertEquals(ZhiFuBaoPayResultActivity.class, host.front().getClass());
        assertEquals("支付金额: ¥6", text(R.id.tv_money));
        host.tap("完成");
        assertEquals(MainActivity.class, host.front().getClass());
        host.tap("充值");
        // The top-up header and the account page both reload the balance, now 60.
        assertEquals("60", text(R.id.tv_money_value));
        host.back();
        host.tap("我的账户");
        assertEquals("60", text(R.id.tv_pay_money));
    }

    /** Opened from the Me tab (no "from"), the top-up closes on the pay_success that WeChat's answer brings; the balances show the coins. */
    @Test
    public void weChatPayAnswerClosesTheTopUpAndTheBalancesReload() throws Exception {
        newMan("13900000503");
        host.tap("我的");
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("充值");
        RecyclerView channels = host.front().findViewById(R.id.rv_pay_type);
        // Child 1 is the WeChat channel; the SDK can't open the app here, so it toasts, yet an
        // answer can still be fed in below.
        channels.getChildAt(1).performClick();
        host.settle();
        assertEquals("拉起微信失败，请确认手机是否安装微信应用", ShadowToast.getTextOfLatestToast());

        // A cancel answer keeps the screen open and the balance at 0.
        host.weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(TopUpMoneyActivity.class, host.front().getClass());
        assertEquals("0", text(R.id.tv_money_value));

        // The order is marked paid before the OK answer, so the reload that follows finds 60
        // coins.
        PayProvider.paidNewestOrder(Shareds.getInstance().getMyInfo().getUser_id());
        host.weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals(MainActivity.class, host.front().getClass());
        host.tap("我的账户");
        assertEquals(MyNewAccountActivity.class, host.front().getClass());
        assertEquals("60", text(R.id.tv_pay_money));
    }

    @Test
    public void rechargeTipCommandOpensTheTopUp() {
        newMan("13900000505");
        String tip = "{\"msg_type\":\"msg_pop_recharge_tip\",\"msg_obj\":{\"tip1\":\"今日充值即可获得以下特权\",\"tip2\":\"今日无限发送私信\",\"btn_text\":\"获得3分钟免费音视频通话优惠券\"}}";
        // The command is injected as coming from account 10000 to the current IM user; the dialog
        // joins tip1, tip2 and btn_text with newlines.
        RongIMClient.injectMessage("10000", RongIMClient.getInstance().getCurrentUserId(), CommandMessage.obtain(null, tip));
        host.settle();
        assertTrue(host.dialogs().get(0) instanceof RechargeTipDialog);
        assertTrue(AppHost.texts(host.dialogs().get(0).getWindow().getDecorView()).contains("今日充值即可获得以下特权\n今日无限发送私信\n获得3分钟免费音视频通话优惠券"));
        host.tap("立即充值");
        assertEquals(TopUpMoneyActivity.class, host.front().getClass());
        // 立即充值 closes the dialog as it opens the top-up.
        assertTrue(host.dialogs().isEmpty());
    }

    @Test
    public void youthModeRefusesTheOrder() throws Exception {
        // 13900000013 is seeded with 200 coins and youth mode on: the balance shows, but placing
        // an order raises YouthModeLimitDialog and the screen stays.
        host.logIn("13900000013");
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("我的");
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("充值");
        assertEquals("200", text(R.id.tv_money_value));
        host.tapToPay("iv_icon");
        assertTrue(host.dialogs().get(0) instanceof YouthModeLimitDialog);
        assertEquals(TopUpMoneyActivity.class, host.front().getClass());
    }
}
