/*
 * Builds distance-measuring lines on an osmdroid map, one tapped point at a time, through a single
 * shared instance. messureDistance is the entry point: it lazily creates the current polyline,
 * appends the point, refreshes a total-length window and the dashed guide line, and adds a node
 * marker whose label gives the distance and bearing from the previous node. The current polyline,
 * its node list (linePoints) and its length window form per-line state; newMessureLineBegin,
 * backMessureLineStep and clearMessureInfo reset it so the next messureDistance call starts a
 * fresh line. Finished lines and all node markers stay in lists so clearMessureInfo can remove
 * them together.
 */
package com.fentevel.app.engine.messure;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.global.Global;
import com.fentevel.app.util.BearingUtils;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;

public class DrawMessureLineEngine {

    /**
     * Line currently being extended; null means the next messureDistance call starts a new line.
     */
    private Polyline polylineMessure;

    /**
     * Length of the most recent segment, kept between calls; it only picks the km or m label
     * format.
     */
    private double distanceLine;

    private String angle;

    private Paint messureLinePaint;   // 测量线画笔

    private SimpleFastPointOverlayOptions optLine;

    private InfoWindow infoWindowLength;

    /**
     * Nodes of the current line, mirrored here so each new node can measure from the previous one;
     * null until the first node and after a reset.
     */
    private ArrayList<IGeoPoint> linePoints;  // 当前测量线上的所有点信息

    private PublicFileBean publicMessureLineFileBean;  // 测量线关联对象

    /**
     * Created eagerly, so every caller shares the same current line, markers and lists.
     */
    private static DrawMessureLineEngine drawMessureEngine=new DrawMessureLineEngine();
    private DrawMessureLineEngine(){};

    public static DrawMessureLineEngine getInstance() {
        return drawMessureEngine;
    }

    private View infoLengthView;

    private Polyline  strokeLabelPolyline; // 延迟线

    /**
     * Node markers of every line in creation order, so the newest line's markers are at the end.
     */
    private ArrayList<Marker> pointLineOverlayList = new ArrayList<>();

    /**
     * Every measuring line put on the map, including finished ones, until clearMessureInfo.
     */
    private ArrayList<Polyline> polylineMessureList = new ArrayList<>();

    private ArrayList<GeoPoint> backMessureLineGeopointList = new ArrayList<>();

    // 测距线的宽度和颜色
    int messureLineWidth = 6;
    /**
     * Defaults, overwritten by saved map settings each time a new line is created; the loaded
     * values then persist for later lines.
     */
    int messureLineColor = 0xFFFF5E40;


    private ArrayList<GeoPoint> strokePolylinePointList = new ArrayList<>(); // 测距延迟工具线点集合

    private ArrayList<GeoPoint> strokePolygonPointList = new ArrayList<>(); // 测距延迟工具面点集合


    public void messureDistance(MapView mapView, GeoPoint endPoint) {

        if (polylineMessure == null) {

            // 从SP中读取用户设置的画笔宽度和颜色
            MapSettingBean mapSettingBean= (MapSettingBean) SPManager.getInstance(mapView.getContext()).getObject(mapView.getContext(),"mapsetting");
            // Without saved settings the last used width and color are kept.
            if(mapSettingBean!=null){
                messureLineColor=mapSettingBean.getDrawMessureLineColor();
                messureLineWidth=mapSettingBean.getDrawMessureLineWidth();
            }


            polylineMessure = new Polyline();
            // The id is the hash code followed by the current timestamp as text, and the related
            // bean reuses it.
            polylineMessure.setId(""+polylineMessure.hashCode()+ Tools.getCurrentTimestamp());
            polylineMessure.getOutlinePaint().setStrokeWidth(messureLineWidth);
            polylineMessure.getOutlinePaint().setColor(messureLineColor);

            // Clearing this flag lets drawStrokeLine2ScreenCenter draw the guide line again after
            // newMessureLineBegin suppressed it.
            Global.isNewMessureLine=false;
            // 线图层的关联对象，测量线相关参数
            publicMessureLineFileBean=new PublicFileBean();
            publicMessureLineFileBean.setId(polylineMessure.getId());
            publicMessureLineFileBean.setTitle("未命名");
            publicMessureLineFileBean.setDes("");
            publicMessureLineFileBean.setType(5); // 测量线
            publicMessureLineFileBean.setShow(true);
            publicMessureLineFileBean.setCreateTime(Tools.getCurrentTimestamp());
            publicMessureLineFileBean.setModifyTime(-1);
            // The line has no points yet here; the list is refreshed after each point further
            // down.
            publicMessureLineFileBean.setLines(polylineMessure.getActualPoints());

            publicMessureLineFileBean.setDrawLableLineWidth(messureLineWidth);
            publicMessureLineFileBean.setDrawLableLineColor(messureLineColor);
            polylineMessure.setRelatedObject(publicMessureLineFileBean);

        }

        polylineMessure.addPoint(endPoint);

            // A total length only makes sense once there is at least one segment.
            if (polylineMessure.getActualPoints().size() > 1) {

                // One length window per line; it is recreated after the fields are reset because
                // infoWindowLength is nulled together with polylineMessure.
                if (infoWindowLength == null) {
                    infoLengthView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_length, null);
                    infoWindowLength = new InfoWindow(infoLengthView, mapView) {
                        @Override
                        public void onOpen(Object item) {
                        }

                        @Override
                        public void onClose() {
                        }
                    };
                    polylineMessure.setInfoWindow(infoWindowLength);
                }

                TextView tv_length = (TextView) infoLengthView.findViewById(R.id.tv_length);
                // Above 1000 the value is divided and shown with two decimals, e.g. 2345.6 gives
                // "2.35km"; otherwise the raw double is printed with "m".
                if (polylineMessure.getDistance() > 1000) {
                    tv_length.setText("总长度：" + String.format("%.2f", polylineMessure.getDistance() / 1000) + "km");
                } else {
                    tv_length.setText("总长度：" + polylineMessure.getDistance() + "m");
                }

                // The window follows the newest point.
                polylineMessure.setInfoWindowLocation(endPoint);
                polylineMessure.showInfoWindow();
            }

            // 添加延迟线
                drawStrokeLine2ScreenCenter(mapView,endPoint);
            // 添加測量節點
                drawLinePoint(mapView,endPoint);

            if (publicMessureLineFileBean!=null){
                publicMessureLineFileBean.setLines(polylineMessure.getActualPoints());
                polylineMessure.setRelatedObject(publicMessureLineFileBean);
            }

        // The line is added on its first point only, so later points do not add duplicate overlays
        // or list entries.
        if (!mapView.getOverlays().contains(polylineMessure)){
            mapView.getOverlays().add(polylineMessure);
            polylineMessureList.add(polylineMessure);
        }



    }

    // 添加测量点
    private void drawLinePoint(MapView mapView, GeoPoint endPoint){
        Marker pointLineOverlay;

        pointLineOverlay = initMessureLinePoint(mapView,endPoint);


        if (!mapView.getOverlays().contains(pointLineOverlay)){
            mapView.getOverlays().add(pointLineOverlay);
            pointLineOverlayList.add(pointLineOverlay);
        }

    }


    /**
     * Works out the node's label from linePoints, then appends the point, so the label always
     * refers to the node before it. For 1500 from the previous node it reads "1.50km" plus the
     * bearing, for 250 "250.00m". The first node of a line is labelled "起始" whichever branch runs.
     */
    public Marker initMessureLinePoint(MapView mapView, GeoPoint point) {

        String length_text = "";

        if (linePoints == null) {
            linePoints = new ArrayList<>();
        }

        // Distance and bearing are computed only when a previous node exists; the bearing gets two
        // decimals and a degree sign.
        if (linePoints.size()>0){
            IGeoPoint p1 = linePoints.get(linePoints.size() - 1);
            distanceLine = Tools.getDistance(p1.getLatitude(),  p1.getLongitude(),point.getLatitude(),point.getLongitude());

                // 间距角度
            angle = String.format("%.2f",BearingUtils.bearing(new BearingUtils.MapPoint(p1.getLongitude(), p1.getLatitude()),
                            new BearingUtils.MapPoint(point.getLongitude(), point.getLatitude())))+"°";
            }


            if (distanceLine > 1000) {

                if (linePoints.size() == 0) {
                    length_text = "起始";
                }else {
                    length_text = "距上个点：" + String.format("%.2f", distanceLine / 1000) + "km，" + angle;
                }
                linePoints.add(point);
            } else {

                if (linePoints.size() == 0) {
                    length_text = "起始";
                }else {
                    length_text = "距上个点：" + String.format("%.2f", distanceLine) + "m，" + angle;
                }

                linePoints.add(point);
            }


        // 节点InfoWindow
        Marker item;
        item = new Marker(mapView);
        item.setPosition(point);
        // Anchoring at the bottom-centre puts the pin tip on the point.
        item.setAnchor(0.5f, 1.0f);
        item.setIcon(mapView.getContext().getDrawable(R.mipmap.point_icon));
        //设置InfoWindow
        View infoView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_point, null);
        TextView tv1 = (TextView) infoView.findViewById(R.id.altitude);
        tv1.setText(length_text);
        tv1.setTextColor(mapView.getContext().getResources().getColor(R.color.white));

        InfoWindow infoWindowLineBuffer = new InfoWindow(infoView, mapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        item.setInfoWindow(infoWindowLineBuffer);
        // Each node shows its own label window at once, separate from the line's length window.
        item.showInfoWindow();

        return item;
    }


    /**
     * Dropping linePoints makes the next node count as the first of a new line.
     */
    private void clearMessureLineInfo() {
        if (linePoints != null) {
            linePoints.clear();
            linePoints = null;
        }
        if (messureLinePaint!=null){ messureLinePaint=null;}
        if (optLine!=null){ optLine=null;}
    }


    /**
     *删除点坐标，并重绘测距线
     */
    public void backMessureLineStep(MapView mapView) {
        // The points are copied out first, then only the current line and its node markers are
        // removed. Replaying them through messureDistance then rebuilds the line, node
        // markers, labels and length window from scratch. With zero or one point, nothing is
        // replayed and the current line is simply removed.
        backMessureLineGeopointList.clear();
        // 保留除最后一个点外的所有点
        if (polylineMessure!=null){
            List<GeoPoint> points = polylineMessure.getActualPoints();
            // Stops one short of the end, so the last point is dropped; three points give two
            // replayed points.
            for (int i = 0; i < points.size() - 1; i++) {
                backMessureLineGeopointList.add(points.get(i));
            }
            polylineMessure.closeInfoWindow();
            mapView.getOverlays().remove(polylineMessure);
            polylineMessureList.remove(polylineMessure);
            // Only as many markers as the current line has nodes are taken from the end of the
            // shared list, leaving earlier lines' markers in place.
            int count = linePoints == null ? 0 : linePoints.size();
            for (int i = 0; i < count && !pointLineOverlayList.isEmpty(); i++) {
                Marker marker = pointLineOverlayList.remove(pointLineOverlayList.size() - 1);
                marker.closeInfoWindow();
                mapView.getOverlays().remove(marker);
            }
        }

        // With these nulled, the replay below creates a new polyline with a new id and bean, and
        // the old one is left off the map.
        polylineMessure=null;
        infoWindowLength=null;
        clearMessureLineInfo();
        removeStrokeLine(mapView);
        mapView.invalidate();
        // Each replayed point goes through the full path again, so node labels and the length
        // window are rebuilt in order.
        for (GeoPoint geoPoint:backMessureLineGeopointList) {
            messureDistance(mapView,geoPoint);
        }


    }

    /**
     * 画延迟线
     */
    public void drawStrokeLine2ScreenCenter (MapView mapView, GeoPoint endPoint){

        // Drawn only after messureDistance has started a line and only when messureType is 0.
        if (!Global.isNewMessureLine && Global.messureType==0){  // 画线测量
            if (polylineMessure!=null){
                List<GeoPoint> polyPoints = polylineMessure.getActualPoints();
                if (polyPoints.size()!=0){

                    GeoPoint lastPoint = polyPoints.get(polyPoints.size() - 1);
                    // The same two-point list is reused each time, holding the line's last point
                    // and the given point.
                    strokePolylinePointList.clear();
                    strokePolylinePointList.add(lastPoint);
                    strokePolylinePointList.add(endPoint);

                    if (strokeLabelPolyline==null){
                        strokeLabelPolyline=new Polyline();

                        // 设置画笔
                        strokeLabelPolyline.getOutlinePaint().setStrokeWidth(6);
                        strokeLabelPolyline.getOutlinePaint().setColor(Color.WHITE);
                        // Dashes of 10 on and 5 off, starting 1 into the pattern.
                        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10,5}, 1);
                        strokeLabelPolyline.getOutlinePaint().setStyle(Paint.Style.STROKE);//线设置为虚线
                        strokeLabelPolyline.getOutlinePaint().setPathEffect(dashPathEffect);//线设置为虚线
                        strokeLabelPolyline.setPoints(strokePolylinePointList);
                        mapView.getOverlays().add(strokeLabelPolyline);

                    }else {
                        // removeStrokeLine takes the guide line off the map but keeps the object,
                        // so it is put back here before reuse.
                        if (!mapView.getOverlays().contains(strokeLabelPolyline)){
                            mapView.getOverlays().add(strokeLabelPolyline);
                        }
                        strokeLabelPolyline.setPoints(strokePolylinePointList);
                    }

                    mapView.invalidate();
                }else {
                    // A line with no points has nothing to guide from, so the guide line is
                    // removed.
                    if (strokeLabelPolyline!=null){
                        mapView.getOverlays().remove(strokeLabelPolyline);
                        strokePolylinePointList.clear();
                    }
                }
            }

        }

    }


    /**
     * 移除延迟线
     */
    public void removeStrokeLine(MapView mapView){
        // The polyline object is kept for reuse; only the overlay and its points go.
        if (strokeLabelPolyline!=null){
            mapView.getOverlays().remove(strokeLabelPolyline);
            strokePolylinePointList.clear();
        }

    }


    public void clearMessureInfo(MapView mapView) {

        if (polylineMessureList.size()!=0 ){
            // 清空所有测量线图层
            for (int i = 0; i < polylineMessureList.size(); i++) {//遍历列表序号
                // Points are cleared and windows closed as well as removing the overlay, so no
                // list entry still carries data on the map.
                mapView.getOverlays().remove(polylineMessureList.get(i));
                polylineMessureList.get(i).getActualPoints().clear();
                polylineMessureList.get(i).closeInfoWindow();
            }
            mapView.invalidate();
        }

        polylineMessure=null;
        infoWindowLength=null;

        // 清空所有测量点图层
        if (pointLineOverlayList.size()!=0){
            for (int i = 0; i < pointLineOverlayList.size(); i++) {//遍历列表序号

                Marker overlaypoi = pointLineOverlayList.get(i);
                overlaypoi.closeInfoWindow();
                mapView.getOverlays().remove(overlaypoi);

            }
            pointLineOverlayList.clear();

            // Node state is reset only when markers were present.
            clearMessureLineInfo();
            mapView.invalidate();
        }

        // 清空测量延迟线
        removeStrokeLine(mapView);

        // Emptied last, after the loop above has used it to find the overlays.
        polylineMessureList.clear();

    }

    /**
     * 开始新测量线
     */
    public void newMessureLineBegin(MapView mapView){
        // Stops the guide line until the next point creates the new polyline; the previous line
        // stays on the map and in polylineMessureList.
        Global.isNewMessureLine=true;
        polylineMessure=null;
        infoWindowLength=null;
        clearMessureLineInfo();

        removeStrokeLine(mapView);

    }

    /**
     * 测量线图层对象集合
     */
    public List<Polyline> getMessureLinesList(){
        // Returns the engine's own list, so changes made by callers affect what clearMessureInfo
        // later removes.
        return polylineMessureList;
    }

}
