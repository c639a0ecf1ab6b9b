/*
 * Imports a user-chosen map file on a background thread. Shapefiles are read and handed to
 * OverlayLableExporter, and DXF files open Activity_DxfRelationManage. KML, KMZ and GeoJSON are
 * parsed into a CustomKmlDocument and built into an overlay tree with KmlImportListener as styler.
 * That tree is then walked depth-first to insert one DB_Lable row per folder, marker, line and
 * polygon under a root row. Success and failure reach the ImportCallback on the shared instance
 * through the UI thread; the DXF path reports neither.
 */
package com.fentevel.app.core.import_engine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.ImportLableRelatedBean;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.lableexport.OverlayLableExporter;
import com.fentevel.app.feature.shp.reader.ShapefileReader;
import com.fentevel.app.module.lablefile.shapefile.data.ShapefileData;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.page.Activity_DxfRelationManage;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class LabelImporter {

    /**
     * One eagerly created instance, so callback and fileType are shared by every import made
     * through getInstance.
     */
    private static LabelImporter instance = new LabelImporter();

    /**
     * The most recent callback passed to setCallback. When it is null, results are dropped after
     * any toast is shown.
     */
    private ImportCallback callback;

    /**
     * Set by each branch and used only in failure toasts. Because the instance is shared, a name
     * matching none of the KML extensions shows the value left by the previous import.
     */
    String fileType = "";

    private LabelImporter() {
    }

    public static LabelImporter getInstance() {
        return instance;
    }

    /**
     * Returns at once, and all parsing and database work runs on a new thread. labelId becomes the
     * root row's id and is what onSuccess receives.
     */
    public void importFile(final Activity activity, final MapView mapView, final File file, String labelId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OsmMapSetting map = (OsmMapSetting) SettingsStore.getInstance(activity).getObject(activity, "mapsetting");
                try {
                    // Extensions are matched with contains on the lower-cased name, in the order
                    // shp, dxf, then the KML formats. For example, "a.shp.kml" takes the shapefile
                    // branch.
                    if (file.getName().toLowerCase().contains(".shp")) {
                        // The directory is the path with the file name removed, and the layer name
                        // is the file name without ".shp". For example, "dir/roads.shp" gives
                        // "dir/" and "roads". The replace ignores the case of the extension.
                        fileType = "shp";
                        ShapefileData shapefileData = ShapefileReader.read(file.getPath().replace(file.getName(), ""), file.getName().replaceAll("(?i)\\.shp", ""));
                        if (shapefileData != null) {
                            // Shapefile rows are written by the exporter under labelId, not by
                            // createLabelsRecursive.
                            OverlayLableExporter.getInstance().exportLayer(shapefileData, labelId, file.getName());

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(labelId);
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToastTextShort(activity, "加载失败，" + file.getName() + "文件非" + fileType + "标准格式，请检查文件内容!");
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            });
                        }
                    } else if (file.getName().toLowerCase().contains(".dxf")) {
                        Intent dxfRelationManage = new Intent(activity, Activity_DxfRelationManage.class);
                        dxfRelationManage.putExtra("path", file.getPath());
                        // Request code 100. The outcome goes to the activity's result handling,
                        // not to the callback.
                        activity.startActivityForResult(dxfRelationManage, 100);
                        activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } else {
                        CustomKmlDocument kmlDocument = new CustomKmlDocument();

                        boolean opened = false;
                        // If no extension matches, opened stays false and the failure toast and
                        // onFailure follow.
                        if (file.getName().toLowerCase().contains(".kml")) {
                            opened = kmlDocument.parseKMLFile(file);
                            fileType = "kml";
                        } else if (file.getName().toLowerCase().contains(".kmz")) {
                            opened = kmlDocument.parseKMZFile(file);
                            fileType = "kmz";
                        } else if (file.getName().toLowerCase().contains(".json")) {
                            opened = kmlDocument.parseGeoJSON(file);
                            fileType = "json";
                        }

                        if (!opened) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToastTextShort(activity, "加载失败，" + file.getName() + "文件非" + fileType + "标准格式，请检查文件内容!");
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            });
                        } else {
                            // The drawable is cast to BitmapDrawable to get the bitmap for the
                            // default Style passed to buildOverlay.
                            Bitmap bmp = ((BitmapDrawable) activity.getResources().getDrawable(R.mipmap.kml_lable_point)).getBitmap();
                            Style style = new Style(bmp, 0x901010AA, 3f, 0x20AA1010);
                            KmlImportListener kmlImportListener = new KmlImportListener(activity, kmlDocument);
                            // buildOverlay calls the listener's callbacks while it builds, so ids,
                            // paints, beans and coordinates are final by the time the tree is
                            // walked. The root is cast to FolderOverlay.
                            FolderOverlay folder = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(mapView,
                                    style,
                                    kmlImportListener,
                                    kmlDocument);

                            // The root row uses the caller's labelId with type 4 and parentId
                            // StoragePaths.rootFolderId. Rows inserted below it use type 0 for a
                            // folder, 1 for a point, 2 for a line and 3 for a polygon.
                            DB_Lable parentDbLable = new DB_Lable();
                            parentDbLable.setParentId(StoragePaths.rootFolderId);
                            parentDbLable.setLableId(labelId);
                            parentDbLable.setTitle(file.getName());
                            parentDbLable.setShow(true);
                            parentDbLable.setType(4);
                            parentDbLable.setCreateTime(CommonUtils.getCurrentTime());
                            parentDbLable.setModifyTime(CommonUtils.getCurrentTime());
                            // The root row must exist before its children are inserted with
                            // labelId as their parent.
                            DB_LableHandle.getInstance().insertIfAbsent(parentDbLable);


                            List<Overlay> folderItems = folder.getItems();
                            // Direct children of the document root are inserted under labelId.
                            createLabelsRecursive(labelId, folderItems);


                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(labelId);
                                    }
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    // Any exception on the worker thread, including a failed cast, ends the import
                    // with a long toast carrying the exception text and onFailure.
                    e.printStackTrace();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToastTextLong(activity, "数据格式错误，无法加载!" + e.toString());
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * 递归创建工程下参数
     *
     * @param labelId 父工程ID
     */
    private void createLabelsRecursive(String labelId, List<Overlay> items) {
        // Depth-first walk. A folder's row is inserted before its children so that its new id can
        // be their parent. Overlays of other types are skipped.
        for (Overlay item : items) {
            if (item instanceof FolderOverlay) {
                FolderOverlay folder = (FolderOverlay) item;
                List<Overlay> nestedFolderItems = folder.getItems();
                // 递归处理嵌套文件夹的标记
                //创建嵌套文件夹
                String newFolder = createFolderLabel(labelId, folder);
                //在当前嵌套文件夹内创建嵌套文件、标注内容
                createLabelsRecursive(newFolder, nestedFolderItems);
            } else if (item instanceof Marker) {
                Marker marker = (Marker) item;
                createMarkerLabel(labelId, marker);
            } else if (item instanceof Polyline) {
                Polyline polyline = (Polyline) item;
                createLineLabel(labelId, polyline);
            } else if (item instanceof Polygon) {
                Polygon polygon = (Polygon) item;
                createPolygonLabel(labelId, polygon);
            }
        }
    }

    //创建文件夹项目
    private String createFolderLabel(String labelId, FolderOverlay folder) {
        // The id joins the time value, a random number from 0 to 9999 and the hash code as text.
        // For example, time 1000, random 7 and hash 42 give "1000742".
        String id = "" + CommonUtils.getCurrentTime() + new Random().nextInt(10000) + folder.hashCode();
        // The enabled flag is the one onFeature sets from the folder's KML visibility.
        boolean isShow = folder.isEnabled();
        String labelName = folder.getName();

        DB_Lable parentDbLable = new DB_Lable();
        parentDbLable.setParentId(labelId);
        parentDbLable.setLableId(id);
        parentDbLable.setTitle(labelName);
        parentDbLable.setShow(isShow);
        parentDbLable.setType(0);
        parentDbLable.setCreateTime(CommonUtils.getCurrentTime());
        parentDbLable.setModifyTime(CommonUtils.getCurrentTime());
        DB_LableHandle.getInstance().insertIfAbsent(parentDbLable);

        // Returned so that createLabelsRecursive can place the folder's contents under this row.
        return id;
    }

    //创建标注点项目
    private void createMarkerLabel(String labelId, Marker marker) {
        // Without an ImportLableRelatedBean, the marker is saved with the default icon URL and a
        // visible title.
        String rightText = AppState.defaultIconUrl;
        boolean isTitle = true;
        if (marker.getRelatedObject() instanceof ImportLableRelatedBean) {
            ImportLableRelatedBean relatedBean = (ImportLableRelatedBean) marker.getRelatedObject();
            // An empty href in the bean also falls back to the default icon URL.
            rightText = !TextUtils.isEmpty(relatedBean.getmHref()) ? relatedBean.getmHref() : AppState.defaultIconUrl;
            isTitle = relatedBean.isShowTitle();
        }

        // Built the same way as the folder id.
        String id = "" + CommonUtils.getCurrentTime() + new Random().nextInt(10000) + marker.hashCode();
        boolean isShow = marker.isEnabled();
        String labelName = marker.getSnippet();
        String labelTitle = marker.getTitle();
        GeoPoint position = marker.getPosition();

        DB_Lable parentDbLable = new DB_Lable();
        parentDbLable.setParentId(labelId);
        parentDbLable.setLableId(id);
        // For markers the title comes from getTitle() and the description from getSnippet(). Lines and polygons
        // use the same pairing.
        parentDbLable.setTitle(labelTitle);
        parentDbLable.setDes(labelName);
        parentDbLable.setShow(isShow);
        parentDbLable.setType(1);
        parentDbLable.setIconUrl(rightText);
        parentDbLable.setShowTitle(isTitle);
        // The position is the one onPoint may already have converted to the web projection.
        parentDbLable.setPointLat(position.getLatitude());
        parentDbLable.setPointLon(position.getLongitude());
        parentDbLable.setCreateTime(CommonUtils.getCurrentTime());
        parentDbLable.setModifyTime(CommonUtils.getCurrentTime());
        DB_LableHandle.getInstance().insertIfAbsent(parentDbLable);
    }

    //创建轨迹项目
    private void createLineLabel(String labelId, Polyline polyline) {
        String id = "" + CommonUtils.getCurrentTime() + new Random().nextInt(10000) + polyline.hashCode();
        boolean isShow = polyline.isEnabled();

        Paint paint = polyline.getOutlinePaint();
        // The cast truncates the stroke width, so 3.7 is saved as 3.
        int lineWidth = (int) paint.getStrokeWidth();
        int lineColor = paint.getColor();

        String labelName = polyline.getTitle();
        String labelTitle = polyline.getSnippet();
        // These are the points onLineString or onTrack left in place, converted when the web
        // projection is active.
        List<GeoPoint> points = polyline.getActualPoints();
        Object newPk = polyline.getRelatedObject();
        // A line without a bean is saved with its title shown.
        boolean isInternal = true;
        if (newPk != null && newPk instanceof ImportLableRelatedBean) {
            ImportLableRelatedBean relatedBean = (ImportLableRelatedBean) polyline.getRelatedObject();
            isInternal = relatedBean.isShowTitle();
        }

        DB_Lable parentDbLable = new DB_Lable();
        parentDbLable.setParentId(labelId);
        parentDbLable.setLableId(id);
        parentDbLable.setTitle(labelName);
        parentDbLable.setDes(labelTitle);
        parentDbLable.setShow(isShow);
        parentDbLable.setShowTitle(isInternal);
        parentDbLable.setType(2);
        parentDbLable.setDrawLableLineWidth(lineWidth);
        parentDbLable.setDrawLableLineColor(lineColor);

        DB_Points dbPoints = new DB_Points();
        dbPoints.setPoints(points);
        // The points are wrapped in DB_Points and stored as a Gson JSON string in the lines field.
        parentDbLable.setLines(new Gson().toJson(dbPoints));
        parentDbLable.setCreateTime(CommonUtils.getCurrentTime());
        parentDbLable.setModifyTime(CommonUtils.getCurrentTime());
        DB_LableHandle.getInstance().insertIfAbsent(parentDbLable);
    }

    //创建面项目
    private void createPolygonLabel(String labelId, Polygon polygon) {
        String id = "" + CommonUtils.getCurrentTime() + new Random().nextInt(10000) + polygon.hashCode();
        boolean isShow = polygon.isEnabled();

        Paint paint = polygon.getOutlinePaint();
        // Truncated to int as for lines.
        int lineWidth = (int) paint.getStrokeWidth();
        int lineColor = paint.getColor();
        int fillColor = polygon.getFillPaint().getColor();

        String labelName = polygon.getTitle();
        String lableTitle = polygon.getSnippet();
        // Only the outer ring from getActualPoints is saved. Holes are not written to the row.
        List<GeoPoint> points = polygon.getActualPoints();
        Object newPk = polygon.getRelatedObject();
        boolean isInternal = true;
        if (newPk != null && newPk instanceof ImportLableRelatedBean) {
            ImportLableRelatedBean relatedBean = (ImportLableRelatedBean) polygon.getRelatedObject();
            isInternal = relatedBean.isShowTitle();
        }

        DB_Lable parentDbLable = new DB_Lable();
        parentDbLable.setParentId(labelId);
        parentDbLable.setLableId(id);
        parentDbLable.setTitle(labelName);
        parentDbLable.setDes(lableTitle);
        parentDbLable.setShow(isShow);
        parentDbLable.setShowTitle(isInternal);
        parentDbLable.setType(3);
        parentDbLable.setDrawLableLineWidth(lineWidth);
        parentDbLable.setDrawLableLineColor(lineColor);
        // Only polygons store a fill colour, which is read from getFillPaint.
        parentDbLable.setSufaceFillColor(fillColor);

        DB_Points dbPoints = new DB_Points();
        dbPoints.setPoints(points);
        // The ring is serialized to JSON the same way as line points, but it goes in the surfaces
        // field.
        parentDbLable.setSufaces(new Gson().toJson(dbPoints));
        parentDbLable.setCreateTime(CommonUtils.getCurrentTime());
        parentDbLable.setModifyTime(CommonUtils.getCurrentTime());
        DB_LableHandle.getInstance().insertIfAbsent(parentDbLable);
    }

    /**
     * Replaces any earlier callback for all later imports, because the instance is shared.
     */
    public void setCallback(ImportCallback callback) {
        this.callback = callback;
    }

    /**
     * onSuccess receives the labelId passed to importFile. onFailure runs after the failure toast
     * on the UI thread.
     */
    public interface ImportCallback {
        void onSuccess(String exportedPath);

        void onFailure();
    }
}
