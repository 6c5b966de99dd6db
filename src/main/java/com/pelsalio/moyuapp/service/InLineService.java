/*
 * A service that posts an InLineEvent on the default EventBus every 10 seconds while it runs. The
 * static helpers send a start or stop intent only when the static running flag allows it.
 * onStartCommand sets that flag and onDestroy clears it. The CountDownTimer is used only for its
 * ticks and is cancelled in onDestroy.
 */
package com.pelsalio.moyuapp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.pelsalio.moyuapp.event.InLineEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 检测是否在线
 *
 */
public class InLineService extends Service {

    private CountDownTimer timer;
    /**
     * Tick period in milliseconds: 10000 gives one InLineEvent every 10 seconds.
     */
    private final long interval = 10000;
    /**
     * The flag is static so the static helpers can read it without an instance. It only reflects
     * this process.
     */
    private static boolean running = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = true;
        startTimer();
        return super.onStartCommand(intent, flags, startId);
    }


    private void startTimer() {
        if (timer == null) {
            // A duration of Long.MAX_VALUE keeps the countdown from ending in practice, so only
            // onTick matters and onFinish is empty.
            timer = new CountDownTimer(Long.MAX_VALUE, interval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    EventBus.getDefault().post(new InLineEvent());
                }

                @Override
                public void onFinish() {

                }
            };
        }
        // cancel() drops the ticks an earlier start queued, so each start command keeps a single
        // timer running.
        timer.cancel();
        timer.start();
    }

    public static void startInLineService(Context context) {
        try {
            if (!running) {
                Intent service = new Intent(context, InLineService.class);
                context.startService(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopService(Context context) {
        try {
            // While running is false this helper does nothing.
            if (running) {
                Intent service = new Intent(context, InLineService.class);
                context.stopService(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        running = false;
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
