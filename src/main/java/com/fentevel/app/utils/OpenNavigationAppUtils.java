/*
 * Hands navigation to an external map app by starting an ACTION_VIEW intent with that app's route
 * deep link to the given destination. isAvilible decides whether an app is present by scanning
 * installed package names. openNavigationAppAndNavigation tries com.baidu.BaiduMap first and then
 * com.autonavi.minimap, while the other two methods each target one app. Each outcome, including
 * an exception, is reported with a short toast.
 */
package com.fentevel.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Stateless helper; all its members are static.
 */
public class OpenNavigationAppUtils {

    /**
     * 打开第三方应用开始导航
     * 百度和高德只要一个有即可使用，如果都有，先使用百度地图
     * @param context
     * @param endLatitude  终点纬度
     * @param endLongitude  终点经度
     */
    public static void openNavigationAppAndNavigation(Context context, Double endLatitude, Double endLongitude) {
        try {
            // The Baidu package is checked first, so it wins when both apps are installed.
            if (isAvilible(context, "com.baidu.BaiduMap")) {
                // Only the Baidu links convert the destination with gcj02_To_Bd09; the
                // com.autonavi.minimap links receive the coordinates unchanged.
                GeoPoint latLng = GPSConverterUtils.gcj02_To_Bd09(endLatitude, endLongitude);
                ToastUtils.showShort(context,"即将用百度地图打开导航");
                // The destination is given as latlng:lat,lng with the label 目的地, and mode=driving
                // asks for a driving route.
                Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" +
                        latLng.getLatitude() + "," +
                        latLng.getLongitude() + "|name:目的地&mode=driving");

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }else if(isAvilible(context, "com.autonavi.minimap")) {
                ToastUtils.showShort(context,"即将用高德地图打开导航");
                // The destination goes in dlat and dlon exactly as passed in, labelled 目的地.
                Uri uri = Uri.parse("amapuri://route/plan/?dlat="+endLatitude+"&dlon="+endLongitude+"&dname=目的地&dev=0&t=0");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else {
                ToastUtils.showShort(context,"请安装第三方地图方可导航");
            }
        } catch (Exception e) {
            ToastUtils.showShort(context,"请安装第三方地图方可导航");
        }
    }

    /**
     * Baidu-only variant with the same coordinate conversion, URI and fallback as the first branch
     * above.
     */
    public static void openNavigationBaidu(Context context, Double endLatitude, Double endLongitude) {
        try {
            if (isAvilible(context, "com.baidu.BaiduMap")) {
                GeoPoint latLng = GPSConverterUtils.gcj02_To_Bd09(endLatitude, endLongitude);
                ToastUtils.showShort(context, "即将用百度地图打开导航");
                Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" +
                        latLng.getLatitude() + "," +
                        latLng.getLongitude() + "|name:目的地&mode=driving");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else {
                ToastUtils.showShort(context, "请安装第三方地图方可导航");
            }
        } catch (Exception e) {
            ToastUtils.showShort(context, "请安装第三方地图方可导航");
        }
    }

    /**
     * Variant for com.autonavi.minimap only; coordinates are passed unconverted.
     */
    public static void openNavigationGaode(Context context, Double endLatitude, Double endLongitude) {
        try {
            if(isAvilible(context, "com.autonavi.minimap")) {
                ToastUtils.showShort(context,"即将用高德地图打开导航");
                Uri uri = Uri.parse("amapuri://route/plan/?dlat="+endLatitude+"&dlon="+endLongitude+"&dname=目的地&dev=0&t=0");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else {
                ToastUtils.showShort(context,"请安装第三方地图方可导航");
            }
        } catch (Exception e) {
            ToastUtils.showShort(context,"请安装第三方地图方可导航");
        }
    }

    /**
    *判断是否安装第三方指定地图应用
    * @Params packageName  应用包名
    */
    public static boolean isAvilible(Context context, String packageName) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从packageinfos中取出包名放入packageNames中
        if(packageInfos != null){
            // Collects every installed package name, then does a linear contains check; a null
            // package list leaves the name list empty, so the result is false.
            for(int i = 0; i < packageInfos.size(); i++){
                String packname = packageInfos.get(i).packageName;
                packageNames.add(packname);
            }
        }
        //判断packageNames中是否有指定的包名
        return packageNames.contains(packageName);
    }

}
