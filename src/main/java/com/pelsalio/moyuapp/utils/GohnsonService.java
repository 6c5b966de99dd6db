/*
 * Keeps the app running as a foreground service that the system restarts after it is killed, then
 * takes its notification away where the platform level allows. Each start call puts the service in
 * the foreground under ID 1024. Below API 26 an empty Notification is used, and from API 18 the
 * nested service is also started to post and drop a notification under that same ID. From API 26 a
 * minimum-importance channel is created, a real notification is posted, and foreground state is
 * left again at once.
 */
package com.pelsalio.moyuapp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.socks.library.KLog;

public class GohnsonService extends Service {

    /**
     * Shared by the outer and nested service, so both foreground calls address the same
     * notification slot.
     */
    private static final int GOHNSON_ID = 1024;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start calls.
        return null;
    }

    @Override
    public void onDestroy() {
        //取消前台进程
        stopForeground(true);
        KLog.d("  onDestroy ");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.d(" onStartCommand  ");
        // Levels below 18 get only the empty notification, 18 to 25 also start the nested service,
        // and 26 and up build a channel-backed notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(GOHNSON_ID, new Notification());
            KLog.d(" onStartCommand 1 ");
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startForeground(GOHNSON_ID, new Notification());
            KLog.d(" onStartCommand 2");
            // The nested service calls startForeground and then stopForeground(true) with the same
            // ID, and then stops itself.
            startService(new Intent(this, GohnsonInnerService.class));
        } else {

            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, 0);

            Notification.Builder builder = new Notification.Builder(this.getApplicationContext()) //获取一个Notification构造器
                    .setContentIntent(pi) // 设置PendingIntent
                    .setSmallIcon(R.mipmap.icon_app_logo) // 设置小图标
                    .setContentTitle(this.getResources().getString(R.string.app_name)) // 设置通知栏标题
                    .setContentText(AppUtils.getAppName() + "正在后台运行") //设置通知栏显示内容
                    .setWhen(System.currentTimeMillis()); //设置通知产生时间

            //安卓8.0及以上需要通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Running this on every start is allowed, because creating a channel whose ID
                // already exists reuses that channel.
                NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ONE_ID", "前台服务通知",
                        NotificationManager.IMPORTANCE_MIN);
                notificationChannel.enableLights(false);//如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
                notificationChannel.setShowBadge(false);//是否显示角标
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                NotificationManager notifiManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notifiManager.createNotificationChannel(notificationChannel);
                builder.setChannelId("CHANNEL_ONE_ID");
            }

            Notification notification = builder.build();

            // The notification is passed to startForeground first, and stopForeground(true) then
            // removes it while the service keeps running as a started service.
            startForeground(GOHNSON_ID, notification);
            stopForeground(true); //取消通知栏显示

            KLog.d(" startForeground --> ");
        }
        KLog.d("  stop--> ");

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }


    public static class GohnsonInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // This uses the same ID as the outer service, so after stopForeground(true) and
            // stopSelf only the outer service is left running.
            startForeground(GOHNSON_ID, new Notification());
            stopForeground(true);
            stopSelf();
            KLog.d("  onStartCommand -->> ");
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

}
