/*
 * Turns the first route of a Baidu route-search result into an osmdroid polyline, and supplies the
 * milestone managers that decorate such lines. Each add*Line method clears the shared point list
 * and walks the route's steps through addDate2List. That method converts each point with
 * GPSConverterUtils, adds one entry per step to four parallel lists and appends the step's points
 * to one flat list. The add method then passes all of these to NavigationLineEngine and keeps the
 * polyline and animator it returns. setLocationAndZoom then moves the map to the first point. The
 * single instance holds all this state, so a successful add call replaces the previous result, and
 * the getters read the latest one.
 */
package com.fentevel.app.utils;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fentevel.app.R;
import com.fentevel.app.application.MyApplication;
import com.fentevel.app.engine.NavigationLineEngine;
import com.fentevel.app.global.Global;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.milestones.MilestoneBitmapDisplayer;
import org.osmdroid.views.overlay.milestones.MilestoneDisplayer;
import org.osmdroid.views.overlay.milestones.MilestoneLineDisplayer;
import org.osmdroid.views.overlay.milestones.MilestoneLister;
import org.osmdroid.views.overlay.milestones.MilestoneManager;
import org.osmdroid.views.overlay.milestones.MilestoneMeterDistanceLister;
import org.osmdroid.views.overlay.milestones.MilestonePathDisplayer;
import org.osmdroid.views.overlay.milestones.MilestoneVertexLister;

/**
 * 导航线相关初始化
 */
public class NavigationUtils {

    /**
     * Created eagerly when the class loads; every caller shares this one instance and therefore
     * the route state kept in the fields below.
     */
    private static NavigationUtils navigationUtils = new NavigationUtils();

    private static final int COLOR_POLYLINE_STATIC = 0xFF000000;
    private static final float LINE_WIDTH_BIG = 12f;
    /**
     * Polyline from the most recent build; stays null until an add call collects at least one
     * point.
     */
    private Polyline navigationLine;
    private static final int COLOR_BACKGROUND = Color.WHITE;
    private static final int COLOR_ARRORBACKGROUND = Color.WHITE;
    private static final float TEXT_SIZE = 20f;
    /**
     * Animator taken from NavigationLineEngine right after each build and handed out by
     * getValueAnimator.
     */
    private ValueAnimator valueAnimator;
    /**
     * Emptied at the start of every add call; getTTsContent returns this same object rather than a
     * copy.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Read from the app resources when the class loads, so MyApplication.getInstance() must
     * already return a live instance by then; getAnimatedPathManager draws with this colour.
     */
    private final static int COLOR_POLYLINE_ANIMATED =  MyApplication.getInstance().getResources().getColor(R.color.darkRed);

    /**
     * distanceList, navigationNoticeList, directionList and firstPointOFPerRoadList are parallel:
     * index i in each describes step i of the route, and addDate2List fills all four together.
     */
    private List<Integer> distanceList = new ArrayList<>();
    private List<String> navigationNoticeList = new ArrayList<>();
    private List<Integer> directionList = new ArrayList<>();
    private List<GeoPoint> firstPointOFPerRoadList = new ArrayList<>();
    /**
     * Flattened waypoints of all steps in route order, one entry per point, so its size usually
     * differs from the per-step lists; created lazily by the first add call.
     */
    private ArrayList<GeoPoint> navigationPoints;

    public static NavigationUtils getInstance() {
        return navigationUtils;
    }

    private NavigationUtils() {
    }

    /**
     * FILL_AND_STROKE paints the shape's interior and its outline, used for milestone discs and
     * arrows.
     */
    public Paint getFillPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        return paint;
    }

    /**
     * Anti-aliased stroke with round caps, so line ends and short segments are drawn rounded.
     */
    public Paint getStrokePaint(int color, float width) {
        final Paint paint = new Paint();
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public Paint getTextPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(TEXT_SIZE);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Milestones every 1000 m along the line, each drawn as a white disc with the whole-kilometre
     * count centred inside and a thin white ring around it; drawing is done around (0,0), the
     * milestone's own position in the displayer's frame.
     */
    public MilestoneManager getKilometerManager(double mArrowScaleFactor, boolean mScaleWithMap) {
        final Paint backgroundPaint = getFillPaint(COLOR_BACKGROUND);
        final Paint textPaint = getTextPaint(Color.BLACK);
        textPaint.setTextSize(TEXT_SIZE - 5);
        final Paint borderPaint = getStrokePaint(COLOR_BACKGROUND , 2);

        return new MilestoneManager(
                new MilestoneMeterDistanceLister(1000), //every 1000m
                new MilestoneDisplayer(
                        0.0, false) {

                    @Override
                    protected void draw(Canvas c, Object pParams) {
                        // pParams carries the distance in metres as a Double; for example 3000.0
                        // divided by 1000 rounds to 3 and yields "3km", and 2600.0 rounds to "3km"
                        // as well.
                        String string = ((int) Math.round((Double) pParams / 1000.0)) + "km";
                        final Rect box = new Rect();
                        textPaint.getTextBounds(string, 0, string.length(), box);
                        c.drawCircle(0,0,20,backgroundPaint);
                        // Subtracting box.left and half the width centres the text horizontally,
                        // and box.height()/2 - box.bottom places the baseline so the glyph bounds
                        // sit vertically centred on the origin.
                        c.drawText(string, -box.left - box.width() / 2, box.height() / 2 - box.bottom, textPaint);
                        // Ring drawn last with radius 21 and a 2 px stroke, just outside the 20 px
                        // disc so it frames the badge.
                        c.drawCircle(0,0,21,borderPaint);
                    }

                });
    }

    /**
     * Arrow markers every 500 m: a closed triangle from (-7,-7) to (7,0) to (-7,7), pointing along
     * +x in the displayer's frame and filled white.
     */
    public MilestoneManager getHalfKilometerManager() {
        final Path path = new Path();
        path.moveTo(-7, -7);
        path.lineTo(7, 0);
        path.lineTo(-7, 7);
        path.close();
        final Paint fillPaint = getFillPaint(COLOR_BACKGROUND);
        return new MilestoneManager(
                new MilestoneMeterDistanceLister(500), //every 500m
                new MilestonePathDisplayer(0.0, true, path, fillPaint) {
                    @Override
                    protected void draw(Canvas c, Object pParams) {
                        int num = (int) Math.round((Double) pParams / 500.0);
                        // Whole kilometres are left to the kilometre badges: 1000 m gives num 2
                        // and is skipped, while 1500 m gives 3 and draws an arrow.
                        if (num % 2 == 0) return;
                        super.draw(c, pParams);
                    }
                });
    }

    /**
     * Draws whatever segments the supplied lister produces as a 12 px line in
     * COLOR_POLYLINE_ANIMATED with round caps.
     */
    public MilestoneManager getAnimatedPathManager(MilestoneLister pLister) {
        final Paint linePaint = getStrokePaint(COLOR_POLYLINE_ANIMATED, LINE_WIDTH_BIG);
        return  new MilestoneManager(pLister,
                new MilestoneLineDisplayer(linePaint));
    }

    /**
     * Places pIcon at each milestone from the lister, anchored at its centre by the half-width and
     * half-height offsets; pIcon must be non-null because its size is read here.
     */
    public MilestoneManager getAnimatedIconManager(MilestoneLister pLister, Bitmap pIcon) {
        return new MilestoneManager(pLister,
                new MilestoneBitmapDisplayer(0.0, true, pIcon, pIcon.getWidth()/2, pIcon.getHeight()/2));
    }

    /**
     * Lists every vertex of the line but draws the icon only at the first one, giving a single
     * start marker.
     */
    public MilestoneManager getStartManager(Bitmap pIcon) {
        return new MilestoneManager(new MilestoneVertexLister(),
                new MilestoneBitmapDisplayer(0.0, true, pIcon, pIcon.getWidth()/2, pIcon.getHeight()/2) {
                    @Override
                    protected void draw(Canvas c, Object pParams) {
                        // MilestoneVertexLister passes the vertex index as pParams, so index 0 is
                        // the line's first point.
                        int pIndex = (Integer) pParams;
                        if (pIndex != 0) return; //display start icon only at start
                        super.draw(c, pParams);
                    }
                });
    }

    /**
     * 填充驾车路线
     */
    public void addDrivingLine(MapView mapView, DrivingRouteResult drivingRouteResult, boolean isSimulate) {
        // Creating and clearing the point list happen before the null check, so even a null result
        // leaves no points from an earlier route behind.
        if (navigationPoints == null) {
            navigationPoints = new ArrayList<>();
        }
        navigationPoints.clear();
        stringBuffer.delete(0,stringBuffer.length());
        // A null result returns here, leaving navigationLine and valueAnimator from the previous
        // build in place.
        if (drivingRouteResult == null ) {
            return;
        }
        List<DrivingRouteLine> drivingRouteLineList = drivingRouteResult.getRouteLines();

        if (drivingRouteLineList == null || drivingRouteLineList.size() == 0) {

        } else {
            // Only the first route line is read; any alternative routes in the result are ignored.
            DrivingRouteLine drivingRouteLine = drivingRouteLineList.get(0);
            if (drivingRouteLine != null) {
                List<DrivingRouteLine.DrivingStep> drivingStepList = drivingRouteLine.getAllStep();
                if (drivingStepList.size() != 0) {
                    DrivingRouteLine.DrivingStep drivingStep ;
                    List<LatLng> wayLatLponList;
                    // The per-step lists are reset only when the route has steps; otherwise they
                    // keep earlier entries, but navigationPoints is then empty and the build below
                    // is skipped.
                    recoverListDefault();
                    for (int i = 0 ;i< drivingStepList.size(); i++) {
                        drivingStep = drivingStepList.get(i);
                        int direction = drivingStep.getDirection();
                        wayLatLponList = drivingStep.getWayPoints();
                        // Each instruction gets a 。 appended before being stored as that step's
                        // notice.
                        String navigationString = drivingStep.getInstructions()+"。";
                        int distance = drivingStep.getDistance();
                        LatLng entrance = drivingStep.getEntrance().getLocation();
                        // Adds one entry per step to the parallel lists and all of the step's
                        // waypoints to navigationPoints.
                        addDate2List(entrance,distance,direction,navigationString,wayLatLponList);
                    }
                }

            }
        }

        // Builds only when at least one waypoint was collected; steps that carry no waypoints fill
        // the per-step lists yet produce no line.
        if (navigationPoints.size() != 0) {
            if (drivingRouteLineList != null && drivingRouteLineList.get(0) != null) {
                // The route's own total distance, not the sum of distanceList, is what the engine
                // and the zoom tier receive.
                int totalDistance = drivingRouteLineList.get(0).getDistance();
                // The engine receives the flat point list, the four parallel step lists, the total
                // distance and the simulate flag; the returned polyline is kept for
                // getNavigationLine.
                navigationLine = NavigationLineEngine.getInstance().getNaviagtionLine(mapView, navigationPoints, distanceList, navigationNoticeList, directionList, firstPointOFPerRoadList, totalDistance, isSimulate);
                valueAnimator = NavigationLineEngine.getInstance().getValueAnimator();
                setLocationAndZoom(mapView, totalDistance, isSimulate);
            }
        }
    }

    /**
     * Null until the first successful build; afterwards returns the animator from the latest one.
     */
    public ValueAnimator getValueAnimator() {
        return valueAnimator;
    }

    /**
     * 填充公交路线
     */
    public void addTransitLine(MapView mapView, TransitRouteResult transitRouteResult, boolean isSimulate) {
        // Same flow as addDrivingLine, reading transit steps instead.
        if (navigationPoints == null) {
            navigationPoints = new ArrayList<>();
        }
        navigationPoints.clear();
        stringBuffer.delete(0,stringBuffer.length());
        if (transitRouteResult == null) {
            return;
        }
        List<TransitRouteLine> transitRouteLineList = transitRouteResult.getRouteLines();

        if (transitRouteLineList == null || transitRouteLineList.size() == 0) {

        } else {
            TransitRouteLine transitRouteLine = transitRouteLineList.get(0);
            if (transitRouteLine != null) {
                List<TransitRouteLine.TransitStep> transitStepList = transitRouteLine.getAllStep();
                if (transitStepList.size() != 0) {
                    TransitRouteLine.TransitStep transitStep ;
                    List<LatLng> wayLatLponList;
                    recoverListDefault();
                    for (int i = 0 ;i< transitStepList.size(); i++) {
                        transitStep = transitStepList.get(i);
                        wayLatLponList = transitStep.getWayPoints();
                        String navigationString = transitStep.getInstructions()+"。";
                        int distance = transitStep.getDistance();
                        LatLng entrance = transitStep.getEntrance().getLocation();
                        // Transit steps supply no direction here, so -1 is stored for each one,
                        // keeping directionList the same length as the other step lists.
                        addDate2List(entrance,distance,-1,navigationString,wayLatLponList);
                    }
                }

            }
        }

        if (navigationPoints.size() != 0) {
            if (transitRouteLineList != null && transitRouteLineList.get(0) != null) {
                int totalDistance = transitRouteLineList.get(0).getDistance();
                navigationLine = NavigationLineEngine.getInstance().getNaviagtionLine(mapView, navigationPoints, distanceList, navigationNoticeList, directionList, firstPointOFPerRoadList, totalDistance, isSimulate);
                valueAnimator = NavigationLineEngine.getInstance().getValueAnimator();
                setLocationAndZoom(mapView, totalDistance, isSimulate);
            }
        }
    }

    /**
     * 填充骑行路线
     */
    public void addBikingLine(MapView mapView, BikingRouteResult bikingRouteResult, boolean isSimulate) {
        // Same flow as addDrivingLine, reading bike steps together with their direction.
        if (navigationPoints == null) {
            navigationPoints = new ArrayList<>();
        }
        navigationPoints.clear();
        stringBuffer.delete(0,stringBuffer.length());
        if (bikingRouteResult == null) {
            return;
        }
        List<BikingRouteLine> bikingRouteLineList = bikingRouteResult.getRouteLines();

        if (bikingRouteLineList == null || bikingRouteLineList.size() == 0) {

        } else {
            BikingRouteLine bikingRouteLine = bikingRouteLineList.get(0);
            if (bikingRouteLine != null) {
                List<BikingRouteLine.BikingStep> bikingStepList = bikingRouteLine.getAllStep();
                if (bikingStepList.size() != 0) {
                    BikingRouteLine.BikingStep bikingStep ;
                    List<LatLng> wayLatLponList;
                    recoverListDefault();
                    for (int i = 0 ;i< bikingStepList.size(); i++) {
                        bikingStep = bikingStepList.get(i);
                        int direction = bikingStep.getDirection();
                        wayLatLponList = bikingStep.getWayPoints();
                        String navigationString = bikingStep.getInstructions()+"。";
                        int distance = bikingStep.getDistance();
                        LatLng entrance = bikingStep.getEntrance().getLocation();
                        addDate2List(entrance,distance,direction,navigationString,wayLatLponList);
                    }
                }

            }
        }

        if (navigationPoints.size() != 0) {
            if (bikingRouteLineList != null && bikingRouteLineList.get(0) != null) {
                int totalDistance = bikingRouteLineList.get(0).getDistance();
                navigationLine = NavigationLineEngine.getInstance().getNaviagtionLine(mapView, navigationPoints, distanceList, navigationNoticeList, directionList, firstPointOFPerRoadList, totalDistance, isSimulate);
                valueAnimator = NavigationLineEngine.getInstance().getValueAnimator();
                setLocationAndZoom(mapView, totalDistance, isSimulate);
            }
        }
    }

    /**
     * 填充步行路线
     */
    public void addWalkingLine(MapView mapView, WalkingRouteResult walkingRouteResult, boolean isSimulate) {
        // Same flow as addDrivingLine, reading walking steps together with their direction.
        if (navigationPoints == null) {
            navigationPoints = new ArrayList<>();
        }
        navigationPoints.clear();
        stringBuffer.delete(0,stringBuffer.length());
        if (walkingRouteResult == null) {
            return;
        }
        List<WalkingRouteLine> walkingRouteLineList = walkingRouteResult.getRouteLines();

        if (walkingRouteLineList == null || walkingRouteLineList.size() == 0) {

        } else {
            WalkingRouteLine walkingRouteLine = walkingRouteLineList.get(0);
            if (walkingRouteLine != null) {
                List<WalkingRouteLine.WalkingStep> walkingStepList = walkingRouteLine.getAllStep();
                if (walkingStepList.size() != 0) {
                    WalkingRouteLine.WalkingStep walkingStep;
                    List<LatLng> wayLatLponList;
                    recoverListDefault();
                    for (int i = 0 ;i< walkingStepList.size(); i++) {
                        walkingStep = walkingStepList.get(i);
                        int direction = walkingStep.getDirection();
                        wayLatLponList = walkingStep.getWayPoints();
                        String navigationString = walkingStep.getInstructions()+"。";
                        int distance = walkingStep.getDistance();
                        LatLng entrance = walkingStep.getEntrance().getLocation();
                        addDate2List(entrance,distance,direction,navigationString,wayLatLponList);
                    }
                }
            }
        }
        if (navigationPoints.size() != 0) {
            if (walkingRouteLineList != null && walkingRouteLineList.get(0) != null) {
                int totalDistance = walkingRouteLineList.get(0).getDistance();
                navigationLine = NavigationLineEngine.getInstance().getNaviagtionLine(mapView, navigationPoints, distanceList, navigationNoticeList, directionList, firstPointOFPerRoadList, totalDistance, isSimulate);
                valueAnimator = NavigationLineEngine.getInstance().getValueAnimator();
                setLocationAndZoom(mapView, totalDistance, isSimulate);
            }
        }
    }

    /**
     * 恢复默认
     */
    private void recoverListDefault() {
        // Clears the four per-step lists together so their indices stay aligned; navigationPoints
        // is cleared separately at the top of each add call.
        distanceList.clear();
        directionList.clear();
        firstPointOFPerRoadList.clear();
        navigationNoticeList.clear();
    }

    /**
     * 把百度地图坐标转换为高德坐标，并把每条路的起点坐标存入list
     */
    private void addDate2List(LatLng entrance, int distance, int direction, String navigationString, List<LatLng> wayLatLponList) {
        // The step's entrance is converted with bd09_To_Gcj02 and stored as that step's first
        // point.
        GeoPoint desGeoPoint = GPSConverterUtils.bd09_To_Gcj02(entrance.latitude, entrance.longitude);
        firstPointOFPerRoadList.add(desGeoPoint);
        distanceList.add(distance);
        directionList.add(direction);
        navigationNoticeList.add(navigationString);
        // Every waypoint goes through the same conversion as the entrance, so the line and the
        // step start points share one coordinate system; an empty waypoint list adds the step
        // entry but no points.
        for (int i = 0; i < wayLatLponList.size(); i++) {
            LatLng latLng = wayLatLponList.get(i);
            GeoPoint geoPoint = GPSConverterUtils.bd09_To_Gcj02(latLng.latitude, latLng.longitude);
            navigationPoints.add(geoPoint);
        }
    }

    /**
     * 设置定位
     */
    private void setLocationAndZoom(MapView mapView, int totalDistance, boolean isSimulate) {
        // Callers reach this only with a non-empty navigationPoints, so get(0) exists; in
        // simulation the map always animates over 500 ms to Global.simulateNavigationZoomValue at
        // orientation 0.
        if (isSimulate) {
            mapView.getController().animateTo(navigationPoints.get(0), Global.simulateNavigationZoomValue, (long) 500, 0f, false);
        } else {
            // Otherwise the zoom follows the total length in metres: below 50 000 the simulation
            // zoom, 50 000 to 300 000 zoom 10, above 300 000 zoom 6; for example 120 000 m gives
            // zoom 10, and the three ranges cover every int.
            if (totalDistance < 50000) {
                mapView.getController().animateTo(navigationPoints.get(0), Global.simulateNavigationZoomValue, (long) 500);
            } else if (50000 <= totalDistance && totalDistance <= 300000) {
                mapView.getController().animateTo(navigationPoints.get(0), 10D, (long) 500);
            } else if (totalDistance > 300000) {
                mapView.getController().animateTo(navigationPoints.get(0), 6D, (long) 500);
            }
        }
    }
    /**
     * 获取导航线
     */
    public Polyline getNavigationLine() {
        // Null until an add call builds a line; later returns the polyline from the most recent
        // build.
        return navigationLine;
    }

    /**
     * 返回文字放音报导内容
     */
    public StringBuffer getTTsContent() {
        // Returns the shared buffer itself, which each add call empties.
        return stringBuffer;
    }

}
