/*
 * Logs in as an anchor with no bound accounts, opens the account page and taps withdraw three
 * times. The first tap opens the Alipay binding dialog, which toasts on empty input and closes
 * once binding succeeds. The second opens the WeChat binding dialog, whose bind button toasts that
 * the app is missing and then closes it. The third reopens it, and its skip button opens the
 * withdraw page.
 */
package com.pelsalio.moyuapp.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.dialog.BindAccountDialog;
import com.pelsalio.moyuapp.dialog.BindWechatDialog;
import com.pelsalio.moyuapp.ui.account.activity.MyNewAccountActivity;
import com.pelsalio.moyuapp.ui.me.activity.WithDrawCashActivity;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** The accounts an anchor binds on the way to a withdraw (BindAccountDialog, BindWechatDialog), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WithdrawBindTest {
    private final AppHost host = new AppHost(System.out);

    @Test
    public void alipayThenWechatBindingLeadsToTheWithdraw() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        host.toPhoneLogin();
        host.logIn("13800000009");
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("我的");
        while (!host.dialogs().isEmpty()) host.back();
        host.tap("我的账户");
        assertEquals(MyNewAccountActivity.class, host.front().getClass());

        host.tap("tv_withdraw");
        // After the dismissing loops this is the only dialog, hence get(0).
        assertTrue(host.dialogs().get(0) instanceof BindAccountDialog);
        host.tap("绑定");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        host.type("ed_content", "pay@example.com");
        host.tap("绑定");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.dialogs().isEmpty());

        host.tap("tv_withdraw");
        assertTrue(host.dialogs().get(0) instanceof BindWechatDialog);
        host.tap("去绑定");
        // No such app is installed in this environment, so binding only toasts and the dialog
        // closes.
        assertEquals("请先安装对应的应用", ShadowToast.getTextOfLatestToast());
        assertTrue(host.dialogs().isEmpty());
        host.tap("tv_withdraw");
        host.tap("暂不绑定");
        assertEquals(WithDrawCashActivity.class, host.front().getClass());
    }
}
