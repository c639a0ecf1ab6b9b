/*
 * Builds a KML document from stored labels and writes it to external storage. exportToKml hands
 * the label list to addLables, which walks it depth-first. Folder labels become nested KmlFolders,
 * whose children are read from the database and walked the same way. Point, line, surface and
 * circle labels become osmdroid overlays added to the current folder. Each geometry helper passes
 * the stored coordinates through CoordinateConverter and copies the label's title, description and
 * styling onto its overlay. The exporter holds no per-export state, so all output builds up in the
 * caller's CustomKmlDocument.
 */
package com.fentevel.app.core.import_engine;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.util.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.bonuspack.kml.KmlFolder;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class KmlLabelExporter {

    /**
     * Created eagerly when the class loads. The class has no instance fields, so one shared
     * instance serves every export.
     */
    private static KmlLabelExporter instance = new KmlLabelExporter();

    private KmlLabelExporter() {}

    public static KmlLabelExporter getInstance() {
        return instance;
    }

    /**
     * Dispatches on the label type code: 0 and 4 are folders, 1 is a marker, 2 and 5 are lines, 3
     * and 6 are surfaces and 7 is a circle. Any other code is skipped and writes nothing. For
     * example, folder A holding folder B holding a marker produces root, then A, then B, then the
     * marker. An empty list adds nothing to the current folder.
     */
    private void addLables(Activity activity, KmlFolder currentFolder, CustomKmlDocument customKmlDocument, List<DB_Lable> lables) {
        for (DB_Lable lable : lables) {
            switch (lable.getType()) {
                case 0:
                case 4:
                    KmlFolder secondFolder = addFolder(currentFolder, customKmlDocument, lable);
                    // Children are loaded per folder, so every folder label visited costs one
                    // database query. An empty child list leaves the new folder empty in the file.
                    List<DB_Lable> childLables = DB_LableHandle.getInstance().getChildLabels(lable.getLableId());
                    addLables(activity, secondFolder, customKmlDocument, childLables);
                    break;
                case 1:
                    addMarker(activity, lable, customKmlDocument, currentFolder);
                    break;
                case 2:
                case 5:
                    addPolyline(lable, customKmlDocument, currentFolder);
                    break;
                case 3:
                case 6:
                    addPolygon(lable, currentFolder, customKmlDocument);
                    break;
                case 7:
                    addCircle(currentFolder, customKmlDocument, lable);
                    break;
            }
        }
    }

    /**
     * 导出的kml所在的文件夹，默认根文件夹.
     * kml默认存放地址：/六寸地图/导出 下.
     *
     * @param activity          activity
     * @param customKmlDocument kml文档
     * @param lables            点、线、面夹
     * @param fileName          kml名称
     * @return true代表成功写入 kml
     */
    public boolean exportToKml(Activity activity, final CustomKmlDocument customKmlDocument, List<DB_Lable> lables, String fileName) {
        // Labels are appended to the document's root folder without clearing it first. Reusing the
        // same document for a second export therefore writes both sets of labels.
        addLables(activity, customKmlDocument.mKmlRoot, customKmlDocument, lables);

        // The path is the external storage root, then the fixed export subfolder, then fileName
        // with a .kml suffix. It goes through the document's getDefaultPathForAndroid, and the
        // boolean returned is saveAsKML's own result.
        return customKmlDocument.saveAsKML(customKmlDocument.getDefaultPathForAndroid(
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/六寸地图/导出/" + fileName + ".kml"));
    }


    /**
     * 添加文件夹
     *
     * @param f                 文件夹
     * @param customKmlDocument 文档
     * @param lable             文件夹标注
     */
    private KmlFolder addFolder(KmlFolder f, CustomKmlDocument customKmlDocument, DB_Lable lable) {
        // The FolderOverlay carries only the folder label's title and description. Wrapping it in
        // a KmlFolder gives a folder feature that later overlays can be added to.
        FolderOverlay featureNew = new FolderOverlay();
        featureNew.setName(lable.getTitle());
        featureNew.setDescription(lable.getDes());

        KmlFolder secondFolder = new KmlFolder(featureNew, customKmlDocument);

        // The new folder is attached to its parent before it is returned. addLables can then fill
        // it afterwards, and its contents still sit inside the tree.
        f.add(secondFolder);

        return secondFolder;
    }

    /**
     * 添加线
     *
     * @param self              线
     * @param customKmlDocument 文档
     * @param f                 线所在的文件夹
     */
    private void addPolyline(DB_Lable self, CustomKmlDocument customKmlDocument, KmlFolder f) {

        if (self != null) {
            Polyline poly = new Polyline();
            // The red, 6-wide paint is only a starting value. The label's own line color and width
            // replace it before the line is added.
            poly.getOutlinePaint().setStrokeWidth(6f);
            poly.getOutlinePaint().setColor(Color.RED);
            String lines = self.getLines();
            // Vertices are stored on the label as JSON in the DB_Points shape, in the map datum.
            // Each one is brought back to WGS-84 first, so the file holds WGS-84 coordinates.
            DB_Points db_points = new Gson().fromJson(lines, DB_Points.class);
            // lines must hold DB_Points JSON with a point list. For a null string Gson returns
            // null, and the getPoints call then throws.
            List<GeoPoint> points = db_points.getPoints();
            List<GeoPoint> convertedPoints = new ArrayList<>();
            for (GeoPoint wgsPoint : points) {
                // Vertices are converted in stored order, so the exported line keeps the label's
                // vertex order.
                convertedPoints.add(CoordinateConverter.fromCoords(wgsPoint.getLatitude(), wgsPoint.getLongitude()));
            }
            poly.setPoints(convertedPoints);
            poly.setTitle(self.getTitle());
            poly.setSnippet(self.getDes());
            poly.getOutlinePaint().setColor(self.getDrawLableLineColor());
            poly.getOutlinePaint().setStrokeWidth(self.getDrawLableLineWidth());
            f.addOverlay(poly, customKmlDocument);
        }
    }

    /**
     * 添加面
     *
     * @param self              面
     * @param f                 面所在的文件夹
     * @param customKmlDocument 文档
     */
    private void addPolygon(DB_Lable self, KmlFolder f, CustomKmlDocument customKmlDocument) {

        if (self != null) {

            Polygon polygon = new Polygon();
            // This is the same provisional red outline used for lines. The label's line color,
            // width and fill color override it below.
            polygon.getOutlinePaint().setStrokeWidth(6f);
            polygon.getOutlinePaint().setColor(Color.RED);
            //转坐标
            String sufaces = self.getSufaces();
            // The ring comes from the sufaces JSON, which uses the same DB_Points shape and the
            // same per-vertex conversion as lines.
            DB_Points db_points = new Gson().fromJson(sufaces, DB_Points.class);
            List<GeoPoint> points = db_points.getPoints();

            List<GeoPoint> convertedPoints = new ArrayList<>();
            for (GeoPoint wgsPoint : points) {
                convertedPoints.add(CoordinateConverter.fromCoords(wgsPoint.getLatitude(), wgsPoint.getLongitude()));
            }
            polygon.setPoints(convertedPoints);
            polygon.setTitle(self.getTitle());
            polygon.setSnippet(self.getDes());
            polygon.getOutlinePaint().setColor(self.getDrawLableLineColor());
            polygon.getOutlinePaint().setStrokeWidth(self.getDrawLableLineWidth());
            polygon.getFillPaint().setColor(self.getSufaceFillColor());
            f.addOverlay(polygon, customKmlDocument);
        }
    }

    /**
     * 添加标注点
     *
     * @param activity          activity
     * @param self              标注点
     * @param customKmlDocument 文档
     * @param f                 标注点所在的文件夹
     */
    private void addMarker(final Activity activity, DB_Lable self, CustomKmlDocument customKmlDocument, KmlFolder f) {
        if (self != null) {

            // The marker is created against the shared map view in AppState, so that view must
            // exist when points are exported.
            final Marker marker = new Marker(AppState.mapView);
            // Glide loads the label's icon asynchronously. The marker's icon is set only when
            // onResourceReady delivers a drawable; the bundled point image is given as both
            // placeholder and error image.
            Glide
                    .with(activity)
                    .load(self.getIconUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.kml_lable_point)
                            .error(R.mipmap.kml_lable_point))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            marker.setIcon(drawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable drawable) {

                        }

                    });
            // The point's stored latitude and longitude are converted the same way as line
            // vertices. Markers and shapes therefore share one coordinate system in the file.
            GeoPoint point = new GeoPoint(self.getPointLat(), self.getPointLon());
            GeoPoint convertedPoint = CoordinateConverter.fromCoords(point.getLatitude(), point.getLongitude());
            marker.setTitle(self.getTitle());
            marker.setSnippet(self.getDes());
            marker.setPosition(convertedPoint);
            f.addOverlay(marker, customKmlDocument);
        }
    }

    /**
     * 添加圆形
     *
     * @param f                 圆所在的文件夹
     * @param customKmlDocument 文档
     * @param self              圆
     */
    private void addCircle(KmlFolder f, CustomKmlDocument customKmlDocument, DB_Lable self) {
        if (self != null) {
            double lat = self.getPointLat();
            double lon = self.getPointLon();
            // radius is stored as text and parsed below. A null value throws NullPointerException
            // and a non-numeric one throws NumberFormatException, which ends the whole export.
            String radius = self.getRadius();
            GeoPoint point = new GeoPoint(lat, lon);
            GeoPoint convertedPoint = CoordinateConverter.fromCoords(point.getLatitude(), point.getLongitude());
            double radiusMeters = Double.parseDouble(radius);
            Polygon polygon = new Polygon();
            polygon.setTitle(self.getTitle());
            polygon.setSnippet(self.getDes());
            // The circle is written as an ordinary polygon. pointsAsCircle builds a ring of
            // vertices around the converted center, so the file holds a polygon approximation
            // rather than a true circle.
            polygon.setPoints(Polygon.pointsAsCircle(
                    convertedPoint,//도형중심
                    radiusMeters//미터수
            ));
            polygon.getFillPaint().setColor(self.getSufaceFillColor());
            polygon.getOutlinePaint().setColor(self.getDrawLableLineColor());
            polygon.getOutlinePaint().setStrokeWidth(self.getDrawLableLineWidth());
            f.addOverlay(polygon, customKmlDocument);
        }
    }
}
