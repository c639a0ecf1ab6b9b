/*
 * Attaches one MapEventsOverlay to the main map that turns gestures into actions. A long press
 * shows a reusable dialog for the corrected point. A single tap fans out to whichever AppState
 * modes are on: altitude lookup, bookmark creation, distance or area measuring, route points and
 * label drawing, and several of these can run on one tap. openStreetView opens a web page for a
 * point, choosing a domestic or overseas page from ChinaRegionChecker's result, or asks for
 * location permission. The dialog, overlay and request presenter are static and shared across
 * calls.
 */
package com.fentevel.app.map.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fentevel.app.bean.AltitudeMapBoxResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.RequestCodes;
import com.fentevel.app.custom_view.my_dg.OsmMapLongPressDialog;
import com.fentevel.app.custom_view.my_dg.RequestLocationDialog;
import com.fentevel.app.helper.ChinaRegionChecker;
import com.fentevel.app.label.LabelLineManager;
import com.fentevel.app.label.LableLineManager;
import com.fentevel.app.label.LableMarkerManager;
import com.fentevel.app.map.marker.MarkerOverlays;
import com.fentevel.app.map.marker.RouteDrawer;
import com.fentevel.app.measure.MeasureOverlay;
import com.fentevel.app.measure.MeasureOverlayManager;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page.Activity_AddCollections;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_StreetViewWebView;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.PermissionHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;

/**
 * 长按地图相关
 */
public class LongPressHelper {
    /**
     * Built for each new MapView (a recreated Activity_Main has a new one) and attached to it once.
     */
    private static MapEventsOverlay longPressOverlay;   // 长按地图地图覆盖层

    private static OsmMapLongPressDialog pressDialog;   // 长按弹窗

    private static BasePresenter requestHelper;   // 请求助手

    /**
     * 添加长按地图图层
     */
    public static void addLongPressOverlay(MapView mapView) {
        if (mapView == null) return;

        // The map view must belong to Activity_Main, because the cast throws otherwise. The
        // receiver captures ctx, so the overlay stays bound to this activity.
        Activity_Main ctx = (Activity_Main) mapView.getContext();
        // A new overlay is built when none exists or when the stored one is not on this map view,
        // for example after the activity was recreated. Otherwise the call does nothing.
        if (longPressOverlay == null
                || !mapView.getOverlays().contains(longPressOverlay)) {
            // The dialog of an earlier Activity_Main can't show on this one.
            pressDialog = null;
            longPressOverlay = new MapEventsOverlay(new org.osmdroid.events.MapEventsReceiver() {
                @Override
                public boolean longPressHelper(GeoPoint p) {
                    // No dialog is shown while freeDrawStarted is set or while the activity is
                    // finishing.
                    if (ctx != null && !ctx.isFinishing() && !AppState.freeDrawStarted) {
                        // 纠偏之后的点
                        GeoPoint fixPoint = com.fentevel.app.cache.CoordinateConverter.toCorrectedPoint(p);
                        // One dialog is reused per activity, and each later long press just moves
                        // it to the new point.
                        if (pressDialog == null) {
                            pressDialog = new OsmMapLongPressDialog(ctx, fixPoint);
                        } else {
                            pressDialog.updatePoint(fixPoint);
                        }
                        if (!ctx.isFinishing()) {
                            pressDialog.show();
                        }
                    }
                    // Returning true marks the long press as handled, whether or not a dialog was
                    // shown.
                    return true;
                }

                @Override
                public boolean singleTapConfirmedHelper(GeoPoint p) {
                    // 请求高程信息
                    if (AppState.measureHeightOpen) {
                        // The altitude request gets the raw tapped point, and requestAltitude
                        // converts it itself.
                        requestAltitude(ctx, mapView, p);
                    }
                    if (AppState.collectOpen) {
                        // 添加书签
                        Intent intent = new Intent(ctx, Activity_AddCollections.class);
                        // Bookmarks store the corrected point together with the current zoom, and
                        // the result returns to the activity under request code 100.
                        GeoPoint fixPoint = com.fentevel.app.cache.CoordinateConverter.toCorrectedPoint(p);
                        intent.putExtra("zoom", mapView.getZoomLevelDouble());
                        intent.putExtra("lat", fixPoint.getLatitude());
                        intent.putExtra("lon", fixPoint.getLongitude());
                        ctx.startActivityForResult(intent, 100);
                    }
                    // 在测距范畴内
                    if (AppState.measureType == AppState.measureTypeDistance) {
                        // Measuring gets the raw tapped point, and measureType selects at most one
                        // of the two tools.
                        MeasureOverlay.getInstance().addPoint(mapView, p);
                    } else if (AppState.measureType == AppState.measureTypeArea) {
                        MeasureOverlayManager.getInstance().addLinePoint(mapView, p);
                    }

                    // 在路书中
                    if (AppState.offlineMapOpen) {
                        // Route and label modes are checked independently of measuring, so one tap
                        // can add points to several tools.
                        RouteDrawer.getInstance().addTempPoint(mapView, p);
                    }
                    //在标注中
                    if (AppState.quickLabelActive) {
                        if (AppState.labelType == AppState.labelTypePoint) {
                            LableMarkerManager.getInstance().addMarker(mapView,p);
                        } else if (AppState.labelType == AppState.labelTypeLine) {
                            LableLineManager.getInstance().addLinePoint(mapView,p);
                        } else if (AppState.labelType == AppState.labelTypeArea) {
                            LabelLineManager.getInstance().addDrawPoint(mapView,p);
                        }
                    }
                    // The return value follows measureHeightOpen.
                    return AppState.measureHeightOpen;
                }
            });
            mapView.getOverlays().add(longPressOverlay);
        }
    }

    /**
     * 请求高程信息
     */
    private static void requestAltitude(Activity context, MapView mapView, GeoPoint p) {
        // Without a token, the user is sent to login and no request is made.
        if (!UserHelper.hasToken(context)) {
            Intent intent = new Intent(context, Activity_UserLogin.class);
            context.startActivity(intent);
            return;
        }
        double lat = p.getLatitude(), lng = p.getLongitude();
        // Under EPSG:3857 the point goes through gcj02ToWgs84 before the lookup; other projections
        // send it unchanged.
        if (AppState.mapProjection.equals("EPSG:3857")) {
            // 如果是国内坐标系转谷歌
            GeoPoint wgsPoint = CoordinateConverter.gcj02ToWgs84(p.getLatitude(), p.getLongitude());
            lat = wgsPoint.getLatitude();
            lng = wgsPoint.getLongitude();
        }
        // The query puts longitude first as "lng,lat". For example, lat 39.9 and lng 116.4 give
        // "116.4,39.9".
        io.reactivex.Observable<AltitudeMapBoxResp> http = Net_Retrofit
                .getInstance()
                .getApiService()
                .getAltitudeByLonLat(lng + "," + lat, AppState.mapboxKey);

        // Created once and reused for every altitude request.
        if (requestHelper == null) {
            requestHelper = new BasePresenter(null);
        }
        requestHelper.subscribeSingle(http, new BaseObserver<AltitudeMapBoxResp>(null) {
            @Override
            public void onSuccess(AltitudeMapBoxResp resp) {
                // A missing or empty features list adds no marker.
                if (resp.getFeatures() != null) {
                    List<AltitudeMapBoxResp.FeaturesBean> features = resp.getFeatures();
                    if (features.size() != 0) {
                        ArrayList<Integer> eleList = new ArrayList<Integer>();
                        for (AltitudeMapBoxResp.FeaturesBean feature : features) {
                            // Each feature's ele value becomes an Integer, and the highest one
                            // labels the marker. For example, elevations 120, 135 and 128 produce
                            // a marker reading 135.
                            Integer ele = Integer.valueOf(feature.getProperties().getEle());
                            eleList.add(ele);
                        }
                        Integer max = Collections.max(eleList);
                        MarkerOverlays.addAltitudeMarker(p, mapView, max.toString());
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                // A failure only shows a long toast with the message.
                ToastUtil.showToastTextLong(mapView.getContext(), s);
            }
        });
    }

    /**
     * 展示街景
     */
    public static void openStreetView(Context context, GeoPoint point) {
        // 判断是否在中国区
        int isInChina = ChinaRegionChecker.isInChina(context, point.getLatitude(), point.getLongitude());
        // Result 1 converts the point before building the URL: with gcj02ToBd09 under
        // webProjection, or with wgs84ToBd09 under geoProjection.
        if (isInChina == 1) {
            Intent intent = new Intent(context, Activity_StreetViewWebView.class);
            GeoPoint target = null;
            if (AppState.mapProjection.equals(AppState.webProjection)) {
                target = CoordinateConverter.gcj02ToBd09(point.getLatitude(), point.getLongitude());
            } else {
                if (AppState.mapProjection.equals(AppState.geoProjection)) {
                    target = CoordinateConverter.wgs84ToBd09(point.getLatitude(), point.getLongitude());
                }
            }
            String url = Net_Retrofit.localUrl("page", "http://www.streetview-host.example/streetand3d/baiduStreetView/street.html?lng=" + target.getLongitude() + "&lat=" + target.getLatitude());
            intent.putExtra("url", url);
            intent.putExtra("title", "街景");
            context.startActivity(intent);
        } else if (isInChina == 0) {
            // 海外
            Intent intent = new Intent(context, Activity_StreetViewWebView.class);
            // Overseas points are passed unconverted, longitude then latitude, as bare query
            // parts.
            String url = Net_Retrofit.localUrl("page", "http://www.streetview-host.example/streetand3d/streetview/public/index.html?" + point.getLongitude() + "&" + point.getLatitude());
            intent.putExtra("url", url);
            intent.putExtra("title", "街景");
            context.startActivity(intent);
        } else if (isInChina == -1) {
            // Result -1 leads to the permission dialog; any other value does nothing.
            showLocationPermissionDialog(context);
        }
    }

    /**
     * 显示定位权限申请对话框
     */
    private static void showLocationPermissionDialog(Context context) {
        Activity activity = (Activity) context;
        // context must be an Activity. The dialog is shown only while the location permission is
        // missing.
        if (!PermissionHelper.hasLocationPermission(activity)) {
            RequestLocationDialog requestLocationDG = new RequestLocationDialog(activity, RequestCodes.requestCodeLocation
                    , "定位、导航、GPS信息", "将申请定位权限，获取您的位置信息");
            requestLocationDG.show();
        }
    }

}
