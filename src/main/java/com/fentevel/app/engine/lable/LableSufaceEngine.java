/*
 * Draws user-traced areas as osmdroid polygons on a MapView and keeps them in two lists:
 * drawSufaceLists for polygons from the current session, and overlyPolygonList for polygons
 * rebuilt from stored beans or moved there by syncNativeSuface. Global.isNewSuface drives the
 * tracing cycle. While it is true, the next initLabelPolygon call starts a fresh polygon and its
 * PublicFileBean; that call sets it to false, so later calls add vertices to the same polygon
 * until drawLableDone or clearDraw set it back to true. While Global.labelType is 2, a dashed
 * white Polyline joins the last vertex to a given point. Each polygon carries its bean as related
 * object, and a tap on it opens LableQuickEidtDialog for that bean.
 */
package com.fentevel.app.engine.lable;

import android.app.Activity;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.component.dialog.LableQuickEidtDialog;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * Held as one eagerly created instance, so every caller of getInstance shares both polygon lists,
 * the in-progress polygon and the guide line.
 */
public class LableSufaceEngine {

    /**
     * Polygon currently being traced; backLableAreaStep replaces it with a rebuilt polygon that
     * has one vertex fewer.
     */
    private Polygon labelPolygon;
    /**
     * Default outline width and color, overwritten in initLabelPolygon when a stored "mapsetting"
     * bean exists; the guide line and each new bean take their width from here too.
     */
    int labelLineWidth = 6;
    int lableLineColor = 0xFFFFAB23;
    /**
     * Scratch list reused by backLableAreaStep and cleared at the start of each call.
     */
    ArrayList<GeoPoint> backLableAreaGeopointList=new ArrayList<>();

    /**
     * Dashed guide line, created once and later re-added to or removed from the overlays rather
     * than recreated.
     */
    private Polyline strokeLabelPolygon;
    /**
     * Bean of the polygon being traced; created with the first vertex and reused for each later
     * vertex.
     */
    private PublicFileBean publicDrawSufaceFileBean;
    private static LableSufaceEngine lableSufaceEngine=new LableSufaceEngine();
    /**
     * Polygons rebuilt from stored beans or moved here by syncNativeSuface; only clearAll and
     * removeSuface take them off the map.
     */
    private ArrayList<Polygon> overlyPolygonList=new ArrayList<>();
    /**
     * Polygons traced in this session; clearDraw removes and empties them.
     */
    private ArrayList<Polygon> drawSufaceLists=new ArrayList<>();
    /**
     * Holds exactly two points while the guide is shown: the last vertex, then the target point.
     */
    private ArrayList<GeoPoint> strokePolygonPointList=new ArrayList<>();

    private LableSufaceEngine(){

    }

    public static LableSufaceEngine getInstance(){
        return lableSufaceEngine;
    }

    /**
     * Adds startPoint as a vertex; the first call after isNewSuface becomes true also creates the
     * polygon, its info window and its bean and adds it to the map.
     */
    public void initLabelPolygon(MapView osmMapView, GeoPoint startPoint) {
        MainActivity activity = (MainActivity) osmMapView.getContext();
        if (Global.isNewSuface) {
            labelPolygon = new Polygon(osmMapView);
            // Id is the polygon's hashCode and the current timestamp joined as text; the bean and
            // any rebuilt polygon reuse it.
            labelPolygon.setId(labelPolygon.hashCode() + "" + Tools.getCurrentTimestamp());
        }
        // Settings are read again on every vertex and applied to the whole outline, so a change in
        // settings restyles the polygon being traced.
        MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(activity).getObject(activity, "mapsetting");
        if (mapSettingBean != null) {
            lableLineColor=mapSettingBean.getDrawLableLineColor();
            labelLineWidth=mapSettingBean.getDrawLableLineWidth();
        }
        labelPolygon.getOutlinePaint().setStrokeWidth(labelLineWidth);
        labelPolygon.getOutlinePaint().setColor(lableLineColor);
        // White fill at alpha 100 of 255 gives a semi-transparent surface.
        labelPolygon.getFillPaint().setColor(0xffffffff);
        labelPolygon.getFillPaint().setAlpha(100);

        labelPolygon.addPoint(startPoint);
        // On the first vertex isNewSuface is still true here, so no guide line is drawn; on later
        // vertices it runs from the new last vertex to the screen center.
        drawStrokeLine2ScreenCenter(osmMapView,Tools.getScreenCenterLocation(osmMapView));

        if (Global.isNewSuface) {
            // The info window is built once per polygon; its text view is only styled from Global
            // title settings, and no text is set here.
            View view =View.inflate(activity, R.layout.infowindow_quick_point,null);
            TextView titleView = view.findViewById(R.id.altitude);
            titleView.setTextColor(Global.lableTitleColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Global.lableTitleSize);

            InfoWindow infoWindow=new InfoWindow(view,osmMapView) {
                @Override
                public void onClose() {

                }

                @Override
                public void onOpen(Object item) {

                }
            };
            labelPolygon.setInfoWindow(infoWindow);
        }
        // The info window is re-anchored on every call, so it sits at the latest vertex.
        labelPolygon.setInfoWindowLocation(startPoint);
        labelPolygon.showInfoWindow();
        if(Global.isNewSuface){
            osmMapView.getOverlays().add(labelPolygon);
            drawSufaceLists.add(labelPolygon);
            // Type 3 and modify time -1 mark a new surface; the point fields keep the first
            // vertex, and the title starts as a fixed default.
            publicDrawSufaceFileBean=new PublicFileBean();
            publicDrawSufaceFileBean.setId(labelPolygon.getId());
            publicDrawSufaceFileBean.setTitle("未命名");
            publicDrawSufaceFileBean.setDes("");
            publicDrawSufaceFileBean.setType(3);
            publicDrawSufaceFileBean.setIconUrl("");
            publicDrawSufaceFileBean.setShow(true);
            publicDrawSufaceFileBean.setCreateTime(Tools.getCurrentTimestamp());
            publicDrawSufaceFileBean.setModifyTime(-1);
            publicDrawSufaceFileBean.setPointLat(startPoint.getLatitude());
            publicDrawSufaceFileBean.setPointLon(startPoint.getLongitude());
            publicDrawSufaceFileBean.setSufaces(labelPolygon.getActualPoints());//面
            publicDrawSufaceFileBean.setDrawLableLineColor(lableLineColor);
            publicDrawSufaceFileBean.setDrawLableLineWidth(labelLineWidth);
            labelPolygon.setRelatedObject(publicDrawSufaceFileBean);
        }else{
            // Later vertices only refresh the bean's point list.
            publicDrawSufaceFileBean.setSufaces(labelPolygon.getActualPoints());//面
            labelPolygon.setRelatedObject(publicDrawSufaceFileBean);
        }

        // From here on, calls add vertices to this polygon instead of starting a new one.
        Global.isNewSuface=false;
        osmMapView.invalidate();

        // The click listener is set again on every vertex, replacing the previous one.
        setEditListener(labelPolygon, osmMapView);
    }

    /**
     * Returns the live list, not a copy, so changes by the caller alter engine state.
     */
    public ArrayList<Polygon> getDrawPolygonList() {
        return drawSufaceLists;
    }

    /**
     * Returns a new list holding the polygons in overlyPolygonList followed by the session polygons.
     */
    public ArrayList<Polygon> getAllPolygonList() {
        ArrayList<Polygon> allPolygonList = new ArrayList<>(overlyPolygonList);
        allPolygonList.addAll(drawSufaceLists);
        return allPolygonList;
    }

    /**
     * Removes the polygon from whichever list holds it, using Global.osmMapView rather than a
     * passed-in view.
     */
    public void removeSuface(Polygon polygon) {
        drawSufaceLists.remove(polygon);
        overlyPolygonList.remove(polygon);
        polygon.closeInfoWindow();
        Global.osmMapView.getOverlays().remove(polygon);
        Global.osmMapView.invalidate();
    }

    /**
     * Undo of the last vertex: with vertices A, B, C the polygon is rebuilt as A, B and the guide
     * runs from B to the screen center. With one vertex left, the rebuilt polygon is empty, later
     * calls skip it, and the guide line is removed.
     */
    public void backLableAreaStep(MapView osmMapView) {
        backLableAreaGeopointList.clear();
        if (labelPolygon != null && labelPolygon.getActualPoints().size()!=0) {
            labelPolygon.getInfoWindow().close();

            Object relatedObject = labelPolygon.getRelatedObject();
            List<GeoPoint> actualPoints = labelPolygon.getActualPoints();
            // Copies every vertex except the last.
            for (int i = 0; i < actualPoints.size() - 1; i++) {
                backLableAreaGeopointList.add(actualPoints.get(i));
            }
            // The old polygon leaves the overlays and the list before reDrawLableArea adds its
            // replacement, so only one copy is shown.
            osmMapView.getOverlays().remove(labelPolygon);
            drawSufaceLists.remove(labelPolygon);
            reDrawLableArea(osmMapView, relatedObject, backLableAreaGeopointList,labelPolygon.getInfoWindow());
            drawStrokeLine2ScreenCenter(osmMapView,Tools.getScreenCenterLocation(osmMapView));

        }
    }

    /**
     * Builds a new polygon from the current width and color fields and reuses the old info window,
     * which stays closed. When a bean is present, its point list is updated and its id is copied,
     * so the surface keeps its id.
     */
    private void reDrawLableArea(MapView osmMapView, Object relatedObject, List<GeoPoint> actualPoints, InfoWindow infoWindow) {
        labelPolygon = new Polygon(osmMapView);
        labelPolygon.getOutlinePaint().setStrokeWidth(labelLineWidth);
        labelPolygon.getOutlinePaint().setColor(lableLineColor);
        labelPolygon.getFillPaint().setColor(0xffffffff);
        labelPolygon.getFillPaint().setAlpha(100);
        labelPolygon.setPoints(actualPoints);
        labelPolygon.setInfoWindow(infoWindow);

        osmMapView.getOverlays().add(labelPolygon);
        drawSufaceLists.add(labelPolygon);

        if (relatedObject != null && relatedObject instanceof PublicFileBean) {
            PublicFileBean publicFileBean = (PublicFileBean) relatedObject;
            publicFileBean.setSufaces(labelPolygon.getActualPoints());
            labelPolygon.setRelatedObject(relatedObject);
            labelPolygon.setId(publicFileBean.getId());
        }
        osmMapView.invalidate();

        setEditListener(labelPolygon, osmMapView);
    }

    /**
     * A tap on the polygon opens the quick edit dialog for its bean.
     */
    private static void setEditListener(Polygon surface, final MapView osmMapView) {
        // The handler uses the MapView captured when the listener was set, not the mapView
        // argument.
        surface.setOnClickListener(new Polygon.OnClickListener() {
            @Override
            public boolean onClick(Polygon polygon, MapView mapView, GeoPoint eventPos) {
                MainActivity mainActivity = (MainActivity) osmMapView.getContext();
                // The dialog is only shown while the activity is not finishing.
                if (!mainActivity.isFinishing()) {
                    LableQuickEidtDialog lableQuickEidtDialog = new LableQuickEidtDialog(mainActivity, (PublicFileBean) polygon.getRelatedObject());
                    lableQuickEidtDialog.show();
                }
                // Returns false, so the tap is not reported as handled.
                return false;
            }
        });
    }

    /**
     * Only acts for labelType 2 once a polygon exists: the next initLabelPolygon starts a new
     * polygon, and labelPolygon keeps pointing at the finished one.
     */
    public void drawLableDone(MapView osmMapView) {
        if (Global.labelType == 2) {
            if(labelPolygon!=null){
                Global.isNewSuface = true;
                removeStrokeLine(osmMapView);
            }
        }
    }

    public void removeStrokeLine(MapView osmMapView) {
        if (strokeLabelPolygon != null) {
            osmMapView.getOverlays().remove(strokeLabelPolygon);
            strokePolygonPointList.clear();
        }
    }

    /**
     * Only draws while a polygon is being extended (isNewSuface false) and labelType is 2;
     * otherwise it does nothing.
     */
    public void drawStrokeLine2ScreenCenter(MapView osmMapView,GeoPoint moveGeopoint) {
        if (Global.isNewSuface == false && Global.labelType == 2)  {
            if(labelPolygon==null)return;
            List<GeoPoint> actualPoints = labelPolygon.getActualPoints();
            if (actualPoints.size() != 0) {
                GeoPoint lastPoint = actualPoints.get(actualPoints.size() - 1);
                strokePolygonPointList.clear();
                strokePolygonPointList.add(lastPoint);
                strokePolygonPointList.add(moveGeopoint);
                if (strokeLabelPolygon == null) {
                    strokeLabelPolygon = new Polyline();
                    strokeLabelPolygon.getOutlinePaint().setStrokeWidth(labelLineWidth);
                    strokeLabelPolygon.getOutlinePaint().setColor(0xffffffff);
                    //设置虚线 虚线长度10 间隙长度5
                    DashPathEffect dashEffect = new DashPathEffect(new float[]{10, 5}, 1);
                    strokeLabelPolygon.getOutlinePaint().setStyle(Paint.Style.STROKE);
                    strokeLabelPolygon.getOutlinePaint().setPathEffect(dashEffect);
                    strokeLabelPolygon.setPoints(strokePolygonPointList);
                    osmMapView.getOverlays().add(strokeLabelPolygon);
                } else {
                    // The line may have been taken off by removeStrokeLine or clearDraw, so it is
                    // added back before its points are updated.
                    if (!osmMapView.getOverlays().contains(strokeLabelPolygon)) {
                        osmMapView.getOverlays().add(strokeLabelPolygon);
                    }
                    strokeLabelPolygon.setPoints(strokePolygonPointList);
                }
                osmMapView.invalidate();
            } else {
                // A polygon with no vertices has no guide line.
                if (strokeLabelPolygon != null) {
                    osmMapView.getOverlays().remove(strokeLabelPolygon);
                    strokePolygonPointList.clear();
                }
            }
        }
    }

    /**
     * Removes only session polygons and the guide line; restored polygons in overlyPolygonList
     * stay. The next initLabelPolygon starts a new polygon.
     */
    public void clearDraw(MapView osmMapView) {
        osmMapView.getOverlays().removeAll(drawSufaceLists);
        if (drawSufaceLists.size() != 0) {
            for (Polygon polygon : drawSufaceLists) {
                InfoWindow infoWindow = polygon.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            drawSufaceLists.clear();
        }
        if (strokeLabelPolygon != null) {
            osmMapView.getOverlays().remove(strokeLabelPolygon);
            strokePolygonPointList.clear();
        }
        removeStrokeLine(osmMapView);
        Global.isNewSuface = true;
        osmMapView.invalidate();
    }

    /**
     * Removes both polygon lists and the guide line but leaves isNewSuface unchanged.
     */
    public void clearAll(MapView osmMapView) {
        osmMapView.getOverlays().removeAll(overlyPolygonList);
        if (overlyPolygonList.size() != 0) {
            for (Polygon polygon : overlyPolygonList) {
                InfoWindow infoWindow = polygon.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            overlyPolygonList.clear();
        }

        osmMapView.getOverlays().removeAll(drawSufaceLists);
        if (drawSufaceLists.size() != 0) {
            for (Polygon polygon : drawSufaceLists) {
                InfoWindow infoWindow = polygon.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            drawSufaceLists.clear();
        }
        if (strokeLabelPolygon != null) {
            osmMapView.getOverlays().remove(strokeLabelPolygon);
            strokePolygonPointList.clear();
        }
        osmMapView.invalidate();
    }

    /**
     * Rebuilds a stored surface with the line width, color and points saved in its bean, shows its
     * title in an info window, and tracks it in overlyPolygonList.
     */
    public void drawNativeSuface(Activity activity, MapView osmMapView, PublicFileBean publicFileBean) {
        Polygon lable=new Polygon(osmMapView);
        lable.setId(publicFileBean.getId());
        lable.getOutlinePaint().setStrokeWidth(publicFileBean.getDrawLableLineWidth());
        lable.getOutlinePaint().setColor(publicFileBean.getDrawLableLineColor());
        lable.getFillPaint().setColor(0xffffffff);
        lable.getFillPaint().setAlpha(100);
        lable.setPoints(publicFileBean.getSufaces());

        // Refreshes the guide line of the polygon being traced, if any; it is unrelated to the
        // surface built here.
        drawStrokeLine2ScreenCenter(osmMapView,Tools.getScreenCenterLocation(osmMapView));

        View view =View.inflate(activity, R.layout.infowindow_quick_point,null);

        TextView titleView = view.findViewById(R.id.altitude);
        titleView.setTextColor(Global.lableTitleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Global.lableTitleSize);

        titleView.setText(publicFileBean.getTitle());
        InfoWindow infoWindow=new InfoWindow(view,osmMapView) {
            @Override
            public void onClose() {

            }

            @Override
            public void onOpen(Object item) {

            }
        };
        lable.setInfoWindow(infoWindow);
        // The info window is anchored at the first stored point only when points exist.
        if (publicFileBean.getSufaces() != null && publicFileBean.getSufaces().size() != 0) {
            lable.setInfoWindowLocation(publicFileBean.getSufaces().get(0));
        }
        lable.showInfoWindow();
        osmMapView.getOverlays().add(lable);
        overlyPolygonList.add(lable);
        lable.setRelatedObject(publicFileBean);

        osmMapView.invalidate();

        setEditListener(lable, osmMapView);
    }

    /**
     * Moves session polygons into overlyPolygonList, so clearDraw no longer removes them; the map
     * overlays are unchanged.
     */
    public void syncNativeSuface() {
        overlyPolygonList.addAll(drawSufaceLists);
        drawSufaceLists.clear();
    }

}
