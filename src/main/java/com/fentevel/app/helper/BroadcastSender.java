package com.fentevel.app.helper;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fentevel.app.bean.AreaChooseBound;

/**
 * App-wide refresh messages. All use the action "android.intent.action.CART_BROADCAST"; the
 * receivers (map tab, me tab, photo list) tell them apart by the extra that is set. Each goes out
 * in-process through LocalBroadcastManager and then as a broadcast limited to this app's package.
 */
public class BroadcastSender {

    private static final String ACTION = "android.intent.action.CART_BROADCAST";

    private BroadcastSender() {}

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static void sendFlag(Context context, String key) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(key, true);
        send(context, intent);
    }

    public static void sendTrackerRefreshBroadcast(Context context) {
        sendFlag(context, "isTrackerRefreshNew");
    }

    public static void sendLabelAttrRefreshBroadcast(Context context) {
        sendFlag(context, "lable_attr_refresh");
    }

    public static void sendMapSettingUpdateBroadcast(Context context) {
        sendFlag(context, "is_update_mapsetting");
    }

    public static void sendCustomMapsRefreshBroadcast(Context context) {
        sendFlag(context, "custom_maps_refresh");
    }

    public static void sendRefreshUserBroadcast(Context context) {
        sendFlag(context, "refresh_user");
    }

    public static void sendGisPhotoModifyBroadcast(Context context) {
        sendFlag(context, "gis_photo_modify");
    }

    public static void sendKmlRefreshBroadcast(Context context) {
        sendFlag(context, "kmlrefresh");
    }

    public static void sendNativeLabelRefreshBroadcast(Context context) {
        sendFlag(context, "native_lable_refresh");
    }

    /**
     * The chosen administrative area, for the map tab to outline.
     */
    public static void sendAreaSelectBroadcast(Context context, AreaChooseBound bound) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("areaSelectBound", bound);
        send(context, intent);
    }
}
