/*
 * Starts the test backend, clears stored values, launches the app and opens the Compose screen by
 * its class name relative to the app package. It then checks that this screen is in front and that
 * its view tree shows exactly the title and a click count of zero.
 */
package com.pelsalio.moyuapp.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Compose screen, which no code starts: opened by class name as the host's launcher would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ComposeActivityTest {
    @Test
    public void opensTheTestRoute() throws Exception {
        AppHost.startBackend();
        // Cleared before launch so values stored by an earlier test in the same process cannot
        // change what the first screens show.
        Shareds.getInstance().clear();
        AppHost host = new AppHost(System.out).launch();
        host.open(".compose.ComposeActivity");
        assertTrue(host.front() instanceof ComposeActivity);
        assertEquals(java.util.List.of("Compose 示例", "点击了 0 次"), AppHost.texts(host.front().getWindow().getDecorView()));
    }
}
