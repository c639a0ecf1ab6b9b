/*
 * Builds an area-measurement polygon on an osmdroid map one tapped point at a time, in a single
 * eagerly created instance whose fields hold the polygon in progress, its info window, the
 * per-point markers and a dashed guide line. Each nativeMessureArea call adds the point to the
 * polygon and drops a labelled marker through addMessureAreaPoint. It then refreshes the guide
 * line and, from the third point on, shows the area in square metres or square kilometres plus
 * hectares and mu. newMessureAreaBegin ends the current polygon but leaves it drawn, while
 * clearNativeMessure removes every polygon and marker and resets the state. syncDraw2Native merges
 * polygons from DrawMessureSufaceEngine into the same list.
 */
package com.fentevel.app.engine.messure;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.component.dialog.LableQuickEidtDialog;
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

public class NativeMessureSufaceEngine {
    /**
     * Polygon currently receiving points; null means the next nativeMessureArea call starts a new
     * one.
     */
    private Polygon polygonMessure;
    private Polygon nativePolygonMessure;
    private BigDecimal area = BigDecimal.ZERO;
    private BigDecimal kmDecimal;
    private BigDecimal areaKm;
    private BigDecimal areaQing;
    private BigDecimal areaMu;
    private SimpleFastPointOverlayOptions areaOpt;
    private CustomSimplePointTheme areaPt;
    private Paint areaPaint;
    private InfoWindow infoWindowSuface;
    private View infoLengthView;
    private double areaDistance;
    private String angle;
    private PublicFileBean publicMessureSufaceFileBean;
    /**
     * Points already given a marker; used only to measure distance and bearing from the previous
     * point, separately from the polygon's own points.
     */
    private ArrayList<IGeoPoint> areaPoints;
    /**
     * Every polygon drawn by this engine, plus those merged by syncDraw2Native; clearNativeMessure
     * removes all of them from the map.
     */
    private ArrayList<Polygon> polygonMessureList;
    private ArrayList<GeoPoint> backMessureAreaGeopointList;
    /**
     * Point markers kept so clearNativeMessure can close their info windows and remove them.
     */
    private ArrayList<Marker> pointAreaOverlayList;
    /**
     * Overwritten from the stored map settings when a polygon starts; if no setting is stored, the
     * value from the previous polygon carries over.
     */
    int messureLineWidth = 6;//默认线条宽度
    int messureLineColor =0XFFFF5E40;//默认线条颜色

    private NativeMessureSufaceEngine(){
        polygonMessureList = new ArrayList<>();
        backMessureAreaGeopointList = new ArrayList<>();
        pointAreaOverlayList = new ArrayList<>();
    }
    /**
     * Created at class load, so every caller shares one set of measurement state.
     */
    private static NativeMessureSufaceEngine instance = new NativeMessureSufaceEngine();
    public static NativeMessureSufaceEngine getInstance() {
        return instance;
    }

    /**
     * 测量面积
     */
    public void nativeMessureArea(MapView osmMapView,GeoPoint nativeGeoPoint,String lableId) {

        // First point of a new polygon, reached after construction, clearNativeMessure or
        // newMessureAreaBegin; settings are read here so each new polygon picks up the current
        // line colour and width.
        if (polygonMessure == null) {
            MapSettingBean mapSettingBean = (MapSettingBean)SPManager.getInstance(osmMapView.getContext()).getObject(osmMapView.getContext(),"mapsetting");
            if (mapSettingBean!=null){
                messureLineColor = mapSettingBean.getDrawMessureLineColor();
                messureLineWidth = mapSettingBean.getDrawMessureLineWidth();
            }


            polygonMessure = new Polygon();
            polygonMessure.setId(lableId);
            polygonMessure.getOutlinePaint().setStrokeWidth(messureLineWidth);
            polygonMessure.getOutlinePaint().setColor(messureLineColor);
            polygonMessure.getFillPaint().setColor(Color.WHITE);
            polygonMessure.getFillPaint().setAlpha(100);

            // With this flag false and Global.messureType equal to 1, drawStrokeLine2ScreenCenter
            // draws the guide line.
            Global.isNewMessureSuface = false;

            publicMessureSufaceFileBean = new PublicFileBean();
            publicMessureSufaceFileBean.setId(polygonMessure.getId());
            publicMessureSufaceFileBean.setTitle("未命名");
            publicMessureSufaceFileBean.setDes("");
            publicMessureSufaceFileBean.setType(6);
            publicMessureSufaceFileBean.setShow(true);
            publicMessureSufaceFileBean.setCreateTime(Tools.getCurrentTimestamp());
            publicMessureSufaceFileBean.setModifyTime(-1);
            publicMessureSufaceFileBean.setSufaces(polygonMessure.getActualPoints());
            publicMessureSufaceFileBean.setDrawLableLineWidth(messureLineWidth);
            publicMessureSufaceFileBean.setDrawLableLineColor(messureLineColor);

            // The bean is attached to the polygon so the click listener below can hand it to the
            // edit dialog.
            polygonMessure.setRelatedObject(publicMessureSufaceFileBean);

        }
        //加点
        polygonMessure.addPoint(nativeGeoPoint);
        //添加信息
        addMessureAreaPoint(osmMapView,nativeGeoPoint);

        //添加引导线
        drawStrokeLine2ScreenCenter(osmMapView,nativeGeoPoint);

        //测量面积
        if (polygonMessure!=null && polygonMessure.getActualPoints()!=null && polygonMessure.getActualPoints().size() >2){
            // The area result is labelled as square metres below and is only computed once three
            // points make a closed shape.
            area = new BigDecimal(PolygonAreaUtils.getAreaByxy(polygonMessure.getActualPoints()));
            kmDecimal = new BigDecimal(1000000);
            BigDecimal qingDecimal = new BigDecimal(10000);
            BigDecimal muDecimal = new BigDecimal(667);

            // divide with a rounding mode keeps the scale of area; for 2,500,000 this gives 2.5
            // square kilometres, 250 hectares and about 3748.13 mu (2,500,000 / 667).
            areaKm = area.divide(kmDecimal,BigDecimal.ROUND_HALF_UP);
            areaQing = area.divide(qingDecimal,BigDecimal.ROUND_HALF_UP);
            areaMu = area.divide(muDecimal,BigDecimal.ROUND_HALF_UP);

        }
        String info = "";
        if (polygonMessure.getActualPoints()!=null && polygonMessure.getActualPoints().size() == 1){
            info = "起始点";
        }else if (polygonMessure.getActualPoints()!=null && polygonMessure.getActualPoints().size() == 2){
            info = "请继续创建完整正确图形";
        }else if(polygonMessure.getActualPoints()!=null && polygonMessure.getActualPoints().size() >2) {
            // kmDecimal is only set inside the block above, which this branch shares its
            // more-than-two-points condition with. Below 1,000,000 the area is shown in square
            // metres, otherwise in square kilometres.
            if (area.compareTo(kmDecimal)==-1){
                //小于一平方公里
                info = String.format("%.2f",area) + "平方米; " +String.format("%.2f",areaQing)+"公顷; "+ String.format("%.2f",areaMu)+"亩";
            }else {
                //大于一平方公里
                info = String.format("%.2f",areaKm) + "平方千米; " + String.format("%.2f",areaQing)+"公顷; "+ String.format("%.2f",areaMu)+"亩";
            }

        }

        // One info window per polygon, reusing the inflated view so later calls only change its
        // text; reset to null whenever a new polygon begins.
        if (infoWindowSuface == null) {
            infoLengthView = android.view.View.inflate(osmMapView.getContext(), R.layout.infowindow_messure_length, null);
            infoWindowSuface = new org.osmdroid.views.overlay.infowindow.InfoWindow(infoLengthView, osmMapView) {

                @Override
                public void onOpen(Object item) {
                }

                @Override
                public void onClose() {
                }
            };

            polygonMessure.setInfoWindow(infoWindowSuface);
        }
        TextView tvInfo = infoLengthView.findViewById(R.id.tv_length);
        tvInfo.setText(info);
        // The area label follows the most recently added point.
        polygonMessure.setInfoWindowLocation(nativeGeoPoint);
        polygonMessure.showInfoWindow();


        // The check keeps the polygon from being added to the overlays and the list again on every
        // later point.
        if (!osmMapView.getOverlays().contains(polygonMessure)) {
            osmMapView.getOverlays().add(polygonMessure);
            polygonMessureList.add(polygonMessure);
        }

        osmMapView.invalidate();

        // A new listener is registered on each call; on first layout it zooms to level 6 and then
        // animates to this fixed box.
        BoundingBox box = new BoundingBox(42.0, -3.0, 37.0, -8.0);
        osmMapView.addOnFirstLayoutListener(new MapView.OnFirstLayoutListener() {
            @Override
            public void onFirstLayout(View v, int left, int top, int right, int bottom) {
                if (osmMapView!=null && osmMapView.getController()!=null){
                    osmMapView.getController().zoomTo(6);

                    osmMapView.zoomToBoundingBox(box,true);
                }

            }
        });


        // Refreshes the bean's points so the edit dialog sees the shape including the point just
        // added.
        if (publicMessureSufaceFileBean!=null){
            publicMessureSufaceFileBean.setSufaces(polygonMessure.getActualPoints());
            polygonMessure.setRelatedObject(publicMessureSufaceFileBean);
        }


        // The listener is replaced on every call. It casts the map's context to MainActivity,
        // skips the dialog while that activity is finishing, and returns false so the click is not
        // consumed.
        polygonMessure.setOnClickListener(new Polygon.OnClickListener() {
            @Override
            public boolean onClick(Polygon polygon, MapView mapView, GeoPoint eventPos) {
                MainActivity mainActivity = (MainActivity) osmMapView.getContext();
                if (!mainActivity.isFinishing()){
                    LableQuickEidtDialog lableQuickEidtDialog = new LableQuickEidtDialog(mainActivity, (PublicFileBean) polygon.getRelatedObject());
                    lableQuickEidtDialog.show();
                }
                return false;
            }
        });

    }

    /**
     * 添加面绘制点
     */
    public void addMessureAreaPoint(MapView osmMapView,GeoPoint geoPoint) {
        // Null after clearMessureSufaceInfo, so the next point is treated as the first and
        // labelled as the start.
        if (areaPoints == null) {
            areaPoints = new ArrayList<>();
        }

        // Distance and bearing are measured from the previous marker point to the new one.
        if (areaPoints.size()>0) {
            IGeoPoint iGeoPoint = areaPoints.get(areaPoints.size() - 1);

            areaDistance = Tools.getDistance(iGeoPoint.getLatitude(), iGeoPoint.getLongitude(), geoPoint.getLatitude(),  geoPoint.getLongitude());

            double angle1 =BearingUtils.bearing(new BearingUtils.MapPoint(iGeoPoint.getLongitude(),iGeoPoint.getLatitude()),
                    new BearingUtils.MapPoint(geoPoint.getLongitude(),geoPoint.getLatitude()));
            angle = String.format("%.2f", angle1);



        }
        String info = "";
        //距离单位为米
        if (areaDistance > 1000) {
            if (areaPoints.size() == 0) {
                info = "起始";
            } else {
                info = "距上个点：" + String.format("%.2f", (areaDistance / 1000)) + "km，" + angle ;
            }
            areaPoints.add(geoPoint);
        } else {
            if (areaPoints.size() == 0) {
                info = "起始";
            } else {
                info = "距上个点：" + String.format("%.2f", areaDistance) + "m，" + angle ;
            }
            areaPoints.add(geoPoint);
        }
        Marker pointMarker = new Marker(osmMapView);
        pointMarker.setPosition(geoPoint);
        // Anchored at horizontal centre and bottom so the icon's tip sits on the point.
        pointMarker.setAnchor(0.5f, 1.0f);
        pointMarker.setIcon(osmMapView.getContext().getDrawable(R.mipmap.point_icon));


        // Each marker gets its own inflated view and info window, opened at once, so every point's
        // label stays visible together.
        View view = android.view.View.inflate(osmMapView.getContext(), R.layout.infowindow_messure_point, null);
        TextView infoWindowAltitude = view.findViewById(R.id.altitude);

        infoWindowAltitude.setText(info);

        infoWindowAltitude.setTextColor(osmMapView.getContext().getResources().getColor(R.color.white));

        InfoWindow infoWindowMarkerPoint = new org.osmdroid.views.overlay.infowindow.InfoWindow(view, osmMapView) {

            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };

        pointMarker.setInfoWindow(infoWindowMarkerPoint);
        pointMarker.showInfoWindow();

        if (!osmMapView.getOverlays().contains(pointMarker)) {
            osmMapView.getOverlays().add(pointMarker);
            // Tracked so clearNativeMessure can remove it.
            pointAreaOverlayList.add(pointMarker);
        }

        osmMapView.invalidate();

    }

    /**
     * 测量面积清除面数据残余
     */
    private void clearMessureSufaceInfo() {
        if (areaOpt != null) {
            area = null;
        }

        if (areaPt != null) {
            areaPt = null;
        }

        if (areaPaint != null) {
            areaPaint = null;
        }
        // Emptied and nulled so the next addMessureAreaPoint starts counting from a first point;
        // areaDistance and angle are not reset but the first point does not use them.
        if (areaPoints != null) {
            areaPoints.clear();
            areaPoints = null;
        }
    }
    //引导线处理
    private ArrayList<GeoPoint> strokePolygonPointList = new ArrayList<>();
    private Polyline strokeLabelPolygon;
    //当前地图点画引导线
    public void  drawStrokeLine2ScreenCenter(MapView osmMapView,GeoPoint screenCenterPoint){

        // Only draws after a polygon has begun through nativeMessureArea and while messureType is
        // 1.
        if (!Global.isNewMessureSuface && Global.messureType==1) {

            if (polygonMessure!=null){
                List<GeoPoint> actualPoints = polygonMessure.getActualPoints();
                if (actualPoints.size() != 0 ) {
                    //获取最后一个点
                    GeoPoint lastPoint = actualPoints.get(actualPoints.size() - 1);
                    strokePolygonPointList.clear();
                    strokePolygonPointList.add(lastPoint);
                    strokePolygonPointList.add(screenCenterPoint);
                    //绘制上个点和当前点的引导线
                    if (strokeLabelPolygon == null) {
                        // Created once and reused; later calls only update its points.
                        strokeLabelPolygon = new Polyline();
                        //引导线固定宽度6
                        strokeLabelPolygon.getOutlinePaint().setStrokeWidth(6);
                        //引导线固定颜色白色
                        strokeLabelPolygon.getOutlinePaint().setColor(Color.WHITE);
                        // Dash of 10 pixels drawn and 5 skipped, starting 1 pixel into the
                        // pattern.
                        DashPathEffect effect =new DashPathEffect(new float[]{ 10,5}, 1);
                        strokeLabelPolygon.getOutlinePaint().setStyle(Paint.Style.STROKE);
                        strokeLabelPolygon.getOutlinePaint().setPathEffect(effect);

                        strokeLabelPolygon.setPoints(strokePolygonPointList);
                        osmMapView.getOverlays().add(strokeLabelPolygon);

                    }else {
                        //添加引导线
                        if (!osmMapView.getOverlays().contains(strokeLabelPolygon)) {
                            osmMapView.getOverlays().add(strokeLabelPolygon);
                        }
                        strokeLabelPolygon.setPoints(strokePolygonPointList);
                    }
                    osmMapView.invalidate();
                }else {
                    //没有点时移除引导线
                    if (strokeLabelPolygon!=null){
                        osmMapView.getOverlays().remove(strokeLabelPolygon);
                        strokePolygonPointList.clear();
                    }
                }
            }
        }
    }

    /**
     * The Polyline object is kept, so the next drawStrokeLine2ScreenCenter call re-adds it instead
     * of creating a new one.
     */
    public void  removeStrokeLine(MapView osmMapView){
        if (strokeLabelPolygon!=null){
            osmMapView.getOverlays().remove(strokeLabelPolygon);
            strokePolygonPointList.clear();
        }
    }

    /**
     * 清除测量面
     */
    public void clearNativeMessure(MapView osmMapView) {
        // Includes polygons merged from DrawMessureSufaceEngine, whose point lists are emptied as
        // well.
        if (polygonMessureList.size()!=0){
            for (int i = 0; i < polygonMessureList.size(); i++) {
                osmMapView.getOverlays().remove(polygonMessureList.get(i));
                polygonMessureList.get(i).getActualPoints().clear();
                polygonMessureList.get(i).closeInfoWindow();
            }


            osmMapView.invalidate();
        }
        // Nulling these makes the next nativeMessureArea build a new polygon, bean and info
        // window.
        polygonMessure = null;
        infoWindowSuface = null;
        if (pointAreaOverlayList.size()!=0) {
            for (int i = 0; i < pointAreaOverlayList.size(); i++) {
                pointAreaOverlayList.get(i).closeInfoWindow();
                osmMapView.getOverlays().remove(pointAreaOverlayList.get(i));
            }
            pointAreaOverlayList.clear();
            // Runs only when markers exist, so the marker point list is reset together with the
            // markers.
            clearMessureSufaceInfo();
            osmMapView.invalidate();
        }

        removeStrokeLine(osmMapView);
        // Restores zero so area is not left null for the next measurement.
        if (area!=null){
            area = BigDecimal.ZERO;
        }

        polygonMessureList.clear();

    }

    /**
     * 开始新的测量面
     */
    public void newMessureAreaBegin(MapView osmMapView) {
        // The finished polygon and its markers stay on the map and in the lists; only the next
        // point starts a new polygon with fresh distance labels.
        polygonMessure = null;
        infoWindowSuface = null;
        clearMessureSufaceInfo();
        removeStrokeLine(osmMapView);
    }

    /**
     * 获取测量面列表
     */
    public List<Polygon> getNativeMessureSufacesList(){
        // Returns the engine's own list, so changes made by a caller affect what
        // clearNativeMessure removes.
        return polygonMessureList;
    }


    //从画笔绘制中获取数据
    public void syncDraw2Native() {
        // Uses Global.osmMapView rather than a passed map and does not invalidate it, so merged
        // polygons appear on the next redraw.
        List<Polygon> polygonsMessureList = DrawMessureSufaceEngine.getInstance().getMessureSufacesList();
        if (polygonsMessureList.size()!=0){
            // Polygons already present are skipped, both in this list and in the map overlays.
            for (Polygon polygon : polygonsMessureList) {
                if (!polygonMessureList.contains(polygon)) {
                    polygonMessureList.add(polygon);
                }
                if (!Global.osmMapView.getOverlays().contains(polygon)) {
                    Global.osmMapView.getOverlays().add(polygon);
                }
            }
        }
    }

}
