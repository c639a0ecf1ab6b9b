/*
 * Shows a bottom popup for a saved collection point with its address, coordinates and distance
 * from the user, and turns its "route planning" action into a route drawn on the shared map. Route
 * planning goes from showCollectionPopup to showNavigationChooser, then to one of the
 * planDriveRoute, planWalkRoute or planRideRoute methods. Each planner starts an asynchronous
 * RouteSearcher search, converts the first returned path's points back into map coordinates, and
 * hands them to a matching draw method. The draw method adds a coloured Polyline and a summary
 * InfoWindow to AppState.mapView. All methods share global state in AppState: the map view, the
 * user's latitude and longitude, and the projection test that decides whether coordinates are
 * converted.
 */
package com.fentevel.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.WalkPath;
import com.fentevel.app.R;
import com.fentevel.app.bean.Collection;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.my_dg.NavigationChooseDialog;
import com.fentevel.app.custom_view.my_dg.NavigationLineCloseDialog;
import com.fentevel.app.page.Activity_CollectionDetail;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.ReverseGeocoder;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * 路径导航
 */
public class RouteNavigator {

    /**
     * Private so that the single eagerly created instance handed out by getInstance is the only
     * one.
     */
    private RouteNavigator() {
    }

    private static RouteNavigator instance = new RouteNavigator();
    private GeoPoint lastPoint;

    /**
     * Draws a riding route: a round-capped polyline with a summary bubble (title, time, distance)
     * anchored at the route's first point, plus a close button that opens a confirmation dialog
     * bound to this polyline.
     */
    private void drawRideRoute(final Context context, RidePath ridePath, ArrayList<GeoPoint> listGeop) {
        // An empty point list would make listGeop.get(0) below throw, so nothing is drawn in that
        // case.
        if(0 == listGeop.size()){
            return;
        }
        Polyline polyline = new Polyline();
        polyline.getOutlinePaint().setStrokeWidth(6f);
        // Each mode has its own stroke colour (ride uses colorAccent, drive main_color, walk
        // primarycolor), so several routes drawn on the same map stay distinguishable.
        polyline.getOutlinePaint().setColor(AppState.mapView.getContext().getResources().getColor(R.color.colorAccent));
        polyline.setPoints(listGeop);
        polyline.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);

        // The ride bubble reuses the walking layout; the overridden open and close callbacks do
        // nothing, so the bubble's content is filled in only once, here.
        InfoWindow infoWindow = new InfoWindow(R.layout.infowindow_navigation_walk_route, AppState.mapView) {
            @Override
            public void onClose() {
            }

            @Override
            public void onOpen(Object o) {
            }
        };
        ImageView ivType = infoWindow.getView().findViewById(R.id.iv_type);
        TextView tvTitle = infoWindow.getView().findViewById(R.id.tv_title);
        TextView tvTime = infoWindow.getView().findViewById(R.id.tv_time);
        LinearLayout llLightnum = infoWindow.getView().findViewById(R.id.ll_light_num);
        TextView tvDistance = infoWindow.getView().findViewById(R.id.tv_distance);
        ImageView ivClose = infoWindow.getView().findViewById(R.id.iv_close);

        String title = "骑行";
        tvTitle.setText(title);
        ivType.setBackgroundResource(R.drawable.navigation_ride);
        // formatDuration treats the duration as seconds and formatDistance treats the distance as
        // metres; both are truncated to int first.
        int duration = (int) ridePath.getDuration();
        int distance = (int) ridePath.getDistance();
        tvTime.setText(ridePath != null ? formatDuration(duration) : "计算中..");
        // The walking/riding layout has a traffic-light row that only the drive route fills, so it
        // is hidden here.
        llLightnum.setVisibility(View.GONE);
        tvDistance.setText(ridePath != null ? "路程：" + formatDistance(distance) : "计算中..");

        // The bubble is attached to the polyline and opened at the first route point before the
        // overlay is added, so it appears together with the line.
        polyline.setInfoWindow(infoWindow);
        polyline.setInfoWindowLocation(listGeop.get(0));
        polyline.showInfoWindow();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出确认框
                NavigationLineCloseDialog closeDialog = new NavigationLineCloseDialog(context, polyline);
                closeDialog.show();
            }
        });
        // The polyline is appended on top of existing overlays, and earlier routes stay until
        // their own close dialogs act; the invalidate makes the new overlay visible at once.
        AppState.mapView.getOverlays().add(polyline);
        MapViewUtils.invalidateMapView(AppState.mapView);
    }


    /**
     * Draws a driving route in the same way as the ride version, but it uses the drive layout,
     * whose bubble also shows the path's total traffic-light count.
     */
    private void drawDriveRoute(final Context context, DrivePath driverPath, ArrayList<GeoPoint> listGeop) {
        // Guards listGeop.get(0) below against an empty route.
        if(0 == listGeop.size()){
            return;
        }
        Polyline polyline = new Polyline();
        polyline.getOutlinePaint().setStrokeWidth(6f);
        polyline.getOutlinePaint().setColor(AppState.mapView.getContext().getResources().getColor(R.color.main_color));
        polyline.setPoints(listGeop);
        polyline.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);

        final InfoWindow infoWindow = new InfoWindow(R.layout.infowindow_navigation_drive_route, AppState.mapView) {
            @Override
            public void onClose() {
            }

            @Override
            public void onOpen(Object o) {
            }
        };
        // The distance is a float here and is cast to int only when it is formatted, so fractions
        // of a metre are dropped.
        float distance = driverPath.getDistance();
        int duration = (int) driverPath.getDuration();
        driverPath.getStrategy();
        // Shown as "红绿灯个数：N"; the drive layout has a dedicated tv_lightnum text instead of the
        // hidden row used by the other modes.
        int lightsNum = driverPath.getTotalTrafficlights();
        ImageView ivType = infoWindow.getView().findViewById(R.id.iv_type);
        TextView tvTitle = infoWindow.getView().findViewById(R.id.tv_title);
        TextView tvTime = infoWindow.getView().findViewById(R.id.tv_time);
        TextView tvLightnum = infoWindow.getView().findViewById(R.id.tv_lightnum);
        TextView tvDistance = infoWindow.getView().findViewById(R.id.tv_distance);
        ImageView ivClose = infoWindow.getView().findViewById(R.id.iv_close);

        String title = "驾车";
        tvTitle.setText(title);
        ivType.setBackgroundResource(R.drawable.navigation_car);
        tvTime.setText(driverPath != null ? formatDuration(duration) : "计算中..");
        tvLightnum.setText(driverPath != null ? "红绿灯个数：" + lightsNum : "0");
        tvDistance.setText(driverPath != null ? "路程：" +  formatDistance((int) distance) : "计算中..");

        polyline.setInfoWindow(infoWindow);
        polyline.setInfoWindowLocation(listGeop.get(0));
        polyline.showInfoWindow();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出确认框
                NavigationLineCloseDialog closeDialog = new NavigationLineCloseDialog(context, polyline);
                closeDialog.show();
            }
        });
        AppState.mapView.getOverlays().add(polyline);
        MapViewUtils.invalidateMapView(AppState.mapView);
    }


    /**
     * Draws a walking route with the walking layout and navigation_walk icon; apart from colour,
     * title and icon, it matches drawRideRoute.
     */
    private void drawWalkRoute(final Context context, WalkPath walkPath, ArrayList<GeoPoint> listGeop) {
        // Guards listGeop.get(0) below against an empty route.
        if(0 == listGeop.size()){
            return;
        }
        Polyline polyline = new Polyline();
        polyline.getOutlinePaint().setStrokeWidth(6f);
        polyline.getOutlinePaint().setColor(AppState.mapView.getContext().getResources().getColor(R.color.primarycolor));
        polyline.setPoints(listGeop);
        polyline.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);

        InfoWindow infoWindow = new InfoWindow(R.layout.infowindow_navigation_walk_route, AppState.mapView) {
            @Override
            public void onClose() {
            }

            @Override
            public void onOpen(Object o) {
            }
        };
        ImageView ivType = infoWindow.getView().findViewById(R.id.iv_type);
        TextView tvTitle = infoWindow.getView().findViewById(R.id.tv_title);
        TextView tvTime = infoWindow.getView().findViewById(R.id.tv_time);
        LinearLayout llLightnum = infoWindow.getView().findViewById(R.id.ll_light_num);
        TextView tvDistance = infoWindow.getView().findViewById(R.id.tv_distance);
        ImageView ivClose = infoWindow.getView().findViewById(R.id.iv_close);

        String title = "步行";
        tvTitle.setText(title);
        ivType.setBackgroundResource(R.drawable.navigation_walk);
        // The duration comes back as a long and the distance as a float; both are narrowed to int
        // for the formatters.
        float distance = walkPath.getDistance();
        long duration = walkPath.getDuration();
        tvTime.setText(walkPath != null ? formatDuration((int) duration) : "计算中..");
        llLightnum.setVisibility(View.GONE);
        tvDistance.setText(walkPath != null ? "路程：" + formatDistance((int) distance) : "计算中..");

        polyline.setInfoWindow(infoWindow);
        polyline.setInfoWindowLocation(listGeop.get(0));
        polyline.showInfoWindow();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出确认框
                NavigationLineCloseDialog closeDialog = new NavigationLineCloseDialog(context, polyline);
                closeDialog.show();
            }
        });
        AppState.mapView.getOverlays().add(polyline);
        MapViewUtils.invalidateMapView(AppState.mapView);
    }


    /**
     * Requests a driving route between two points that are already in the coordinate system the
     * searcher expects, and draws the result when the callback arrives.
     */
    private void planDriveRoute(final Context context, GeoPoint geoPointstart, GeoPoint geoPointend) {
        double startLatitude = geoPointstart.getLatitude();
        double startLongitude = geoPointstart.getLongitude();
        double endLatitude = geoPointend.getLatitude();
        double endLongitude = geoPointend.getLongitude();
        try {
            RouteSearcher routeSearcher = new RouteSearcher(context, new RouteSearcher.RouteCallback() {

                @Override
                public void onDriveRoutes(List<DrivePath> driverPathList) {
                    // Only the first returned path is drawn. An empty result list, or any call to
                    // onError, leaves the map unchanged without notice.
                    if(0 != driverPathList.size()){
                        DrivePath driverPath = driverPathList.get(0);
                        List<LatLonPoint> latlonPoint = driverPath.getPolyline();
                        ArrayList<GeoPoint> listGeop = new ArrayList<>();
                        // Points are converted before drawing so that they match the map's
                        // projection; see convertPoints.
                        convertPoints(listGeop, latlonPoint);
                        drawDriveRoute(context, driverPath, listGeop);
                    }
                }

                @Override
                public void onRideRoutes(List<RidePath> ridePathlist) {

                }

                @Override
                public void onWalkRoutes(List<WalkPath> walkPathlist) {

                }

                @Override
                public void onError(int rCode, String msg) {
                }
            });
            // The search runs asynchronously: this method returns at once, and drawing happens
            // later inside onDriveRoutes.
            routeSearcher.searchDrivingRoute(startLatitude, startLongitude, endLatitude, endLongitude);
        } catch (AMapException e) {
            // An AMapException raised while the searcher is built or the search starts is only
            // logged and shown as a short toast; no route is drawn.
            e.printStackTrace();
            Toast.makeText(context, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static RouteNavigator getInstance() {
        return instance;
    }


    /**
     * Riding counterpart of planDriveRoute: only onRideRoutes acts, it draws the first path, and
     * it has the same toast-only handling of AMapException.
     */
    private void planRideRoute(final Context context, GeoPoint geoPointstart, GeoPoint geoPointend) {
        double startLatitude = geoPointstart.getLatitude();
        double startLongitude = geoPointstart.getLongitude();
        double endLatitude = geoPointend.getLatitude();
        double endLongitude = geoPointend.getLongitude();
        try {
            RouteSearcher routeSearcher = new RouteSearcher(context, new RouteSearcher.RouteCallback() {

                @Override
                public void onRideRoutes(List<RidePath> ridePathlist) {
                    // An empty ride result draws nothing.
                    if(0 != ridePathlist.size()){
                        RidePath ridePath = ridePathlist.get(0);
                        List<LatLonPoint> latlonPoint = ridePath.getPolyline();
                        ArrayList<GeoPoint> listGeop = new ArrayList<>();
                        convertPoints(listGeop, latlonPoint);
                        drawRideRoute(context, ridePath, listGeop);
                    }
                }

                @Override
                public void onDriveRoutes(List<DrivePath> drivePathlist) {

                }

                @Override
                public void onWalkRoutes(List<WalkPath> walkPathlist) {

                }

                @Override
                public void onError(int rCode, String msg) {
                }
            });
            routeSearcher.searchRidingRoute(startLatitude, startLongitude, endLatitude, endLongitude);//路径规划
        } catch (AMapException e) {
            e.printStackTrace();
            Toast.makeText(context, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Walking counterpart of planDriveRoute: only onWalkRoutes acts, drawing the first path
     * through drawWalkRoute.
     */
    private void planWalkRoute(final Context context, GeoPoint geoPointstart, GeoPoint geoPointend) {
        double startLatitude = geoPointstart.getLatitude();
        double startLongitude = geoPointstart.getLongitude();
        double endLatitude = geoPointend.getLatitude();
        double endLongitude = geoPointend.getLongitude();
        try {
            RouteSearcher routeSearcher = new RouteSearcher(context, new RouteSearcher.RouteCallback() {

                @Override
                public void onWalkRoutes(List<WalkPath> walkPathlist) {
                    // An empty walk result draws nothing.
                    if(0 != walkPathlist.size()){
                        WalkPath walkPath = walkPathlist.get(0);
                        List<LatLonPoint> latlonPoint = walkPath.getPolyline();
                        ArrayList<GeoPoint> listGeop = new ArrayList<>();
                        convertPoints(listGeop, latlonPoint);
                        drawWalkRoute(context, walkPath, listGeop);
                    }
                }

                @Override
                public void onDriveRoutes(List<DrivePath> drivePathlist) {

                }

                @Override
                public void onRideRoutes(List<RidePath> ridePathlist) {

                }

                @Override
                public void onError(int rCode, String msg) {
                }
            });
            routeSearcher.searchWalkingRoute(startLatitude, startLongitude, endLatitude, endLongitude);//路径规划
        } catch (AMapException e) {
            e.printStackTrace();
            Toast.makeText(context, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Appends one GeoPoint to listGeop for each searcher point, in the same order, so the drawn
     * line follows the returned path.
     */
    private void convertPoints(ArrayList<GeoPoint> listGeop, List<LatLonPoint> poinlist) {
        for (LatLonPoint latlonPoint : poinlist) {
            double lat = latlonPoint.getLatitude();
            double lon = latlonPoint.getLongitude();
            GeoPoint geoPoint ;
            // The same projection test as in showCollectionPopup: when it holds, points were sent
            // to the searcher through CoordinateConverter.toAmap, so results come back through
            // fromAmap; otherwise latitude and longitude are copied unchanged.
            if(AppState.mapProjection.equals(AppState.geoProjection)){
                geoPoint = CoordinateConverter.fromAmap(lat,lon);
            }else {
                geoPoint = new GeoPoint(lat,lon);
            }
            listGeop.add(geoPoint);
        }
    }

    /**
     * Fills tvDistance with the distance from the user's stored position in AppState to the given
     * point.
     */
    private void showDistance(TextView tvDistance, GeoPoint clickPoint) {
        //计算定位点和当前点的距离
        Polyline line = new Polyline();
        // A temporary two-point Polyline is used only for its getDistance; it is never added to
        // the map.
        line.addPoint(new GeoPoint(AppState.latitude,AppState.longitude));
        line.addPoint(clickPoint);
        double distance = line.getDistance();
        // The unit switches above 1000: 2345.6 shows as "离我2.35km", while 850 shows as
        // "离我850.00m". Exactly 1000 stays in metres.
        if(distance > 1000){
            distance = distance/1000;
            tvDistance.setText("离我"+String.format("%.2f",distance) + "km");
        }else {
            tvDistance.setText("离我"+String.format("%.2f",distance) + "m");
        }
    }

    /**
     * 显示地址信息
     */
    private void showAddress(final Context context, final TextView tvPosition, final TextView tvAddress, final GeoPoint clickPoint) {

        // The reverse lookup answers through a callback, so the two text views may fill in after
        // the popup is already showing.
        ReverseGeocoder.reverseGeocode(context, clickPoint.getLatitude(), clickPoint.getLongitude(), new ReverseGeocoder.ReverseGeocodeCallback() {
            @Override
            public void onAddressResolved(String address) {
                // The coordinate text is set only when an address arrives, so an empty result
                // leaves both views as the layout defines them.
                if (!TextUtils.isEmpty(address)) {
                    // The display order is longitude then latitude, with six decimals each, for
                    // example "116.400000,39.900000".
                    String location = String.format("%.6f", clickPoint.getLongitude())
                            + "," + String.format("%.6f", clickPoint.getLatitude());
                    tvPosition.setText(location);
                    tvAddress.setText(address);
                }
            }
        });
    }

    /**
     * 把获取到的meter转化成km
     */
    private String formatDistance(int distance) {
        // Formats metres: 1500 gives "1.50km", and 1000 or less is shown as an integer count, so
        // 1000 gives "1000m".
        String str = null;
        if (distance > 1000) {
            String distanceStr = String.format("%.2f", distance / 1000.0);
            str = distanceStr + "km";
        } else {
            str = distance + "m";
        }
        return str;
    }


    /**
     * Formats seconds: 5400 gives "1.50小时" (decimal hours, not hours and minutes), 150 gives "2分钟"
     * (minutes truncated), and anything of 60 or less, including 0 or negatives, gives "1分钟".
     */
    private String formatDuration(int time) {
        String str = null;
        if (time > 3600) {
            String hourStr = String.format("%.2f", time / 3600.0);
            str = hourStr + "小时";
        } else if (time <= 3600 && 60 < time) {
            int minute = time / 60;
            str = minute + "分钟";
        } else {
            str = "1分钟";
        }
        return str;
    }


    /**
     * 显示路线选择对话框
     * 0：驾车，1：步行，2：骑行
     */
    public void showNavigationChooser(final Activity activity, final GeoPoint geoPointstart, final GeoPoint geoPointend) {
        // The dialog's choice index picks the planner (0 drive, 1 walk, 2 ride); any other index
        // plans nothing. Both points are passed through to the planner unchanged.
        final NavigationChooseDialog chooseDialog = new NavigationChooseDialog(activity);
        chooseDialog.show();
        chooseDialog.setListener(new NavigationChooseDialog.ChooseListener() {
            @Override
            public void onChoose(int which) {
                if(0 == which){
                    planDriveRoute(activity,geoPointstart,geoPointend);
                }else if(1 == which){
                    planWalkRoute(activity, geoPointstart, geoPointend);
                }else if(2 == which){
                    planRideRoute(activity, geoPointstart, geoPointend);
                }
            }
        });

    }

    /**
     * 显示收藏夹点的菜单
     */
    public void showCollectionPopup(final Activity activity, final GeoPoint geoPoint, final Collection collection){
        // Builds the popup from popu_collection. Each of the three actions dismisses the popup
        // after doing its work.
        View inflate = View.inflate(activity, R.layout.popu_collection, null);
        //地址
        final TextView tvAddress = inflate.findViewById(R.id.tv_address);
        //距离
        final TextView tvDistance = inflate.findViewById(R.id.tv_distance);
        //经纬度
        final TextView tvPosition = inflate.findViewById(R.id.tv_position);
        //路线规划
        LinearLayout llHuizhi = inflate.findViewById(R.id.ll_huizhi);
        //导航
        LinearLayout llNavigation = inflate.findViewById(R.id.ll_navigation);
        //详情
        LinearLayout llDetail = inflate.findViewById(R.id.ll_detail);

        // Full width and content height; combined with Gravity.BOTTOM below, this produces a
        // bottom sheet.
        final PopupWindow pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside touchability so that a tap outside
        // the popup dismisses it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(wl);
        // Resets the activity window's alpha to fully opaque whenever the popup closes, however it
        // was dismissed.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
                wl.alpha = 1.0f;
                activity.getWindow().setAttributes(wl);
            }
        });
        //设置显示地址、距离
        showAddress(activity, tvPosition, tvAddress, geoPoint);
        // Computed synchronously from the user's stored position, unlike the address, which
        // arrives later.
        showDistance(tvDistance, geoPoint);
        //路线规划
        llHuizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeoPoint chooseGeo;
                GeoPoint endGeo = geoPoint;
                // When the map projection equals geoProjection, the user's position and the
                // collection point are converted with toAmap before the search, and convertPoints
                // later reverses this with fromAmap. Otherwise only a start point is built from
                // the raw stored position.
                if(AppState.mapProjection.equals(AppState.geoProjection)){
                    chooseGeo = CoordinateConverter.toAmap(AppState.latitude,AppState.longitude);
                    endGeo = CoordinateConverter.toAmap(geoPoint.getLatitude(),geoPoint.getLongitude());
                }else{
                    chooseGeo = new GeoPoint(AppState.latitude,AppState.longitude);
                }
                // The collection point is converted the same way and passed on as the end point.
                showNavigationChooser(activity, chooseGeo, endGeo);//路线规划
                pop.dismiss();
            }
        });
        //导航
        llNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // External navigation gets the collection point's raw latitude and longitude,
                // without the projection conversion used for route planning.
                NavigationPopup.getInstance().showNavigationMenu(activity, geoPoint.getLatitude(), geoPoint.getLongitude());
                pop.dismiss();
            }
        });
        //详情
        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collection is passed under the "data" key. putExtra requires Collection to
                // be Serializable or Parcelable for this call to compile.
                Intent mIntent = new Intent(activity, Activity_CollectionDetail.class);
                mIntent.putExtra("data", collection);
                activity.startActivity(mIntent);
                pop.dismiss();
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the decor view so that the popup sits at the bottom of the whole window,
        // using the menu animation set just above.
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
