/*
 * Exercises the gift panel and the wish tree from inside a chat. The chat is reached by logging in
 * by phone, delivering a text and opening it through the home page's unread bar. Tests follow
 * coins through a send, the shortfall route to PayDialog, a WeChat pay result pushed through the
 * SDK's channel that refreshes the open panel's balance, and a tree draw that fills the pack. They
 * also cover the confirmation women see first and a received gift's animation playing once. App
 * data is cleared before each test and the current host's screens are closed after it; one test
 * swaps in a new host mid-test to log in as the recipient.
 */
package com.pelsalio.moyuapp.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.dialog.ConfirmDialog;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.dialog.PayDialog;
import com.pelsalio.moyuapp.dialog.SendGiftSureDialog;
import com.pelsalio.moyuapp.dialog.YouthModeLimitDialog;
import com.pelsalio.moyuapp.dialog.tree.TreeActionDialog;
import com.pelsalio.moyuapp.dialog.tree.TreeWinDialog;
import com.pelsalio.moyuapp.ui.gift.fragment.GiftDialog;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;
import com.pelsalio.moyuapp.wxapi.WXPayEntryActivity;
import com.opensource.svgaplayer.SVGADrawable;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;
import server.GiftRoutes;
import server.PayProvider;

/** Gifts from the chat's gift panel, the top-up from it, the wish tree and a received gift's animation, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftDialogTest {
    /**
     * Not final, because giftFromTheChatIsChargedSentAndReachesThePeer replaces it to log in as a
     * second user. close() acts on whichever host is current.
     */
    private AppHost host = new AppHost(System.out);

    @Before
    public void loggedOut() throws Exception {
        AppHost.startBackend();
        AppHost.clearApp();
    }

    @After
    public void close() {
        host.closeAll();
    }

    private void login(String phone) throws Exception {
        // After login, backs out of every dialog the app shows on arrival, so each test starts
        // with none open.
        host.toPhoneLogin().logIn(phone);
        while (!host.dialogs().isEmpty()) host.back();
    }

    /** A text from user "from", then the home page's unread bar opens the chat with them. */
    private ChatActivity chatWith(String from) {
        // The delivered text makes an unread conversation, which the cl_mt_note bar opens, leaving
        // the chat as the front activity.
        host.deliver(from, TextMessage.obtain("你好"));
        host.tap("cl_mt_note");
        return (ChatActivity) host.front();
    }

    /**
     * Returns the most recently shown dialog, or null when none is shown.
     */
    private Dialog top() {
        List<Dialog> d = host.dialogs();
        return d.isEmpty() ? null : d.get(d.size() - 1);
    }

    private List<String> topTexts() {
        // Needs a dialog on screen; with none, top() returns null and this throws
        // NullPointerException.
        return AppHost.texts(top().getWindow().getDecorView());
    }

    private static List<String> chatTexts(ChatActivity chat) {
        return AppHost.texts(chat.findViewById(R.id.rv_chat_list));
    }

    /**
     * Gift animations play in this view. An SVGADrawable in it means an animation started, and
     * null means none did.
     */
    private static ImageView svga(ChatActivity chat) {
        return chat.findViewById(R.id.svga_image_for_chat_rview);
    }

    @Test
    public void giftFromTheChatIsChargedSentAndReachesThePeer() throws Exception {
        login("13900000001");
        ChatActivity chat = chatWith("20001");
        host.tap("btn_gifts");
        assertTrue(top() instanceof GiftDialog);
        assertTrue(topTexts().containsAll(List.of("玫瑰", "爱心", "跑车", "500")));
        host.tap("玫瑰");
        // Opens the count picker and chooses the preset labelled 十全十美, which must set the count to
        // 10.
        host.tap("tv_count");
        host.tap("十全十美");
        assertEquals("10", ((TextView) top().findViewById(R.id.tv_count)).getText().toString());
        host.tap("tv_send");
        // A successful send shows a toast, closes the panel, adds a sent-gift message naming the
        // gift and count, and starts the animation.
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(top() instanceof GiftDialog);
        assertTrue(chatTexts(chat).containsAll(List.of("送出礼物", "玫瑰 x10")));
        assertTrue(svga(chat).getDrawable() instanceof SVGADrawable);

        // 10 x 10 coins are gone; 跑车 x10 is more than is left: the pay route
        host.tap("btn_gifts");
        assertTrue(topTexts().contains("400"));
        // The count of 10 chosen before is kept, so sending 跑车 asks for ten of them. The answer is
        // ConfirmDialog2, whose 去充值 button opens PayDialog.
        host.tap("跑车");
        host.tap("tv_send");
        assertTrue(top() instanceof ConfirmDialog2);
        assertTrue(topTexts().contains("金币不足，请先充值"));
        host.tap("去充值");
        assertTrue(top() instanceof PayDialog);

        // the peer finds the gift in her chat
        host.closeAll();
        // App data is cleared and a new host is made, so the recipient logs in on the same device,
        // and her chat must hold the received-gift message.
        AppHost.clearApp();
        host = new AppHost(System.out);
        login("13800000001");
        host.tap("cl_mt_note");
        assertTrue(chatTexts((ChatActivity) host.front()).containsAll(List.of("收到礼物", "玫瑰 x10")));
    }

    @Test
    public void youthModeShowsItsLimitInsteadOfTheGifts() throws Exception {
        login("13900000013");
        chatWith("20001");
        host.tap("btn_gifts");
        // For this account the gift button shows YouthModeLimitDialog instead of opening the
        // panel.
        assertTrue(top() instanceof YouthModeLimitDialog);
    }

    /** A woman (gender 0) confirms first; with no recharged coins the server answers with the pay route. */
    @Test
    public void womanConfirmsTheGiftAndHasNoCoinsToPay() throws Exception {
        login("13800000011");
        chatWith("30001");
        host.tap("btn_gifts");
        host.tap("玫瑰");
        host.tap("tv_send");
        // Before anything is sent, SendGiftSureDialog names the count and the recipient. The send
        // is attempted only after 赠送 is tapped.
        assertTrue(top() instanceof SendGiftSureDialog);
        assertTrue(topTexts().contains("确定赠送1个礼物给老王吗？"));
        host.tap("赠送");
        assertTrue(top() instanceof ConfirmDialog2);
        assertTrue(topTexts().contains("金币不足，请先充值"));
    }

    /**
     * The panel the tree's pack button opens (the chat's own closes when WeChat covers the chat) hears the
     * pay_success that WeChat's answer brings.
     */
    @Test
    public void topUpFromTheGiftPanelReloadsItsBalance() throws Exception {
        login("13900000001");
        chatWith("20001");
        host.tap("iv_tree_entry");
        host.tap("iv_pack");
        // The tree's pack button opens a GiftDialog. That instance is kept so the test can check
        // it is still on top after the payment round trip.
        GiftDialog gifts = (GiftDialog) top();
        host.tap("tv_pay");
        assertTrue(top() instanceof PayDialog);
        RecyclerView channels = top().findViewById(R.id.rv_pay_type);
        // Clicks the second pay channel row. The order that creates is then marked paid through
        // PayProvider.paidNewestOrder.
        channels.getChildAt(1).performClick();
        host.settle();
        PayProvider.paidNewestOrder(30001);
        // The steps below build an ERR_OK PayResp, pack it into a bundle with the token key, and
        // address it through MMessageActV2.Args to WXPayEntryActivity with sendresp content. They
        // deliver it the way the SDK delivers WeChat's answer.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = host.app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=wx-local";
        MMessageActV2.send(host.app(), args);
        host.settle();
        // The same GiftDialog instance must still be on top, and its balance must now read 560,
        // reloaded after the payment.
        assertTrue(top() == gifts);
        assertEquals("560", ((TextView) gifts.findViewById(R.id.tv_jinbi_count)).getText().toString());
        host.tap("iv_pay_center");
        assertEquals(TopUpMoneyActivity.class, host.front().getClass());
    }

    /** From the chat's tree entry: a draw is charged, its gifts go into the pack, and a gift sent from the pack costs no coins. */
    @Test
    public void wishTreeDrawFillsThePack() throws Exception {
        login("13900000001");
        chatWith("20001");
        host.tap("iv_tree_entry");
        assertTrue(top() instanceof TreeActionDialog);
        // Before any draw, the tree lists the price of one draw and of ten draws, plus a line
        // about a recent winner.
        assertTrue(topTexts().containsAll(List.of("许愿1次", "100", "许愿10次", "900", "阿杰 许愿获得 跑车x1")));
        host.tap("许愿1次");
        assertTrue(top() instanceof TreeWinDialog);
        // The won gift's name is read from TreeWinDialog, so the pack can be checked for it
        // whatever the draw gave.
        String won = ((TextView) top().findViewById(R.id.tv_name)).getText().toString();
        host.tap("tv_sure");
        host.tap("iv_pack");
        assertTrue(top() instanceof GiftDialog);
        // Opened from the tree, the panel starts on the pack tab. The balance reads 400, the 500
        // from the first test's start less the 100 the draw cost.
        assertTrue(top().findViewById(R.id.tv_title_pack).isSelected());
        assertTrue(topTexts().containsAll(List.of(won, "400")));
        host.tap("iv_gift");
        host.tap("tv_send");
        // A gift sent from the pack succeeds, yet the balance below stays at 400 and the pack then
        // shows its empty text.
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        host.tap("btn_gifts");
        host.tap("tv_title_pack");
        assertTrue(topTexts().containsAll(List.of("背包空空如也~", "400")));
    }

    @Test
    public void homeBannerOpensTheWishTree() throws Exception {
        login("13900000001");
        assertEquals(MainActivity.class, host.front().getClass());
        // Swipes the banner, passing 4 as AppHost.swipe's count, so the 许愿树 item is on screen to
        // tap.
        host.swipe("banner", 4);
        host.tap("许愿树");
        assertTrue(top() instanceof TreeActionDialog);
        assertTrue(topTexts().contains("许愿1次"));
    }

    /** A woman (gender 0) confirms the cost; with no recharged coins the draw gets the pay route. */
    @Test
    public void womanConfirmsTheDrawAndHasNoCoins() throws Exception {
        login("13800000011");
        chatWith("30001");
        host.tap("iv_tree_entry");
        host.tap("许愿1次");
        // Women get a ConfirmDialog stating the 100 cost before the draw. Confirming then meets
        // the not-enough-coins dialog.
        assertTrue(top() instanceof ConfirmDialog);
        assertTrue(topTexts().contains("此次抽奖需花费100钻石，确认抽奖？"));
        host.tap("确认");
        assertTrue(top() instanceof ConfirmDialog2);
        assertTrue(topTexts().contains("金币不足，请先充值"));
    }

    /** A gift another user sends plays once: when the chat first shows it, not again when the chat is opened again; a live one plays too. */
    @Test
    public void receivedGiftPlaysOncePerMessage() throws Exception {
        login("13800000001");
        // Sends a gift from user 30001 to the logged-in user through the server. The last two
        // arguments pick the gift and its count, as 玫瑰 x10 here and 爱心 x1 later show.
        GiftRoutes.fromUser("30001", RongIMClient.getInstance().getCurrentUserId(), 1, 10);
        host.settle();
        host.tap("cl_mt_note");
        ChatActivity chat = (ChatActivity) host.front();
        assertTrue(chatTexts(chat).containsAll(List.of("收到礼物", "玫瑰 x10")));
        assertTrue(svga(chat).getDrawable() instanceof SVGADrawable);
        host.back();

        chat = chatWith("30001");
        // On reopening the chat, the already-played gift message must not start its animation
        // again, so the view holds no drawable.
        assertNull(svga(chat).getDrawable());
        GiftRoutes.fromUser("30001", RongIMClient.getInstance().getCurrentUserId(), 2, 1);
        // A gift that arrives while the chat is open plays at once.
        host.settle();
        assertTrue(chatTexts(chat).contains("爱心 x1"));
        assertTrue(svga(chat).getDrawable() instanceof SVGADrawable);
    }
}
