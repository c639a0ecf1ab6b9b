/*
 * Draws a chain of route segments on the osmdroid map in Global.osmMapView from points the caller
 * adds one at a time. Each point after the first is paired with the point before it and sent to
 * the Baidu route planner as a walking, biking or driving search. The planner callbacks,
 * registered by initListener, collect the waypoints of the first returned route, convert them from
 * BD-09 to GCJ-02 and draw them as a coloured polyline with half-kilometre milestones. A dashed
 * white line joins the newest segment's end to the screen centre. The single shared instance keeps
 * the added points and drawn lines, so the last step can be undone or everything cleared.
 */
package com.fentevel.app.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fentevel.app.R;
import com.fentevel.app.component.dialog.NavigationLineCloseDialog;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.NavigationUtils;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.milestones.MilestoneManager;

public class NavigationLineHelper2 {

    /**
     * Created eagerly, so every caller of getInstance shares the point list, line list and search
     * object below.
     */
    private static NavigationLineHelper2 popuHelper = new NavigationLineHelper2();

    public static NavigationLineHelper2 getInstance() {
        return popuHelper;
    }

    /**
     * Points exactly as passed to huizhi, before any coordinate conversion; the second-to-last one
     * becomes the start of the next route search.
     */
    private List<GeoPoint> allGeoPointList = new ArrayList<>();
    /**
     * Drawn route polylines in drawing order; backLableLineStep removes from the end and
     * closeAndClear removes them all.
     */
    private List<Polyline> allRoadLineList = new ArrayList<>();

    private PlanNode stNode;
    private PlanNode enNode;
    private GeoPoint endGeoPoint;
    /**
     * Travel mode from the latest huizhi call: 0 is walking, 1 is biking, 2 is driving.
     * drawRoadLine reads it when a result arrives, so the colour follows the mode current at that
     * moment. Any other value starts no search.
     */
    private int type = 0;

    private RoutePlanSearch routePlanSearch;
    /**
     * The most recently drawn segment; the dashed line always starts from its last point.
     */
    private Polyline roadLine;
    /**
     * Created once by drawStrokeLine2ScreenCenter and then reused; it is removed from the overlays
     * rather than discarded.
     */
    private Polyline strokeLabelPolyline;

    /**
     * Always holds either nothing or exactly two points: the end of roadLine and the screen
     * centre.
     */
    private ArrayList<GeoPoint> strokePolylinePointList = new ArrayList<>();

    private NavigationLineHelper2() {

    }

    /**
     * Must run before huizhi receives its second point, because routePlanSearch is only created
     * here.
     */
    public void initListener(Context context) {
        initRoutePlanResultListener(context);
    }

    /**
     * @param activity
     * @param EndLocation 导航的地点
     * @param type        导航类型
     */
    public void huizhi(Activity activity, GeoPoint EndLocation, int type) {
        // The point is stored before any check, so the first call already provides the start point
        // for the second call.
        allGeoPointList.add(EndLocation);
        this.type = type;
        List<GeoPoint> tempList = new ArrayList<>();
        tempList.add(GPSConverterUtils.bd09_To_Gcj02(EndLocation.getLatitude(), EndLocation.getLongitude()));

        // For the first point only, a one-point line is drawn so the dashed line has an anchor.
        // Example: huizhi(A) draws a line at A; huizhi(B) then searches from A to B.
        if (allGeoPointList.size() == 1) {
            drawRoadLine(activity, tempList);
        }
        // 两个点及以上开始画线
        if (allGeoPointList.size() < 2) {
            return;
        }
        // 起始点
        GeoPoint startLocationTemp = allGeoPointList.get(allGeoPointList.size() - 2);
        // 画线准备-----start
        stNode = PlanNode.withLocation(new LatLng(startLocationTemp.getLatitude(), startLocationTemp.getLongitude()));
        // Kept so drawDriveLine can place its info window at the end of the latest segment.
        this.endGeoPoint = EndLocation;
        enNode = PlanNode.withLocation(new LatLng(endGeoPoint.getLatitude(), endGeoPoint.getLongitude()));
        // 画线准备-----end
        if (type == 0) {
            // The search is asynchronous; the route is drawn later from the listener that
            // initRoutePlanResultListener set up, not here.
            routePlanSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
        } else if (type == 1) {
            routePlanSearch.bikingSearch(new BikingRoutePlanOption().ridingType(0).from(stNode).to(enNode));
        } else if (type == 2) {
            routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
        }
    }

    /**
     * 算路
     */
    private void initRoutePlanResultListener(Context context) {
        // Each call creates a fresh search object with its own listener, replacing the one that
        // huizhi uses.
        routePlanSearch = RoutePlanSearch.newInstance();
        // Only walking, driving and biking results are drawn; the transit, mass-transit and indoor
        // callbacks do nothing.
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                handleWalkingRouteResult(context, walkingRouteResult);
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                handleDrivingRouteResult(context, drivingRouteResult);
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                setBikingRouteResult(context, bikingRouteResult);
            }
        };
        routePlanSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * 骑行
     */
    private void setBikingRouteResult(Context context, BikingRouteResult bikingRouteResult) {
        // Uses only the first route line and joins the waypoints of all its steps in order into
        // one polyline. A null or empty result at any level returns early, so nothing is drawn for
        // that segment.
        ArrayList<GeoPoint> tempList = new ArrayList<GeoPoint>();
        if (bikingRouteResult == null
                || bikingRouteResult.getRouteLines() == null) {
            return;
        }
        List<BikingRouteLine> routeList = bikingRouteResult.getRouteLines();
        if (routeList == null || routeList.size() == 0) {
            return;
        }
        BikingRouteLine routeLine = routeList.get(0);
        if (routeLine == null) {
            return;
        }
        List<BikingRouteLine.BikingStep> steplist = routeLine.getAllStep();
        if (steplist.size() == 0) {
            return;
        }

        for (int i = 0; i < steplist.size(); i++) {
            BikingRouteLine.BikingStep step = steplist.get(i);
            String direction = step.getDirection() + "";
            List<LatLng> points = step.getWayPoints();
            String instructions = step.getInstructions();
            String append = instructions + "。";
            int distance = step.getDistance();
            LatLng bicingSetLocation = step.getEntrance().getLocation();
            // Appending step after step keeps the segment continuous from the start node to the
            // end node.
            addPoint2List(tempList, points);
        }
        // 把数据画出来
        drawRoadLine(context, tempList);
    }

    /**
     * 步行
     */
    private void handleWalkingRouteResult(Context context, WalkingRouteResult walkingRouteResult) {
        // Follows the same flow as the biking handler: first route line only, with the waypoints
        // of every step joined in order.
        ArrayList<GeoPoint> tempList = new ArrayList<GeoPoint>();
        if (walkingRouteResult == null
                || walkingRouteResult.getRouteLines() == null) {
            return;
        }
        List<WalkingRouteLine> routeList = walkingRouteResult.getRouteLines();
        if (routeList == null || routeList.size() == 0) {
            return;
        }
        WalkingRouteLine routeLine = routeList.get(0);
        if (routeLine == null) {
            return;
        }
        List<WalkingRouteLine.WalkingStep> steplist = routeLine.getAllStep();
        if (steplist.size() == 0) {
            return;
        }
        for (int i = 0; i < steplist.size(); i++) {
            WalkingRouteLine.WalkingStep step = steplist.get(i);
            String direction = step.getDirection() + "";
            List<LatLng> points = step.getWayPoints();
            String instructions = step.getInstructions();
            String append = instructions + "。";
            int distance = step.getDistance();
            LatLng zouzhuSetLocation = step.getEntrance().getLocation();


            addPoint2List(tempList, points);
        }
        // 把数据画出来
        drawRoadLine(context, tempList);
    }

    /**
     * 驾车
     */
    private void handleDrivingRouteResult(Context context, DrivingRouteResult drivingRouteResult) {
        // Unlike the other two handlers, it reads only the waypoints of each step.
        ArrayList<GeoPoint> tempList = new ArrayList<GeoPoint>();
        if (drivingRouteResult == null || drivingRouteResult.getRouteLines() == null) {
            return;
        }

        List<DrivingRouteLine> routeList = drivingRouteResult.getRouteLines();
        // routeList cannot be null here, because that case was already rejected at the previous
        // check.
        if (routeList.size() == 0) {
            return;
        }
        DrivingRouteLine routeLine = routeList.get(0);

        if (routeLine == null) {
            return;
        }
        List<DrivingRouteLine.DrivingStep> steplist = routeLine.getAllStep();
        if (steplist.size() == 0) {
            return;
        }

        for (int i = 0; i < steplist.size(); i++) {
            DrivingRouteLine.DrivingStep step = steplist.get(i);
            List<LatLng> points = step.getWayPoints();
            addPoint2List(tempList, points);

        }
        // 把数据画出来
        drawRoadLine(context, tempList);
    }

    /**
     * 把百度的坐标系转换为高德的坐标系,并添加到集合中
     */
    private void addPoint2List(ArrayList<GeoPoint> tempList, List<LatLng> points) {
        // Converts each Baidu point to GCJ-02, the coordinates the map draws in; an empty list
        // adds nothing.
        for (int i = 0; i < points.size(); i++) {
            LatLng latLngTemp = points.get(i);
            GeoPoint gpsPointTemp = GPSConverterUtils.bd09_To_Gcj02(latLngTemp.latitude, latLngTemp.longitude);
            tempList.add(gpsPointTemp);
        }
    }

    /**
     * 绘制路线
     */
    private void drawRoadLine(Context context, List<GeoPoint> tempList) {
        // An empty list draws nothing and leaves roadLine pointing at the previous segment.
        if (tempList.size() != 0) {
            roadLine = new Polyline();
            roadLine.getOutlinePaint().setStrokeWidth(6F);
            roadLine.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
            // The colour depends on type; a value outside 0 to 2 keeps the Polyline's default
            // paint colour.
            if (type == 0) {
                roadLine.getOutlinePaint().setColor(Global.osmMapView.getContext().getResources().getColor(R.color.primarycolor));
            } else if (type == 1) {
                roadLine.getOutlinePaint().setColor(Global.osmMapView.getContext().getResources().getColor(R.color.colorAccent));
            } else if (type == 2) {
                roadLine.getOutlinePaint().setColor(Global.osmMapView.getContext().getResources().getColor(R.color.main_color));
            }
            roadLine.setPoints(tempList);

            //0.5公里距离标牌
            MilestoneManager halfKilometerManager = NavigationUtils.getInstance().getHalfKilometerManager();
            List<MilestoneManager> mMilestoneManagers = new ArrayList<>();
            mMilestoneManagers.add(halfKilometerManager);
            roadLine.setMilestoneManagers(mMilestoneManagers);

            // roadLine has already been reassigned, so the dashed line is re-anchored to this new
            // segment's last point before the segment joins the overlays.
            drawStrokeLine2ScreenCenter(Global.osmMapView, Tools.getScreenCenterLocation(Global.osmMapView));
            Global.osmMapView.getOverlays().add(roadLine);
            // Recorded so that backLableLineStep can remove this segment later.
            allRoadLineList.add(roadLine);
            Global.osmMapView.invalidate();
        }
    }

    /**
     * 根据屏幕中心点GeoPoint画中心虚线
     * roadLine最后一个点 -->虚线-->屏幕中心
     * 当画过某点之后，→回到之前的点→先删除本段虚线→再根据当前定位点画虚线
     *
     * @param screenCenterPoint
     */
    public void drawStrokeLine2ScreenCenter(MapView mapView, GeoPoint screenCenterPoint) {
        // Nothing is drawn before the first segment exists, or after backLableLineStep or
        // closeAndClear has set roadLine to null.
        if (roadLine == null) {
            return;
        }
        List<GeoPoint> pointList = roadLine.getActualPoints();
        // A segment with no points removes the dashed line instead of drawing it.
        if (pointList.size() == 0) {

            if (strokeLabelPolyline != null) {
                mapView.getOverlays().remove(strokeLabelPolyline);
                strokePolylinePointList.clear();
            }
        } else {
            // Example: a segment ending at P with the screen centre at C gives the dashed points
            // [P, C].
            GeoPoint latestPoint = pointList.get(pointList.size() - 1);
            strokePolylinePointList.clear();
            strokePolylinePointList.add(latestPoint);
            strokePolylinePointList.add(screenCenterPoint);

            //当前画线不存在
            if (strokeLabelPolyline == null) {
                strokeLabelPolyline = new Polyline();
                strokeLabelPolyline.getOutlinePaint().setStrokeWidth(6f);
                strokeLabelPolyline.getOutlinePaint().setColor(Color.WHITE);

                // Dashes 10 px long with 5 px gaps, starting at phase 1.
                DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 5}, 1);
                strokeLabelPolyline.getOutlinePaint().setStyle(Paint.Style.STROKE);
                strokeLabelPolyline.getOutlinePaint().setPathEffect(dashPathEffect);
                strokeLabelPolyline.setPoints(strokePolylinePointList);
                mapView.getOverlays().add(strokeLabelPolyline);
            } else {//存在标签画线坐标更新
                // The reused polyline may have been taken off the map by an undo or a clear, so it
                // is added back before its points are updated.
                if (!mapView.getOverlays().contains(strokeLabelPolyline)) {
                    mapView.getOverlays().add(strokeLabelPolyline);
                }
                strokeLabelPolyline.setPoints(strokePolylinePointList);
            }
            mapView.invalidate();
        }
    }

    /**
     * 开车
     */
    private void drawDriveLine(final Context context, DrivingRouteLine routeLine, ArrayList<GeoPoint> tempList) {
        // endGeoPoint must be set, which happens only once huizhi has at least two points. A null
        // routeLine shows placeholder texts.
        if (tempList.size() != 0) {
            // Draws a standalone driving line with an info window. The window shows duration,
            // traffic-light count and distance, converted by translateTime and translateDistance.
            final Polyline driveline = new Polyline();
            driveline.getOutlinePaint().setStrokeWidth(6F);

            driveline.getOutlinePaint().setColor(Global.osmMapView.getContext().getResources().getColor(R.color.main_color));

            driveline.setPoints(tempList);

            //InfoWindow
            InfoWindow mInfoWindow = new InfoWindow(R.layout.infowindow_navigation_drive_route, Global.osmMapView) {
                @Override
                public void onOpen(Object item) {

                }

                @Override
                public void onClose() {

                }
            };
            ImageView iv_type = mInfoWindow.getView().findViewById(R.id.iv_type);
            TextView tv_title = mInfoWindow.getView().findViewById(R.id.tv_title);
            TextView tv_time = mInfoWindow.getView().findViewById(R.id.tv_time);
            TextView tv_lightnum = mInfoWindow.getView().findViewById(R.id.tv_lightnum);
            TextView tv_distance = mInfoWindow.getView().findViewById(R.id.tv_distance);
            ImageView iv_close = mInfoWindow.getView().findViewById(R.id.iv_close);

            tv_title.setText("驾车");
            iv_type.setBackgroundResource(R.drawable.navigation_car);
            tv_time.setText(routeLine != null ? translateTime(routeLine.getDuration()) : "计算中..");
            tv_lightnum.setText(routeLine != null ? "红绿灯个数：" + routeLine.getLightNum() : "0");
            tv_distance.setText(routeLine != null ? "路程：" + translateDistance(routeLine.getDistance()) : "计算中..");

            driveline.setInfoWindow(mInfoWindow);
            // The window is anchored at endGeoPoint, converted the same way as drawn points, which
            // is the end of the latest segment.
            driveline.setInfoWindowLocation(GPSConverterUtils.bd09_To_Gcj02(endGeoPoint.getLatitude(), endGeoPoint.getLongitude()));
            driveline.showInfoWindow();
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon hands this specific line to NavigationLineCloseDialog.
                    new NavigationLineCloseDialog(context, driveline).show();
                }
            });

            // This line is not added to allRoadLineList, so backLableLineStep and closeAndClear do
            // not remove it.
            Global.osmMapView.getOverlays().add(driveline);
            Global.osmMapView.invalidate();
        }
    }

    /**
     * Converts the map point back to BD-09 for Baidu reverse geocoding. The text views are filled
     * asynchronously, and only when the result has a city. The location view shows the BD-09
     * longitude and latitude to six decimals; the address view shows the address followed by the
     * semantic description.
     */
    private void setLocationCity(TextView tv_location, TextView tv_pressAddress, GeoPoint geoPoint) {
        final GeoPoint point = GPSConverterUtils.gcj02_To_Bd09(geoPoint.getLatitude(), geoPoint.getLongitude());

        GeoCoder mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.getAddressDetail() != null && result.getAddressDetail().city != null) {
                    String address = result.getAddress();
                    String sematicDescription = result.getSematicDescription();
                    tv_location.setText(String.format("%.6f", point.getLongitude()) + "," + String.format("%.6f", point.getLatitude()));
                    tv_pressAddress.setText(address + sematicDescription);
                }
            }
        });

        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(
                new LatLng(point.getLatitude(), point.getLongitude())
        ));
    }

    /**
     * Measures the straight path from the stored current position to the point, as the length of a
     * two-point polyline in metres. Example: 1500 gives "离我1.50km"; exactly 1000 gives
     * "离我1000.00m".
     */
    private void setDistance(TextView distanceText, GeoPoint geoPoint) {

        Polyline polyline = new Polyline();
        polyline.addPoint(new GeoPoint(Global.latitude, Global.longitude));
        polyline.addPoint(geoPoint);
        double distance = polyline.getDistance();

        if (distance > 1000) {
            distanceText.setText("离我" + String.format("%.2f", distance / 1000) + "km");
        } else {
            distanceText.setText("离我" + String.format("%.2f", distance) + "m");
        }
    }

    /**
     * Example: 2500 gives "2.50km", while exactly 1000 stays "1000m", because the check is
     * strictly greater than.
     */
    private String translateDistance(int distance) {
        if (distance > 1000) {
            return String.format("%.2f", distance / 1000D) + "km";
        } else {
            return distance + "m";
        }
    }

    /**
     * Duration in seconds. Examples: 7200 gives "2.00小时"; 150 gives "2分钟" through integer
     * division; 60 or less, including 0, gives "1分钟".
     */
    private String translateTime(int duration) {
        if (duration >= 3600) {
            return String.format("%.2f", duration / 3600D) + "小时";
        } else if (60 < duration && duration < 3600) {
            return duration / 60 + "分钟";
        } else {
            return "1分钟";
        }
    }

    /**
     * 标签回退
     */
    public void backLableLineStep(MapView mapview) {

        // Removes the most recent segment and closes its info window first, if it has one.
        if (allRoadLineList.size() != 0) {

            Polyline roadLine = allRoadLineList.get(allRoadLineList.size() - 1);
            if (roadLine.getInfoWindow() != null) {
                roadLine.getInfoWindow().close();
            }
            mapview.getOverlays().remove(roadLine);
            allRoadLineList.remove(roadLine);
        }
        // Dropping the last point makes the next huizhi search start from the point before it.
        // When every search succeeds, points and lines stay one to one, because the first point
        // also draws a line.
        if (allGeoPointList.size() != 0) {
            allGeoPointList.remove(allGeoPointList.size() - 1);
        } else {
            // With no points left, the dashed line is taken off the map.
            if (strokeLabelPolyline != null) {
                Global.osmMapView.getOverlays().remove(strokeLabelPolyline);
                strokePolylinePointList.clear();
            }
        }
        if (allRoadLineList.size() > 0) {
            // The roadLine field moves back to the previous segment, so the dashed line is
            // re-anchored to that segment's end.
            roadLine = allRoadLineList.get(allRoadLineList.size() - 1);
            drawStrokeLine2ScreenCenter(Global.osmMapView, Tools.getScreenCenterLocation(Global.osmMapView));
        } else {
            roadLine = null;
            if (strokeLabelPolyline != null) {
                Global.osmMapView.getOverlays().remove(strokeLabelPolyline);
                strokePolylinePointList.clear();
            }
        }
        mapview.invalidate();
    }

    public List<Polyline> getRoadLines() {
        // Returns the live list, so callers see later additions and removals.
        return allRoadLineList;
    }

    public void closeAndClear() {
        // Segments are removed only while a current roadLine exists, and only that segment's info
        // window is closed.
        if (roadLine != null) {
            Global.osmMapView.getOverlays().removeAll(allRoadLineList);
            roadLine.closeInfoWindow();
            roadLine = null;
        }
        // The dashed polyline object is kept, so drawStrokeLine2ScreenCenter can add it back
        // later.
        if (strokeLabelPolyline != null) {
            Global.osmMapView.getOverlays().remove(strokeLabelPolyline);
            strokePolylinePointList.clear();
        }

        allGeoPointList.clear();
        allRoadLineList.clear();
        Global.osmMapView.invalidate();

    }
}
