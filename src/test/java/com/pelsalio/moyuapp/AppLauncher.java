package com.pelsalio.moyuapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.agora.rtc.RtcEngine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;
import server.ApiServer;
import server.GiftRoutes;

/**
 * The start command's runner (./start): launches the app as Android does and follows the steps that
 * ./start wrote to target/start-steps.txt, one a line: "tap X" (id name, visible text or a link's text), "type ID TEXT",
 * "sms ID PHONE" (types the last code the backend stand-in texted to PHONE), "pull X" (drags the list X down: a
 * pull to refresh), "more X" (pushes the list X up past its end: load more), "allow" (allows the
 * permissions the app last asked for, as a person does in the system's prompt), "back", "wait" (two seconds pass, also for work off the main
 * thread, such as compressing a photo), "hold X" (a long
 * press on an id name or visible text), and the IM server delivering to the logged-in user: "im FROM TEXT" (a text
 * message from user id FROM), "cmd FROM JSON" (a command message, RC:CmdMsg, whose data is JSON, e.g.
 * {"msg_type":"msg_no_coin"}), "gift FROM GIFT_ID COUNT" (user FROM sends the logged-in user a gift from their app: the
 * backend charges FROM and the IM server delivers the gift message), "home" (Home pressed: the app goes to the background), "notification" (the newest
 * notification tapped), "press ID SECONDS" (a press held that long), "open CLASS" (starts an activity by class name, e.g. .compose.ComposeActivity, as the host's
 * launcher would), "offline" (the device loses its network: the system's connectivity broadcast), "online" (it comes
 * back), "touch X Y" (a tap at that point of the screen, in the screenshots' pixels), "swipe X N" (flicks the
 * banner or pager X until its page N, from 1, is on screen), "wechat" (WeChat hands back its answer to the app's pay
 * request: cancelled, as this host pays nothing), "leave UID" (the call's peer UID hangs up: their device leaves the
 * media channel, which the Agora stand-in reports). After the start and each step it prints what is in front and saves a screenshot.
 * A step that cannot be done ends the run with an error. Not run by `mvn test` (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        AppHost.startBackend();
        AppHost host = new AppHost(System.out).launch();
        host.print("start");
        System.out.println("screenshot: " + host.screenshot("start"));
        File steps = new File("target/start-steps.txt");
        // Without a steps file the run ends after the start's print and screenshot.
        List<String> lines = steps.isFile() ? Files.readAllLines(steps.toPath(), StandardCharsets.UTF_8) : List.of();
        for (String step : lines) {
            // Blank lines are skipped with no print and no screenshot.
            if (step.isBlank()) continue;
            // At most three parts, so the last keeps its spaces: "type ed_name a b" gives w[2] "a
            // b", and "gift 7 3 2" gives w[2] "3 2".
            String[] w = step.trim().split(" ", 3);
            switch (w[0]) {
                // Cuts "tap " (four characters) from the whole line, so a visible text with spaces
                // stays whole.
                case "tap": host.tap(step.trim().substring(4).trim()); break;
                case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "sms": host.type(w[1], ApiServer.running().lastSmsCode(w[2])); break;
                // A positive distance drags the list down (pull to refresh); the negative one
                // below pushes it far past its end.
                case "pull": host.drag(w[1], 600); break;
                case "more": host.drag(w[1], -4000); break;
                case "allow": host.allow(); break;
                case "back": host.back(); break;
                case "press": host.press(w[1], Duration.ofSeconds(Long.parseLong(w[2].trim()))); break;
                case "home": host.home(); break;
                case "notification": host.notification(); break;
                case "open": host.open(w[1]); break;
                case "offline": host.offline(); break;
                case "swipe": host.swipe(w[1], Integer.parseInt(w[2].trim())); break;
                case "wechat": host.weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL); break;
                case "online": host.online(); break;
                case "touch": host.touch(Float.parseFloat(w[1]), Float.parseFloat(w[2].trim())); break;
                case "leave":
                    // A false result means UID is in no call, and the run ends there.
                    if (!RtcEngine.peerLeave(Integer.parseInt(w[1].trim()))) throw new IllegalStateException("user " + w[1] + " is in no call");
                    // Lets the app handle the peer's leaving before what is in front is printed.
                    host.settle();
                    break;
                // Cuts "hold " (five characters), keeping any spaces in the text.
                case "hold": host.hold(step.trim().substring(5).trim()); break;
                case "im": case "cmd":
                    // The text or JSON is the rest of the line, spaces included.
                    MessageContent content = w[0].equals("im") ? TextMessage.obtain(w[2]) : CommandMessage.obtain(null, w[2]);
                    host.deliver(w[1], content);
                    break;
                case "gift":
                    // w[2] holds "GIFT_ID COUNT"; the receiver is whoever the IM client has logged
                    // in.
                    GiftRoutes.fromUser(w[1], RongIMClient.getInstance().getCurrentUserId(), Integer.parseInt(w[2].split(" ")[0]),
                            Integer.parseInt(w[2].split(" ")[1]));
                    host.settle();
                    break;
                // Real time passes for work off the main thread, then the host's clock moves the
                // same two seconds.
                case "wait": Thread.sleep(2000); host.pass(Duration.ofSeconds(2)); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            host.print(step);
            System.out.println("screenshot: " + host.screenshot(step));
        }
    }
}
