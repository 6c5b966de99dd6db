/*
 * Launches the app past its first two prompts, then shows the preset-message popup anchored to the
 * front window's decor view. It checks that an empty list shows nothing, that two texts render as
 * rows in order, and that clicking a row reports its text and then dismisses the popup.
 */
package com.pelsalio.moyuapp.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The preset-message drop-down (no screen opens it), shown under a view of the app's first screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class YuanAutoMsgPopWindowTest {

    @Test
    public void pickingATextReportsItAndCloses() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        AppHost host = new AppHost(System.out).launch();
        host.tap("同意");
        host.tap("我已满18岁");
        YuanAutoMsgPopWindow pop = new YuanAutoMsgPopWindow(host.front());
        List<String> seen = new ArrayList<>();
        pop.setOnItemClickListener(new YuanAutoMsgPopWindow.OnChoiceListener() {
            public void onChoice(String text) { seen.add(text); }
            public void dismiss() { seen.add("dismiss"); }
        });
        // An empty list leaves the popup hidden.
        pop.show(List.of(), host.front().getWindow().getDecorView()); // nothing to pick: not shown
        assertFalse(pop.isShowing());
        pop.show(List.of("你好呀", "在干嘛"), host.front().getWindow().getDecorView());
        host.settle();
        assertTrue(pop.isShowing());
        View row = pop.getContentView();
        // The content is measured 720 px wide and up to 1280 high, then laid out, so the text list
        // and findViewsWithText see sized views.
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 720, row.getMeasuredHeight());
        assertEquals(List.of("你好呀", "在干嘛"), AppHost.texts(row));
        ArrayList<View> hits = new ArrayList<>();
        row.findViewsWithText(hits, "在干嘛", View.FIND_VIEWS_WITH_TEXT);
        hits.get(0).performClick();
        host.settle();
        // The choice callback runs before dismiss, so the text is recorded first.
        assertEquals(List.of("在干嘛", "dismiss"), seen);
        assertFalse(pop.isShowing());
    }
}
