/*
 * Loads geodata files onto the shared map in Global.osmMapView and briefly flashes single features
 * on it. drawKml parses a shapefile through ShapeConverter, or a KML, KMZ or GeoJSON file through
 * MyKmlDocument styled by KMLStyler, on the calling thread. It then posts the map changes to the
 * UI thread and records each KML folder under its caller id in kmlOverlyBeans, which
 * setKmlShowOrNot and clear use to hide or remove it. drawKmlLight and drawOverlayLight pick one
 * feature and start a Timer that toggles its look, and every one of those timers shares the count
 * field.
 */
package com.fentevel.app.engine.kml;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.KmlFolderOverlyBean;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.bean.OneKmlLightBean;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.shape.ShapeConverter;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class KMLEngine {

    private static KMLEngine kmlEngine = new KMLEngine();

    /**
     * Set by each KML, KMZ or GeoJSON parse in drawKml and read only by its failure toast; since
     * the instance is shared, a file whose name matches none of the three branches shows whatever
     * type the previous call left here.
     */
    String fileType = "";// 文件类型

    public static KMLEngine getInstance() {
        return kmlEngine;
    }

    private KMLEngine() {
    }

    /**
     * Every KML folder built by drawKml or drawKmlLight is appended here.
     */
    ArrayList<FolderOverlay> kmlOverlys = new ArrayList<>();

    /**
     * Id-to-folder pairs for successful KML, KMZ and GeoJSON loads from drawKml only;
     * setKmlShowOrNot finds folders here by id and clear removes all of them, so shapefile
     * overlays and drawKmlLight folders are not reached through this list.
     */
    ArrayList<KmlFolderOverlyBean> kmlOverlyBeans = new ArrayList<>();

    /**
     * Parsing runs on the calling thread, while every map change and toast is posted with
     * runOnUiThread, so it can be called from a worker thread as setKmlShowOrNot and
     * KMLImportHelper do; id is stored with the folder for later hide or remove, and isSetCenter
     * only affects the KML path.
     */
    public void drawKml(Activity context, File file, boolean isSetCenter, final String id) {
        SPManager spManager = SPManager.getInstance(context);
        // May be null when no setting is saved; the styler then shows file titles and hides area
        // and length.
        final MapSettingBean mapSetting = (MapSettingBean) spManager.getObject(context, "mapsetting");
        try {
            // The test is a substring match on the lower-cased name, checked before the other
            // types, so "roads.SHP.kml" takes the shapefile branch.
            if (file.getName().toLowerCase().contains(".shp")) {
                // Shapefile overlays go straight onto the map and are not entered in
                // kmlOverlyBeans, so setKmlShowOrNot and clear cannot remove them later.
                List<Overlay> folder = ShapeConverter.convert(Global.osmMapView, file);
                if (folder != null && folder.size() != 0) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view is fitted to the first converted overlay's bounds only, and
                            // this happens whatever isSetCenter says.
                            BoundingBox bounds = folder.get(0).getBounds();
                            if (bounds != null) {
                                Global.osmMapView.zoomToBoundingBox(bounds, true);
                                Global.osmMapView.getController().setCenter(bounds.getCenter());
                            }
                            Global.osmMapView.getOverlays().addAll(folder);
                            Global.osmMapView.invalidate();
                        }
                    });
                }
            } else {
                boolean isSuccess = false;
                MyKmlDocument kmlDocument = new MyKmlDocument();
                // The checks run in the order kml, kmz, json; a name matching none leaves
                // isSuccess false and ends in the failure toast.
                if (file.getName().toLowerCase().contains(".kml")) {
                    isSuccess = kmlDocument.parseKMLFile(file);
                    fileType = "kml";
                } else if (file.getName().toLowerCase().contains(".kmz")) {
                    isSuccess = kmlDocument.parseKMZFile(file);
                    fileType = "kmz";
                } else if (file.getName().toLowerCase().contains(".json")) {
                    isSuccess = kmlDocument.parseGeoJSON(file);
                    fileType = "json";
                }

                if (isSuccess) {
                    Bitmap mBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.kml_lable_point)).getBitmap();
                    // One fixed default style built around the point icon, given to buildOverlay
                    // for features that carry no style of their own.
                    Style kmlStyle = new Style(mBitmap, 0x901010AA, 3f, 0x20AA1010);
                    KMLStyler kmlStyler = new KMLStyler(context, kmlDocument, mapSetting != null ? mapSetting.isShowFileTitle() : true, mapSetting != null ? mapSetting.isShowAreaAndLength() : false);
                    // The whole KML tree is built into one FolderOverlay here, off the UI thread;
                    // only attaching it to the map is posted.
                    final FolderOverlay kmlOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(Global.osmMapView, kmlStyle, kmlStyler, kmlDocument);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Adding to the overlay list and to both registries inside the posted
                            // block keeps them in step with what the map shows.
                            Global.osmMapView.getOverlays().add(kmlOverlay);
                            kmlOverlys.add(kmlOverlay);
                            kmlOverlyBeans.add(new KmlFolderOverlyBean(id, kmlOverlay));
                            // Failures while fitting the view are swallowed so that the invalidate
                            // below still runs and the layer stays on the map.
                            try {
                                if (isSetCenter) {
                                    BoundingBox boundingBox = kmlDocument.mKmlRoot.getBoundingBox();
                                    if (boundingBox != null) {
                                        Global.osmMapView.zoomToBoundingBox(boundingBox, true);
                                        Global.osmMapView.getController().setCenter(boundingBox.getCenter());
                                    }
                                }
                            } catch (Exception e) {
                            }
                            Global.osmMapView.invalidate();
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Names the file and the type chosen above, telling the user it is not
                            // in that standard format.
                            ToastUtils.showLong(context, "加载失败，" + file.getName() + "文件非" + fileType + "标准格式，请检查文件内容!");
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown by parsing or building lands here and becomes a short error
            // toast on the UI thread.
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(context, "数据解析出错，内容数据");
                    }
                });
            }
        }
    }


    //器重绘的集合
    private List<Overlay> allOverlys;
    //闪烁效果
    private Marker kmlMarker;
    /**
     * The current highlight overlays from drawOverlayLight; each draw removes only the previous
     * one of its own kind, and clear removes all three.
     */
    private Polygon kmlPolygon;
    private Polyline kmlPolyline;

    /**
     * Tick counter shared by every flashing timer in this class; drawKmlLight resets it to 0
     * before starting, light() does not.
     */
    int count;

    //最新的闪烁画点线面的方式
    public void drawKmlLight(Activity activity, File file, int itemIndex) {
        // Unlike drawKml, everything here touches the map directly on the calling thread, so this
        // must run on the UI thread; the folder is added to the map and kmlOverlys but not to
        // kmlOverlyBeans.
        SPManager spManager = SPManager.getInstance(activity);
        final MapSettingBean mapSetting = (MapSettingBean) spManager.getObject(activity, "mapsetting");
        try {
            // Rebuilt on each call, so itemIndex always refers to the file loaded in this call.
            allOverlys = new ArrayList<>();
            count = 0;
            MyKmlDocument kmlDocument = new MyKmlDocument();
            Bitmap mBitmap = ((BitmapDrawable) Global.osmMapView.getContext().getResources().getDrawable(R.mipmap.kml_lable_point)).getBitmap();
            Style kmlStyle = new Style(mBitmap, 0x901010AA, 3f, 0x20AA1010);
            KMLStyler kmlStyler = new KMLStyler(activity, kmlDocument, mapSetting != null ? mapSetting.isShowFileTitle() : true, mapSetting != null ? mapSetting.isShowAreaAndLength() : false);
            // The file is always parsed as KML whatever its extension, and the parse result is not
            // checked; a failed parse surfaces as an exception caught below.
            kmlDocument.parseKMLFile(file);
            final FolderOverlay kmlOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(Global.osmMapView, kmlStyle, kmlStyler, kmlDocument);
            Global.osmMapView.getOverlays().add(kmlOverlay);
            kmlOverlys.add(kmlOverlay);
            BoundingBox boundingBox = kmlDocument.mKmlRoot.getBoundingBox();
            if (boundingBox != null) {
                Global.osmMapView.zoomToBoundingBox(boundingBox, true);
                Global.osmMapView.getController().setCenter(boundingBox.getCenter());
            }
            // Nested folders are flattened depth first into allOverlys, so itemIndex counts leaf
            // features in document order; for example root items [A, folder[B, C], D] give indices
            // A=0, B=1, C=2, D=3.
            List<Overlay> overlayList = kmlOverlay.getItems();
            for (Overlay o : overlayList) {
                if (o instanceof FolderOverlay) {
                    itorOverly2List((FolderOverlay) o);
                } else {
                    allOverlys.add(o);
                }
            }

            // An index outside the flattened list throws here and ends in the catch block's toast,
            // after the layer has already been added and zoomed to.
            Overlay oneOverly = allOverlys.get(itemIndex);
            if (oneOverly instanceof Marker) {
                final Marker marker = (Marker) oneOverly;
                // The first tick comes after 500 ms and then one every 1000 ms; each tick posts
                // its work to the UI thread, so count is only changed there.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // count goes 1 to 6; on the sixth tick the timer is cancelled and
                                // count reset to 0, but that tick still toggles, giving six
                                // toggles in all.
                                count++;
                                if (count > 5) {
                                    timer.cancel();
                                    count = 0;
                                }
                                // Starting from alpha 1, the six toggles go hidden, shown, hidden,
                                // shown, hidden, shown, leaving the marker visible at the end.
                                if (marker.getAlpha() == 1) {
                                    marker.setVisible(false);
                                    marker.setAlpha(0);
                                } else {
                                    marker.setVisible(true);
                                    marker.setAlpha(1);
                                }
                                Global.osmMapView.invalidate();
                            }
                        });
                    }
                }, 500, 1000);
            } else if (oneOverly instanceof Polyline) {

                final Polyline polyline = (Polyline) oneOverly;

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                count++;
                                if (count > 5) {
                                    timer.cancel();
                                    count = 0;
                                }
                                // Ticks 1 to 5 give odd counts and blue, even counts red; tick 6
                                // has reset count to 0 and paints red, so the sequence is blue,
                                // red, blue, red, blue, red.
                                if (count % 2 == 0) {
                                    polyline.getOutlinePaint().setColor(Color.RED);
                                } else {
                                    polyline.getOutlinePaint().setColor(Color.BLUE);
                                }
                                Global.osmMapView.invalidate();
                            }
                        });
                    }
                }, 500, 1000);
            } else if (oneOverly instanceof Polygon) {

                final Polygon polygon = (Polygon) oneOverly;

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                count++;
                                if (count > 5) {
                                    timer.cancel();
                                    count = 0;
                                }
                                if (count % 2 == 0) {
                                    polygon.getOutlinePaint().setColor(Color.RED);
                                } else {
                                    polygon.getOutlinePaint().setColor(Color.BLUE);
                                }
                                Global.osmMapView.invalidate();
                            }
                        });
                    }
                }, 500, 1000);
            }
            // Runs at once, before the first tick; each tick also invalidates for itself.
            Global.osmMapView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(activity, "数据可能有问题");
        }
    }


    /**
     * Depth-first walk into nested folders, appending only non-folder overlays to allOverlys; a
     * null or empty folder adds nothing.
     */
    private void itorOverly2List(FolderOverlay overly) {
        List<Overlay> overlayList = overly.getItems();
        if (overlayList != null && overlayList.size() != 0) {
            for (Overlay o : overlayList) {
                if (o instanceof FolderOverlay) {
                    itorOverly2List((FolderOverlay) o);
                } else {
                    allOverlys.add(o);
                }
            }
        }
    }


    /**
     * Type 1 draws a marker, 2 a polyline and 3 a polygon; any other type or a null bean does
     * nothing.
     */
    public void drawOverlayLight(MapView mapView, OneKmlLightBean light) {
        if (light != null) {
            int type = light.getType();
            if (type == 1) {
                drawMarkerLight(mapView, light.getTitle(), light.getGeoPoint());
            } else if (type == 2) {
                drawPolylineLight(mapView, light.getTitle(), light.getList(), light.getColor(), light.getWidth());
            } else if (type == 3) {
                drawPolygonLight(mapView, light.getTitle(), light.getList(), light.getColor(), light.getWidth());
            }
        }
    }


    private void drawMarkerLight(MapView mapView, String title, GeoPoint geoPoint) {

        Context context = mapView.getContext();

        // 显示InfoWindow   和点采集跟踪的效果一致
        if (kmlMarker != null) {
            // Only the previous marker highlight is replaced; polyline and polygon highlights stay
            // until their own next draw or clear.
            mapView.getOverlays().remove(kmlMarker);
        }
        // Anchored at centre-bottom so the icon's tip sits on the point.
        kmlMarker = new Marker(mapView);
        kmlMarker.setPosition(geoPoint);
        kmlMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        kmlMarker.setIcon(Global.kmlLableIcon);
        View view = View.inflate(context, R.layout.kml_infowindow_point, null);
        TextView titleView = (TextView) view.findViewById(R.id.altitude);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        // The InfoWindow is bound to Global.osmMapView while the marker is added to the mapView
        // argument, so both are expected to be the same map.
        InfoWindow infoWindow = new InfoWindow(view, Global.osmMapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        kmlMarker.setInfoWindow(infoWindow);
        kmlMarker.showInfoWindow();
        mapView.getOverlays().add(kmlMarker);

        // The view is fitted to the marker's own bounds before the flashing starts.
        BoundingBox boundingBox = kmlMarker.getBounds();
        if (boundingBox != null) {
            mapView.zoomToBoundingBox(boundingBox, true);
            mapView.getController().setCenter(boundingBox.getCenter());
        }
        light(mapView, kmlMarker);
    }


    private void drawPolylineLight(MapView mapView, String title, List<GeoPoint> list, int color, int width) {
        Context context = mapView.getContext();

        // The previous polyline highlight is taken off the map before the field is overwritten, so
        // at most one stays on the map.
        if (kmlPolyline != null) {
            mapView.getOverlays().remove(kmlPolyline);
        }

        kmlPolyline = new Polyline();
        // Stroke width and colour come from the bean; the colour is later overwritten by the
        // flashing timer in light().
        kmlPolyline.getOutlinePaint().setStrokeWidth(width);
        kmlPolyline.getOutlinePaint().setColor(color);
        kmlPolyline.setPoints(list);

        View view = View.inflate(context, R.layout.kml_infowindo_view, null);
        TextView titleText = view.findViewById(R.id.title);
        TextView infoText = view.findViewById(R.id.info);
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);
        // The info window's open and close hooks are empty, so showing it only displays the
        // inflated title view.
        InfoWindow infoWindow = new InfoWindow(view, mapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        kmlPolyline.setInfoWindow(infoWindow);
        kmlPolyline.showInfoWindow();
        mapView.getOverlays().add(kmlPolyline);

        BoundingBox boundingBox = kmlPolyline.getBounds();
        if (boundingBox != null) {
            mapView.zoomToBoundingBox(boundingBox, true);
            mapView.getController().setCenter(boundingBox.getCenter());
        }

        light(mapView, kmlPolyline);
    }


    /**
     * Same flow as drawPolylineLight: replace the old highlight, build it from the bean, show the
     * title window, fit the view, then start flashing.
     */
    private void drawPolygonLight(MapView mapView, String title, List<GeoPoint> list, int color, int width) {
        Context context = mapView.getContext();

        if (kmlPolygon != null) {
            mapView.getOverlays().remove(kmlPolygon);
        }

        kmlPolygon = new Polygon();
        kmlPolygon.getOutlinePaint().setStrokeWidth(width);
        kmlPolygon.getOutlinePaint().setColor(color);
        kmlPolygon.getFillPaint().setColor(Color.WHITE);
        // Alpha is set after the colour because setColor also replaces the paint's alpha; 100 of
        // 255 leaves the white fill about 39 percent opaque.
        kmlPolygon.getFillPaint().setAlpha(100);
        kmlPolygon.setPoints(list);

        View view = View.inflate(context, R.layout.kml_infowindo_view, null);
        TextView titleText = view.findViewById(R.id.title);
        TextView infoText = view.findViewById(R.id.info);
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);
        InfoWindow infoWindow = new InfoWindow(view, mapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        kmlPolygon.setInfoWindow(infoWindow);
        kmlPolygon.showInfoWindow();
        mapView.getOverlays().add(kmlPolygon);

        BoundingBox boundingBox = kmlPolygon.getBounds();
        if (boundingBox != null) {
            mapView.zoomToBoundingBox(boundingBox, true);
            mapView.getController().setCenter(boundingBox.getCenter());
        }

        light(mapView, kmlPolygon);

    }


    // 闪烁效果启动
    private void light(MapView mapView, Overlay overlay) {
        // Unlike drawKmlLight, these tasks run on the Timer's own thread, change the overlay there
        // and request no redraw; count is not reset first, so a run left unfinished from earlier
        // shortens this one.
        if (overlay instanceof Marker) {
            final Marker marker = (Marker) overlay;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Same stop rule as drawKmlLight: on the tick where count passes 5 the timer
                    // is cancelled and count goes back to 0, and that tick still applies its
                    // change.
                    count++;
                    if (count > 5) {
                        timer.cancel();
                        count = 0;
                    }
                    if (marker.getAlpha() == 1) {
                        marker.setVisible(false);
                        marker.setAlpha(0);
                    } else {
                        marker.setVisible(true);
                        marker.setAlpha(1);
                    }
                }
            }, 500, 1000);
        } else if (overlay instanceof Polyline) {

            final Polyline polyline = (Polyline) overlay;

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    count++;
                    if (count > 5) {
                        timer.cancel();
                        count = 0;
                    }
                    // The same odd-even alternation as in drawKmlLight, but with green in place of
                    // blue.
                    if (count % 2 == 0) {
                        polyline.getOutlinePaint().setColor(Color.RED);
                    } else {
                        polyline.getOutlinePaint().setColor(Color.GREEN);
                    }
                }
            }, 500, 1000);
        } else if (overlay instanceof Polygon) {

            final Polygon polygon = (Polygon) overlay;

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    count++;
                    if (count > 5) {
                        timer.cancel();
                        count = 0;
                    }
                    if (count % 2 == 0) {
                        polygon.getOutlinePaint().setColor(Color.RED);
                    } else {
                        polygon.getOutlinePaint().setColor(Color.GREEN);
                    }
                }
            }, 500, 1000);
        }
        // Runs once, right after scheduling and before the first tick.
        Global.osmMapView.invalidate();
    }

    //清除所有叠加层
    public void clear() {
        // Exceptions while removing the recorded folders are swallowed, so the three highlight
        // overlays below are removed in any case.
        try {
            if (kmlOverlyBeans.size() != 0) {
                for (KmlFolderOverlyBean bean : kmlOverlyBeans) {
                    FolderOverlay overly = bean.getFolderOverlay();
                    Global.osmMapView.getOverlays().remove(overly);
                    // Removing the folder from the map does not close its open bubbles, so they
                    // are closed one by one here.
                    overly.closeAllInfoWindows();
                }
                kmlOverlyBeans.clear();
                Global.osmMapView.invalidate();
            }
        } catch (Exception e) {
        }

        // The highlight fields keep their objects; the next drawOverlayLight removes them again
        // before replacing them.
        if (kmlPolygon != null) {
            Global.osmMapView.getOverlays().remove(kmlPolygon);
        }
        if (kmlPolyline != null) {
            Global.osmMapView.getOverlays().remove(kmlPolyline);
        }
        if (kmlMarker != null) {
            Global.osmMapView.getOverlays().remove(kmlMarker);
        }
    }


    /**
     * Hiding removes the first registered folder with this id straight away; showing reloads the
     * file from path on a new thread through drawKml, with isCenter passed on as isSetCenter.
     */
    public void setKmlShowOrNot(final String id, boolean isShow, final String path, final boolean isCenter) {
        if (Global.osmMapView != null) {
            if (!isShow) {
                for (KmlFolderOverlyBean bean : kmlOverlyBeans) {
                    FolderOverlay overly = bean.getFolderOverlay();
                    String kId = bean.getId();
                    if (kId.equals(id)) {
                        // The loop breaks right after removing, which is what keeps the for-each
                        // iterator from failing with ConcurrentModificationException; only the
                        // first match is removed, so an id shown twice needs two hides.
                        kmlOverlyBeans.remove(bean);
                        Global.osmMapView.getOverlays().remove(overly);
                        // 去除所有的气泡层
                        overly.closeAllInfoWindows();
                        break;
                    }
                }
            } else {
                // The map view's context is assumed to be a MainActivity, which drawKml needs for
                // runOnUiThread and resources.
                final MainActivity context = (MainActivity) Global.osmMapView.getContext();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        KMLEngine.getInstance().drawKml(context, new File(path), isCenter, id);
                    }
                }).start();
            }

            // In the show branch this runs before the background load finishes; drawKml
            // invalidates again once its overlay is added.
            Global.osmMapView.invalidate();
        }
    }
}
