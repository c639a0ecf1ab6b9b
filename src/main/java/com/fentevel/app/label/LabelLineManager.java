/*
 * Manages osmdroid polygon overlays for stored and freshly drawn area labels through one eagerly
 * created instance. Stored labels enter through addLabelLine into loadedLines and are styled from
 * saved map settings. Interactive drawing enters through addDrawPoint, which grows the polygon
 * held in lineOverlay, keeps currentLabel's sufaces JSON in step, and tracks the shape in
 * drawnLines. AppState.newSurface, read and written here, decides whether the next tap starts a
 * fresh shape. While AppState.labelType is 2, a dashed polyline links the last vertex to the map
 * centre. The clear methods and refreshLineStyles post their overlay work to the UI thread of
 * Activity_Main.
 */
package com.fentevel.app.label;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_QuickLableLineSufaceAttribute;
import com.fentevel.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

//画线的类
public class LabelLineManager {
    /**
     * Eagerly built singleton; all state below is shared by every caller of getInstance.
     */
    private static LabelLineManager INSTANCE = new LabelLineManager();
    /**
     * Default stroke width. addDrawPoint overwrites it from settings and applyLineStyle overwrites
     * it per restyled line, so createLineOverlay and a newly created dashed line use whichever
     * value was written last.
     */
    int lineWidth = 6;//设置线的宽度
    /**
     * Opaque ARGB default stroke colour, shared and overwritten the same way as lineWidth.
     */
    int lineColor = 0xFFFFAB23;//线的颜色
    /**
     * Title colour and size stay 0 until addDrawPoint reads stored settings.
     */
    private int titleColor;//标题的颜色
    private int titleSize;//标题的大小
    /**
     * The polygon currently being drawn or last rebuilt; updateDashedLine and finishCurrentLine
     * act only on this one.
     */
    private Polygon lineOverlay;//地图引擎的类
    /**
     * Created lazily on first use and reused afterwards. Removing it from the map keeps the
     * object, so it can be added back later.
     */
    private Polyline dashedLine;//虚线
    /**
     * Label backing the shape being drawn. addDrawPoint's continuation branch relies on an earlier
     * new-shape tap having set it.
     */
    private DB_Lable currentLabel;//数据库的类
    /**
     * Scratch list that finishCurrentLine clears and refills before handing it to the rebuilt
     * polygon.
     */
    ArrayList<GeoPoint> pointBuffer = new ArrayList<>();//存放pergeopoint地图点
    /**
     * Copy-on-write lists let the UI-thread runnables iterate while other code adds or removes
     * entries, without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Polygon> loadedLines = new CopyOnWriteArrayList<>();//已经完成的数据库查出来的地图数据类
    private CopyOnWriteArrayList<Polygon> drawnLines = new CopyOnWriteArrayList<>();//新建的地图数据类
    /**
     * Holds either nothing or exactly two points: the last vertex and the map centre.
     */
    private ArrayList<GeoPoint> dashPoints = new ArrayList<>();

    private LabelLineManager() {}

    public static LabelLineManager getInstance() {
        return INSTANCE;
    }

    /**
     * 创建线实体
     */
    private void createLineOverlay(MapView mapView, Object obj, List<GeoPoint> geoPoints, org.osmdroid.views.overlay.infowindow.InfoWindow popup) {
        // Replaces the lineOverlay field, so the new polygon becomes the current shape. Its paints
        // use the shared lineWidth and lineColor, with a white fill at alpha 100.
        lineOverlay = new Polygon(mapView);
        lineOverlay.getOutlinePaint().setStrokeWidth(lineWidth);
        lineOverlay.getOutlinePaint().setColor(lineColor);
        lineOverlay.getFillPaint().setColor(Color.WHITE);
        lineOverlay.getFillPaint().setAlpha(100);


        // 设置线的点
        lineOverlay.setPoints(geoPoints);
        // 设置线的容器弹窗
        lineOverlay.setInfoWindow(popup);
        // 添加到地图 绑定
        mapView.getOverlays().add(lineOverlay);
        // Registering in drawnLines lets clearDrawnOverlays, getAllLines and removeLine find the
        // rebuilt shape.
        drawnLines.add(lineOverlay);

        // When a label is passed, its sufaces JSON is rewritten to the given points so the label
        // matches the polygon, and the label id becomes the overlay id. Without one, neither the
        // related object nor the id is set here.
        if (obj != null && obj instanceof DB_Lable) {
            DB_Points db_points = new DB_Points();
            db_points.setPoints(geoPoints);
            DB_Lable lable = (DB_Lable) obj;
            lable.setSufaces(new Gson().toJson(db_points));
            lineOverlay.setRelatedObject(obj);
            lineOverlay.setId(lable.getLableId());
        }
        lineOverlay.setOnClickListener(new Polygon.OnClickListener() {
            @Override
            public boolean onClick(Polygon clickedLine, MapView mapView1, GeoPoint eventPos) {
                Context context = mapView.getContext();
                Intent intent = new Intent(mapView.getContext(), Activity_QuickLableLineSufaceAttribute.class);
                intent.putExtra("isDrawCome", true);
                // The attribute page gets the full in-memory label plus isDrawCome true, unlike
                // addLabelLine's listener, which sends only lableId.
                intent.putExtra("data", (DB_Lable) clickedLine.getRelatedObject());
                context.startActivity(intent);
                return true;
            }
        });
        MapViewUtils.invalidateMapView(mapView);
    }

    /**
     * 应用线样式设置
     */
    private void applyLineStyle(MapView mapView, Polygon lineOverlay, OsmMapSetting settings) {
        // Expects the polygon's related object to be a DB_Lable, because label fields are read
        // from it directly.
        Context context = mapView.getContext();
        DB_Lable label = (DB_Lable) lineOverlay.getRelatedObject();
        boolean showTitle = settings.isShowFileTitle();
        org.osmdroid.views.overlay.infowindow.InfoWindow popup = lineOverlay.getInfoWindow();

        // In global focus mode, colour and width come from settings; otherwise they come from the
        // label's own values. Either way, the result is also stored in the shared lineColor and
        // lineWidth fields.
        if (settings.isLableFocusOpen()) { // 全局设置
            lineColor = settings.getDrawLableLineColor();
            lineWidth = settings.getDrawLableLineWidth();
        } else { // 个性化设置
            lineColor = label.getDrawLableLineColor();
            lineWidth = label.getDrawLableLineWidth();
        }

        lineOverlay.getOutlinePaint().setColor(lineColor);
        lineOverlay.getOutlinePaint().setStrokeWidth(lineWidth);
        lineOverlay.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
        lineOverlay.getFillPaint().setColor(label.getSufaceFillColor());

        // The title shows only when both the global file-title switch and the label's own flag are
        // on. The old popup is detached before a fresh one is inflated and attached.
        if (showTitle && label.isShowTitle()) { // 显示标题
            if (popup != null) {
                popup.onDetach();
            }
            View popupView = View.inflate(context, R.layout.infowindo_line_view, null);
            lineOverlay.setInfoWindow(new org.osmdroid.views.overlay.infowindow.InfoWindow(popupView, mapView) {
                @Override
                public void onClose() {
                }

                @Override
                public void onOpen(Object o) {
                }
            });
            TextView tv_title = popupView.findViewById(R.id.title);
            TextView tv_spec = popupView.findViewById(R.id.info);

            tv_title.setTextColor(settings.getLableTitleColor());
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getLableTitleSize());
            tv_title.setText(label.getTitle());
            tv_spec.setTextColor(settings.getLableTitleColor());
            // This setTextSize overload uses scaled pixels by default, so both views get the same
            // unit.
            tv_spec.setTextSize(settings.getLableTitleSize());
            if (settings.isShowAreaAndLength()) { // 显示面积和周长
                // The area text comes from LabelGeoUtil.formatPolygonArea over this polygon's
                // actual vertices.
                tv_spec.setText(LabelGeoUtil.formatPolygonArea(lineOverlay));
            } else {
                tv_spec.setText("");
            }

            // The popup is anchored at the centre of the polygon's bounding box when bounds are
            // available.
            BoundingBox boundingBox = lineOverlay.getBounds();
            if (boundingBox != null) {
                lineOverlay.setInfoWindowLocation(boundingBox.getCenter());
            }
            lineOverlay.showInfoWindow();
        } else {
            lineOverlay.closeInfoWindow();  // 不显示标题
        }
    }

    /**
     * 去掉当前线的最后一个点并重建线
     */
    public void finishCurrentLine(MapView mapView) {
        // Removes the last vertex of the current shape and rebuilds it, keeping the same related
        // label and popup. With vertices A, B, C, the rebuilt polygon has A and B. It does nothing
        // if there is no current shape or the shape is empty.
        if (mapView == null) return;

        // pointBuffer is cleared before the early return, so it is empty whenever no shape is
        // rebuilt.
        pointBuffer.clear();
        if (lineOverlay == null || lineOverlay.getActualPoints().size() == 0) return;

        lineOverlay.getInfoWindow().close();
        Object obj = lineOverlay.getRelatedObject();
        List<GeoPoint> points = lineOverlay.getActualPoints();

        // 去除最后一个点
        for (int i = 0; i < points.size() - 1; i++) {
            // The loop stops one short of the end. A single-vertex shape is therefore rebuilt with
            // no points, which updateDashedLine then treats as empty.
            pointBuffer.add(points.get(i));
        }

        // 移除原来的线
        mapView.getOverlays().remove(lineOverlay);
        // Once the old polygon is off the map and out of drawnLines, it is rebuilt from
        // pointBuffer. The rebuild still receives the old popup, because the arguments are
        // evaluated before createLineOverlay reassigns lineOverlay.
        drawnLines.remove(lineOverlay);

        // 用剩余的点重建线
        createLineOverlay(mapView, obj, pointBuffer, lineOverlay.getInfoWindow());
        // Redraws the guide from the new last vertex to the current map centre.
        updateDashedLine(mapView, CommonUtils.getMapCenter(mapView));
    }

    /**
     * 清除所有地图覆盖物
     */
    public void clearOverlays(MapView mapView) {
        // Assumes the map's context is Activity_Main. runOnUiThread runs the work at once on the
        // UI thread and otherwise posts it, so callers on other threads cannot rely on the
        // overlays being gone when this returns.
        if (mapView == null) return;

        ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Open popups of stored shapes are closed before those overlays leave the map and
                // the list is emptied.
                if (loadedLines.size() != 0) {
                    for (Polygon line : loadedLines) {
                        org.osmdroid.views.overlay.infowindow.InfoWindow popup = line.getInfoWindow();
                        if (popup != null && popup.isOpen()) {
                            popup.close();
                        }
                    }
                }
                mapView.getOverlays().removeAll(loadedLines);
                loadedLines.clear();


                mapView.getOverlays().removeAll(drawnLines);
                if (drawnLines.size() != 0) {
                    for (Polygon line : drawnLines) {
                        org.osmdroid.views.overlay.infowindow.InfoWindow popup = line.getInfoWindow();
                        if (popup != null && popup.isOpen()) {
                            popup.close();
                        }
                    }
                    drawnLines.clear();
                }


                // Only the overlay and its points are removed; the dashedLine object is kept for
                // reuse by updateDashedLine.
                if (dashedLine != null) {
                    mapView.getOverlays().remove(dashedLine);
                    dashPoints.clear();
                }
                // Setting newSurface makes the next addDrawPoint start a new shape and stops
                // updateDashedLine, even though lineOverlay still refers to the last shape.
                AppState.newSurface = true;
                MapViewUtils.invalidateMapView(mapView);

            }
        });
    }

    /**
     * 清除绘制的覆盖物
     */
    public void clearDrawnOverlays(MapView mapView) {
        // Same as clearOverlays, but only shapes in drawnLines are removed; loadedLines stay on
        // the map and in their list.
        if (mapView == null) return;

        ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (drawnLines.size() != 0) {
                    for (Polygon line : drawnLines) {
                        org.osmdroid.views.overlay.infowindow.InfoWindow popup = line.getInfoWindow();
                        if (popup != null && popup.isOpen()) {
                            popup.close();
                        }
                    }
                }
                mapView.getOverlays().removeAll(drawnLines);


                if (drawnLines.size() != 0) {
                    drawnLines.clear();
                }


                if (dashedLine != null) {
                    mapView.getOverlays().remove(dashedLine);
                    dashPoints.clear();
                }
                removeDashedLine(mapView);
                // After this, the next tap starts a new shape instead of extending the cleared
                // one.
                AppState.newSurface = true;
                MapViewUtils.invalidateMapView(mapView);

            }
        });
    }

    /**
     * 刷新绘制状态
     */
    public void refreshDrawing(MapView mapView) {
        if (mapView == null) return;

        // Acts only while drawing with labelType 2 and a current shape exists. It ends that shape
        // so the next tap begins another, and hides the guide line.
        if (AppState.labelType == 2 && lineOverlay != null) {
            AppState.newSurface = true;
            removeDashedLine(mapView);
        }
    }

    /**
     * 添加线标签 - 批量从数据库查出来的
     */
    public Polygon addLabelLine(Activity activity, MapView mapView, DB_Lable label) {

        // sufaces must hold DB_Points JSON, whose decoded point list goes straight into the
        // polygon. The label id becomes the overlay id.
        Polygon lineOverlay = new Polygon(mapView);
        lineOverlay.setId(label.getLableId());

        String points = label.getSufaces();
        List<GeoPoint> geoPoints = new Gson().fromJson(points, DB_Points.class).getPoints();
        lineOverlay.setPoints(geoPoints);

        mapView.getOverlays().add(lineOverlay);
        // Stored shapes go to loadedLines, not drawnLines, so clearDrawnOverlays leaves them and
        // refreshLineStyles restyles them.
        loadedLines.add(lineOverlay);
        lineOverlay.setRelatedObject(label);
        MapViewUtils.invalidateMapView(mapView);

        lineOverlay.setOnClickListener(new Polygon.OnClickListener() {
            @Override
            public boolean onClick(Polygon clickedLine, MapView mapView, GeoPoint eventPos) {
                Intent intent = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);
                // Only the lableId travels in the intent, unlike the drawn-shape listeners, which
                // pass the whole label object.
                intent.putExtra("lableId", ((DB_Lable) clickedLine.getRelatedObject()).getLableId());
                activity.startActivity(intent);
                return true;
            }
        });

        // When no settings are stored under mapsetting, styling and the title popup are skipped,
        // and the polygon keeps the paints it was constructed with.
        OsmMapSetting settings = (OsmMapSetting) SettingsStore.getInstance(activity).getObject(activity, "mapsetting");
        if (settings != null) {
            // Styling goes through runOnUiThread. When this is called from another thread, the
            // polygon is returned before it has been styled.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyLineStyle(mapView, lineOverlay, settings);
                }
            });
        }
        return lineOverlay;
    }

    /**
     * 更新虚线
     */
    public void updateDashedLine(MapView mapView, GeoPoint screenCenter) {
        // The guide is drawn only while extending a shape: not at the start of a new one, not for
        // other label types, and not without a current polygon.
        if (AppState.newSurface || AppState.labelType != 2 || lineOverlay == null) return;

        List<GeoPoint> geoPoints = lineOverlay.getActualPoints();
        // An empty current shape hides the guide rather than drawing a segment with only one end.
        if (geoPoints.size() == 0) {
            if (dashedLine != null) {
                mapView.getOverlays().remove(dashedLine);
                dashPoints.clear();
            }
            return;
        }

        GeoPoint lastPoint = geoPoints.get(geoPoints.size() - 1);
        // dashPoints is reused in place and always ends as [last vertex, screen centre]. For
        // example, a shape A, B with the map centred at C gives the segment B to C.
        dashPoints.clear();
        dashPoints.add(lastPoint);
        dashPoints.add(screenCenter);

        if (dashedLine == null) {
            // 创建虚线 - 只在第一次创建时初始化
            dashedLine = new Polyline();
            dashedLine.getOutlinePaint().setStrokeWidth(lineWidth);
            dashedLine.getOutlinePaint().setColor(Color.WHITE);
            // Intervals of 10 on and 5 off, with a phase of 1.
            float[] dashPattern = {10, 5};
            DashPathEffect dashPathEffect = new DashPathEffect(dashPattern, 1);
            dashedLine.getOutlinePaint().setStyle(Paint.Style.STROKE);
            dashedLine.getOutlinePaint().setPathEffect(dashPathEffect);
            dashedLine.setPoints(dashPoints);
            mapView.getOverlays().add(dashedLine);
        } else {
            // 直接更新已存在的虚线
            if (!mapView.getOverlays().contains(dashedLine)) {
                mapView.getOverlays().add(dashedLine);
            }
            dashedLine.setPoints(dashPoints);
        }

        MapViewUtils.invalidateMapView(mapView);
    }

    /**
     * 获取所有线覆盖物
     */
    public CopyOnWriteArrayList<Polygon> getAllLines() {
        // Returns a new list on each call, with drawn shapes first and stored ones after; changing
        // it does not affect the manager's own lists.
        CopyOnWriteArrayList<Polygon> allLines = new CopyOnWriteArrayList<>();
        allLines.addAll(drawnLines);
        allLines.addAll(loadedLines);
        return allLines;
    }

    /**
     * 获取绘制的线
     */
    public CopyOnWriteArrayList<Polygon> getDrawnLines() {
        // Returns the live list, so a caller's changes affect what the clear and remove methods
        // see.
        return drawnLines;
    }

    /**
     * 添加绘制点
     */
    public void addDrawPoint(MapView mapView, GeoPoint geoPoint) {
        // Assumes the map's context is Activity_Main.
        Activity_Main activity = (Activity_Main) mapView.getContext();

        // While AppState.newSurface is true, the next point starts a new shape; it is set
        // false after the first point, so later taps extend the same shape until something sets
        // the flag back.
        if (AppState.newSurface) {
            lineOverlay = new Polygon(mapView);
            // The id joins the polygon's hash code and the current time as text. It is reused
            // below as the new label's lableId.
            lineOverlay.setId("" + lineOverlay.hashCode() + CommonUtils.getCurrentTime());
        }

        // Stored settings refresh the shared style fields on every tap, and the paints below are
        // reapplied even for an existing shape.
        OsmMapSetting settings = (OsmMapSetting) SettingsStore.getInstance(activity).getObject(activity, "mapsetting");
        if (settings != null) {
            lineColor = settings.getDrawLableLineColor();
            lineWidth = settings.getDrawLableLineWidth();
            titleColor = settings.getLableTitleColor();
            titleSize = settings.getLableTitleSize();
        }
        lineOverlay.getOutlinePaint().setStrokeWidth(lineWidth);
        lineOverlay.getOutlinePaint().setColor(lineColor);
        lineOverlay.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
        lineOverlay.getFillPaint().setColor(Color.WHITE);
        lineOverlay.getFillPaint().setAlpha(100);

        lineOverlay.addPoint(geoPoint);
        // On the first tap of a shape, newSurface is still true here, so updateDashedLine draws no
        // guide for that tap.
        updateDashedLine(mapView, CommonUtils.getMapCenter(mapView));

        String name = AppState.unnamedAreaName + AppState.areaNameIndex;
        if (AppState.newSurface) {
            // Post-increment: with areaNameIndex at 3, this shape gets suffix 3 and the index
            // becomes 4 for the next shape.
            name = AppState.unnamedAreaName + AppState.areaNameIndex++;
            View popupView = View.inflate(activity, R.layout.infowindo_line_view, null);
            TextView tvName = popupView.findViewById(R.id.title);
            tvName.setText(name);
            tvName.setTextColor(titleColor);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            org.osmdroid.views.overlay.infowindow.InfoWindow popup = new org.osmdroid.views.overlay.infowindow.InfoWindow(popupView, mapView) {
                @Override
                public void onClose() {
                }

                @Override
                public void onOpen(Object o) {
                }
            };
            // The popup is built only for a new shape; later taps reuse it.
            lineOverlay.setInfoWindow(popup);
        }

        // The popup moves to follow the most recently added vertex.
        lineOverlay.setInfoWindowLocation(geoPoint);
        lineOverlay.showInfoWindow();

        // First tap: the shape joins the map and drawnLines and gets a type 3 label. The label's
        // point fields hold this first vertex, and its sufaces JSON holds the vertex list.
        if (AppState.newSurface) {
            mapView.getOverlays().add(lineOverlay);
            drawnLines.add(lineOverlay);
            currentLabel = new DB_Lable();
            currentLabel.setParentId(StoragePaths.rootFolderId);
            currentLabel.setLableId(lineOverlay.getId());
            currentLabel.setTitle(name);
            currentLabel.setDes("");
            currentLabel.setType(3);
            currentLabel.setIconUrl("");
            currentLabel.setShow(true);
            currentLabel.setCreateTime(CommonUtils.getCurrentTime());
            currentLabel.setModifyTime(CommonUtils.getCurrentTime());
            currentLabel.setPointLat(geoPoint.getLatitude());
            currentLabel.setPointLon(geoPoint.getLongitude());
            currentLabel.setModify(true);
            DB_Points db_points = new DB_Points();
            db_points.setPoints(lineOverlay.getActualPoints());
            currentLabel.setSufaces(new Gson().toJson(db_points));
            currentLabel.setDrawLableLineColor(lineColor);
            currentLabel.setDrawLableLineWidth(lineWidth);
            lineOverlay.setRelatedObject(currentLabel);
        } else {
            // Later taps re-encode the full vertex list into the same label, so its sufaces keeps
            // matching the polygon.
            DB_Points db_points = new DB_Points();
            db_points.setPoints(lineOverlay.getActualPoints());
            currentLabel.setSufaces(new Gson().toJson(db_points));
            lineOverlay.setRelatedObject(currentLabel);
        }

        AppState.newSurface = false;

        // The redraw targets AppState.mapView rather than the mapView argument.
        MapViewUtils.invalidateMapView(AppState.mapView);
        // The listener is reinstalled on every tap; it sends the whole in-memory label with
        // isDrawCome true.
        lineOverlay.setOnClickListener(new Polygon.OnClickListener() {
            @Override
            public boolean onClick(Polygon clickedLine, MapView mapView, GeoPoint eventPos) {
                Intent intent = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);
                intent.putExtra("isDrawCome", true);
                intent.putExtra("data", (DB_Lable) clickedLine.getRelatedObject());
                activity.startActivity(intent);
                return true;
            }
        });
    }

    /**
     * 刷新所有线样式
     */
    public void refreshLineStyles(MapView mapView) {
        // Only loadedLines are restyled; shapes in drawnLines keep the paints set while drawing.
        // Nothing happens when no settings are stored.
        if (mapView == null) return;

        Activity_Main activity = (Activity_Main) mapView.getContext();
        OsmMapSetting settings = (OsmMapSetting) SettingsStore.getInstance(activity).getObject(activity, "mapsetting");
        if (settings == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadedLines.size() != 0) {
                    for (Polygon line : loadedLines) {
                        applyLineStyle(mapView, line, settings);
                    }
                }
                MapViewUtils.invalidateMapView(mapView);
            }
        });
    }

    /**
     * 清除虚线
     */
    public void removeDashedLine(MapView mapView) {
        // Keeps dashedLine itself, so updateDashedLine adds it back instead of building a new one.
        if (dashedLine != null) {
            mapView.getOverlays().remove(dashedLine);
            dashPoints.clear();
        }

    }

    /**
     * 移除线
     */
    public void removeLine(Polygon line) {
        // Works on AppState.mapView and does nothing when that is null. The line is removed from
        // both lists, whichever one holds it.
        if (AppState.mapView == null) return;

        drawnLines.remove(line);
        loadedLines.remove(line);
        line.closeInfoWindow();
        AppState.mapView.getOverlays().remove(line);

        MapViewUtils.invalidateMapView(AppState.mapView);
    }

    /**
     * 刷新单个标签的线样式
     */
    public void refreshLineByLabel(DB_Lable label) {
        // Searches only drawnLines and matches by overlay id. A matching overlay only has its info
        // window shown again; its paints are not changed.
        if (drawnLines.size() != 0) {
            for (Polygon pointOverlay : drawnLines) {
                if (pointOverlay.getId().equals(label.getLableId())) {
                    pointOverlay.showInfoWindow();
                }
            }
        }
    }

}
