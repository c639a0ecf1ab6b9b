/*
 * Shows and removes the persistent notification that goes with background location tracking.
 * showLocationNotification builds the notification, creates a channel on Android 8.0 and later,
 * and posts it under ID 1001. It also hands that same notification to the Baidu LocationClient so
 * location runs in the foreground. closeLocationNotification undoes both steps using the same ID.
 * Tapping the notification sends the broadcast built by createIntent.
 */
package com.fentevel.app.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.fentevel.app.R;
import com.fentevel.app.baidu.LocationUtils;
import com.fentevel.app.receiver.NotifyClickReceiver;

public class NotificationHelper {

    private static NotificationHelper notificationHelper = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return notificationHelper;
    }

    private NotificationHelper() {

    }

    public void showLocationNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentInfo("后台定位通知")
                .setContentText("关闭六寸地图会导致位置丢失,请谨慎操作")
                .setContentTitle("六寸地图:轨迹记录开启中")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))
                .setSmallIcon(R.mipmap.logo)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(createIntent(context, "fentevel"));
        // 兼容8.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Android treats creating a channel whose ID already exists as an update, so calling
            // this repeatedly does not add more channels.
            String CHANNEL_ONE_ID = "001";
            String CHANNEL_ONE_NAME = "my_channel";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        // closeLocationNotification cancels by this same ID, so the two values must stay equal.
        int notifyID = 1001;
        Notification notification = builder.build();
        if (manager != null) {
            manager.notify(notifyID, notification);
        }
        LocationClient client = LocationUtils.getLocationClient();
        if (client != null) {
            // The same ID and notification are used for the location client's foreground mode as
            // for the posted notification.
            client.enableLocInForeground(notifyID, notification);
        }
    }

    public void closeLocationNotification(Activity mContext) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(
                Context.NOTIFICATION_SERVICE);
        LocationClient client = LocationUtils.getLocationClient();
        if (client != null) {
            client.disableLocInForeground(true);
        }
        int notifyID = 1001;
        if (manager != null) {
            manager.cancel(notifyID);
        }
    }

    /***
     * 获取定义PendingIntent
     * 当用户点击通知时，发送广播给NotifyClickReceiver
     *
     */
    public PendingIntent createIntent(Context context, String content) {
        // Builds a broadcast to NotifyClickReceiver that carries the given text under the key
        // "content". Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching pending
        // intent. FLAG_IMMUTABLE is added only on API 23 and later.
        Bundle bundle = new Bundle();
        Intent notifyIntent = new Intent();
        bundle.putString("content", content);
        notifyIntent.putExtras(bundle);
        notifyIntent.setClass(context, NotifyClickReceiver.class);
        notifyIntent.setAction("com.dianping.kmm.receiver.click.notify");
        PendingIntent mIntent = PendingIntent.getBroadcast(context, 0,
                notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT
                        | (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_IMMUTABLE : 0));
        return mIntent;
    }


}
