package com.pelsalio.moyuapp.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Views no layout or screen uses, created as their constructors say. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleButtonViewTest {

    @Test
    public void circleButtonCyclesRecordPausePlay() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CircleButtonView b = new CircleButtonView(a);
        List<String> seen = new ArrayList<>();
        b.setOnStatusChangeListener(new CircleButtonView.StatusChangeListener() {
            public void onStart() { seen.add("start"); }
            public void onStop() { seen.add("stop"); }
            public void onProgress(int time) { }
            public void onFinish() { }
            public void onStartPlay() { seen.add("play"); }
            public void onStopPlay() { seen.add("stopPlay"); }
        });
        List<Integer> states = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            long t = SystemClock.uptimeMillis();
            b.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            b.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0)); // only a press changes it
            states.add(b.getCurState());
        }
        assertEquals(List.of(1, 2, 3, 2), states);
        assertEquals(List.of("start", "stop", "play", "stopPlay"), seen);
    }
}
