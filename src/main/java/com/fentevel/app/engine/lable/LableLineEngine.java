/*
 * Draws a polyline label on the osmdroid map one tapped point at a time, with a dashed white guide
 * from the last point to the screen centre, and also shows saved lines from PublicFileBean data.
 * Global.isNewLine decides whether initLabelPolyLine starts a new Polyline and bean or appends to
 * the current one. It becomes false after the first point and true again in drawLableDone and
 * clearDraw. Lines drawn here are kept in drawLineLists and stored lines in overlyPolyLineList,
 * and the clear methods take them off the map overlays. Undo rebuilds the current line without its
 * last point as a new Polyline, which replaces the old one on the map and in the list. A tap on
 * any line opens LableQuickEidtDialog.
 */
package com.fentevel.app.engine.lable;

import android.app.Activity;
import android.graphics.Color;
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
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * 绘制线引擎
 */
public class LableLineEngine {

    /**
     * Created eagerly, once per process; the drawing state is shared by every caller.
     */
    private static LableLineEngine lableLineEngine = new LableLineEngine();

    public static LableLineEngine getInstance() {
        return lableLineEngine;
    }

    private LableLineEngine() {
    }

    /**
     * 目前绘制的线
     */
    private Polyline labelPolyline;
    /**
     * 从最后一个点到屏幕中心的实时虚线
     */
    private Polyline strokeLabelPolyline;
    /**
     * 临时前进回退点线（已过）
     */
    ArrayList<GeoPoint> backLableLineGeopointList = new ArrayList<>();

    /**********************************参数设置**************************************************/

    int labelLineWidth = 6;
    /**
     * Default colour; initLabelPolyLine replaces it and the width with the saved map setting when
     * one exists.
     */
    int lableLineColor = 0xffffAB23;
    /**
     * Stored lines shown by drawNativeLine; clearDraw leaves them, clearAll removes them.
     */
    private ArrayList<Polyline> overlyPolyLineList = new ArrayList<>();
    /**
     * Lines created while drawing, including each Polyline rebuilt by undo.
     */
    private ArrayList<Polyline> drawLineLists = new ArrayList<>();
    /**
     * One two-point list reused for every guide update: the last drawn point and the target point.
     */
    private ArrayList<GeoPoint> strokePolylinePointList = new ArrayList<>();
    /**
     * 标签公共属性bean
     */
    private PublicFileBean publicDrawLineFileBean;

    /**
     * The map's context must be a MainActivity because of the cast. When Global.isNewLine is
     * false, labelPolyline must already exist from an earlier call.
     */
    public void initLabelPolyLine(MapView osmMapView, GeoPoint positionLatLng2Map) {
        MainActivity activity = (MainActivity) osmMapView.getContext();
        if (Global.isNewLine) {
            labelPolyline = new Polyline();
            // The id is the object's hash code followed by the current timestamp. The bean takes
            // the same id, and an undo copies it back onto the rebuilt line.
            labelPolyline.setId(labelPolyline.hashCode() + "" + Tools.getCurrentTimestamp());
        }
        // Settings are read again on every tap, so a change made mid-line restyles the whole
        // current line.
        MapSettingBean mapsetting = (MapSettingBean) SPManager.getInstance(activity).getObject(activity, "mapsetting");
        if (mapsetting != null) {
            lableLineColor = mapsetting.getDrawLableLineColor();
            labelLineWidth = mapsetting.getDrawLableLineWidth();
        }

        labelPolyline.getOutlinePaint().setStrokeWidth(labelLineWidth);
        labelPolyline.getOutlinePaint().setColor(lableLineColor);

        // On the first point of a new line Global.isNewLine is still true, so the guide-line call
        // that follows draws nothing until the next tap.
        labelPolyline.addPoint(positionLatLng2Map);
        //虚线
        drawStrokeLine2ScreenCenter(osmMapView, Tools.getScreenCenterLocation(osmMapView));

        if (Global.isNewLine) {
            // The info window is built once per line, and its title view gets no text here.
            final View view = View.inflate(activity, R.layout.infowindow_quick_point, null);
            final TextView titleView = view.findViewById(R.id.altitude);
            titleView.setTextColor(Global.lableTitleColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Global.lableTitleSize);
            InfoWindow infoWindow = new InfoWindow(view, osmMapView) {
                @Override
                public void onOpen(Object o) {

                }

                @Override
                public void onClose() {

                }
            };
            labelPolyline.setInfoWindow(infoWindow);
        }
        // The info window moves to the newest point on every tap.
        labelPolyline.setInfoWindowLocation(positionLatLng2Map);
        labelPolyline.showInfoWindow();

        if (Global.isNewLine) {
            // The bean records the first tapped point as its position. Its line list is refreshed
            // from the polyline's points on later taps in the else branch.
            publicDrawLineFileBean = new PublicFileBean();
            publicDrawLineFileBean.setId(labelPolyline.getId());
            publicDrawLineFileBean.setTitle("未命名");
            publicDrawLineFileBean.setDes("");
            publicDrawLineFileBean.setType(2);
            publicDrawLineFileBean.setIconUrl("");
            publicDrawLineFileBean.setShow(true);
            publicDrawLineFileBean.setCreateTime(Tools.getCurrentTimestamp());
            publicDrawLineFileBean.setModifyTime(-1L);
            publicDrawLineFileBean.setPointLat(positionLatLng2Map.getLatitude());
            publicDrawLineFileBean.setPointLon(positionLatLng2Map.getLongitude());
            publicDrawLineFileBean.setLines(labelPolyline.getActualPoints());
            publicDrawLineFileBean.setDrawLableLineWidth(labelLineWidth);
            publicDrawLineFileBean.setDrawLableLineColor(lableLineColor);
            labelPolyline.setRelatedObject(publicDrawLineFileBean);
            // The line is added to the map and to drawLineLists only once, when it is started.
            osmMapView.getOverlays().add(labelPolyline);
            drawLineLists.add(labelPolyline);
        } else {
            publicDrawLineFileBean.setLines(labelPolyline.getActualPoints());
            labelPolyline.setRelatedObject(publicDrawLineFileBean);
        }
        // From here on, calls append to this line until drawLableDone or clearDraw sets the flag
        // back.
        Global.isNewLine = false;
        osmMapView.invalidate();
        // Run on every tap; each call replaces the line's previous click listener.
        setEditListener(labelPolyline, osmMapView);
    }

    public ArrayList<Polyline> getDrawPolyLineList(){
        return drawLineLists;
    }

    /**
     * Returns a new list holding the lines in overlyPolyLineList followed by the drawn lines.
     */
    public ArrayList<Polyline> getAllPolyLineList(){
        ArrayList<Polyline> allPolyLineList = new ArrayList<>(overlyPolyLineList);
        allPolyLineList.addAll(drawLineLists);
        return allPolyLineList;
    }

    /**
     * Works for lines from either list, but always acts on the shared Global.osmMapView.
     */
    public void removeLine(Polyline line){
        drawLineLists.remove(line);
        overlyPolyLineList.remove(line);
        line.closeInfoWindow();
        Global.osmMapView.getOverlays().remove(line);
        Global.osmMapView.invalidate();
    }

    /**
     * 线后退一级
     *
     * @param osmMapView
     */
    public void backLableLineStep(MapView osmMapView) {
        // A fresh list on each undo, filled with the points the rebuilt line keeps.
        backLableLineGeopointList = new ArrayList<>();
        // With no current line or no points, undo does nothing.
        if (labelPolyline != null && labelPolyline.getActualPoints().size() != 0) {
            Object relatedObject = labelPolyline.getRelatedObject();
            labelPolyline.getInfoWindow().close();
            List<GeoPoint> actualPoints = labelPolyline.getActualPoints();
            // Copies all but the last point. Example: three points give two. One point gives an
            // empty line, which stays on the map.
            for (int i = 0; i < actualPoints.size() - 1; i++) {
                backLableLineGeopointList.add(actualPoints.get(i));
            }
            // The old Polyline leaves the map and the list. reDrawLableLine adds its replacement,
            // reusing the info window closed above.
            osmMapView.getOverlays().remove(labelPolyline);
            drawLineLists.remove(labelPolyline);
            reDrawLableLine(osmMapView, relatedObject, backLableLineGeopointList, labelPolyline.getInfoWindow());
            // The guide moves to the new last point, or is removed by the empty-line branch when
            // no point remains.
            drawStrokeLine2ScreenCenter(osmMapView, Tools.getScreenCenterLocation(osmMapView));
        }
    }

    /**
     * 回退重绘线
     *
     * @param osmMapView
     * @param relatedObject
     * @param actualPoints
     */
    private void reDrawLableLine(MapView osmMapView, Object relatedObject, List<GeoPoint> actualPoints, InfoWindow infoWindow) {
        // The rebuilt line takes the current width and colour, and the same click listener.
        labelPolyline = new Polyline();
        labelPolyline.getOutlinePaint().setStrokeWidth(labelLineWidth);
        labelPolyline.getOutlinePaint().setColor(lableLineColor);
        // The bean below is given this same point list, so the bean and the polyline refer to one
        // list.
        labelPolyline.setPoints(actualPoints);
        labelPolyline.setInfoWindow(infoWindow);
        osmMapView.getOverlays().add(labelPolyline);
        drawLineLists.add(labelPolyline);
        if (relatedObject != null && relatedObject instanceof PublicFileBean) {
            PublicFileBean relatedPublicFileBean = (PublicFileBean) relatedObject;
            relatedPublicFileBean.setLines(actualPoints);
            labelPolyline.setRelatedObject(relatedObject);
            // Copying the id from the bean keeps the rebuilt line's id equal to the original's.
            labelPolyline.setId(relatedPublicFileBean.getId());
        }
        osmMapView.invalidate();
        setEditListener(labelPolyline, osmMapView);
    }

    /**
     * A tap on the line opens the quick edit dialog for its bean.
     */
    private static void setEditListener(Polyline line, final MapView osmMapView) {
        line.setOnClickListener(new Polyline.OnClickListener() {
            @Override
            public boolean onClick(Polyline overlay, MapView mapView, GeoPoint eventPos) {
                // The dialog is only shown while the activity is not finishing.
                MainActivity activity = (MainActivity) osmMapView.getContext();
                if (!activity.isFinishing()) {
                    PublicFileBean fileBean = (PublicFileBean) overlay.getRelatedObject();
                    LableQuickEidtDialog eidtLableBeanDialog = new LableQuickEidtDialog(activity, fileBean);
                    eidtLableBeanDialog.show();
                }
                return false;
            }
        });
    }

    /**
     * 突出显示实时矢线
     *
     * @param osmMapView
     */
    public void drawStrokeLine2ScreenCenter(MapView osmMapView, GeoPoint geoPoint) {
        // Draws only while a line is in progress and the label type is 1; otherwise it leaves the
        // guide as it is.
        if (!Global.isNewLine && Global.labelType == 1) {
            if (labelPolyline != null) {
                List<GeoPoint> actualPoints = labelPolyline.getActualPoints();
                if (actualPoints.size() != 0) {
                    //有实际点位
                    GeoPoint last = actualPoints.get(actualPoints.size() - 1);
                    strokePolylinePointList.clear();
                    strokePolylinePointList.add(last);
                    strokePolylinePointList.add(geoPoint);
                    // Created lazily once. Its width is taken from labelLineWidth only at
                    // creation, so later width changes do not reach it.
                    if (strokeLabelPolyline == null) {
                        strokeLabelPolyline = new Polyline();
                        strokeLabelPolyline.getOutlinePaint().setStrokeWidth(labelLineWidth);
                        strokeLabelPolyline.getOutlinePaint().setColor(Color.WHITE);
                        // Dashes 10 pixels long with 5-pixel gaps, starting at phase 1.
                        DashPathEffect mDashPathEffect = new DashPathEffect(new float[]{10, 5}, 1);
                        strokeLabelPolyline.getOutlinePaint().setStyle(Paint.Style.STROKE);
                        strokeLabelPolyline.getOutlinePaint().setPathEffect(mDashPathEffect);
                        strokeLabelPolyline.setPoints(strokePolylinePointList);
                        osmMapView.getOverlays().add(strokeLabelPolyline);
                    } else {
                        // removeStrokeLine may have detached the guide, so it is added back before
                        // its points are updated.
                        if (!osmMapView.getOverlays().contains(strokeLabelPolyline)) {
                            osmMapView.getOverlays().add(strokeLabelPolyline);
                        }
                        strokeLabelPolyline.setPoints(strokePolylinePointList);
                    }
                    osmMapView.invalidate();
                } else {
                    //没有实际点位表示没画过
                    if (strokeLabelPolyline != null) {
                        // With no points the guide is detached but kept for reuse.
                        osmMapView.getOverlays().remove(strokeLabelPolyline);
                        strokePolylinePointList.clear();
                    }
                }
            }
        }
    }

    /**
     * 移除划线
     *
     * @param osmMapView
     */
    public void removeStrokeLine(MapView osmMapView) {
        // Only detaches the guide; the object stays for drawStrokeLine2ScreenCenter to reuse.
        if (strokeLabelPolyline != null) {
            osmMapView.getOverlays().remove(strokeLabelPolyline);
            strokePolylinePointList.clear();
        }
    }

    /**
     * 完成划线
     *
     * @param osmMapView
     */
    public void drawLableDone(MapView osmMapView) {
        if (Global.labelType == 1 && labelPolyline != null) {
            // The next initLabelPolyLine starts a new line. labelPolyline still refers to the
            // finished one, so an undo now would act on it.
            Global.isNewLine = true;
            //移除辅助线
            removeStrokeLine(osmMapView);
        }
    }

    /**
     * 清空绘制
     *
     * @param osmMapView
     */
    public void clearDraw(MapView osmMapView) {
        // Removes only drawn lines, closing any open info windows; stored lines in
        // overlyPolyLineList stay.
        osmMapView.getOverlays().removeAll(drawLineLists);
        if (drawLineLists.size() != 0) {
            for (Polyline line : drawLineLists) {
                InfoWindow infoWindow = line.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            drawLineLists.clear();
        }
        removeStrokeLine(osmMapView);
        Global.isNewLine = true;
        //刷新
        osmMapView.invalidate();
    }

    /**
     * 清空所有线
     *
     * @param osmMapView
     */
    public void clearAll(MapView osmMapView) {
        // Removes stored lines, drawn lines and the guide. Unlike clearDraw it leaves
        // Global.isNewLine unchanged.
        osmMapView.getOverlays().removeAll(overlyPolyLineList);
        if (overlyPolyLineList.size() != 0) {
            for (Polyline line : overlyPolyLineList) {
                InfoWindow infoWindow = line.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            overlyPolyLineList.clear();
        }
        osmMapView.getOverlays().removeAll(drawLineLists);
        if (drawLineLists.size() != 0) {
            for (Polyline line : drawLineLists) {
                InfoWindow infoWindow = line.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            drawLineLists.clear();
        }
        if (strokeLabelPolyline != null) {
            osmMapView.getOverlays().remove(strokeLabelPolyline);
            strokePolylinePointList.clear();
        }
        osmMapView.invalidate();
    }

    /**
     * Shows a stored line with the bean's own width and colour. It goes into overlyPolyLineList,
     * so clearDraw leaves it on the map.
     */
    public void drawNativeLine(Activity activity, MapView osmMapView, PublicFileBean publicFileBean) {
        final Polyline nativePolyline = new Polyline();
        nativePolyline.setId(publicFileBean.getId());
        nativePolyline.getOutlinePaint().setStrokeWidth(publicFileBean.getDrawLableLineWidth());
        nativePolyline.getOutlinePaint().setColor(publicFileBean.getDrawLableLineColor());
        List<GeoPoint> linesPoint = publicFileBean.getLines();
        nativePolyline.setPoints(linesPoint);

        //虚线
        drawStrokeLine2ScreenCenter(osmMapView, Tools.getScreenCenterLocation(osmMapView));

        // Unlike a line being drawn, the title view here shows the bean's title.
        final View view = View.inflate(activity, R.layout.infowindow_quick_point, null);
        TextView titleView = view.findViewById(R.id.altitude);
        titleView.setText(publicFileBean.getTitle());
        titleView.setTextColor(Global.lableTitleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Global.lableTitleSize);
        InfoWindow infoWindow = new InfoWindow(view, osmMapView) {
            @Override
            public void onOpen(Object o) {

            }

            @Override
            public void onClose() {

            }
        };
        nativePolyline.setInfoWindow(infoWindow);
        // The info window is placed at the first point only when there are points; otherwise its
        // location is not set here.
        if(linesPoint!=null&& linesPoint.size()!=0){
            nativePolyline.setInfoWindowLocation(linesPoint.get(0));
        }
        nativePolyline.showInfoWindow();
        osmMapView.getOverlays().add(nativePolyline);
        overlyPolyLineList.add(nativePolyline);
        nativePolyline.setRelatedObject(publicFileBean);
        osmMapView.invalidate();

        // A tap on the title also opens the edit dialog, in addition to a tap on the line itself.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) osmMapView.getContext();
                if (!activity.isFinishing()) {
                    PublicFileBean fileBean = (PublicFileBean) nativePolyline.getRelatedObject();
                    LableQuickEidtDialog eidtLableBeanDialog = new LableQuickEidtDialog(activity, fileBean);
                    eidtLableBeanDialog.show();
                }
            }
        });
        setEditListener(nativePolyline, osmMapView);
    }
}
