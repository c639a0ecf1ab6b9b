/*
 * Builds a KML export from a tree of PublicFileBean entries, turning each non-folder entry into an
 * osmdroid overlay that is added to the given document's root folder and then saved under external
 * storage. exportKML first flattens the tree with itore into listAll, then sends each entry by
 * type to a point, line, surface or file converter. Point, line and surface coordinates go through
 * gcj_To_Gps84 one point at a time. File entries are parsed as KML, KMZ or GeoJSON and added as
 * one folder overlay. The single shared instance keeps listAll and fileExportFailed, and both are
 * reset at the start of every exportKML call, so calls must not overlap.
 */
package com.fentevel.app.engine.lable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentevel.app.R;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.engine.kml.KMLEngine;
import com.fentevel.app.engine.kml.KMLStyler;
import com.fentevel.app.engine.kml.MyKmlDocument;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class LableExportHelper {

    /**
     * Created eagerly, once per process; every caller of getInstance shares the state below.
     */
    private static LableExportHelper lableExportHelper = new LableExportHelper();

    public static LableExportHelper getInstance() {
        return lableExportHelper;
    }

    private LableExportHelper() {

    }

    /**
     * Flattened non-folder entries of the export in progress; only itore adds to it.
     */
    private List<PublicFileBean> listAll = new ArrayList<>();

    /**
     * Set when a type 4 file of the current export could not be added. Cleared at the start of
     * each exportKML call.
     */
    private boolean fileExportFailed = false;

    /**
     * Types 1, 2 and 3 are point, line and surface, and type 4 is a file on disk. Other non-zero
     * types are collected but written as nothing. Returns false without saving when the tree holds
     * no non-folder entry, or when a type 4 file could not be added.
     */
    public boolean exportKML(Activity activity, MyKmlDocument localKml, List<PublicFileBean> list,String exportFileName) {
        // Clearing first stops entries of a previous export from being written again, since itore
        // only appends.
        listAll.clear();
        fileExportFailed = false;
        itore(list);
        // A list that is empty or holds only type 0 folders leaves listAll empty, so nothing is
        // saved and the result is false.
        if (listAll.size() != 0) {
            for (PublicFileBean bean : listAll) {
                if (bean.getType() == 1) {
                    exportKMLPoint(activity, localKml, bean);
                } else if (bean.getType() == 2) {
                    exportKMLLine(localKml, bean);
                } else if (bean.getType() == 3) {
                    exportKMLSuface(localKml, bean);
                } else if (bean.getType() == 4) {
                    String filePath = bean.getFilePath();
                    // new File throws NullPointerException for a null path, and that happens
                    // outside the try in exportKMLFile, so it leaves exportKML.
                    exportKMLFile(activity, localKml, new File(filePath));
                }
            }
            // Checked only after the loop, so the remaining entries are still added to localKml,
            // but the document is not saved.
            if (fileExportFailed) {
                return false;
            }
            //保存到指定路径
            return localKml.saveAsKML(localKml.getDefaultPathForAndroid(Environment.getExternalStorageDirectory().getAbsolutePath()+"/六寸地图/导出/" + exportFileName + ".kml"));
        } else {
            return false;
        }
    }

    //递归收集所有非文件夹条目
    private void itore(List<PublicFileBean> list) {
        // Depth-first walk: a type 0 entry is skipped but its children are visited, and a
        // non-folder entry with children adds itself and then its children. Example: folder A
        // holding line B and folder C holding point D gives [B, D].
        for (PublicFileBean bean : list) {
            if (bean.getType() != 0) {
                listAll.add(bean);
            }
            if (bean.getChildren() != null) {
                itore(bean.getChildren());
            }
        }
    }

    //导出线
    private void exportKMLLine(MyKmlDocument localKml, PublicFileBean bean) {
        if (bean != null) {
            Polyline lable = new Polyline();
            // Width 6 and red are fixed here; the bean's own line width and colour are not used.
            lable.getOutlinePaint().setStrokeWidth(6);
            lable.getOutlinePaint().setColor(Color.RED);
            // getLines must not be null, or the loop throws NullPointerException.
            List<GeoPoint> lines = bean.getLines();
            ArrayList<GeoPoint> list = new ArrayList<>();
            for (GeoPoint point : lines) {
                GeoPoint geoPoint = GPSConverterUtils.gcj_To_Gps84(point.getLatitude(), point.getLongitude());
                list.add(geoPoint);
            }
            lable.setPoints(list);
            lable.setTitle(bean.getTitle());
            lable.setSnippet(bean.getDes());
            localKml.mKmlRoot.addOverlay(lable, localKml);
        }
    }

    //导出面
    private void exportKMLSuface(MyKmlDocument localKml, PublicFileBean bean) {
        if (bean != null) {
            Polygon polygon = new Polygon();
            polygon.getOutlinePaint().setStrokeWidth(6);
            polygon.getOutlinePaint().setColor(Color.RED);
            // Same conversion as for lines, applied to the surface vertices.
            List<GeoPoint> sufaces = bean.getSufaces();
            ArrayList<GeoPoint> list = new ArrayList<>();
            for (GeoPoint point : sufaces) {
                GeoPoint geoPoint = GPSConverterUtils.gcj_To_Gps84(point.getLatitude(), point.getLongitude());
                list.add(geoPoint);
            }
            polygon.setPoints(list);
            polygon.setTitle(bean.getTitle());
            polygon.setSnippet(bean.getDes());
            localKml.mKmlRoot.addOverlay(polygon, localKml);
        }
    }

    //导出点
    private void exportKMLPoint(Context context, MyKmlDocument localKml, PublicFileBean bean) {
        if (bean != null) {
            // The marker is bound to the shared Global.osmMapView, not to a map passed in.
            final Marker lable = new Marker(Global.osmMapView);
            // Glide loads asynchronously, and the icon is only set when onResourceReady runs. The
            // placeholder and error image are both kml_lable_point, and onLoadCleared does
            // nothing.
            Glide.with(context).load(bean.getIconUrl()).apply(new RequestOptions().placeholder(R.mipmap.kml_lable_point).error(R.mipmap.kml_lable_point)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    lable.setIcon(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            // Latitude is passed before longitude, matching the other conversions in this class.
            GeoPoint point = GPSConverterUtils.gcj_To_Gps84(bean.getPointLat(), bean.getPointLon());
            lable.setTitle(bean.getTitle());
            lable.setSnippet(bean.getDes());
            lable.setPosition(point);
            localKml.mKmlRoot.addOverlay(lable, localKml);
        }
    }

    //清除所有覆盖物
    public void clearAllOverly() {
        KMLEngine.getInstance().clear();
    }

    //导出file为kml
    private void exportKMLFile(Activity activity, MyKmlDocument localKml, File file) {
        // Read before parsing; a null setting falls back to the defaults chosen when the styler is
        // built.
        MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(activity).getObject(activity, "mapsetting");
        try {
            MyKmlDocument kmlDocument = new MyKmlDocument();
            // The lowercased name is matched with contains rather than a suffix, and ".kml" is
            // tested first. Example: "A.KML" and "a.kml.json" both take the KML branch.
            if (file.getName().toLowerCase().contains(".kml")) {
                if (!kmlDocument.parseKMLFile(file)) {
                    fileExportFailed = true;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong(activity, "导出失败!");
                        }
                    });
                    return;
                }
            } else if (file.getName().toLowerCase().contains(".kmz")) {
                if (!kmlDocument.parseKMZFile(file)) {
                    fileExportFailed = true;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong(activity, "导出失败!");
                        }
                    });
                    return;
                }
            } else if (file.getName().toLowerCase().contains(".json")) {
                if (!kmlDocument.parseGeoJSON(file)) {
                    fileExportFailed = true;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong(activity, "导出失败!");
                        }
                    });
                    return;
                }
            } else {
                // Any name without one of the three extensions marks the export failed.
                fileExportFailed = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(activity, "导出失败!");
                    }
                });
                return;
            }
            // The resource must be a BitmapDrawable; a ClassCastException is caught below and
            // marks the export failed.
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.kml_lable_point);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Style myDefaultStyle;
            myDefaultStyle = new Style(bitmap, 0x901010AA, 3f, 0x20AA1010);
            // With no saved setting, titles are shown and area and length are not.
            KMLStyler kmlStyler = new KMLStyler(activity, kmlDocument, mapSettingBean != null ? mapSettingBean.isShowFileTitle() : true, mapSettingBean != null ? mapSettingBean.isShowAreaAndLength() : false);
            // The parsed document becomes one FolderOverlay, so its features stay grouped under
            // one folder in the export.
            FolderOverlay kmlOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(Global.osmMapView, myDefaultStyle, kmlStyler, kmlDocument);
            localKml.mKmlRoot.addOverlay(kmlOverlay, localKml);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing or styling sets the flag. The toast is posted through
            // runOnUiThread, so it also shows when the export runs off the main thread.
            fileExportFailed = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(activity, "数据解析出错，导出失败");
                }
            });

        }
    }

}
