/*
 * Draws distance and area measurements on an osmdroid MapView, one tapped point per call.
 * messureDistance and messureArea each create the current Polyline or Polygon on first use, with
 * colors from saved map settings. They then append the point, add a labeled marker giving the
 * segment length and bearing, and refresh a total length or area label in the shape's info window.
 * One shared instance keeps the current shapes, every created shape, the markers and the
 * per-segment point lists between calls, along with dashed white hint lines gated by Global flags.
 * Undo clears everything and replays all but the last point; the new...Begin methods detach the
 * current shape so the next tap starts another.
 */
package com.fentevel.app.engine;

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

public class MessureHepler {
    /**
     * Created eagerly when the class loads; every caller shares this instance and therefore all of
     * the measurement state below.
     */
    private static MessureHepler  instance=new MessureHepler();

    //面积累计值
    private BigDecimal area =BigDecimal.ZERO;

    //面积换算值
    private BigDecimal kmDecimal, areaKm,areaQing,areaMu;
    private SimpleFastPointOverlayOptions areaOpt;
    private Paint areaPaint;
    /**
     * Points already given to addMessureAreaPoint for the current area, used only to measure each
     * new segment from the previous point; null before the first area point and after a reset.
     */
    private ArrayList<IGeoPoint> areaPoints;
    private CustomSimplePointTheme areaPt;

    //面积标绘集合
    private Polygon polygonMessure;  //单个面积标绘
    /**
     * Every polygon added to the map, kept so clearMessureInfo can remove them; clearMessureInfo
     * empties their points but does not empty this list.
     */
    private ArrayList<Polygon> polygonMessureList =new ArrayList<>();  //面积标绘集合
    /**
     * Reusable buffer holding the area points that undo replays.
     */
    private ArrayList<GeoPoint> backMessureAreaGeopointList =new ArrayList<>();

    /**
     * Length in meters of the most recent area segment; it keeps its value between calls.
     */
    private double areaDistance;    //两点距离-用于显示面积点之间"距离"
    //面积标绘点
    private ArrayList<Marker> pointAreaOverlayList =new ArrayList<>();

    /**
     * Length in meters of the most recent line segment; it keeps its value between calls and
     * lines.
     */
    private double distanceLine;
    /**
     * Formatted bearing of the latest segment, shared by line and area markers; line labels add a
     * degree sign, area labels do not.
     */
    private String angle;
    //测距标绘集合
    private ArrayList<Polyline> polylineMessureList =new ArrayList<>();
    private SimpleFastPointOverlayOptions optLine;
    private Paint messureLinePaint;
    /**
     * Points already given to initMessureLinePoint for the current line; null before the first
     * point and after a reset.
     */
    private ArrayList<IGeoPoint> linePoints;

    //测距标绘点
    private ArrayList<Marker> pointLineOverlayList =new ArrayList<>();

    /**
     * Total-length window of the current line, attached once when the line reaches two points.
     */
    private InfoWindow infoWindowLength;
    private View infoLengthView;

    private Polyline polylineMessure;    //单个测距标绘
    private InfoWindow infoWindowSuface;
    //当前测距线关联的文件信息
    private PublicFileBean publicMessureLineFileBean;

    //用于提示当前标绘线的标签层
    private Polyline strokeLabelPolyline;//虚线标签层
    /**
     * Separate dashed layer used as the hint while drawing areas; it is a Polyline, so it draws
     * only the open segment.
     */
    private Polyline strokeLabelPolygon;//虚线标签层

    /**
     * Defaults used when no saved map settings exist; each new shape overwrites these with the
     * saved values, which then persist for later shapes.
     */
    int messureLineWidth=6;
    int messureLineColor=0xFFFF5E40;
    /**
     * Reused two-point list (last vertex, tapped point) that supplies the hint line's points.
     */
    private ArrayList<GeoPoint> strokePolylinePointList =new ArrayList<>();
    private ArrayList<GeoPoint> strokePolygonPointList =new ArrayList<>();

    private MessureHepler(){}

    public static MessureHepler getInstance(){
        return instance;
    }

    /**
     * 绘制面积
     * @param osmMapView
     * @param geoPoint
     */
    public void messureArea(final MapView osmMapView, GeoPoint geoPoint) {
        //未绘制面或经“新建面开始”操作后要重置"暂存面标绘"状态，可新建面了
        if(this.polygonMessure ==null){
            //读取标绘颜色与线宽
            MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(osmMapView.getContext())
                    .getObject(osmMapView.getContext(), "mapsetting");
            if (mapSettingBean != null) {
                messureLineColor = mapSettingBean.getDrawMessureLineColor();
                messureLineWidth = mapSettingBean.getDrawMessureLineWidth();
            }
            this.polygonMessure =new Polygon();
            this.polygonMessure.getOutlinePaint().setStrokeWidth(messureLineWidth);
            this.polygonMessure.getOutlinePaint().setColor(messureLineColor);
            this.polygonMessure.getFillPaint().setColor(0xffffffff);
            this.polygonMessure.getFillPaint().setAlpha(100);
            // Clearing the flag lets drawStrokeLine2ScreenCenter draw the area hint again.
            Global.isNewMessureSuface =false;

        }
        // The vertex goes into the polygon first; the marker measures its segment from its own
        // areaPoints list, not from the polygon.
        this.polygonMessure.addPoint(geoPoint);
        addMessureAreaPoint(osmMapView,geoPoint);
        drawStrokeLine2ScreenCenter(osmMapView,geoPoint);

        // Area needs at least three vertices; with fewer, area and the conversions keep their
        // earlier values but are not shown.
        if(this.polygonMessure !=null && this.polygonMessure.getActualPoints()!=null && this.polygonMessure.getActualPoints().size()>2){
            Polygon polygon =this.polygonMessure;
            area =new BigDecimal(PolygonAreaUtils.getAreaByxy(polygon.getActualPoints()));
            // Divisors are 1,000,000 m² per square kilometer, 10,000 per hectare and 667 per mu;
            // divide with only a rounding mode keeps the scale of area itself.
            kmDecimal=new BigDecimal(1000000);
            BigDecimal qingDecimal=new BigDecimal(10000);
            BigDecimal muDecimal=new BigDecimal(667);
            areaKm=area.divide(kmDecimal, BigDecimal.ROUND_HALF_UP);
            areaQing=area.divide(qingDecimal, BigDecimal.ROUND_HALF_UP);
            areaMu=area.divide(muDecimal, BigDecimal.ROUND_HALF_UP);
        }
        String areaStr="";
        // One vertex shows a start label, and two vertices show a prompt to keep adding points.
        if(this.polygonMessure.getActualPoints()!=null && this.polygonMessure.getActualPoints().size()==1){
            areaStr="起始点";
        }else if(this.polygonMessure.getActualPoints()!=null && this.polygonMessure.getActualPoints().size()==2){
            areaStr="请继续创建完整正确图形";
        }else if(this.polygonMessure.getActualPoints()!=null && this.polygonMessure.getActualPoints().size()>2){
            // Below one square kilometer the first figure is in square meters, otherwise in square
            // kilometers; hectares and mu always follow. Example: 2,500,000 m² shows 2.50 km²,
            // 250.00 ha and 3748.13 mu.
            if(area.compareTo(kmDecimal)==-1){
                areaStr= String.format("%.2f",area)+ "平方米; "+String.format("%.2f",areaQing)+ "公顷; "+String.format("%.2f",areaMu)+ "亩";
            }else {
                areaStr= String.format("%.2f",areaKm)+ "平方千米; "+String.format("%.2f",areaQing)+ "公顷; "+String.format("%.2f",areaMu)+ "亩";
            }
        }

        // One window per polygon, attached only when created; clearMessureInfo and
        // newMessureAreaBegin null it so the next polygon gets its own.
        if(infoWindowSuface ==null) {
            infoLengthView = View.inflate(osmMapView.getContext(), R.layout.infowindow_messure_length, null);
            infoWindowSuface =new InfoWindow(infoLengthView,osmMapView) {
                @Override
                public void onOpen(Object item) {
                }

                @Override
                public void onClose() {
                }
            };
            polygonMessure.setInfoWindow(infoWindowSuface);
        }
        TextView tvLength=  infoWindowSuface.getView().findViewById(R.id.tv_length);
        tvLength.setText(areaStr);

        // The label moves to the newest vertex on each tap.
        polygonMessure.setInfoWindowLocation(geoPoint);
        polygonMessure.showInfoWindow();
        // The contains check keeps repeated taps on the same polygon from adding it to the
        // overlays or the list twice.
        if (!osmMapView.getOverlays().contains(polygonMessure)) {
            osmMapView.getOverlays().add(polygonMessure);
            polygonMessureList.add(polygonMessure);
        }
        osmMapView.invalidate();

        // osmdroid's constructor takes north, east, south, west. Each call registers another
        // listener that, on the map's first layout, zooms to level 6 and then animates to fit this
        // fixed box.
        BoundingBox box =  new BoundingBox(42.0,-3.0,37.0,-8.0);
        osmMapView.addOnFirstLayoutListener(new MapView.OnFirstLayoutListener() {
            @Override
            public void onFirstLayout(View v, int left, int top, int right, int bottom) {
                if(osmMapView!=null && osmMapView.getController()!=null){
                    osmMapView.getController().zoomTo(6);
                    osmMapView.zoomToBoundingBox(box,true);
                }

            }
        });

    }

    /**
     * 绘制距离标绘线
     * @param osmMapView
     * @param geoPoint
     */
    public void messureDistance(MapView osmMapView, GeoPoint geoPoint) {
        if (polylineMessure == null) {
            MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(osmMapView.getContext())
                    .getObject(osmMapView.getContext(), "mapsetting");
            if (mapSettingBean != null) {
                messureLineColor = mapSettingBean.getDrawMessureLineColor();
                messureLineWidth = mapSettingBean.getDrawMessureLineWidth();
            }
            polylineMessure = new Polyline();
            // The id joins the hash code and the current timestamp as text, and the file bean
            // below reuses it.
            polylineMessure.setId("" + polylineMessure.hashCode() + Tools.getCurrentTimestamp());
            polylineMessure.getOutlinePaint().setStrokeWidth(messureLineWidth);
            polylineMessure.getOutlinePaint().setColor(messureLineColor);
            Global.isNewMessureLine = false;

            // Describes the line as a file entry with type 5, a default untitled name, an empty
            // description, visible, a modify time of -1 and the line's own point list; it is
            // attached as the polyline's related object.
            publicMessureLineFileBean = new PublicFileBean();
            publicMessureLineFileBean.setId(polylineMessure.getId());
            publicMessureLineFileBean.setTitle("未命名");
            publicMessureLineFileBean.setDes("");
            publicMessureLineFileBean.setType(5);
            publicMessureLineFileBean.setShow(true);
            publicMessureLineFileBean.setCreateTime(Tools.getCurrentTimestamp());
            publicMessureLineFileBean.setModifyTime(-1L);
            publicMessureLineFileBean.setLines(polylineMessure.getActualPoints());
            publicMessureLineFileBean.setDrawLableLineWidth(messureLineWidth);
            publicMessureLineFileBean.setDrawLableLineColor(messureLineColor);
            polylineMessure.setRelatedObject(publicMessureLineFileBean);

        }
        polylineMessure.addPoint(geoPoint);
        // A total length is shown only once the line has two points.
        if (polylineMessure.getActualPoints().size() > 1) {
            if(infoWindowLength ==null) {
                infoLengthView = View.inflate(osmMapView.getContext(), R.layout.infowindow_messure_length, null);
                infoWindowLength =new InfoWindow(infoLengthView,osmMapView) {
                    @Override
                    public void onOpen(Object item) {
                    }

                    @Override
                    public void onClose() {
                    }
                };
                polylineMessure.setInfoWindow(infoWindowLength);
            }
            TextView tvLength=  infoWindowLength.getView().findViewById(R.id.tv_length);
            // getDistance is in meters. Above 1000 it shows in km to two decimals, so 1534.2 gives
            // 1.53km; otherwise the raw double is printed unformatted.
            if(polylineMessure.getDistance()>1000){
                tvLength.setText("总长度："+String.format("%.2f",polylineMessure.getDistance()/1000)+"km");
            }else {
                tvLength.setText("总长度："+polylineMessure.getDistance()+"m");
            }
            polylineMessure.setInfoWindowLocation(geoPoint);
            polylineMessure.showInfoWindow();
        }

        //用于提示当前点击位置与上一点间的虚线，此线不用于编辑
        //传入位置用于当前点击位置对外显示
        drawStrokeLine2ScreenCenter(osmMapView,geoPoint);
        drawLinePoint(osmMapView,geoPoint);
        //同步线的点位信息
        if(publicMessureLineFileBean!=null){
            publicMessureLineFileBean.setLines(polylineMessure.getActualPoints());
            polylineMessure.setRelatedObject(publicMessureLineFileBean);
        }

        // The contains check adds each polyline to the overlays and to polylineMessureList only
        // once.
        if (!osmMapView.getOverlays().contains(polylineMessure)) {
            osmMapView.getOverlays().add(polylineMessure);
            polylineMessureList.add(polylineMessure);
        }
    }

    /**
     * 绘制测距点
     * @param osmMapView
     * @param geoPoint
     */
    private void drawLinePoint(MapView osmMapView, GeoPoint geoPoint) {
        // Adds the new marker to the map and records it in pointLineOverlayList so
        // clearMessureInfo can remove it.
        Marker marker=   initMessureLinePoint(osmMapView,geoPoint);
        if (!osmMapView.getOverlays().contains(marker)) {
            osmMapView.getOverlays().add(marker);
            pointLineOverlayList.add(marker);
        }
    }

    /**
     * Builds a marker at the tapped point but does not add it to the map. Its label gives the
     * distance and bearing from the previous line point, or a start label for the first point; the
     * caller adds it to the overlays.
     */
    public Marker initMessureLinePoint(MapView osmMapView, GeoPoint geoPoint) {
        if(linePoints==null){
            linePoints =new ArrayList<>();
        }
        // Distance comes from Tools.getDistance in meters, and the bearing from BearingUtils,
        // formatted to two decimals with a degree sign.
        if(linePoints.size()>0){
            distanceLine =
                    Tools.getDistance(
                            linePoints.get(linePoints.size()-1).getLatitude(),
                            linePoints.get(linePoints.size()-1).getLongitude(),
                            geoPoint.getLatitude(),
                            geoPoint.getLongitude());
            // MapPoint is built with longitude first, then latitude.
            angle= String.format("%.2f", BearingUtils.bearing(new BearingUtils.MapPoint(linePoints.get(linePoints.size()-1).getLongitude(),linePoints.get(linePoints.size()-1).getLatitude()),new BearingUtils.MapPoint(geoPoint.getLongitude(),geoPoint.getLatitude())))+"°";
        }
        String lengthStr="";
        // For a first point distanceLine may still hold an earlier segment, but the label then
        // reads start regardless. Over 1000 m the label is in km, so 2345.6 gives 2.35km. Both
        // branches append the point.
        if(distanceLine >1000){
            lengthStr=  linePoints.size()==0?"起始": "距上个点："+String.format("%.2f",distanceLine /1000)+"km，"+angle;
            linePoints.add(geoPoint);
        }else {
            lengthStr=  linePoints.size()==0?"起始": "距上个点："+String.format("%.2f",distanceLine)+"m，"+angle;
            linePoints.add(geoPoint);
        }

        Marker marker=new Marker(osmMapView);
        marker.setPosition(geoPoint);
        // The anchor puts the bottom-center of the icon on the coordinate.
        marker.setAnchor(Marker.ANCHOR_CENTER,Marker.ANCHOR_BOTTOM);
        marker.setIcon(osmMapView.getContext().getDrawable(R.mipmap.point_icon));
        View infoRoot =View.inflate(osmMapView.getContext(), R.layout.infowindow_messure_point,null);
        TextView altitude= infoRoot.findViewById(R.id.altitude);
        altitude.setText(lengthStr);
        altitude.setTextColor(osmMapView.getContext().getResources().getColor(R.color.white));
        InfoWindow infoWindow=new InfoWindow(infoRoot,osmMapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        marker.setInfoWindow(infoWindow);
        // The window opens at once, so each point shows its label without a tap.
        marker.showInfoWindow();
        return marker;
    }

    /**
     * 清除距离标绘点数据
     */
    private void clearMessureLineInfo() {
        // Nulling linePoints makes the next line point label as the start.
        if(linePoints !=null){
            linePoints.clear();
            linePoints =null;
        }
        if(messureLinePaint!=null){
            messureLinePaint =null;
        }

        if(optLine !=null){
            optLine =null;
        }

    }

    /**
     * 绘制面点
     * @param osmMapView
     * @param geoPoint
     */
    public  void addMessureAreaPoint(MapView osmMapView, GeoPoint geoPoint) {

        // Created on first use and nulled by clearMessureSufaceInfo, so the next area begins with
        // a start label.
        if(areaPoints==null){
            areaPoints =new ArrayList<>();
        }

        if(areaPoints.size()>0){
            areaDistance =
                    Tools.getDistance(
                            areaPoints.get(areaPoints.size()-1).getLatitude(),
                            areaPoints.get(areaPoints.size()-1).getLongitude(),
                            geoPoint.getLatitude(),
                            geoPoint.getLongitude());
            // The same measure as line points, except that the bearing string has no degree sign.
            angle= String.format("%.2f", BearingUtils.bearing(new BearingUtils.MapPoint(areaPoints.get(areaPoints.size()-1).getLongitude(),areaPoints.get(areaPoints.size()-1).getLatitude()),new BearingUtils.MapPoint(geoPoint.getLongitude(),geoPoint.getLatitude())));
        }
        String lengthStr="";
        // Over 1000 m the label is in km, otherwise in m; the first point shows the start label,
        // and both branches append the point.
        if(areaDistance >1000){
            lengthStr=  areaPoints.size()==0?"起始": "距上个点："+String.format("%.2f",areaDistance /1000)+"km"+"，"+angle;
            areaPoints.add(geoPoint);
        }else {
            lengthStr=  areaPoints.size()==0?"起始": "距上个点："+String.format("%.2f",areaDistance)+"m"+"，"+angle;
            areaPoints.add(geoPoint);
        }

        Marker marker=new Marker(osmMapView);
        marker.setPosition(geoPoint);
        marker.setAnchor(Marker.ANCHOR_CENTER,Marker.ANCHOR_BOTTOM);
        marker.setIcon(osmMapView.getContext().getDrawable(R.mipmap.point_icon));
        View infoRoot =View.inflate(osmMapView.getContext(), R.layout.infowindow_messure_point,null);
        TextView altitude= infoRoot.findViewById(R.id.altitude);
        altitude.setText(lengthStr);
        altitude.setTextColor(osmMapView.getContext().getResources().getColor(R.color.white));
        InfoWindow infoWindow=new InfoWindow(infoRoot,osmMapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        marker.setInfoWindow(infoWindow);
        marker.showInfoWindow();
        // Unlike line markers, area markers are added to the map here and invalidate is called.
        if (!osmMapView.getOverlays().contains(marker)) {
            osmMapView.getOverlays().add(marker);
            pointAreaOverlayList.add(marker);
        }
        osmMapView.invalidate();
    }

    /**
     * 清除面标绘数据
     */
    private void clearMessureSufaceInfo() {
        if(areaOpt !=null){
            area =null;
        }
        if(areaPt !=null){
            areaPt =null;
        }
        if(areaPaint!=null){
            areaPaint =null;
        }

        // Nulling areaPoints makes the next area point label as the start.
        if(areaPoints !=null){
            areaPoints.clear();
            areaPoints =null;
        }

    }


    /**
     * Undoes the last line point. It copies all but the last vertex of the current line, clears
     * every measurement on the map, then replays the copies through messureDistance, which builds
     * a new line, id, file bean and markers. The copy must come first because clearMessureInfo
     * empties each polyline's point list. Example: four vertices replay three; with zero or one
     * vertex nothing is replayed. Earlier lines and areas are removed as well and are not redrawn.
     */
    public void backMessureLineStep(MapView osmMapView){

        //先清空回退用的距离测量点集合
        ArrayList<GeoPoint> backMessureLineGeopointList = new ArrayList<>();
        if (polylineMessure != null) {
            List<GeoPoint> listGeoPoint = polylineMessure.getActualPoints();
            //保存除最后一点外的所有点
            for (int i = 0; i < listGeoPoint.size()-1; i++) {
                backMessureLineGeopointList.add(listGeoPoint.get(i));
            }
        }
        //清除地图上的所有测量层与测量点
        clearMessureInfo(osmMapView);

        for (GeoPoint geoPoint : backMessureLineGeopointList) {
            messureDistance(osmMapView, geoPoint);
        }
    }


    /**
     * Area version of the line undo: the points are copied into backMessureAreaGeopointList before
     * clearMessureInfo empties the polygon, then replayed through messureArea. All other
     * measurements on the map are cleared as well.
     */
    public void backMessureAreaStep(MapView osmMapView){

        //先清空回退用的面积测量点集合
        backMessureAreaGeopointList.clear();
         if (polygonMessure!= null) {
            List<GeoPoint> listGeoPoint = polygonMessure.getActualPoints();
            //保存除最后一点外的所有点
            for (int i = 0; i < listGeoPoint.size()-1; i++) {
                backMessureAreaGeopointList.add(listGeoPoint.get(i));
            }
        }
        //清除地图上的所有测量层与测量点
        clearMessureInfo(osmMapView);

        for (GeoPoint geoPoint : backMessureAreaGeopointList) {
            messureArea(osmMapView, geoPoint);
        }

    }

    /**
     * Shows a dashed white hint from the current shape's last vertex to the given point. It
     * applies to lines when Global.messureType is 0 and to areas when it is 1, and only while the
     * matching new-shape flag is false. Each branch has its own layer and point list, and the line
     * branch returns early.
     */
    public void drawStrokeLine2ScreenCenter(MapView osmMapView,GeoPoint pressedGeoPoint){
        if (!Global.isNewMessureLine && Global.messureType == 0 && polylineMessure != null) {
            //1.不存在已标绘的线就不存在虚线提示
            List<GeoPoint> listGeoPoint = polylineMessure.getActualPoints();
            if (listGeoPoint.size() == 0) {
                if (strokeLabelPolyline != null) {
                    osmMapView.getOverlays().remove(strokeLabelPolyline);
                    strokePolylinePointList.clear();
                }
                return;
            }

            //2.设置好对应的"最后点"、"当前点击点"作为虚线的提示
            GeoPoint lastPoint = listGeoPoint.get(listGeoPoint.size() - 1);
            strokePolylinePointList.clear();
            strokePolylinePointList.add(lastPoint);
            strokePolylinePointList.add(pressedGeoPoint);

            //3.绘制虚线线层
            if (strokeLabelPolyline == null) {
                strokeLabelPolyline = new Polyline();
                strokeLabelPolyline.getOutlinePaint().setStrokeWidth(6.0f);
                //固定为白色虚线
                strokeLabelPolyline.getOutlinePaint().setColor(Color.WHITE);
                // The dash pattern is 10 px drawn and 5 px skipped, with a phase of 1.
                float[] dashPattern = { 10, 5 };
                DashPathEffect dashPathEffect = new DashPathEffect(dashPattern, 1.0f);
                strokeLabelPolyline.getOutlinePaint().setStyle(Paint.Style.STROKE);
                strokeLabelPolyline.getOutlinePaint().setPathEffect(dashPathEffect);
                // The reused two-point list is passed again on every update so the hint follows
                // the latest tap.
                strokeLabelPolyline.setPoints(strokePolylinePointList);
                osmMapView.getOverlays().add(strokeLabelPolyline);

            } else {
                //虚线层可能已被移出Overlays，需要时重新添加
                if(!osmMapView.getOverlays().contains(strokeLabelPolyline)){
                    osmMapView.getOverlays().add(strokeLabelPolyline);
                }
                strokeLabelPolyline.setPoints(strokePolylinePointList);
            }

            osmMapView.invalidate();
            // Returning here stops the area branch from also running in the same call.
            return;

        }

        if (!Global.isNewMessureSuface && Global.messureType == 1 && polygonMessure != null) {
            //1.不存在已标绘的面就不存在虚线提示
            List<GeoPoint> listGeoPoint = polygonMessure.getActualPoints();
            if (listGeoPoint.size() == 0) {
                if (strokeLabelPolygon != null) {
                    osmMapView.getOverlays().remove(strokeLabelPolygon);
                    strokePolygonPointList.clear();
                }
                return;
            }

            //2.设置好对应的"最后点"、"当前点击点"作为虚线的提示
            GeoPoint lastPoint = listGeoPoint.get(listGeoPoint.size() - 1);
            strokePolygonPointList.clear();
            strokePolygonPointList.add(lastPoint);
            strokePolygonPointList.add(pressedGeoPoint);
            //3.绘制虚线线层
            //这里使用的是线层
            if (strokeLabelPolygon == null) {
                strokeLabelPolygon = new Polyline();
                strokeLabelPolygon.getOutlinePaint().setStrokeWidth(6.0f);
                //固定为白色虚线
                strokeLabelPolygon.getOutlinePaint().setColor(Color.WHITE);

                float[] dashPattern = { 10, 5 };
                DashPathEffect dashPathEffect = new DashPathEffect(dashPattern, 1.0f);
                strokeLabelPolygon.getOutlinePaint().setStyle(Paint.Style.STROKE);
                strokeLabelPolygon.getOutlinePaint().setPathEffect(dashPathEffect);
                strokeLabelPolygon.setPoints(strokePolygonPointList);
                osmMapView.getOverlays().add(strokeLabelPolygon);
            } else {
                //虚线层可能已被移出Overlays，需要时重新添加
                if(!osmMapView.getOverlays().contains(strokeLabelPolygon)){
                    osmMapView.getOverlays().add(strokeLabelPolygon);
                }
                strokeLabelPolygon.setPoints(strokePolygonPointList);

            }

            osmMapView.invalidate();

        }


    }

    /**
     * 清除线、面的虚线提示层
     */
    public void removeStrokeLine(MapView osmMapView) {
        // The hint objects are only detached, not nulled, so drawStrokeLine2ScreenCenter can add
        // them back later.
        if (strokeLabelPolyline != null) {
            osmMapView.getOverlays().remove(strokeLabelPolyline);
            strokePolylinePointList.clear();
        }
        if (strokeLabelPolygon != null) {
            osmMapView.getOverlays().remove(strokeLabelPolygon);
            strokePolygonPointList.clear();
        }
    }

    /**
     * 清除地图上所有线面标绘及相关标绘点
     * @param osmMapView
     */
    public void clearMessureInfo(MapView osmMapView) {
        // Each tracked polyline is detached, emptied and has its window closed;
        // polylineMessureList itself keeps the emptied objects.
        if(polylineMessureList.size()!=0){
            for (int i = 0; i < polylineMessureList.size(); i++) {
                osmMapView.getOverlays().remove(polylineMessureList.get(i));
                polylineMessureList.get(i).getActualPoints().clear();
                polylineMessureList.get(i).closeInfoWindow();
            }

            osmMapView.invalidate();
        }
        // Nulling the current line and its window makes the next messureDistance start a new line.
        polylineMessure = null;
        infoWindowLength = null;
        if(polygonMessureList.size()!=0){
            for (int i = 0; i < polygonMessureList.size(); i++) {
                osmMapView.getOverlays().remove(polygonMessureList.get(i));
                polygonMessureList.get(i).getActualPoints().clear();
                polygonMessureList.get(i).closeInfoWindow();
            }
            osmMapView.invalidate();
        }

        polygonMessure = null;
        infoWindowSuface = null;
        // Marker lists are emptied, and point state is reset only when markers existed.
        if(pointLineOverlayList.size()!=0){
            for (int i = 0; i < pointLineOverlayList.size(); i++) {
                Marker marker = pointLineOverlayList.get(i);
                marker.closeInfoWindow();
                osmMapView.getOverlays().remove(marker);
            }
            pointLineOverlayList.clear();
            clearMessureLineInfo();
            osmMapView.invalidate();
        }

        if(pointAreaOverlayList.size()!=0){
            for (int i = 0; i < pointAreaOverlayList.size(); i++) {
                pointAreaOverlayList.get(i).closeInfoWindow();
                osmMapView.getOverlays().remove(pointAreaOverlayList.get(i));
            }
            pointAreaOverlayList.clear();
            clearMessureSufaceInfo();
            osmMapView.invalidate();
        }

        // Both hint layers are detached, and their point lists are cleared.
        removeStrokeLine(osmMapView);

        if(area !=null){
            area =BigDecimal.ZERO;
        }

    }

    //开始新的测距标绘，重置测距状态
    public void newMessureLineBegin(MapView osmMapView){
        // Setting the flag hides the line hint until messureDistance creates the next line and
        // clears the flag. The previous line and its markers stay on the map and in their lists.
        Global.isNewMessureLine =true;
        polylineMessure =null;
        infoWindowLength =null;
        clearMessureLineInfo();
        removeStrokeLine(osmMapView);
    }

    /**
     * Setting the flag hides the area hint until messureArea creates the next polygon. The
     * previous polygon and its markers stay on the map and in their lists.
     */
    public void newMessureAreaBegin(MapView osmMapView){
        Global.isNewMessureSuface =true;
        polygonMessure =null;
        infoWindowSuface =null;
        clearMessureSufaceInfo();
        removeStrokeLine(osmMapView);
    }

    //获取测距标绘集合
    public List<Polyline> getMessureLinesList(){
         // Returns the live field, not a copy, so callers see later additions and the points that
         // clearMessureInfo empties.
         return polylineMessureList;
    }

    //获取测面标绘集合
    public List<Polygon> getMessureSufacesList(){
        return polygonMessureList;
    }

}
