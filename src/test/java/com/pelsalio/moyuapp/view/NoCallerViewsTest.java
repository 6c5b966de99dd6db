/*
 * Builds each custom view in code, drives it with synthetic MotionEvents, explicit measure and
 * layout calls, or drawing into a Bitmap, and then checks the listener calls, positions or pixel
 * colours that result. Tests that read pixels use NATIVE graphics mode so the bitmap holds real
 * rendering. The helpers tapRow and touch build each event at the current uptime. tapRow sends
 * events straight to onTouchEvent, and touch sends them through dispatchTouchEvent, so the view's
 * touch listeners also run. One test shows QuickTopicDialog twice through BaseDialogFragment to
 * compare the defaults with options chained before show.
 */
package com.pelsalio.moyuapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.gift.ReWardBean;
import com.pelsalio.moyuapp.dialog.QuickTopicDialog;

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

/** Views no screen uses, created as their constructors say, and the dialog base with what a caller chains on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoCallerViewsTest {

    /**
     * Only ACTION_DOWN advances the state: presses go 0→1→2→3 and then back to 2, firing start,
     * stop, play and stopPlay in turn. From state 3 a press returns to 2, not to 0.
     */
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
            // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; down and
            // up share one time, so each pair is a plain press.
            b.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            b.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0)); // only a press changes it
            states.add(b.getCurState());
        }
        assertEquals(List.of(1, 2, 3, 2), states);
        assertEquals(List.of("start", "stop", "play", "stopPlay"), seen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleButtonKeepsOneWaveAndDrawsCentredInATallView() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CircleButtonView b = new CircleButtonView(a);
        b.setOnStatusChangeListener(new CircleButtonView.StatusChangeListener() {
            public void onStart() { }
            public void onStop() { }
            public void onProgress(int time) { }
            public void onFinish() { }
            public void onStartPlay() { }
            public void onStopPlay() { }
        });
        // Animators run process-wide, so the count is read first and the test checks only the
        // change.
        int running = ValueAnimator.getCurrentAnimationsCount();
        // Two starts from state 0 must raise the running count by exactly one, so a new recording
        // does not leave the previous wave animator running.
        for (int i = 0; i < 2; i++) { // reset to idle and recording again: still one wave animator
            b.setCurState(0);
            long t = SystemClock.uptimeMillis();
            b.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        }
        assertEquals(running + 1, ValueAnimator.getCurrentAnimationsCount());
        // A 200×400 view is taller than wide, so the button is centred vertically as well as
        // horizontally.
        b.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        b.layout(0, 0, 200, 400);
        b.doInvalidate(30000); // a quarter: the arc from 12 to 3 o'clock
        Bitmap bm = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        b.draw(new Canvas(bm));
        // the 48px button sits at the centre (100, 200); its wave circle (radius 28.8) and arc (radius 24) too
        assertEquals(0x33, Color.alpha(bm.getPixel(74, 200)));
        // (104, 174) is about 26 px from the centre, just clockwise of 12 o'clock within the drawn
        // quarter, so the arc's tab_pass colour shows there over the wave.
        assertEquals(a.getResources().getColor(R.color.tab_pass), bm.getPixel(104, 174));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void voiceWaveBuiltInCodePlaysAndDraws() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A start and stop of play before the first layout must not keep the view from drawing
        // afterwards.
        LineWaveVoiceView wave = new LineWaveVoiceView(a);
        wave.startPlay();
        wave.stopPlay();
        wave.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        wave.layout(0, 0, 100, 50);
        Bitmap b = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        wave.draw(new Canvas(b));
        // (50, 25) is the centre of the 100×50 view, where the middle bar is drawn.
        assertEquals(Color.parseColor("#F55363"), b.getPixel(50, 25)); // the centre bar
    }

    @Test
    public void dialogShowsWhereAndHowItsCallerChose() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Shown with no options, the dialog uses BOTTOM gravity and the popupWindow animation.
        // showGravity and setAnimStyle return the dialog, so they chain before show().
        BaseDialogFragment plain = QuickTopicDialog.getInstance(null).show(a.getSupportFragmentManager());
        BaseDialogFragment centred = QuickTopicDialog.getInstance(null).showGravity(Gravity.CENTER)
                .setAnimStyle(android.R.style.Animation_Toast).show(a.getSupportFragmentManager());
        // Idling commits the pending fragment transactions, so both dialogs and their windows
        // exist before their attributes are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Gravity.BOTTOM, plain.getDialog().getWindow().getAttributes().gravity);
        assertEquals(R.style.popupWindow, plain.getDialog().getWindow().getAttributes().windowAnimations);
        assertEquals(Gravity.CENTER, centred.getDialog().getWindow().getAttributes().gravity);
        assertEquals(android.R.style.Animation_Toast, centred.getDialog().getWindow().getAttributes().windowAnimations);
    }

    /** Taps a wheel rows rows away from its centre (a row is 18sp text at 1.6 line spacing). */
    private static void tapRow(View wheel, int rows) {
        // One row is 18 sp × scaledDensity × 1.6; at xhdpi scaledDensity is 2, so a row is 57.6 px
        // and rows = -1 taps 57.6 px above the centre.
        float y = wheel.getHeight() / 2f + rows * 18 * wheel.getResources().getDisplayMetrics().scaledDensity * 1.6f;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void datePickerDaysFollowTheMonth() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerView picker = new DatePickerView(a);
        // Setting the content and idling lays out the wheels, so getHeight(), which tapRow uses,
        // is no longer 0.
        a.setContentView(picker);
        shadowOf(Looper.getMainLooper()).idle();
        // The start date 2000-3-30 is set before the listener is registered, so picked holds only
        // the results of the taps.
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
        // Each tap reports the whole date once, with months counted from 1.
        assertEquals(List.of("2000-2-29", "2000-2-1", "2000-3-1", "2000-3-31"), picked);

        picker.setMinYear(1999); // a range set later: the year wheel lists it and keeps to its ends
        picker.setMaxYear(2003);
        picker.setSelectYear(2002);
        View year = picker.findViewById(R.id.loop_year);
        // From 2002, two rows down would pass 2003 and five rows up would pass 1999; the year
        // stops at each end rather than wrapping as the day wheel did, giving the fifth and sixth
        // picks.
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
        // A 100×50 view inside a FrameLayout, which is the parent that sets the drag limits.
        parent.addView(drag, new FrameLayout.LayoutParams(100, 50));
        a.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> taps = new ArrayList<>();
        drag.setOnClickListener(v -> taps.add("tap"));
        touch(drag, MotionEvent.ACTION_DOWN, 10, 10);
        // The move is (+100, +200) from the down point, so left and top move by the same amounts.
        touch(drag, MotionEvent.ACTION_MOVE, 110, 210);
        touch(drag, MotionEvent.ACTION_UP, 110, 210);
        assertEquals(100, drag.getLeft());
        assertEquals(200, drag.getTop());
        touch(drag, MotionEvent.ACTION_DOWN, 10, 10);
        // This move would put left at -400; it is dropped rather than clamped, since left stays
        // 100 and not 0.
        touch(drag, MotionEvent.ACTION_MOVE, -500, 10); // past the parent's left edge: stays
        touch(drag, MotionEvent.ACTION_UP, -500, 10);
        assertEquals(100, drag.getLeft());
        // Neither drag counts as a tap.
        assertEquals(List.of(), taps);
        touch(drag, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drag, MotionEvent.ACTION_UP, 10, 10);
        // View posts its click from ACTION_UP, so the looper must idle before the tap is seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("tap"), taps);

        HWLayout square = new HWLayout(a); // no ratio given: 1:1
        // With height UNSPECIFIED, the height comes only from the 300 px width and the default 1:1
        // ratio.
        square.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, square.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerCutsItsCornersRound() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        for (MyBanner banner : new MyBanner[]{new MyBanner(a, Robolectric.buildAttributeSet().build()), new MyBanner(a)}) { // as a layout, and as code, creates it
            View page = new View(a);
            page.setBackgroundColor(Color.RED);
            banner.addView(page, new FrameLayout.LayoutParams(200, 100));
            banner.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            banner.layout(0, 0, 200, 100);
            Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            banner.draw(new Canvas(b));
            assertEquals(Color.RED, b.getPixel(100, 50));
            // All four corner pixels are fully transparent while the centre stays red, so the page
            // is clipped to rounded corners.
            for (int[] corner : new int[][]{{0, 0}, {199, 0}, {0, 99}, {199, 99}}) assertEquals(0, Color.alpha(b.getPixel(corner[0], corner[1])));
            // The middle of the top edge stays red, so only the corners are cut, not a border
            // along the edges.
            assertEquals(Color.RED, b.getPixel(100, 0)); // the edges between the corners stay
        }
    }

    @Test
    public void videoPlayerShowsItsStartButtonUnlessPlaying() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The player's VideoView child is found by scanning its children, and its shadow lets the
        // test fire prepared, completion and error by hand.
        FullGSYVideoPlayer player = new FullGSYVideoPlayer(a);
        VideoView video = null;
        for (int i = 0; i < player.getChildCount(); i++) if (player.getChildAt(i) instanceof VideoView) video = (VideoView) player.getChildAt(i);
        ShadowVideoView device = shadowOf(video);
        player.setUp("http://127.0.0.1/static/moment1.mp4", true, "");
        player.getStartButton().performClick();
        // A start click waits in the preparing state until onPrepared fires, and only then does it
        // play and hide the start button.
        assertEquals(FullGSYVideoPlayer.CURRENT_STATE_PREPAREING, player.getCurrentState());
        device.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(FullGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(View.GONE, player.getStartButton().getVisibility());
        device.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(View.VISIBLE, player.getStartButton().getVisibility());
        player.getStartButton().performClick();
        // A second start followed by an error leaves the error state with the start button shown
        // again.
        device.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals(FullGSYVideoPlayer.CURRENT_STATE_ERROR, player.getCurrentState());
        assertEquals(View.VISIBLE, player.getStartButton().getVisibility());
    }

    @Test
    public void rewardItemsOrderByRefreshTimeFarApart() {
        ReWardBean unset = new ReWardBean();
        ReWardBean set = new ReWardBean();
        set.setTheLatestRefreshTime(1_700_000_000_000L);
        // An item with no refresh time orders before one with a time, and the reverse comparison
        // has the opposite sign.
        assertTrue(unset.compareTo(set) < 0);
        assertTrue(set.compareTo(unset) > 0);
    }
}
