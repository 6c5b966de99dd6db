/*
 * Builds status-bar notifications from IM messages on one high-importance channel. PushNotify
 * picks title, text, target activity and notification id by content type. The id is also the
 * PendingIntent request code, so each conversation keeps its own notification and tap intent,
 * while all PushMessage notifications share one slot. reset() cancels every notification the app
 * has posted.
 */
package com.pelsalio.moyuapp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.message.PushMessage;
import com.pelsalio.moyuapp.ui.main.MainActivity;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;

import io.rong.imlib.model.Message;

/**
 * Status-bar notifications for IM messages. Server pushes (VC:PUSH_MSG) are always shown; chat
 * messages only while the app is in the background, one notification per conversation (tap opens
 * the chat). reset() clears them when a chat is opened.
 */
public class PushUtil {
    private static final String CHANNEL_ID = "CHANNEL_MSG_ID";
    /**
     * Shared slot for server pushes and for chat messages without a target id, so a newer one of
     * these replaces the older.
     */
    private static final int PUSH_ID = 1;
    private static final PushUtil INSTANCE = new PushUtil();

    public static PushUtil getInstance() {
        return INSTANCE;
    }

    public void PushNotify(Message message) {
        Context context = MyApplication.getInstance();
        String title;
        String text;
        Intent intent;
        int id;
        if (message.getContent() instanceof PushMessage) {
            PushMessage push = (PushMessage) message.getContent();
            // An empty push title falls back to the app name.
            title = TextUtils.isEmpty(push.getTitle()) ? context.getString(R.string.app_name) : push.getTitle();
            text = push.getContent();
            intent = new Intent(context, MainActivity.class);
            id = PUSH_ID;
        } else {
            // Only chat messages are suppressed in the foreground; PushMessage content skips this
            // check and is always posted.
            if (Foreground.get().isForeground()) return;
            title = context.getString(R.string.app_name);
            text = IMUtil.getMsgSummary(message.getContent(), false, true);
            intent = new Intent(context, ChatActivity.class).putExtra("im_account", message.getTargetId());
            // Using the target id's hash means every message from the same conversation updates
            // one notification instead of stacking.
            id = message.getTargetId() == null ? PUSH_ID : message.getTargetId().hashCode();
        }
        // Nothing is posted when the push content or the message summary is empty.
        if (TextUtils.isEmpty(text)) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset the user's settings, so this
            // can run on every notification.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT with the notification id as request code replaces the extras of an
        // earlier intent for the same conversation; FLAG_IMMUTABLE is required when targeting
        // Android 12 or later.
        PendingIntent pi = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The shown time is the message's sent time, not the time the notification is posted.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_app_logo)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setWhen(message.getSentTime())
                .build());
    }

    /** Removes the message notifications. */
    public void reset() {
        NotificationManager manager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the message
        // notifications.
        manager.cancelAll();
    }
}
