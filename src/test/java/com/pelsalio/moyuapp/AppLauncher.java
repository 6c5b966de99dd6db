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

import server.ApiServer;

/**
 * The start command's runner (./start): launches the app as Android does and follows the steps that
 * ./start wrote to target/start-steps.txt, one a line: "tap X" (id name or visible text), "type ID TEXT",
 * "sms ID PHONE" (types the last code the backend stand-in texted to PHONE), "pull X" (drags the list X down: a
 * pull to refresh), "more X" (pushes the list X up past its end: load more), "back", "allow" (allows what the system's
 * permission dialog asks), "wait". After the start and each step it prints what is in front and saves a screenshot.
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
        List<String> lines = steps.isFile() ? Files.readAllLines(steps.toPath(), StandardCharsets.UTF_8) : List.of();
        for (String step : lines) {
            if (step.isBlank()) continue;
            String[] w = step.trim().split(" ", 3);
            switch (w[0]) {
                case "tap": host.tap(step.trim().substring(4).trim()); break;
                case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "sms": host.type(w[1], ApiServer.running().lastSmsCode(w[2])); break;
                case "pull": host.drag(w[1], 600); break;
                case "more": host.drag(w[1], -4000); break;
                case "back": host.back(); break;
                case "allow": host.allow(); break;
                case "wait": host.pass(Duration.ofSeconds(2)); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            host.print(step);
            System.out.println("screenshot: " + host.screenshot(step));
        }
    }
}
