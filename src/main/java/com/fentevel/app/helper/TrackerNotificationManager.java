/*
 * Builds the ongoing recording notification, hands it to Service.startForeground and later cancels
 * it by the same fixed id. On Android 8.0 and later a low-importance channel is created first,
 * because notifications there must name a channel. The start method needs the Service itself,
 * since only it can enter the foreground. Cancelling needs only a context.
 */
package com.fentevel.app.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fentevel.app.R;
import com.fentevel.app.page.Activity_Main;

/**
 * The notification shown while a track is being recorded; it keeps the tracking service in the
 * foreground, and tapping it opens the main screen.
 */
public class TrackerNotificationManager {

    /**
     * Used by both startForeground and cancel, so both act on the same notification.
     */
    private static final int NOTIFY_ID = 1001;
    private static final String CHANNEL_ID = "tracker";

    private static final TrackerNotificationManager INSTANCE = new TrackerNotificationManager();

    private TrackerNotificationManager() {}

    public static TrackerNotificationManager getInstance() {
        return INSTANCE;
    }

    public void startForegroundNotification(Service service) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Creating the channel on every start is harmless, since an existing channel with the same
        // id is not duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "轨迹记录",
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        Intent open = new Intent(service, Activity_Main.class);
        // SINGLE_TOP with CLEAR_TOP brings a running main screen forward instead of stacking a new
        // one.
        open.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Recent Android targets require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent;
        // UPDATE_CURRENT refreshes an existing one with this intent.
        PendingIntent contentIntent = PendingIntent.getActivity(service, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Ongoing, so the user cannot swipe it away while recording runs.
        Notification notification = builder
                .setContentTitle("六寸地图:轨迹记录开启中")
                .setContentText("关闭六寸地图会导致位置丢失,请谨慎操作")
                .setSmallIcon(R.mipmap.logo)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setContentIntent(contentIntent)
                .build();
        service.startForeground(NOTIFY_ID, notification);
    }

    public void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Only removes the notification with NOTIFY_ID; leaving the foreground state is up to
            // the service.
            manager.cancel(NOTIFY_ID);
        }
    }
}
