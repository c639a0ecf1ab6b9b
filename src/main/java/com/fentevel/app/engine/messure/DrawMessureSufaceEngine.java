/*
 * Draws a measured surface on an osmdroid map one tapped point at a time. messureArea grows a
 * Polygon, adds a node marker through addMessureAreaPoint and redraws a dashed helper line. It
 * then shows the area in the polygon's info window, in square metres or square kilometres plus
 * hectares and mu. One shared instance holds the polygon being built, its node list, and lists of
 * every polygon and marker put on the map, so clearMessureInfo can remove them all later. When the
 * current polygon is null, as backMessureAreaStep and newMessureAreaBegin leave it, the next point
 * starts a new polygon with its own data bean.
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
import com.fentevel.app.engine.overlay.CustomSimplePointTheme;
import com.fentevel.app.global.Global;
import com.fentevel.app.util.BearingUtils;
import com.fentevel.app.utils.PolygonAreaUtils;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;

public class DrawMessureSufaceEngine {
    /**
     * The sole instance is created eagerly, and every caller shares the fields below, so surfaces
     * drawn from different places end up in the same lists.
     */
    private static DrawMessureSufaceEngine drawMessureEngine = new DrawMessureSufaceEngine();

    /**
     * Holds the latest computed area, set by messureArea once the polygon has three or more
     * points; clearMessureInfo puts it back to zero.
     */
    private BigDecimal area = BigDecimal.ZERO;
    private Polygon polygonMessure;
    private PublicFileBean publicMessureSufaceFileBean;
    private BigDecimal areaMu;
    private BigDecimal areaQing;
    private BigDecimal areaKm;
    private BigDecimal kmDecimal;
    private SimpleFastPointOverlayOptions areaOpt;
    private Paint areaPaint;
    /**
     * Points of the surface now being drawn, in tap order. addMessureAreaPoint measures each new
     * point against the last entry, and backMessureAreaStep uses the size as the number of node
     * markers to take off.
     */
    private ArrayList<IGeoPoint> areaPoints;
    private CustomSimplePointTheme areaPt;
    private InfoWindow infoWindowSuface;
    private View infoLengthView;
    private String angle;
    /**
     * Distance from the previous node, kept between calls. For a first node it may hold an older
     * value, but that only picks a branch, since both branches label the node as the start.
     */
    private double areaDistance;
    private Polygon nativePolygonMessure;
    /**
     * Every polygon that messureArea added to the map, across all surfaces, until clearMessureInfo
     * empties it; getMessureSufacesList hands out this same list.
     */
    private ArrayList<Polygon> polygonMessureList = new ArrayList<>();
    private ArrayList<GeoPoint> backMessureAreaGeopointList = new ArrayList<>();
    /**
     * Node markers of all surfaces in the order they were added. backMessureAreaStep pops from the
     * tail, so the latest surface's markers must be the last entries.
     */
    private ArrayList<Marker> pointAreaOverlayList = new ArrayList<>();
    /**
     * Dashed helper line, created once and reused; removeStrokeLine takes it off the map but keeps
     * the object.
     */
    private Polyline strokeLabelPolygon;

    /**
     * Outline defaults, replaced from the saved map settings whenever a new polygon is started.
     */
    int messureLineWidth = 6;
    int messureLineColor = 0xffff5e40;

    private ArrayList<GeoPoint> strokePolygonPointList = new ArrayList<>();

    private DrawMessureSufaceEngine() {

    }

    public static DrawMessureSufaceEngine getInstance() {
        return drawMessureEngine;
    }

    /**
     * 测面积
     * @param osmMapView
     * @param geoPoint
     */
    public void messureArea(final MapView osmMapView,GeoPoint geoPoint){
        //绘制面时的相关配置放在这里
        if(polygonMessure==null){


            // Runs only for the first point of a polygon, so a settings change later does not
            // restyle a polygon that has already been started.
            MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(osmMapView.getContext()).getObject(osmMapView.getContext(), "mapsetting");
            if(mapSettingBean!=null){
                messureLineColor=mapSettingBean.getDrawMessureLineColor();
                messureLineWidth=mapSettingBean.getDrawMessureLineWidth();
            }

            polygonMessure = new Polygon();
            // The id joins the hash code and the current timestamp as text; the data bean reuses
            // it, so the bean and the polygon share one id.
            polygonMessure.setId(""+ polygonMessure.hashCode()+ Tools.getCurrentTimestamp());
            polygonMessure.getOutlinePaint().setStrokeWidth(messureLineWidth);
            polygonMessure.getOutlinePaint().setColor(messureLineColor);
            polygonMessure.getFillPaint().setColor(Color.WHITE);
            polygonMessure.getFillPaint().setAlpha(100);

            // The flag is cleared before drawStrokeLine2ScreenCenter runs below, so the dashed
            // line is drawn even for the first point after newMessureAreaBegin.
            Global.isNewMessureSuface=false;
            //构建该面对象关联数据对象
            publicMessureSufaceFileBean = new PublicFileBean();
            publicMessureSufaceFileBean.setId(polygonMessure.getId());
            publicMessureSufaceFileBean.setTitle("未命名");
            publicMessureSufaceFileBean.setDes("");
            publicMessureSufaceFileBean.setType(6);// 为6时就是面
            publicMessureSufaceFileBean.setShow(true);
            publicMessureSufaceFileBean.setCreateTime(Tools.getCurrentTimestamp());
            publicMessureSufaceFileBean.setModifyTime(-1L);
            // The bean gets the polygon's point list here and again at the end of each call, so it
            // reflects the vertices after the new point is added.
            publicMessureSufaceFileBean.setSufaces(polygonMessure.getActualPoints());
            publicMessureSufaceFileBean.setDrawLableLineWidth(messureLineWidth);
            publicMessureSufaceFileBean.setDrawLableLineColor(messureLineColor);

            polygonMessure.setRelatedObject(publicMessureSufaceFileBean);

        }
        // The point is added before the area and the text are worked out, so the counts below
        // include it.
        polygonMessure.addPoint(geoPoint);

        //初始化测距 测面节点
        addMessureAreaPoint(osmMapView,geoPoint);

        drawStrokeLine2ScreenCenter(osmMapView,geoPoint);

        //更新InfoWindow内容并显示
        String content = "";
        // An area needs at least three vertices. With fewer, the unit fields keep their old values
        // but are not shown.
        if(polygonMessure!=null&&polygonMessure.getActualPoints()!=null&&polygonMessure.getActualPoints().size()>2){
            area = new BigDecimal(PolygonAreaUtils.getAreaByxy(polygonMessure.getActualPoints()));
            // These divisors convert square metres: 1,000,000 per square kilometre, 10,000 per
            // hectare and 667 per mu.
            kmDecimal = new BigDecimal(1000000);
            BigDecimal qingDecimal = new BigDecimal(10000);
            BigDecimal muDecimal = new BigDecimal(667);
            // The second argument is the rounding mode, not a scale, so each quotient keeps
            // area's scale. For example, 12345.25 divided by 10000 gives 1.23.
            areaKm = area.divide(kmDecimal, BigDecimal.ROUND_HALF_UP);
            areaQing = area.divide(qingDecimal, BigDecimal.ROUND_HALF_UP);
            areaMu = area.divide(muDecimal, BigDecimal.ROUND_HALF_UP);
        }
        // One point shows the start label, two points show a prompt to keep adding points, and
        // three or more show the area.
        if(polygonMessure.getActualPoints()!=null&&polygonMessure.getActualPoints().size()==1){
            content = "起始点";
        }else if(polygonMessure.getActualPoints()!=null&&polygonMessure.getActualPoints().size()==2){
            content = "请继续创建完整正确图形";
        }else if(polygonMessure.getActualPoints()!=null&&polygonMessure.getActualPoints().size()>2){
            // Below one square kilometre the first figure is in square metres, otherwise in square
            // kilometres; hectares and mu follow in both cases.
            if (area.compareTo(kmDecimal) == -1) { //小于1平方千米
                content = String.format("%.2f",area) + "平方米; " + String.format("%.2f",areaQing) + "公顷; " + String.format("%.2f",areaMu) + "亩";
            } else {
                content = String.format("%.2f",areaKm) + "平方千米; " + String.format("%.2f",areaQing) + "公顷; " + String.format("%.2f",areaMu) + "亩";
            }
        }


        // The info window and its view are built once per polygon. Because infoWindowSuface is
        // reset to null elsewhere, the next polygon builds its own.
        if(infoWindowSuface==null){
            //绑定一个和地图撒点不同的样式
            infoLengthView = View.inflate(osmMapView.getContext(), R.layout.infowindow_messure_length, null);
            infoWindowSuface = new InfoWindow(infoLengthView, osmMapView) {
                @Override
                public void onOpen(Object item) {

                }

                @Override
                public void onClose() {

                }
            };
            //InfoWindow是线还是面的触发窗口，主要责任是用来显示两点 节点文本
            //这里在第一次绘制点时执行
            polygonMessure.setInfoWindow(infoWindowSuface);
        }
        //更新InfoWindow显示的内容和位置
        TextView lengthText = infoLengthView.findViewById(R.id.tv_length);
        // The text goes into the shared view that the polygon's info window displays.
        lengthText.setText(content);

        // The window moves to the latest tapped point.
        polygonMessure.setInfoWindowLocation(geoPoint);
        polygonMessure.showInfoWindow();
        // Each polygon is added to the map and recorded in polygonMessureList only once, on its
        // first point.
        if(!osmMapView.getOverlays().contains(polygonMessure)){
            osmMapView.getOverlays().add(polygonMessure);
            polygonMessureList.add(polygonMessure);
        }
        osmMapView.invalidate();

        // 首次布局时缩放到固定范围
        BoundingBox box = new BoundingBox(42, -3, 37, -8);


        // A listener is registered on each call. It acts only on the map's first layout, zooming
        // to level 6 and then fitting the fixed box.
        osmMapView.addOnFirstLayoutListener(new MapView.OnFirstLayoutListener() {

            @Override
            public void onFirstLayout(View v, int left, int top, int right, int bottom) {
                if(osmMapView!=null&&osmMapView.getController()!=null){
                  osmMapView.getController().zoomTo(6);
                 osmMapView.zoomToBoundingBox(box,true);
                }
            }
        });
        if(publicMessureSufaceFileBean!=null){
            publicMessureSufaceFileBean.setSufaces(polygonMessure.getActualPoints());
            polygonMessure.setRelatedObject(publicMessureSufaceFileBean);
        }
    }


    //初始化测面的节点

    public void addMessureAreaPoint(MapView osmMapView, GeoPoint geoPoint){

        // The list is created lazily because clearMessureSufaceInfo sets it to null.
        if(areaPoints==null){
            areaPoints = new ArrayList<>();
        }
        // Distance and bearing are taken only when a previous node exists, from that node to the
        // new one.
        if(areaPoints.size()>0){
            //如果是起始点，没有角度与距离
            IGeoPoint point = areaPoints.get(areaPoints.size() - 1);
            areaDistance=Tools.getDistance(point.getLatitude(),point.getLongitude(),geoPoint.getLatitude(),geoPoint.getLongitude());
            BearingUtils.MapPoint myLatLng1 = new BearingUtils.MapPoint(point.getLongitude(),point.getLatitude());
            BearingUtils.MapPoint myLatLng2 = new BearingUtils.MapPoint(geoPoint.getLongitude(),geoPoint.getLatitude());
            double angle1 = BearingUtils.bearing(myLatLng1, myLatLng2);
            //28.32度
            angle = String.format("%.2f", angle1);
        }

        String intro = "";
        // Distances above 1000 are shown in kilometres with two decimals, others in metres, each
        // followed by the bearing text. For example, 1534.2 becomes 1.53km and 812.456 becomes
        // 812.46m.
        if(areaDistance>1000){
            if(areaPoints.size()==0){
                intro="起始";
            }else {
                intro="距上个点："+String.format("%.2f",areaDistance/1000)+"km，"+angle;
            }
            areaPoints.add(geoPoint);

        }else {
            if(areaPoints.size()==0){
                intro="起始";
            }else {
                intro="距上个点："+String.format("%.2f",areaDistance)+"m，"+angle;
            }
            areaPoints.add(geoPoint);
        }

        // Each node gets a fresh marker with its own info window, which shows the start label or
        // the distance and bearing from the previous node.
        Marker marker = new Marker(osmMapView);
        marker.setPosition(geoPoint);
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        marker.setIcon(osmMapView.getContext().getDrawable(R.mipmap.point_icon));
        View markerInfoWindow = View.inflate(osmMapView.getContext(), R.layout.infowindow_messure_point, null);
        TextView name = markerInfoWindow.findViewById(R.id.altitude);
        name.setText(intro);
        name.setTextColor(osmMapView.getContext().getResources().getColor(R.color.white));
        InfoWindow infoWindow = new InfoWindow(markerInfoWindow, osmMapView) {
            @Override
            public void onOpen(Object item) {

            }

            @Override
            public void onClose() {

            }
        };

        marker.setInfoWindow(infoWindow);
        marker.showInfoWindow();

        if(!osmMapView.getOverlays().contains(marker)){
            osmMapView.getOverlays().add(marker);
            // The marker is recorded so that backMessureAreaStep and clearMessureInfo can find and
            // remove it later.
            pointAreaOverlayList.add(marker);
        }
        osmMapView.invalidate();
    }


    /**
     * 清退面测量的数据
     */
    private void clearMessureSufaceInfo(){
        // Drops the per-surface helpers. Setting areaPoints to null makes the next
        // addMessureAreaPoint call treat its point as a start node.
        if(areaOpt!=null){
            area = null;
        }
        if(areaPt!=null){
            areaPt = null;
        }
        if(areaPaint!=null){
            areaPaint = null;
        }

        if(areaPoints!=null){
            areaPoints.clear();
            areaPoints = null;
        }
    }


    /**
     * 撤销最后一个节点，用剩余节点重新测面
     * @param osmMapView
     */
    public void backMessureAreaStep(MapView osmMapView){
        // The remaining points must be copied out first, because this polygon and its node
        // markers are taken off the map and dropped before the replay.
        backMessureAreaGeopointList.clear();
        // Copies every vertex except the last. With one vertex the copy is empty, so the surface
        // is simply removed.
        if (polygonMessure != null) {
            List<GeoPoint> actualPoints = polygonMessure.getActualPoints();
            for (int i=0;i<actualPoints.size()-1;i++){
                backMessureAreaGeopointList.add(actualPoints.get(i));
            }
        }
        //清场，但是不包括本次图形,即可以构建图形
        if (polygonMessure != null) {
            // The polygon leaves both the map and polygonMessureList, because messureArea adds a
            // new polygon for the replayed points.
            osmMapView.getOverlays().remove(polygonMessure);
            polygonMessureList.remove(polygonMessure);
            polygonMessure.closeInfoWindow();
        }
        // Only as many markers as the current surface has nodes are popped from the tail, so
        // markers of earlier surfaces stay; the isEmpty check stops the loop if the list runs out
        // first.
        int nodeCount = areaPoints == null ? 0 : areaPoints.size();
        for (int i = 0; i < nodeCount && !pointAreaOverlayList.isEmpty(); i++) {
            Marker nodeMarker = pointAreaOverlayList.remove(pointAreaOverlayList.size() - 1);
            nodeMarker.closeInfoWindow();
            osmMapView.getOverlays().remove(nodeMarker);
        }
        // With the polygon, its window and the node list all cleared, the replay below starts a
        // fresh polygon with a new id and bean, and re-adds a start node and markers.
        polygonMessure = null;
        infoWindowSuface = null;
        clearMessureSufaceInfo();
        removeStrokeLine(osmMapView);
        osmMapView.invalidate();
        // Replays the remaining points in order. For example, with four vertices three calls
        // rebuild a triangle, and the area text is recomputed on the third call.
        for (GeoPoint tmp :backMessureAreaGeopointList){
            messureArea(osmMapView,tmp);
        }
    }

    /**
     * 绘制从最后一个节点到指定点的虚线
     * @param mapView
     * @param e
     */
    public void drawStrokeLine2ScreenCenter(MapView mapView, GeoPoint e){
        // Draws only while a surface is being extended and the measure mode is 1, which the code
        // marks as surface; otherwise nothing changes.
        if(!Global.isNewMessureSuface){
            if(Global.messureType==1){//测面
                if(polygonMessure!=null){
                    List<GeoPoint> actualPoints = polygonMessure.getActualPoints();
                    if(actualPoints.size()!=0){
                        GeoPoint geoPoint = actualPoints.get(actualPoints.size() - 1);

                        // The point list is reused: it is cleared and refilled with the last
                        // vertex and e, then passed to the line.
                        strokePolygonPointList.clear();
                        strokePolygonPointList.add(geoPoint);
                        strokePolygonPointList.add(e);

                        // First use creates the white dashed line. Later uses re-add it if
                        // removeStrokeLine took it off the map, then update its points.
                        if(strokeLabelPolygon==null){
                            strokeLabelPolygon = new Polyline();
                            strokeLabelPolygon.getOutlinePaint().setStrokeWidth(6);
                            strokeLabelPolygon.getOutlinePaint().setColor(Color.WHITE);
                            DashPathEffect mDashPathEffect = new DashPathEffect(new float[]{10, 5}, 1);
                            strokeLabelPolygon.getOutlinePaint().setStyle(Paint.Style.STROKE);
                            // 设置虚线样式
                            strokeLabelPolygon.getOutlinePaint().setPathEffect(mDashPathEffect);
                            strokeLabelPolygon.setPoints(strokePolygonPointList);
                            mapView.getOverlays().add(strokeLabelPolygon);
                        }else {
                            if(!mapView.getOverlays().contains(strokeLabelPolygon)){
                                mapView.getOverlays().add(strokeLabelPolygon);
                            }
                            strokeLabelPolygon.setPoints(strokePolygonPointList);
                        }
                        mapView.invalidate();
                    }else {
                        // When there are no vertices, the line is taken off the map.
                        if(strokeLabelPolygon!=null){
                            mapView.getOverlays().remove(strokeLabelPolygon);
                            strokePolygonPointList.clear();
                        }
                    }
                }
            }
        }
    }


    /**
     * 移除临时虚线
     * @param mapView
     */
    public void removeStrokeLine(MapView mapView){
        // Does nothing if the line was never created; the object is kept for
        // drawStrokeLine2ScreenCenter to reuse.
        if(strokeLabelPolygon!=null){
            mapView.getOverlays().remove(strokeLabelPolygon);
            strokePolygonPointList.clear();
        }
    }


    /**
     * 清空当前所有测面数据
     */
    public void clearMessureInfo(MapView mapView){
        /**
         * polygonMessureList和polygonMessure ，清除与创建用途不同
         */
        if(polygonMessureList.size()!=0){
            // Each polygon is taken off the map, its point list is emptied and its info window is
            // closed.
            for (int i=0;i<polygonMessureList.size();i++){
                mapView.getOverlays().remove(polygonMessureList.get(i));
                polygonMessureList.get(i).getActualPoints().clear();
                polygonMessureList.get(i).closeInfoWindow();
            }
            mapView.invalidate();
        }
        // With the current polygon gone, the next messureArea call starts a new one.
        polygonMessure = null;
        infoWindowSuface=null;

        // The node list and helpers are reset only inside this branch, that is, when at least one
        // marker exists.
        if(pointAreaOverlayList.size()!=0){
            for (int i=0;i<pointAreaOverlayList.size();i++){
                Marker messureSufaceMarker = pointAreaOverlayList.get(i);
                messureSufaceMarker.closeInfoWindow();
                mapView.getOverlays().remove(messureSufaceMarker);
            }
            pointAreaOverlayList.clear();
            clearMessureSufaceInfo();
            mapView.invalidate();
        }
        removeStrokeLine(mapView);
        if(area!=null){
            area = BigDecimal.ZERO;
        }
        // The list is emptied last, after its polygons have been removed from the map.
        polygonMessureList.clear();
    }


    /**
     * 开启新的测面功能
     */
    public void newMessureAreaBegin(MapView mapView){
        // Raising the flag keeps drawStrokeLine2ScreenCenter idle until messureArea adds the first
        // point of the new surface. Polygons already drawn stay on the map and in the lists.
        Global.isNewMessureSuface=true;
        polygonMessure = null;
        infoWindowSuface=null;
        //清空点集合
        clearMessureSufaceInfo();
        removeStrokeLine(mapView);
    }

    /**
     * Returns the live list rather than a copy, so changes by the caller affect what
     * clearMessureInfo removes.
     */
    public List<Polygon> getMessureSufacesList(){
        return polygonMessureList;
    }

}
