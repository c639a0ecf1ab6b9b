/*
 * Shows a bottom popup for a chosen map point with its reverse-geocoded address and straight-line
 * distance from the user, and offers two actions: plan a route to the point, or open a navigation
 * menu for it. Planning converts GCJ-02 points to BD-09 for the Baidu route search, asks the user
 * to pick driving, walking or biking, and the result callback converts the first route's waypoints
 * back to GCJ-02. It then draws them as an osmdroid Polyline with a summary info window on the
 * shared map view. The singleton keeps the search object, the start and end nodes and the end
 * point between the request and its asynchronous result. initListener must therefore run before
 * huizhi, which showCollectionPopu does itself.
 */
package com.fentevel.app.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.fentevel.app.component.dialog.NavigationChooseDialog;
import com.fentevel.app.component.dialog.NavigationLineCloseDialog;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * A single shared instance, so route state stored in its fields is shared by every caller. A new
 * request overwrites the state of an earlier one whose result has not yet arrived.
 */
public class NavigationLineHelper {
    // 直接创建一个单例
    private static NavigationLineHelper popuHelper = new NavigationLineHelper();

    /**
     * Private so that getInstance hands out only the eagerly created instance.
     */
    private NavigationLineHelper() {
    }

    public static NavigationLineHelper getInstance() {
        return popuHelper;
    }

    /**
     * 显示收藏点详细信息
     */
    public void showCollectionPopu(final Activity activity, final GeoPoint geoPoint) {
        // Recreates the route search first, so that the plan button in this popup fires results
        // into a listener bound to this activity's context.
        initListener(activity);
        // 收藏点信息
        View popuView = View.inflate(activity, R.layout.popu_collection, null);
        TextView tvAddress = popuView.findViewById(R.id.tv_address);
        TextView tvDistance = popuView.findViewById(R.id.tv_distance);
        TextView tvPosition = popuView.findViewById(R.id.tv_position);
        LinearLayout llHuizhi = popuView.findViewById(R.id.ll_huizhi);
        LinearLayout llNavigation = popuView.findViewById(R.id.ll_navigation);
        final PopupWindow popPic = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popPic.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popPic.setOutsideTouchable(true);
        // The attributes are written back unchanged here; only the dismiss handler changes them,
        // setting alpha back to fully opaque.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(lp);
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        // The address arrives later through the reverse geocode callback, while the distance is
        // computed and shown immediately.
        setLocationCity(tvPosition, tvAddress, geoPoint);
        setDistance(tvDistance, geoPoint);

        llHuizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 作为绘制路线的开始点
                GeoPoint geoPointMyPosition = Tools.getCurrentGeoPoint();
                // 将高德座标转换成 百度座标
                GeoPoint startPoint = GPSConverterUtils.gcj02_To_Bd09(geoPointMyPosition.getLatitude(),
                        geoPointMyPosition.getLongitude());
                // Only the start point is converted to BD-09 here; the target is passed in GCJ-02
                // because huizhi converts the end point itself.
                huizhi(activity, startPoint, geoPoint);
                popPic.dismiss();
            }
        });
        llNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 开始 GPS 导航
                NavigationPopup.getInstance().showNavigationMenu(activity, geoPoint.getLatitude(), geoPoint.getLongitude());
                popPic.dismiss();
            }
        });
        // 设置动画效果
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the decor view at the bottom, spanning the full width with the height of its
        // content.
        popPic.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    // 路线规划 Start
    private RoutePlanSearch routePlanSearch;
    /**
     * Start node in BD-09, read when the user picks a travel mode in the dialog.
     */
    private PlanNode stNode;
    private PlanNode enNode;
    /**
     * End point kept in BD-09 so that the draw methods can convert it back to GCJ-02 to place the
     * info window; it always holds the latest huizhi target.
     */
    private GeoPoint endGeoPoint;

    // 路线规划 开始位置 End
    public void initListener(Context context) {
        initRoutePlanResultListener(context);
    }

    /**
     * 选择出行方式后规划从起点到目标点的路线
     */
    public void huizhi(Activity activity, GeoPoint startPoint, GeoPoint geoPoint) {
        // 创建起点位置
        stNode = PlanNode.withLocation(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        // 创建终点位置
        endGeoPoint = GPSConverterUtils.gcj02_To_Bd09(geoPoint.getLatitude(),
                geoPoint.getLongitude());
        // The end point is stored before the dialog opens because the draw methods read it when
        // the asynchronous result arrives.
        enNode = PlanNode.withLocation(new LatLng(endGeoPoint.getLatitude(), endGeoPoint.getLongitude()));

        // Dialog positions map to modes: 0 driving, 1 walking, 2 biking; any other position sends
        // no request. routePlanSearch must already exist, so initListener has to run first.
        final NavigationChooseDialog navigationChooseDialog = new NavigationChooseDialog(activity);
        navigationChooseDialog.show();
        navigationChooseDialog.setOnClickListener(new NavigationChooseDialog.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The request is asynchronous; its result is delivered to the listener set in
                // initRoutePlanResultListener, which draws the route.
                if (position == 0) {
                    // 驾车
                    routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                            .from(stNode).to(enNode));
                } else if (position == 1) {
                    // 步行
                    routePlanSearch.walkingSearch(new WalkingRoutePlanOption()
                            .from(stNode).to(enNode));
                } else if (position == 2) {
                    // 自行车
                    routePlanSearch.bikingSearch(new BikingRoutePlanOption()
                            .from(stNode).to(enNode));
                }
            }
        });
    }

    /**
     * 初始化 路线规划功能
     */
    private void initRoutePlanResultListener(final Context context) {
        // Each call destroys and replaces the previous search object. Pending requests on the old
        // object deliver no result.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        // The new search object gets its listener below before any request can be sent through it.
        routePlanSearch = RoutePlanSearch.newInstance();
        // The listener captures the context passed in, which the draw methods later use to build
        // the close dialog for each route.
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                // 获取步行线路规划结果
                handleWalkingRouteResult(context, walkingRouteResult);
            }

            // Only driving, walking and biking searches are sent from this class, so the transit,
            // mass-transit and indoor callbacks have nothing to handle.
            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                // 获取公交换成规划结果
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                // 跨城综合公共交通线路规划 返回的对象
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // 获取驾车线路规划结果
                handleDrivingRouteResult(context, drivingRouteResult);
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                // 室内导航路线规划
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                // 获取骑行线路规划结果
                handleBikingRouteResult(context, bikingRouteResult);
            }
        };
        // From here on, every route result of this search object goes through the handlers below.
        routePlanSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * 1.规划自行车路线,并将返回结果进行处理
     */
    private void handleBikingRouteResult(Context context, BikingRouteResult bikingRouteResult) {
        // 记录路线上的经纬度
        ArrayList<GeoPoint> geopoints = new ArrayList<>();
        // A null result draws nothing; a result with no route lines returns early in the same way.
        if (bikingRouteResult != null) {
            if (bikingRouteResult.getRouteLines() == null) {
                return;
            }
            // 取包含多段线的集合List，如有多个方案，每个方案用一个BikingRouteLine 表示
            List<BikingRouteLine> lines = bikingRouteResult.getRouteLines();
            if (lines == null || lines.size() == 0) {
                return;
            }
            // 取自行车路线方案一的具体描述信息
            BikingRouteLine line = lines.get(0);
            // Only the first plan is drawn, even when the search returns several alternatives.
            if (line != null) {
                // 获取自行车路线方案一中所有的骑行的段
                List<BikingRouteLine.BikingStep> steps = line.getAllStep();
                // A plan with no steps is dropped before any drawing.
                if (steps.size() == 0) {
                    return;
                }
                // Each step's waypoints are appended in step order, so the combined list runs from
                // start to end. Two steps of 3 and 4 points give one 7-point line.
                for (int i = 0; i < steps.size(); i++) {
                    BikingRouteLine.BikingStep step = steps.get(i);
                    // 判断段的方向
                    step.getDirection();
                    // 每段自行车路线经纬度坐标点列
                    List<LatLng> traffics = step.getWayPoints();
                    // 关于这段骑行的提示
                    String firstInstructions = step.getInstructions() + "。";
                    // 每段自行车路线的距离
                    step.getDistance();
                    // 每段自行车路线的起点
                    step.getEntrance().getLocation();
                    // 解析每段自行车路线经纬度坐标点
                    addPoint2List(geopoints, traffics);
                }
                // 把结果放在地图上
                drawBikingLine(context, line, geopoints);
            }
        }
    }

    /**
     * 2.规划步行路线,并将返回结果进行处理
     */
    private void handleWalkingRouteResult(Context context, WalkingRouteResult walkingRouteResult) {
        // 记录路线上的经纬度
        ArrayList<GeoPoint> geopoints = new ArrayList<>();
        // Same flow as the biking handler: a null or empty result, or a plan with no steps, draws
        // nothing.
        if (walkingRouteResult != null) {
            if (walkingRouteResult.getRouteLines() == null) {
                return;
            }
            // 取包含多段线的List集合，如有多个方案，每个方案用一个：WalkingRouteLine 来表示
            List<WalkingRouteLine> lines = walkingRouteResult.getRouteLines();
            if (lines == null || lines.size() == 0) {
                return;
            }
            // 取步行路线方案一的具体描述信息
            WalkingRouteLine wkline = lines.get(0);
            // Only the first walking plan is used.
            if (wkline != null) {
                // 获取路线图中步行的段
                List<WalkingRouteLine.WalkingStep> steps = wkline.getAllStep();
                if (steps.size() == 0) {
                    return;
                }
                // Waypoints are collected in step order into one list for a single polyline.
                for (int i = 0; i < steps.size(); i++) {
                    WalkingRouteLine.WalkingStep step = steps.get(i);
                    // 判断段的方向
                    step.getDirection();
                    // 获取点串中的点集合
                    List<LatLng> traffics = step.getWayPoints();
                    // 关于这段路的指示
                    String firstInstructions = step.getInstructions() + "。";
                    // 每段步行路线段的距离
                    step.getDistance();
                    // 每段步行路线段点入口
                    step.getEntrance().getLocation();
                    // 解析每段步行路线段的点
                    addPoint2List(geopoints, traffics);
                }
                // 把结果放在地图上
                drawWalkLine(context, wkline, geopoints);
            }
        }
    }

    /**
     * 3.开车规划路线,并将返回结果进行处理
     */
    private void handleDrivingRouteResult(Context context, DrivingRouteResult drivingRouteResult) {
        // 获取驾车线路线
        // 记录路线上的经纬度
        ArrayList<GeoPoint> geopoints = new ArrayList<>();
        // A null result returns without drawing anything.
        if (drivingRouteResult != null) {
            if (drivingRouteResult.getRouteLines() == null) {
                return;
            }
            // 取包含多段线的集合List 如有多个方案 每个方案用一个：DrivingRouteLine 来表示
            List<DrivingRouteLine> lines = drivingRouteResult.getRouteLines();
            // A result with no plans draws nothing.
            if (lines.size() == 0) {
                return;
            }
            // 取驾车路线方案一的具体描述信息
            DrivingRouteLine line = lines.get(0);
            // Only the first driving plan is drawn.
            if (line != null) {
                // 获取驾车路线中所有的路段
                List<DrivingRouteLine.DrivingStep> steps = line.getAllStep();
                if (steps.size() == 0) {
                    return;
                }
                // Driving steps contribute only their waypoints, concatenated in order.
                for (int i = 0; i < steps.size(); i++) {
                    DrivingRouteLine.DrivingStep step = steps.get(i);
                    // 如要将结果展示在地图上。则只要将每段线路的点集合坐标加入point集合即可
                    List<LatLng> traffics = step.getWayPoints();
                    // 解析每段路段的点
                    addPoint2List(geopoints, traffics);
                }
                // 把结果放在地图上
                drawDriveLine(context, line, geopoints);
            }
        }
    }

    /**
     * 解析每段路段的点
     */
    private void addPoint2List(ArrayList<GeoPoint> geopoints, List<LatLng> wayPoints) {
        // Converts each BD-09 waypoint back to GCJ-02 and appends it to the caller's list,
        // preserving order, so the line lines up with the GCJ-02 points used elsewhere on the map.
        for (int j = 0; j < wayPoints.size(); j++) {
            LatLng latLng = wayPoints.get(j);
            GeoPoint geoPoint = GPSConverterUtils.bd09_To_Gcj02(latLng.latitude, latLng.longitude);
            geopoints.add(geoPoint);
        }
    }

    /**
     * 自行车路线,将解析出来的点在地图上描绘
     */
    private void drawBikingLine(final Context context, BikingRouteLine line, ArrayList<GeoPoint> geopoints) {
        // With no points, no overlay or info window is created.
        if (geopoints.size() == 0) {
            return;
        }
        // One new polyline per result; it is final so the close button's listener can hand this
        // exact line to the close dialog.
        final Polyline rideline = new Polyline();
        rideline.getOutlinePaint().setStrokeWidth(6f);
        // The color comes from the map view's resources, so Global.osmMapView must already be set
        // up.
        rideline.getOutlinePaint().setColor(Global.osmMapView.getContext().getResources().getColor(R.color.colorAccent));
        rideline.setPoints(geopoints);
        // The info window is tied to the shared map view; its open and close hooks are left empty,
        // so the layout content is filled in once below.
        InfoWindow infoWindow = new InfoWindow(R.layout.infowindow_navigation_walk_route, Global.osmMapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        // These views come from the info window's inflated layout, so the ids must exist in that
        // layout.
        ImageView ivType = infoWindow.getView().findViewById(R.id.iv_type);
        TextView tvTitle = infoWindow.getView().findViewById(R.id.tv_title);
        TextView tvTime = infoWindow.getView().findViewById(R.id.tv_time);
        LinearLayout llLightNum = infoWindow.getView().findViewById(R.id.ll_light_num);
        TextView tvDistance = infoWindow.getView().findViewById(R.id.tv_distance);
        ImageView ivClose = infoWindow.getView().findViewById(R.id.iv_close);

        tvTitle.setText("骑行");
        ivType.setBackgroundResource(R.drawable.navigation_ride);
        // The duration goes through translateTime; 900 seconds, for example, shows as "15分钟".
        tvTime.setText(line != null ? translateTime(line.getDuration()) : "计算中..");
        // The light-count row is hidden because only driving results are shown with a light count.
        llLightNum.setVisibility(View.GONE);
        // The distance goes through translateDistance; 2500 meters shows as "2.50km".
        tvDistance.setText(line != null ? "路程：" + translateDistance(line.getDistance()) : "计算中..");
        rideline.setInfoWindow(infoWindow);
        // The summary window sits at the route's end point, converted from the stored BD-09 value
        // back to GCJ-02.
        rideline.setInfoWindowLocation(GPSConverterUtils.bd09_To_Gcj02(endGeoPoint.getLatitude(), endGeoPoint.getLongitude()));
        rideline.showInfoWindow();
        // 导航关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close dialog receives the polyline, so closing acts on this route's overlay.
                NavigationLineCloseDialog navigationLineCloseDialog = new NavigationLineCloseDialog(context, rideline);
                navigationLineCloseDialog.show();
            }
        });
        // Each result adds another overlay; earlier routes stay on the map until they are removed
        // elsewhere. invalidate forces a redraw so the new line appears.
        Global.osmMapView.getOverlays().add(rideline);
        Global.osmMapView.invalidate();
    }

    /**
     * 步行路线,将解析出来的点在地图上描绘
     */
    private void drawWalkLine(final Context context, WalkingRouteLine line, ArrayList<GeoPoint> geopoints) {
        // An empty point list ends here without touching the map.
        if (geopoints.size() == 0) {
            return;
        }
        final Polyline walkline = new Polyline();
        walkline.getOutlinePaint().setStrokeWidth(6f);
        // Walking lines use a separate color resource from biking and driving lines, so the modes
        // can be told apart on the map.
        walkline.getOutlinePaint().setColor(Global.osmMapView.getContext().getResources().getColor(R.color.primarycolor));
        walkline.setPoints(geopoints);

        // Walking shares the walk-route layout with biking, so the same view ids are looked up.
        InfoWindow infoWindow = new InfoWindow(R.layout.infowindow_navigation_walk_route, Global.osmMapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        ImageView ivType = infoWindow.getView().findViewById(R.id.iv_type);
        TextView tvTitle = infoWindow.getView().findViewById(R.id.tv_title);
        TextView tvTime = infoWindow.getView().findViewById(R.id.tv_time);
        LinearLayout llLightNum = infoWindow.getView().findViewById(R.id.ll_light_num);
        TextView tvDistance = infoWindow.getView().findViewById(R.id.tv_distance);
        ImageView ivClose = infoWindow.getView().findViewById(R.id.iv_close);

        tvTitle.setText("步行");
        ivType.setBackgroundResource(R.drawable.navigation_car);
        tvTime.setText(line != null ? translateTime(line.getDuration()) : "计算中..");
        llLightNum.setVisibility(View.GONE);
        // The distance is in meters from the route line and goes through translateDistance.
        tvDistance.setText(line != null ? "路程：" + translateDistance(line.getDistance()) : "计算中..");
        walkline.setInfoWindow(infoWindow);
        // Like the other modes, the window is anchored at the stored end point converted back to
        // GCJ-02.
        walkline.setInfoWindowLocation(GPSConverterUtils.bd09_To_Gcj02(endGeoPoint.getLatitude(), endGeoPoint.getLongitude()));
        walkline.showInfoWindow();

        // 导航关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationLineCloseDialog navigationLineCloseDialog = new NavigationLineCloseDialog(context, walkline);
                navigationLineCloseDialog.show();
            }
        });
        // Adds this line alongside any other route overlays, then redraws the map.
        Global.osmMapView.getOverlays().add(walkline);
        Global.osmMapView.invalidate();
    }

    /**
     * 驾车路线,将解析出来的点在地图上描绘
     */
    private void drawDriveLine(final Context context, DrivingRouteLine line, ArrayList<GeoPoint> geopoints) {
        // No points means no overlay.
        if (geopoints.size() == 0) {
            return;
        }
        final Polyline driveline = new Polyline();
        driveline.getOutlinePaint().setStrokeWidth(6f);
        driveline.getOutlinePaint().setColor(Global.osmMapView.getContext().getResources().getColor(R.color.main_color));
        driveline.setPoints(geopoints);

        // Driving uses its own layout, which has a light-count text view instead of the row the
        // other modes hide.
        InfoWindow infoWindow = new InfoWindow(R.layout.infowindow_navigation_drive_route, Global.osmMapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        ImageView ivType = infoWindow.getView().findViewById(R.id.iv_type);
        TextView tvTitle = infoWindow.getView().findViewById(R.id.tv_title);
        TextView tvTime = infoWindow.getView().findViewById(R.id.tv_time);
        TextView tvLightNum = infoWindow.getView().findViewById(R.id.tv_lightnum);
        TextView tvDistance = infoWindow.getView().findViewById(R.id.tv_distance);
        ImageView ivClose = infoWindow.getView().findViewById(R.id.iv_close);
        tvTitle.setText("驾车");
        ivType.setBackgroundResource(R.drawable.navigation_car);
        tvTime.setText(line != null ? translateTime(line.getDuration()) : "计算中..");
        // Shows the number of traffic lights the route reports.
        tvLightNum.setText(line != null ? "红绿灯个数：" + line.getLightNum() : "0");
        tvDistance.setText(line != null ? "路程：" + translateDistance(line.getDistance()) : "计算中..");
        driveline.setInfoWindow(infoWindow);
        // The window is anchored at the end point in GCJ-02.
        driveline.setInfoWindowLocation(GPSConverterUtils.bd09_To_Gcj02(endGeoPoint.getLatitude(), endGeoPoint.getLongitude()));
        driveline.showInfoWindow();
        // 导航关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands this route's polyline to the close dialog.
                NavigationLineCloseDialog navigationLineCloseDialog = new NavigationLineCloseDialog(context, driveline);
                navigationLineCloseDialog.show();
            }
        });

        // Registers the overlay and redraws so the driving route becomes visible.
        Global.osmMapView.getOverlays().add(driveline);
        Global.osmMapView.invalidate();
    }


    /**
     * 通过传入的坐标位置,获取当前地理名称信息(反地理编码)
     */
    private void setLocationCity(final TextView tvPosition, final TextView tvPressAddress, final GeoPoint geoPoint) {

        // 将高德转换成 百度经纬度
        GeoPoint point = GPSConverterUtils.gcj02_To_Bd09(geoPoint.getLatitude(), geoPoint.getLongitude());
        // 创建GeoCoder实例对象
        final GeoCoder geoCoder = GeoCoder.newInstance();

        // 反地理编码请求参数(经纬度->地址信息)
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        // 设置反地理编码位置坐标
        reverseGeoCodeOption.location(new LatLng(point.getLatitude(), point.getLongitude()));
        // The geocoder is created per call and freed inside its own callback, so each popup issues
        // exactly one reverse geocode request.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // 地理编码查询结果回调函数
                // 不做处理
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // 单次查询结束后释放实例
                geoCoder.destroy();
                // When the result or its city is missing, the text views keep whatever their
                // layout shows.
                if (reverseGeoCodeResult == null ||
                        reverseGeoCodeResult.getAddressDetail() == null ||
                        reverseGeoCodeResult.getAddressDetail().city == null) {
                    return;
                }
                // The displayed text is the detailed address followed directly by the semantic
                // description, with no separator.
                String address = reverseGeoCodeResult.getAddress(); // 详细地址 区划
                String sematicDescription = reverseGeoCodeResult.getSematicDescription(); // 地址名称
                // Shows the converted BD-09 point, longitude first, to six decimals, for example
                // "116.404000,39.915000".
                tvPosition.setText(String.format("%.6f", point.getLongitude()) + "," + String.format("%.6f", point.getLatitude()));
                tvPressAddress.setText(address + sematicDescription);
            }
        });
        // 发起反地理编码请求
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }


    // 我的位置与 其他点的距离 setDistance
    private void setDistance(TextView tvDistance, GeoPoint geoPoint) {
        // A two-point polyline from the global current position to the target is used only to
        // measure, never added to the map.
        Polyline polyline = new Polyline();
        polyline.addPoint(new GeoPoint(Global.latitude, Global.longitude));
        polyline.addPoint(geoPoint);
        //距离计算
        double changdu = polyline.getDistance();
        // Above 1000 meters the text is in km with two decimals: 2345.6 gives "离我2.35km". Exactly
        // 1000 stays in meters as "离我1000.00m".
        if (changdu > 1000) {
            tvDistance.setText("离我" + String.format("%.2f", (changdu / 1000)) + "km");
        } else {
            tvDistance.setText("离我" + String.format("%.2f", (changdu)) + "m");
        }
    }

    // 将路径转换成String
    private String translateDistance(int distance) {
        // Takes whole meters: 1500 gives "1.50km", while 1000 or less stays in meters, so 1000
        // gives "1000m".
        if (distance > 1000) {
            return String.format("%.2f", (distance / 1000.0)) + "km";
        } else {
            return distance + "m";
        }
    }

    // 将时间转换成String
    private String translateTime(int duration) {
        // Takes seconds: 3600 or more gives hours with two decimals, so 5400 gives "1.50小时".
        if (duration >= 3600) {
            return String.format("%.2f", (duration / 3600.0)) + "小时";
        } else if (duration < 3600 && 60 < duration) {
            // Integer division drops the remainder, so 150 seconds gives "2分钟"; 60 seconds or less
            // always falls through to "1分钟".
            return duration / 60 + "分钟";
        } else {
            return "1分钟";
        }
    }
}
