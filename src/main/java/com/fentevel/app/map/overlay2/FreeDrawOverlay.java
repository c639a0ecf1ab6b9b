package com.fentevel.app.map.overlay2;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.util.CommonUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

import java.util.ArrayList;

/**
 * Free-hand drawing on the map. In paint mode one finger draws a stroke, which becomes a line
 * (a Polyline whose related object is a line label, type 2, with the stroke's points); two
 * fingers still move and pinch the map. Out of paint mode the map takes every touch. The strokes
 * are drawn by this overlay, so removing it from the map removes them; undo drops the last one.
 * Line colour and width come from the map settings, as for line labels.
 */
public class FreeDrawOverlay extends Overlay {

    private final Activity activity;
    private final ArrayList<Polyline> drawings = new ArrayList<>();
    private Polyline current;
    private boolean paintMode = true;
    private int lineColor = 0xffffab23;
    private int lineWidth = 6;

    public FreeDrawOverlay(Activity activity) {
        super();
        this.activity = activity;
        OsmMapSetting setting = (OsmMapSetting) SettingsStore.getInstance(activity).getObject(activity, "mapsetting");
        if (setting != null) {
            lineColor = setting.getDrawLableLineColor();
            lineWidth = setting.getDrawLableLineWidth();
        }
    }

    /**
     * true: one finger draws; false: the map is moved as usual.
     */
    public void setPaintMode(boolean paintMode) {
        this.paintMode = paintMode;
        if (!paintMode) {
            current = null;
        }
    }

    /**
     * The finished strokes, oldest first. Each one's related object is its DB_Lable.
     */
    public ArrayList<Polyline> getDrawings() {
        return drawings;
    }

    /**
     * Removes the last stroke and redraws the map.
     */
    public void undo(MapView mapView) {
        if (!drawings.isEmpty()) {
            drawings.remove(drawings.size() - 1);
        }
        current = null;
        mapView.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        if (!paintMode || !isEnabled()) {
            return false;
        }
        if (event.getPointerCount() > 1) {
            // A second finger turns the stroke into a map gesture.
            current = null;
            return false;
        }
        GeoPoint point = (GeoPoint) mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = newStroke();
                current.addPoint(point);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.addPoint(point);
                    mapView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.addPoint(point);
                    finishStroke(current);
                    current = null;
                    mapView.invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                mapView.invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        for (Polyline line : drawings) {
            line.draw(canvas, projection);
        }
        if (current != null && current.getActualPoints().size() > 1) {
            current.draw(canvas, projection);
        }
    }

    private Polyline newStroke() {
        Polyline line = new Polyline();
        Paint paint = line.getOutlinePaint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        line.setId("" + line.hashCode() + CommonUtils.getCurrentTime());
        return line;
    }

    /**
     * Keeps a stroke of at least two points and gives it its line label.
     */
    private void finishStroke(Polyline line) {
        if (line.getActualPoints().size() < 2) {
            return;
        }
        long now = CommonUtils.getCurrentTime();
        GeoPoint first = line.getActualPoints().get(0);
        DB_Lable label = new DB_Lable();
        label.setParentId(StoragePaths.rootFolderId);
        label.setLableId(line.getId());
        label.setTitle("手绘" + (drawings.size() + 1));
        label.setDes("");
        label.setType(2);
        label.setIconUrl("");
        label.setShow(true);
        label.setCreateTime(now);
        label.setModifyTime(now);
        label.setModify(true);
        label.setPointLat(first.getLatitude());
        label.setPointLon(first.getLongitude());
        DB_Points points = new DB_Points();
        points.setPoints(new ArrayList<>(line.getActualPoints()));
        label.setLines(new Gson().toJson(points));
        label.setDrawLableLineColor(lineColor);
        label.setDrawLableLineWidth(lineWidth);
        line.setRelatedObject(label);
        drawings.add(line);
    }
}
