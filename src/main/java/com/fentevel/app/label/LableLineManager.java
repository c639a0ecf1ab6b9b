/*
 * Keeps the state for drawing line labels on an osmdroid map and for showing lines rebuilt from
 * stored labels. Each tap goes to addLinePoint, which grows currentLine, keeps the lines JSON of
 * its type-2 DB_Lable in step and sets AppState.newLine to false. updateDashLine then draws a
 * dashed preview from the last point to the map center. finishLine rebuilds the current line
 * without its last point, and the clear methods empty the overlays and set newLine back to true.
 * Lines made by taps sit in drawnLines and lines from loadLine sit in loadedLines; refreshLineInfo
 * restyles only the latter from the stored map settings.
 */
package com.fentevel.app.label;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_QuickLableLineSufaceAttribute;
import com.fentevel.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * 标绘标签 - 线
 * */
public class LableLineManager {

    /**
     * Eagerly built single instance, so both line lists, the current line and the dash preview are
     * shared by every caller of getInstance.
     */
    private static LableLineManager instance = new LableLineManager();
    /**
     * dashLine is the white dashed preview, built once in updateDashLine and afterwards only
     * re-added or removed. currentLine is the line receiving taps, replaced by addLinePoint when
     * newLine is true and by createLineOverlay.
     */
    private Polyline dashLine, currentLine;
    /**
     * Scratch list that finishLine clears and refills with every point of the current line except
     * the last, before passing it to createLineOverlay.
     */
    ArrayList<GeoPoint> linePoints = new ArrayList<>();
    /**
     * Starting stroke width and color. addLinePoint and updateLineInfo overwrite both from the
     * settings or from a label, and the dash preview takes whatever width is current when it is
     * first built.
     */
    int lineWidth = 6, lineColor = 0xffffab23;
    /**
     * Label of the line being drawn. addLinePoint creates it for a new line and rewrites its lines
     * JSON on each later point.
     */
    private DB_Lable currentLable;
    /**
     * Title color and size read from the settings in addLinePoint; they keep their last values
     * when no settings are stored.
     */
    private int lableTitleColor, lableTitleSize;

    /**
     *  本次手动绘制的线
     * */
    private CopyOnWriteArrayList<Polyline> drawnLines;

    /**
     *  从已保存标签加载的线
     * */
    private CopyOnWriteArrayList<Polyline> loadedLines;

    private LableLineManager() {

        loadedLines = new CopyOnWriteArrayList<>();

        drawnLines = new CopyOnWriteArrayList<>();

        dashPoints = new ArrayList<>();

    }

    public static LableLineManager getInstance() {

        return instance;

    }

    /**
     * Builds a fresh currentLine from the given points and info window and adds it to the overlays
     * and drawnLines. When info is a DB_Lable, it rewrites that label's lines JSON to these points
     * and gives the line the label's id. finishLine uses it to replace the old line.
     */
    private void createLineOverlay(MapView mapView, Object info, List<GeoPoint> points,
                                   final InfoWindow infoWindow) {

        currentLine = new Polyline();
        currentLine.getOutlinePaint().setStrokeWidth(lineWidth);
        currentLine.getOutlinePaint().setColor(lineColor);
        currentLine.setPoints(points);
        //追加标题
        currentLine.setInfoWindow(infoWindow);
        mapView.getOverlays().add(currentLine);
        drawnLines.add(currentLine);

        if (info != null && (info instanceof DB_Lable)) {

            DB_Points db_points = new DB_Points();
            db_points.setPoints(points);
            DB_Lable db_lable = (DB_Lable) info;
            db_lable.setLines(new Gson().toJson(db_points));
            currentLine.setRelatedObject(info);
            currentLine.setId(db_lable.getLableId());

        }

        // A click opens the attribute page with the whole label as data and isDrawCome set to
        // true.
        currentLine.setOnClickListener(new Polyline.OnClickListener() {

            @Override
            public boolean onClick(Polyline polyline, MapView clickedMapView, GeoPoint eventPos) {

                Context context = mapView.getContext();

                Intent intent = new Intent(context, Activity_QuickLableLineSufaceAttribute.class);

                intent.putExtra("isDrawCome", true);

                intent.putExtra("data", (DB_Lable) polyline.getRelatedObject());

                context.startActivity(intent);

                return true;

            }

        });

        MapViewUtils.invalidateMapView(mapView);

    }

    /**
     * Restyles one line from the settings and its label, then rebuilds or closes its title window.
     * The label is read from the line's related object, so the line must carry a DB_Lable.
     */
    private void updateLineInfo(MapView mapView, Polyline line, OsmMapSetting osmMapSetting) {

        Context context = mapView.getContext();

        DB_Lable db_lable = (DB_Lable) line.getRelatedObject();

        boolean isShowText = osmMapSetting.isShowFileTitle();

        InfoWindow infoWindow = line.getInfoWindow();

        // With label focus on, the global drawing color and width win over the ones stored on the
        // label. Either pair also overwrites the shared lineColor and lineWidth fields.
        if (osmMapSetting.isLableFocusOpen()) {

            lineColor = osmMapSetting.getDrawLableLineColor();

            lineWidth = osmMapSetting.getDrawLableLineWidth();

        } else {

            lineColor = db_lable.getDrawLableLineColor();

            lineWidth = db_lable.getDrawLableLineWidth();

        }

        line.getOutlinePaint().setColor(lineColor);

        line.getOutlinePaint().setStrokeWidth(lineWidth);

        line.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);

        // The title shows only when the settings allow file titles and the label itself has its
        // title on; otherwise the window is closed.
        if (isShowText && db_lable.isShowTitle()) {

            if (infoWindow != null) {

                // The old window is detached from the map view before a newly inflated one takes
                // its place.
                infoWindow.onDetach();

            }

            View view = View.inflate(mapView.getContext(), R.layout.infowindo_line_view, null);

            infoWindow = new InfoWindow(view, mapView) {

                @Override
                public void onOpen(Object item) {

                }

                @Override
                public void onClose() {

                }

            };

            line.setInfoWindow(infoWindow);

            TextView title = view.findViewById(R.id.title);

            TextView info = view.findViewById(R.id.info);

            title.setText(db_lable.getTitle());

            title.setTextColor(osmMapSetting.getLableTitleColor());

            // The title size is set in dip, while the info line below uses setTextSize(float),
            // which Android reads as scaled pixels.
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    osmMapSetting.getLableTitleSize());

            info.setTextColor(osmMapSetting.getLableTitleColor());

            info.setTextSize(osmMapSetting.getLableTitleSize());

            // The info line holds the formatted length only when the settings ask for area and
            // length; otherwise it is blanked.
            if (osmMapSetting.isShowAreaAndLength()) {

                info.setText(LabelGeoUtil.formatDashedLength(line));

            } else {

                info.setText("");

            }

            // Only a non-empty JSON with at least one point passes the first point to setInfoWindowLocation.
            String lineJson = db_lable.getLines();

            if (!TextUtils.isEmpty(lineJson)) {

                List<GeoPoint> geoPoints = (new Gson()).fromJson(lineJson,
                        DB_Points.class).getPoints();

                if(geoPoints.size()!=0){

                    line.setInfoWindowLocation(geoPoints.get(0));

                }

            }

            // Opens at the location set above, or at the line's existing window location when the
            // JSON yields no point.
            line.showInfoWindow();

            // Tapping the title opens the attribute page by label id instead of passing the label
            // object.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, Activity_QuickLableLineSufaceAttribute.class);

                    intent.putExtra("lableId", db_lable.getLableId());

                    context.startActivity(intent);

                }

            });

        } else {

            line.closeInfoWindow();

        }

    }

    /**
     * Drops the last point of the current line. It copies every point except the last into
     * linePoints, removes the line from the map and drawnLines, and rebuilds it through
     * createLineOverlay with the same label and info window. Example: points A, B, C give a new
     * line A, B, and the label's lines JSON is rewritten to those two points. Nothing happens for
     * a null map view, a missing current line or a line with no points.
     */
    public void finishLine(MapView mapView) {

        if (mapView != null) {

            linePoints.clear();

            if (currentLine == null || currentLine.getActualPoints().size() == 0) {

                return;

            }

            Object info = currentLine.getRelatedObject();

            // Assumes the line has an info window, which addLinePoint sets on every new line.
            currentLine.getInfoWindow().close();

            List<GeoPoint> points = currentLine.getActualPoints();

            // 去掉最后一个点后重新生成线
            for (int i = 0; i < points.size() - 1; i++) {

                linePoints.add(points.get(i));

            }

            mapView.getOverlays().remove(currentLine);

            drawnLines.remove(currentLine);

            // The info window argument is read from the old line before createLineOverlay replaces
            // currentLine, so the title window carries over.
            createLineOverlay(mapView, info, linePoints, currentLine.getInfoWindow());

            // Redraws the preview from the new last point. For a one-point line the rebuilt line
            // is empty, and with labelType 1 the preview is removed.
            updateDashLine(mapView, CommonUtils.getMapCenter(mapView));

        }

    }

    /**
     * On the UI thread, closes any open title windows and then removes every loaded and drawn line
     * plus the dash preview. It sets newLine so the next tap starts a new line. The map view's
     * context must be an Activity_Main, or the cast fails.
     */
    public void clearAllLines(final MapView mapView) {

        if (mapView != null) {

            Activity activity = (Activity_Main) mapView.getContext();

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (loadedLines.size() != 0) {
                        for (Polyline line : loadedLines) {
                            InfoWindow infoWindow = line.getInfoWindow();
                            if (infoWindow != null) {
                                if (infoWindow.isOpen()) {
                                    infoWindow.close();
                                }
                            }
                        }
                    }

                    mapView.getOverlays().removeAll(loadedLines);
                    loadedLines.clear();
                    mapView.getOverlays().removeAll(drawnLines);

                    if(drawnLines.size()!=0) {
                        for (Polyline line : drawnLines) {
                            InfoWindow infoWindow = line.getInfoWindow();
                            if (infoWindow != null) {
                                if (infoWindow.isOpen()) {
                                    infoWindow.close();
                                }
                            }
                        }

                        drawnLines.clear();
                    }

                    // The dashLine object itself is kept; updateDashLine re-adds it when it is
                    // missing from the overlays.
                    if(dashLine!=null) {
                        mapView.getOverlays().remove(dashLine);
                        dashPoints.clear();
                    }

                    AppState.newLine = true;

                    MapViewUtils.invalidateMapView(mapView);

                }

            });

        }

    }

    /**
     * Works like clearAllLines but only for lines drawn by taps; loaded lines stay on the map.
     */
    public void clearDrawnLines(final MapView mapView) {

        if (mapView != null) {

            Activity activity = (Activity_Main) mapView.getContext();

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if(drawnLines.size()!=0) {
                        for (Polyline line : drawnLines) {
                            InfoWindow infoWindow = line.getInfoWindow();
                            if (infoWindow != null) {
                                if (infoWindow.isOpen()) {
                                    infoWindow.close();
                                }
                            }
                        }
                    }

                    mapView.getOverlays().removeAll(drawnLines);

                    drawnLines.clear();

                    removeDashLine(mapView);

                    // With newLine set to true, the next addLinePoint starts a new line and
                    // updateDashLine does nothing.
                    AppState.newLine = true;

                    MapViewUtils.invalidateMapView(mapView);

                }

            });

        }

    }

    /**
     * Acts only when labelType is 1 and a line exists. The line itself stays on the map. Only
     * the drawing flag is reset and the preview is hidden.
     */
    public void cancelDrawing(MapView mapView){

        if(mapView != null){

            if(AppState.labelType == 1){

                if(currentLine != null){

                    AppState.newLine = true;

                    removeDashLine(mapView);

                }

            }

        }

    }

    /**
     * Rebuilds a line from a stored label. Its id is the label id and its points come from the
     * label's lines JSON, read as DB_Points. The line joins the overlays and loadedLines at once,
     * while styling and the title are applied later on the UI thread through updateLineInfo.
     * Without stored settings that step is skipped and the line keeps the Polyline's default
     * paint.
     */
    public Polyline loadLine(Activity activity, MapView mapView, DB_Lable db_lable) {

        Polyline line = new Polyline();

        line.setId(db_lable.getLableId());

        String linesJson = db_lable.getLines();

        DB_Points db_points = (new Gson()).fromJson(linesJson, DB_Points.class);

        List<GeoPoint> geoPoints = db_points.getPoints();

        line.setPoints(geoPoints);

        mapView.getOverlays().add(line);

        loadedLines.add(line);

        line.setRelatedObject(db_lable);

        MapViewUtils.invalidateMapView(mapView);

        // A click opens the attribute page by label id, while drawn lines pass the whole label.
        line.setOnClickListener(new Polyline.OnClickListener() {

            @Override
            public boolean onClick(Polyline polyline, MapView clickedMapView, GeoPoint eventPos) {

                Intent intent = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);

                DB_Lable db_lable = (DB_Lable) polyline.getRelatedObject();

                intent.putExtra("lableId", db_lable.getLableId());

                activity.startActivity(intent);

                return true;

            }

        });

        OsmMapSetting osmMapSetting = (OsmMapSetting) SettingsStore.getInstance(activity).getObject(activity, "mapsetting");

        if (osmMapSetting != null) {

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    updateLineInfo(mapView, line, osmMapSetting);

                }

            });

        }

        return line;

    }

    /**
     * The two points of the preview, the last line point and the map center; the same list is
     * reused on every call.
     */
    private ArrayList<GeoPoint> dashPoints;

    /**
     * Draws a white dashed segment from the last point of the current line to the map center. It
     * does nothing when newLine is true, when labelType is not 1, or when there is no current
     * line.
     */
    public void updateDashLine(MapView mapView, GeoPoint cameraCenter) {

        if (AppState.newLine) {

            return;

        }

        if (AppState.labelType != 1) {

            return;

        }

        if (currentLine == null) {

            return;

        }

        List<GeoPoint> points = currentLine.getActualPoints();

        if (points.size() != 0) {

            GeoPoint prePoint = points.get(points.size() - 1);

            dashPoints.clear();

            dashPoints.add(prePoint);

            dashPoints.add(cameraCenter);

            // Built once with the line width current at that moment. Later calls only move its two
            // points, and re-add it to the overlays if a clear has removed it.
            if (dashLine == null) {

                dashLine = new Polyline();

                dashLine.getOutlinePaint().setStrokeWidth(lineWidth);

                dashLine.getOutlinePaint().setColor(Color.WHITE);

                // Dash pattern of 10 units drawn and 5 skipped, starting 1 unit into the pattern.
                DashPathEffect effects = new DashPathEffect(new float[]{10, 5}, 1);

                dashLine.getOutlinePaint().setStyle(Paint.Style.STROKE);

                dashLine.getOutlinePaint().setPathEffect(effects);

                dashLine.setPoints(dashPoints);

                mapView.getOverlays().add(dashLine);

            } else {

                if (!mapView.getOverlays().contains(dashLine)) {

                    mapView.getOverlays().add(dashLine);

                }

                dashLine.setPoints(dashPoints);

            }

            MapViewUtils.invalidateMapView(mapView);

        } else {

            // With no points on the current line, the preview is taken off the map.
            if (dashLine != null) {

                mapView.getOverlays().remove(dashLine);

                dashPoints.clear();

            }

        }

    }

    /**
     * Returns a new list with drawn lines first, then loaded ones; adding to or removing from it
     * leaves the manager's lists unchanged.
     */
    public CopyOnWriteArrayList<Polyline> getAllLines() {

        CopyOnWriteArrayList<Polyline> lines = new CopyOnWriteArrayList<>();

        lines.addAll(drawnLines);

        lines.addAll(loadedLines);

        return lines;

    }

    /**
     * Returns the live list itself, so changes made by the caller change what the manager tracks.
     */
    public CopyOnWriteArrayList<Polyline> getDrawnLines() {

        return drawnLines;

    }

    /**
     * While newLine is true, a tap starts a new line. It gets a new id, the next title, a new
     * type-2 label and a place in the overlays and drawnLines. Later taps append a point and
     * refresh the label's lines JSON. newLine is set to false only at the end, so the
     * updateDashLine call for the first point returns early. The preview appears from the second
     * point onward.
     */
    public void addLinePoint(MapView mapView, GeoPoint geoPoint) {

        // The map view's context must be an Activity_Main.
        Activity_Main activity = (Activity_Main) mapView.getContext();

        // newLine 为 true 时开始一条新线
        if (AppState.newLine) {

            currentLine = new Polyline();
            // The id is the line's hash code followed by the current time, joined as text; the
            // label later gets the same id.
            currentLine.setId("" + currentLine.hashCode() + CommonUtils.getCurrentTime());

        }

        // The settings are read again on every tap, so a settings change shows on the next point;
        // without settings the previous values stay.
        OsmMapSetting osmMapSetting = (OsmMapSetting) SettingsStore.getInstance(activity).getObject(activity, "mapsetting");

        if (osmMapSetting != null) {

            lineColor = osmMapSetting.getDrawLableLineColor();

            lineWidth = osmMapSetting.getDrawLableLineWidth();

            lableTitleColor = osmMapSetting.getLableTitleColor();

            lableTitleSize = osmMapSetting.getLableTitleSize();

        }

        currentLine.getOutlinePaint().setStrokeWidth(lineWidth);

        currentLine.getOutlinePaint().setColor(lineColor);

        currentLine.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);

        currentLine.addPoint(geoPoint);

        updateDashLine(mapView, CommonUtils.getMapCenter(mapView));

        // For a new line the index is used and then advanced: with an index of 3 the title ends in
        // 3 and the next line gets 4. For later points the title is computed but not used.
        String title = AppState.unnamedLineName + AppState.lineNameIndex;

        if (AppState.newLine) {

            title = AppState.unnamedLineName + AppState.lineNameIndex++;

            View view = View.inflate(activity, R.layout.infowindo_line_view, null);

            TextView textView = view.findViewById(R.id.title);

            textView.setText(title);

            textView.setTextColor(lableTitleColor);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lableTitleSize);

            InfoWindow infoWindow = new InfoWindow(view, mapView) {

                @Override
                public void onOpen(Object item) {

                }

                @Override
                public void onClose() {

                }
            };

            currentLine.setInfoWindow(infoWindow);

        }

        // The title window moves to the newest point on each tap.
        currentLine.setInfoWindowLocation(geoPoint);

        currentLine.showInfoWindow();

        // A new line gets a fresh type-2 label in the root folder, positioned at its first point,
        // and only now joins the overlays and drawnLines; its lines JSON holds that single point.
        if (AppState.newLine) {

            currentLable = new DB_Lable();
            currentLable.setParentId(StoragePaths.rootFolderId);
            currentLable.setLableId(currentLine.getId());
            currentLable.setTitle(title);
            currentLable.setDes("");
            currentLable.setType(2);
            currentLable.setIconUrl("");
            currentLable.setShow(true);
            currentLable.setCreateTime(CommonUtils.getCurrentTime());
            currentLable.setModifyTime(CommonUtils.getCurrentTime());
            currentLable.setModify(true);

            currentLable.setPointLat(geoPoint.getLatitude());
            currentLable.setPointLon(geoPoint.getLongitude());

            DB_Points db_points = new DB_Points();
            db_points.setPoints(currentLine.getActualPoints());

            currentLable.setLines(new Gson().toJson(db_points));
            currentLable.setDrawLableLineWidth(lineWidth);
            currentLable.setDrawLableLineColor(lineColor);

            currentLine.setRelatedObject(currentLable);

            mapView.getOverlays().add(currentLine);

            drawnLines.add(currentLine);

        } else {

            DB_Points db_points = new DB_Points();
            db_points.setPoints(currentLine.getActualPoints());

            String lineJson = new Gson().toJson(db_points);

            // Later taps rewrite the label's lines JSON with every point so far.
            currentLable.setLines(lineJson);

            currentLine.setRelatedObject(currentLable);


        }

        AppState.newLine = false;

        MapViewUtils.invalidateMapView(mapView);

        // The listener is set again on every tap; a click opens the attribute page with the label
        // as data.
        currentLine.setOnClickListener(new Polyline.OnClickListener() {

            @Override
            public boolean onClick(Polyline polyline, MapView clickedMapView, GeoPoint eventPos) {

                Intent intent = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);

                intent.putExtra("data", (DB_Lable) polyline.getRelatedObject());

                activity.startActivity(intent);

                return true;

            }

        });

    }

    /**
     * On the UI thread, restyles only loadedLines from the stored settings and leaves drawn lines
     * as they are. Does nothing when no settings are stored.
     */
    public void refreshLineInfo(final MapView mapView) {

        if (mapView != null) {

            final Activity_Main activity = (Activity_Main) mapView.getContext();

            final OsmMapSetting osmMapSetting = (OsmMapSetting) SettingsStore.getInstance(activity).getObject(activity, "mapsetting");

            if (osmMapSetting == null) {

                return;

            }

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (loadedLines.size() != 0) {

                        for (Polyline line : loadedLines) {

                            updateLineInfo(mapView, line, osmMapSetting);

                        }

                    }

                    MapViewUtils.invalidateMapView(mapView);

                }

            });

        }

    }

    /**
     * Takes a line off both lists and off the map held in AppState.mapView, closing its title
     * first; does nothing when that map view is null.
     */
    public void removeLine(Polyline line) {

        if (AppState.mapView != null) {

            drawnLines.remove(line);

            loadedLines.remove(line);

            line.closeInfoWindow();

            AppState.mapView.getOverlays().remove(line);

            MapViewUtils.invalidateMapView(AppState.mapView);

        }

    }

    /**
     * Removes the preview from the map and empties its points, but keeps the dashLine object for
     * reuse.
     */
    public void removeDashLine(MapView mapView){

        if (dashLine != null) {

            mapView.getOverlays().remove(dashLine);

            dashPoints.clear();

        }

    }

    /**
     * Reopens the title window of each drawn line whose id equals the label's id; loaded lines are
     * not searched.
     */
    public void redrawLine(DB_Lable db_lable) {

        if (drawnLines.size() != 0) {

            for (Polyline line : drawnLines) {

                if (line.getId().equals(db_lable.getLableId())) {

                    line.showInfoWindow();

                }

            }

        }

    }

}
