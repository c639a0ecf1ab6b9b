/*
 * Builds a KML file from saved user labels. exportKML adds a Marker for each point, a Polyline for
 * each line and a Polygon for each surface into the given MyKmlDocument's root, and then saves the
 * document. Every coordinate goes through GPSConverterUtils.gcj_To_Gps84 before it is stored.
 * Marker icons are loaded with Glide and applied whenever loading finishes, separately from the
 * save.
 */
package com.fentevel.app.engine.kml;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentevel.app.R;
import com.fentevel.app.bean.UserLabelPostBen;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.GPSConverterUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class KMLExportHelper {

    private static KMLExportHelper kmlHelper = new KMLExportHelper();

    public static KMLExportHelper getInstance() {
        return kmlHelper;
    }

    private KMLExportHelper() {
    }


    /**
     * Order is points, then lines, then surfaces, all appended to whatever the document's root
     * already holds; empty or null lists are skipped, and the result is whatever saveAsKML returns
     * for the path that getDefaultPathForAndroid derives from savePath.
     */
    public boolean exportKML(Context context, MyKmlDocument kmlDocument, String savePath, List<UserLabelPostBen.Point> points, List<UserLabelPostBen.Line> lines, List<UserLabelPostBen.Suface> surfaces) {

        if (points != null && points.size() != 0) {
            exportKMLPoint(context, kmlDocument, points);
        }
        if (lines != null && lines.size() != 0) {
            exportKMLLine(context, kmlDocument, lines);
        }
        if (surfaces != null && surfaces.size() != 0) {
            exportKMLSuface(context, kmlDocument, surfaces);
        }
        return kmlDocument.saveAsKML(kmlDocument.getDefaultPathForAndroid(savePath));
    }

    private void exportKMLLine(Context context, MyKmlDocument kmlDocument, List<UserLabelPostBen.Line> lines) {
        if (lines != null && lines.size() != 0) {
            for (UserLabelPostBen.Line line : lines) {
                Polyline polyline = new Polyline();
                // Every exported line gets the same fixed style, a red stroke of width 6, whatever
                // the label held.
                polyline.getOutlinePaint().setStrokeWidth(6.0f);
                polyline.getOutlinePaint().setColor(Color.RED);
                List<UserLabelPostBen.LineBean> lineBeans = line.getLineBeans();
                ArrayList<GeoPoint> list = new ArrayList<>();
                for (UserLabelPostBen.LineBean bean : lineBeans) {
                    // Latitude and longitude are converted point by point in the stored order
                    // before the line is built.
                    GeoPoint gcj_to_gps84 = GPSConverterUtils.gcj_To_Gps84(bean.getLat(), bean.getLng());
                    list.add(gcj_to_gps84);
                }
                polyline.setPoints(list);
                kmlDocument.mKmlRoot.addOverlay(polyline, kmlDocument);
            }
        }
    }


    private void exportKMLSuface(Context context, MyKmlDocument kmlDocument, List<UserLabelPostBen.Suface> surfaces) {
        if (surfaces != null && surfaces.size() != 0) {

            for (UserLabelPostBen.Suface suface : surfaces) {
                Polygon polygon = new Polygon();
                polygon.getOutlinePaint().setStrokeWidth(suface.getLineWidth());
                // Color.parseColor throws IllegalArgumentException on a string it cannot read, and
                // nothing here catches it, so one bad colour aborts the whole export before
                // saving.
                polygon.getOutlinePaint().setColor(Color.parseColor(suface.getLineColor()));
                polygon.getFillPaint().setColor(Color.parseColor(suface.getFaceClore()));
                // Alpha is applied after the fill colour because setColor also overwrites the
                // paint's alpha.
                polygon.getFillPaint().setAlpha(suface.getAlpha());
                List<UserLabelPostBen.SufaceBean> sufaceBeans = suface.getSufaceBean();
                ArrayList<GeoPoint> list = new ArrayList<>();
                for (UserLabelPostBen.SufaceBean bean : sufaceBeans) {
                    GeoPoint gcj_to_gps84 = GPSConverterUtils.gcj_To_Gps84(bean.getLat(), bean.getLng());
                    list.add(gcj_to_gps84);
                }
                polygon.setPoints(list);
                kmlDocument.mKmlRoot.addOverlay(polygon, kmlDocument);
            }

        }
    }


    private void exportKMLPoint(Context context, MyKmlDocument kmlDocument, List<UserLabelPostBen.Point> points) {
        if (points != null && points.size() != 0) {
            for (UserLabelPostBen.Point point : points) {

                // The marker is tied to Global.osmMapView, so that map is expected to exist when
                // exporting.
                final Marker marker = new Marker(Global.osmMapView);
                String iconUrl = point.getLocationIconUrlType();

                // The icon loads asynchronously and is set only in onResourceReady, so the marker
                // is already in the document, and the save may already have run, before its icon
                // is replaced; placeholder and error both use the default label icon.
                Glide.with(context).load(iconUrl).apply(new RequestOptions().placeholder(R.mipmap.kml_lable_point).error(R.mipmap.kml_lable_point)).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        marker.setIcon(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

                GeoPoint gcj_to_gps84 = GPSConverterUtils.gcj_To_Gps84( point.getLat(),point.getLng());
                marker.setPosition(gcj_to_gps84);
                // Position is set synchronously, so the saved coordinates never depend on the icon
                // load.
                kmlDocument.mKmlRoot.addOverlay(marker, kmlDocument);
            }
        }
    }


    public void clearAllOverly() {
        // Delegates to KMLEngine.clear, which removes every registered KML folder and highlight
        // overlay from the map.
        KMLEngine.getInstance().clear();
    }
}
