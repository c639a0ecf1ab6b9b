// Stand-in for the Baidu location SDK: the location client's foreground-service switch (no service runs here).
package com.baidu.location;

import android.app.Notification;
import android.content.Context;

public class LocationClient {
    public LocationClient(Context context) {
    }

    public void enableLocInForeground(int id, Notification notification) {
    }

    public void disableLocInForeground(boolean removeNotification) {
    }
}
