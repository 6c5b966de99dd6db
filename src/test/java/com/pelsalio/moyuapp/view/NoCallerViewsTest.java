package com.pelsalio.moyuapp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.os.Looper;

import com.pelsalio.moyuapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import android.media.MediaPlayer;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/** Views no layout or screen uses, created as their constructors say. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoCallerViewsTest {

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

    /** Taps a wheel rows rows away from its centre (a row is 18sp text at 1.6 line spacing). */
    private static void tapRow(View wheel, int rows) {
        float y = wheel.getHeight() / 2f + rows * 18 * wheel.getResources().getDisplayMetrics().scaledDensity * 1.6f;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void datePickerDaysFollowTheMonth() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerView picker = new DatePickerView(a);
        a.setContentView(picker);
        shadowOf(Looper.getMainLooper()).idle();
        picker.setSelectYear(2000);
        picker.setSelectMonth(3);
        picker.setSelectDay(30);
        List<String> picked = new ArrayList<>();
        picker.setSelectedListener(new DatePickerView.DateSelectedListener() {
            public void onDateSelected(int[] v) { picked.add(v[0] + "-" + v[1] + "-" + v[2]); }
            public void onCancel() { }
        });
        View month = picker.findViewById(R.id.loop_month), day = picker.findViewById(R.id.loop_day);
        tapRow(month, -1); // February 2000 has 29 days: the 30th becomes the 29th
        tapRow(day, 1);    // past the 29th the day wheel comes round to the 1st
        tapRow(month, 1);  // March: 31 days, the day stays
        tapRow(day, -1);   // back from the 1st: the 31st
        assertEquals(List.of("2000-2-29", "2000-2-1", "2000-3-1", "2000-3-31"), picked);

        picker.setMinYear(1999); // a range set later: the year wheel lists it and keeps to its ends
        picker.setMaxYear(2003);
        picker.setSelectYear(2002);
        View year = picker.findViewById(R.id.loop_year);
        tapRow(year, 2);
        tapRow(year, -5);
        assertEquals(List.of("2003-3-31", "1999-3-31"), picked.subList(4, 6));
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void dragTextMovesWithinItsParentAndStillTaps() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(a);
        DragTV drag = new DragTV(a);
        drag.setText("拖我");
        parent.addView(drag, new FrameLayout.LayoutParams(100, 50));
        a.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> taps = new ArrayList<>();
        drag.setOnClickListener(v -> taps.add("tap"));
        touch(drag, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drag, MotionEvent.ACTION_MOVE, 110, 210);
        touch(drag, MotionEvent.ACTION_UP, 110, 210);
        assertEquals(100, drag.getLeft());
        assertEquals(200, drag.getTop());
        touch(drag, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drag, MotionEvent.ACTION_MOVE, -500, 10); // past the parent's left edge: stays
        touch(drag, MotionEvent.ACTION_UP, -500, 10);
        assertEquals(100, drag.getLeft());
        assertEquals(List.of(), taps);
        touch(drag, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drag, MotionEvent.ACTION_UP, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("tap"), taps);

        HWLayout square = new HWLayout(a); // no ratio given: 1:1
        square.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, square.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerCutsItsCornersRound() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        MyBanner banner = new MyBanner(a, Robolectric.buildAttributeSet().build()); // as a layout creates it
        View page = new View(a);
        page.setBackgroundColor(Color.RED);
        banner.addView(page, new FrameLayout.LayoutParams(200, 100));
        banner.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 200, 100);
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        banner.draw(new Canvas(b));
        assertEquals(Color.RED, b.getPixel(100, 50));
        for (int[] corner : new int[][]{{0, 0}, {199, 0}, {0, 99}, {199, 99}}) assertEquals(0, Color.alpha(b.getPixel(corner[0], corner[1])));
        assertEquals(Color.RED, b.getPixel(100, 0)); // the edges between the corners stay
    }

    @Test
    public void videoPlayerShowsItsStartButtonUnlessPlaying() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FullGSYVideoPlayer player = new FullGSYVideoPlayer(a);
        VideoView video = null;
        for (int i = 0; i < player.getChildCount(); i++) if (player.getChildAt(i) instanceof VideoView) video = (VideoView) player.getChildAt(i);
        ShadowVideoView device = shadowOf(video);
        player.setUp("http://127.0.0.1/static/moment1.mp4", true, "");
        player.getStartButton().performClick();
        assertEquals(FullGSYVideoPlayer.CURRENT_STATE_PREPAREING, player.getCurrentState());
        device.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(FullGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(View.GONE, player.getStartButton().getVisibility());
        device.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(View.VISIBLE, player.getStartButton().getVisibility());
        player.getStartButton().performClick();
        device.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals(FullGSYVideoPlayer.CURRENT_STATE_ERROR, player.getCurrentState());
        assertEquals(View.VISIBLE, player.getStartButton().getVisibility());
    }
}
