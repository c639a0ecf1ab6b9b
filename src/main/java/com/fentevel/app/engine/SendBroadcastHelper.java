/*
 * Helpers that announce data changes to other parts of the app by broadcasting an Intent with the
 * shared action "android.intent.action.CART_BROADCAST". Every method builds one Intent, sends it
 * first through LocalBroadcastManager inside the process, then restricts the same Intent to this
 * app's package and sends it again as a regular broadcast. Methods differ only in the extras they
 * attach, so receivers must tell the events apart by which extra key is present.
 */
package com.fentevel.app.engine;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fentevel.app.bean.AreaSelectBound;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.bean.UserLabelPostBen;

/**
 * Stateless holder of static senders; each call creates a fresh Intent, so calls are independent
 * and may be made in any order.
 */
public class SendBroadcastHelper {
    /**
     * 刷新在线地图收藏
     * @param context
     */
    public static void sendOnlineRefreshCollectionBroadcast(Context context){
        // The boolean extra is always true; its presence, not its value, marks a favourites
        // refresh.
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("refrsh_collection",true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // setPackage runs after the local send, so only the second, system-level delivery is
        // limited to this package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    /**
     * 刷新在线地图我的tab中的fragment
     */
    public static void sendOnlinemapLookCollectionRefreshBroadcast(Context context, ListOfCollection.DataBean.ListsBean listsBean){
        Intent i = new Intent("android.intent.action.CART_BROADCAST");
        // The collection entry travels inside the Intent, so its type must be one Intent extras
        // accept; a null bean is put as a null extra.
        i.putExtra("collection", listsBean);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        i.setPackage(context.getPackageName());
        context.sendBroadcast(i);
    }
    /**
     * 刷新在线地图标注
     */
    public static void sendOnlineMapRefreshLableBroadcast(Context context){
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("refrsh_lable",true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 刷新在线地图我的tab中的标注fragment
     */
    public static void sendOnlineMapLookLableRefreshBroadcast(Context context, UserLabelPostBen userLabelPostBen){
        Intent i = new Intent("android.intent.action.CART_BROADCAST");
        // The label object is attached under the key "lable", spelled exactly as receivers must
        // look it up.
        i.putExtra("lable", userLabelPostBen);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        i.setPackage(context.getPackageName());
        context.sendBroadcast(i);
    }

    /**
     * 刷新kml图层
     * @param context
     */
    public static void sendBCKMlRefresh(Context context){
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        // Flag key "kmlrefresh" identifies a KML layer refresh to receivers of the shared action.
        intent.putExtra("kmlrefresh",true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

    }

    /**
     * 刷新本地标注
     * @param context
     */
    public static void sendBCNativeLableRefresh(Context context){
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("native_lable_refresh",true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    /**
     * 刷新轨迹录制列表
     * @param context
     */
    public static void sendBCTrackerRefresh(Context context,boolean isShowDetail,long tackerId){
        // Unlike the flag-only senders, this one carries the caller's isShowDetail choice and the
        // track id alongside the refresh flag.
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("isTrackerRefresh",true);
        intent.putExtra("isShowDetail",isShowDetail);
        intent.putExtra("tackerId",tackerId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    /**
     * 刷新轨迹录制列表
     * @param context
     */
    public static void sendBCTrackerRefreshNew(Context context){
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        // Uses a separate key from sendBCTrackerRefresh, so a receiver can handle the two track
        // refreshes differently.
        intent.putExtra("isTrackerRefreshNew",true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 地图显示控制- 刷新地图设置
     * @param context
     */
    public static void sendBCRefreshSetting(Context context){
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("is_update_mapsetting",true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 下载 绘制地图
     * @param context
     */
    public static void sendBCAddressBound(Context context, AreaSelectBound areaSelectBound){
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        // The selected area bound is carried as an extra for the download drawing step.
        intent.putExtra("areaSelectBound",areaSelectBound);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
