/*
 * Runs helper utilities directly against a real app session under Robolectric, with no screen of
 * the app calling them. Each test first brings the app up through AppHost, either by the shared
 * loginScreen setup or by MainTabs.loginAs for a logged-in user, then calls one helper and lets
 * queued work finish with settle() or the main looper. It then checks what the user would see or
 * receive: toasts, saved files, shown dialogs, callback results, started activities or EventBus
 * events.
 */
package com.pelsalio.moyuapp.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.base.ChatAccostBean;
import com.pelsalio.moyuapp.callback.CallBack;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.dialog.DiscountPayDialog;
import com.pelsalio.moyuapp.event.InLineEvent;
import com.pelsalio.moyuapp.service.InLineService;
import com.pelsalio.moyuapp.ui.main.MainTabs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers no screen calls, run on the app's login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoCallerUtilsTest {

    /**
     * Starts the backend and clears Shareds before launching, so the launch finds no saved consent
     * and shows both first-run prompts; tapping them in this order leaves the app on its login
     * screen.
     */
    private static AppHost loginScreen() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        AppHost host = new AppHost(System.out).launch();
        host.tap("同意");
        host.tap("我已满18岁");
        return host;
    }

    @Test
    public void screenShotSavesAPngOnceStorageIsAllowed() throws Exception {
        AppHost host = loginScreen();
        File png = new File(FilesUtils.getImagePath(host.front()));
        // Deleted first, so the PNG checked below can only have been written during this run.
        png.delete();
        ScreenShotsUtils.screenShots(host.front(), host.front().getWindow().getDecorView());
        // The screenshot waits on a prompt and a storage permission: settle shows the prompt,
        // "下一步" goes on, and allow() grants the permission, and only then is the file saved and
        // the toast shown.
        host.settle();
        host.tap("下一步");
        host.allow();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // The first four bytes are compared with the PNG signature, 0x89 followed by "PNG".
        byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 4);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void downloadSavesTheStandInsFileOrReportsItMissing() throws Exception {
        AppHost host = loginScreen();
        List<File> got = new ArrayList<>();
        List<Integer> failed = new ArrayList<>();
        // Success and error are recorded in separate lists, so each assertion can tell which
        // callback ran and how often.
        DownLoadUtils.onCallBack cb = new DownLoadUtils.onCallBack() {
            public void onSuccess(File file) { got.add(file); }
            public void onError(Response<File> response) { failed.add(response.code()); }
        };
        DownLoadUtils.downFile(ApiUrls.BASE_URL + "static/photo1.png", cb);
        host.settle();
        assertEquals(1, got.size());
        // The downloaded bytes must equal the file the backend serves from stubs/server/static.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/static/photo1.png").toPath()), Files.readAllBytes(got.get(0).toPath()));
        DownLoadUtils.downFile(ApiUrls.BASE_URL + "static/none.png", cb);
        host.settle();
        // A missing file must reach onError with the HTTP code 404 and must not add another entry
        // to got.
        assertEquals(List.of(404), failed);
        assertTrue(got.size() == 1);
    }

    @Test
    public void accostShowsThePricesOnceADayThenAccosts() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        List<String> outcome = new ArrayList<>();
        CallBack<ChatAccostBean> back = new CallBack<ChatAccostBean>() {
            public void onSuccess(ChatAccostBean data) { outcome.add("accosted"); }
            public void onFail(int errorCode, String msg) { outcome.add(msg); }
            public void onFail(Throwable e) { }
        };
        // The first accost of the day shows ConfirmDialog2 with the price tip and holds back the
        // callback until the user confirms with tv_sure.
        RouterUtilKt.startAccostChat(host.front(), 20001, back);
        host.settle();
        assertTrue(host.dialogs().get(0) instanceof ConfirmDialog2);
        assertTrue(AppHost.texts(host.dialogs().get(0).getWindow().getDecorView())
                .contains("搭讪成功后，和对方互动将按以下价格收费：超级搭讪10金币/次，私信2金币/条，语音通话20金币/分钟，视频通话30金币/分钟"));
        assertTrue(outcome.isEmpty());
        host.tap("tv_sure");
        assertEquals(List.of("accosted"), outcome);

        RouterUtilKt.startAccostChat(host.front(), 20002, back); // the tip came today already: straight to the accost
        host.settle();
        assertTrue(host.dialogs().isEmpty());
        assertEquals(List.of("accosted", "accosted"), outcome);
        // The same account accosting a user the backend treats as the same sex gets onFail, and
        // its message becomes the third outcome.
        RouterUtilKt.startAccostChat(host.front(), 30002, back); // another man: refused
        host.settle();
        assertEquals("只能搭讪异性哦", outcome.get(2));
    }

    @Test
    public void payRoutesOpenTheTopUpAndTheDiscountOffer() throws Exception {
        AppHost host = MainTabs.loginAs("13900000001");
        // An empty price opens no dialog; a price of "6" opens DiscountPayDialog.
        RouterUtilKt.showDisCountPayDialog(host.front(), "", "600"); // no price: nothing
        host.settle();
        assertTrue(host.dialogs().isEmpty());
        RouterUtilKt.showDisCountPayDialog(host.front(), "6", "600");
        host.settle();
        assertTrue(host.dialogs().get(0) instanceof DiscountPayDialog);
        // Back dismisses the discount dialog, so the next route starts from the main screen.
        host.back();
        RouterUtilKt.navCostActivity(host.front(), "home");
        host.settle();
        // The top-up route opens TopUpMoneyActivity and passes its source as the "from" extra.
        assertEquals("TopUpMoneyActivity", host.front().getClass().getSimpleName());
        assertEquals("home", host.front().getIntent().getStringExtra("from"));
    }

    @Test
    public void ageFromA15DigitIdCardIsThatOfIts18DigitForm() {
        // A 15-digit number holds only a two-digit birth year, so equal ages for both forms, and
        // an age over 50, show that year is read as 19xx.
        assertEquals(IdCardUtils.getAgeFromIdCard("11010519710923002X"), IdCardUtils.getAgeFromIdCard("110105710923002"));
        assertTrue(IdCardUtils.getAgeFromIdCard("110105710923002") > 50);
    }

    /**
     * Counts the InLineEvents delivered while this test instance is registered on the default
     * EventBus.
     */
    private int onlineTicks;

    @Subscribe
    public void onInLine(InLineEvent event) {
        onlineTicks++;
    }

    /** The online service posts its event every 10 seconds while it runs, and none once it is stopped. */
    @Test
    public void onlineServiceTicksUntilItIsStopped() {
        // Registered before the service starts so no tick is lost, and unregistered in finally so
        // later tests do not deliver events to this instance.
        EventBus.getDefault().register(this);
        try {
            ServiceController<InLineService> service = Robolectric.buildService(InLineService.class).create().startCommand(0, 1);
            // Advances the looper clock 25 seconds; three ticks at a 10-second period means one
            // comes at start and then at 10 and 20 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
            assertEquals(3, onlineTicks);
            service.destroy();
            // Thirty more seconds after destroy leave the count at 3, so stopping the service
            // cancels the pending ticks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals(3, onlineTicks);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
