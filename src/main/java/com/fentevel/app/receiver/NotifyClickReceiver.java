/*
 * Handles a broadcast by opening MainActivity when the intent has no type extra or a type of -1.
 * Any other type value does nothing.
 */
package com.fentevel.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentevel.app.activity.MainActivity;

/**
 * 接受通知栏上按钮的点击事件
 */
public class NotifyClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
       String path = intent.getStringExtra("content");
       int from = intent.getIntExtra("type", -1);
       if (from == -1) {
           Intent newIntent = new Intent(context, MainActivity.class);
           // The receiver's context is not an Activity, so the new-task flag is needed to start
           // one from here.
           newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           context.startActivities(new Intent[]{newIntent});
       }
    }
}
