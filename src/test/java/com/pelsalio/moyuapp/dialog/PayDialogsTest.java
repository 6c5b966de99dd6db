/*
 * Logs in against the test backend and walks three pay paths. The first is the fast pay dialog
 * reached from a failed greeting. The second is the discount chain from the old-user offer to the
 * discount pay dialog. The third closes that pay dialog unpaid. In each payment flow the first pay
 * tap ends with a cancel toast and the second, after payNextForTest, succeeds; the balance is then
 * read on the top-up page. Setup clears stored values and opens the phone login, so each test
 * begins by logging in.
 */
package com.pelsalio.moyuapp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alipay.sdk.app.PayTask;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.ui.me.MyFragmentTest;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.utils.Shareds;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;


/** The fast pay dialog (PayDialog) and the discount offers (OldUserDiscountDialog → NewUserPayFirstDialog → DiscountPayDialog) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayDialogsTest {
    private final AppHost host = new AppHost(System.out);

    @Before
    public void toThePhoneLogin() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        host.toPhoneLogin();
    }

    /**
     * Unlike the other tests' helpers, this throws when no dialog is shown, so call it only while
     * a dialog is expected.
     */
    private Dialog top() {
        List<Dialog> shown = host.dialogs();
        return shown.get(shown.size() - 1);
    }

    private List<String> topTexts() {
        return AppHost.texts(top().getWindow().getDecorView());
    }

    /** From JsonCallback's 100009 route (see ErrorRouteTest): a package picked, unpaid, then paid, and the greeting goes through. */
    @Test
    public void fastPayDialogBuysThePickedPackage() throws Exception {
        // A new account is named and given a gender; its greeting then leads to a confirm dialog
        // whose top-up button opens PayDialog.
        host.logIn("13900000502");
        host.type("ed_name", "大壮");
        host.tap("男生");
        host.tap("完成");
        host.tap("一键打招呼");
        host.tap("去充值");
        assertTrue(top() instanceof PayDialog);
        assertTrue(topTexts().containsAll(List.of("60钻石", "¥6", "300钻石", "¥30")));
        // Picks the 300-diamond package priced at 30.
        host.tap("300钻石");

        // The first attempt is cancelled and the dialog stays open for another try.
        host.tapToPay("iv_icon");
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof PayDialog);

        PayTask.payNextForTest();
        host.tapToPay("iv_icon");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertFalse(top() instanceof PayDialog);
        // Once paid, the same greeting no longer brings the confirm dialog.
        host.tap("一键打招呼");
        assertFalse(top() instanceof ConfirmDialog2);
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("我的");
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("充值");
        // 294 is the 300 bought minus 6, so the successful greeting cost 6.
        assertEquals("294", ((TextView) host.front().findViewById(R.id.tv_money_value)).getText().toString());
    }

    /** Opened as the home dialog queue opens it (HomeAllFragment.showOldUserDiscountDialog) for a man whose last recharge is long ago. */
    @Test
    public void discountOfferIsPaidAtItsPriceOnce() throws Exception {
        // This account's last recharge is old enough for the discount offer.
        host.logIn("13900000015");
        while (!host.dialogs().isEmpty()) host.back();
        assertEquals(MainActivity.class, host.front().getClass());
        new OldUserDiscountDialog(host.front()).show();
        host.tap("tv_get");
        // Lets 1.3 s pass so the delayed switch to NewUserPayFirstDialog has happened.
        host.pass(Duration.ofMillis(1300));
        assertTrue(top() instanceof NewUserPayFirstDialog);
        List<String> offer = topTexts();
        // The offer is 24 for 300 diamonds against an original 30, with a countdown in h:mm:ss.cc
        // form.
        assertTrue(offer.containsAll(List.of("24", "原价:30元", "300钻石", "立即充值", "原价充值")));
        assertTrue(offer.stream().anyMatch(t -> t.matches("优惠将在\\d+:\\d\\d:\\d\\d\\.\\d\\d 后失效")));

        host.tap("立即充值");
        assertTrue(top() instanceof DiscountPayDialog);
        assertTrue(topTexts().contains("应付24元充值到账300钻石"));
        host.tapToPay("支付宝支付");
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());

        PayTask.payNextForTest();
        host.tapToPay("支付宝支付");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // A successful discount payment closes the pay dialog and leaves the offer on top.
        assertTrue(top() instanceof NewUserPayFirstDialog);
        host.back();

        // The discount can be used once: asking again only toasts that none is available.
        new OldUserDiscountDialog(host.front()).show();
        host.tap("tv_get");
        assertEquals("暂无可用的折扣", ShadowToast.getTextOfLatestToast());
        host.back();
        host.tap("我的");
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("充值");
        assertEquals(TopUpMoneyActivity.class, host.front().getClass());
        assertEquals("300", ((TextView) host.front().findViewById(R.id.tv_money_value)).getText().toString());
    }

    /** Closed unpaid with its delete button, the discount's pay dialog no longer hears the pay events. */
    @Test
    public void discountPayDialogClosedUnpaidStopsListening() throws Exception {
        host.logIn("13900000001");
        while (!host.dialogs().isEmpty()) host.back();
        DiscountPayDialog pay = new DiscountPayDialog(host.front(), "24", "300");
        pay.show();
        host.settle();
        host.tap("iv_del");
        // Counts MessageEvent observers; deleting the dialog again leaves the count unchanged,
        // which shows that closing with iv_del had already removed it.
        int left = MyFragmentTest.observers();
        MessageEvent.getInstance().deleteObserver(pay);
        assertEquals(left, MyFragmentTest.observers());
    }
}
