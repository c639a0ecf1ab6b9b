/*
 * Keeps the osmdroid map in step with the label tree stored through DBFlow. Labels are read by
 * parent id, sent by their integer type to one of several overlay managers, and written back from
 * those managers' drawn-overlay lists. Types 0 and 4 act as folders whose children are walked
 * recursively; 1, 2 and 3 become markers, polylines and polygons, 5 and 6 go to the
 * measuring-overlay managers and 7 to QuickLabelManager. Refresh and loadLables reload on new
 * plain threads, while removal posts its overlay work to the UI thread of the Activity_Main
 * hosting AppState.mapView. Coordinates go through LabelGeoUtil.convertToWgs when refresh redraws
 * and convertToGcj when saved.
 */
package com.fentevel.app.label;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Lable_Table;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.measure.LableLineOverlayManager;
import com.fentevel.app.measure.MeasureOverlayManager2;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_QuickLableLineSufaceAttribute;
import com.fentevel.app.page.Activity_QuickLableMarkerAttribute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.Marker;

/**
 * 标签覆盖管理器，统一管理标记、线、面等叠加层，负责加载、添加、更新和删除标签
 */
public class LableOverlayManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one object; the class holds no other state, and all overlay lists live in the
     * managers it calls.
     */
    private static LableOverlayManager instance = new LableOverlayManager();

    private LableOverlayManager() {
    }

    public static LableOverlayManager getInstance() {
        return instance;
    }

    /**
     * Runs a DBFlow query for every row whose lableId equals the argument and reports whether any
     * came back, so several rows with one id count the same as one. The query runs on the calling
     * thread; loadLables and saveLable both check this before doing their work.
     */
    private boolean hasLable(String lableId) {
        List<DB_Lable> labels = com.raizlabs.android.dbflow.sql.language.SQLite.select().from(DB_Lable.class).where(DB_Lable_Table.lableId.is(lableId)).queryList();
        return labels.size() != 0;
    }

    /**
     * Walks a list depth-first: types 0 and 4 are replaced by their children from getChildLabels,
     * every other label goes to showLable. Unlike showChildLables, a folder's own isShow flag is
     * not checked and no WGS conversion is applied, so visibility is decided per leaf inside
     * showLable. For folder A holding folder B holding marker M the calls run A,
     * getChildLabels(A), B, getChildLabels(B), showLable(M).
     */
    private void showLables(final Activity activity, final MapView mapView, List<DB_Lable> list) {
        Iterator<DB_Lable> iterator = list.iterator();
        while (iterator.hasNext()) {
            DB_Lable next = iterator.next();
            if (next.getType() == 4 || next.getType() == 0) {
                String pid = next.getLableId();
                List<DB_Lable> list2 = DB_LableHandle.getInstance().getChildLabels(pid);
                showLables(activity, mapView, list2);
            } else {
                showLable(activity, mapView, next);
            }
        }
    }

    /**
     * Routes one label to the manager for its type, and every branch draws nothing while isShow is
     * false. Types 2 and 5 also need non-empty lines text, 3 and 6 non-empty sufaces text, and a
     * type matched by no branch, such as a folder, draws nothing.
     */
    private void showLable(final Activity activity, final MapView mapView, final DB_Lable label) {
        // Only the type 5 and 6 branches use this instance, to parse stored point JSON.
        Gson gson = new Gson();
        if (label.getType() == 1) {
            if (label.isShow()) {
                LableMarkerManager.getInstance().loadMarker(mapView, label);
            }

        } else if (label.getType() == 2) {

            if (!TextUtils.isEmpty(label.getLines())) {
                if (label.isShow()) {
                    LableLineManager.getInstance().loadLine(activity, mapView, label);
                }
            }
        } else if (label.getType() == 3) {
            if (label.isShow() && !TextUtils.isEmpty(label.getSufaces())) {
                LabelLineManager.getInstance().addLabelLine(activity, mapView, label);
            }
        } else if (label.getType() == 5) {
            if (label.isShow()) {
                // clearPoints runs before the lines text is checked, so it also runs when that
                // text is empty and nothing new is drawn.
                LableLineOverlayManager.getInstance().clearPoints(mapView);

                if (!TextUtils.isEmpty(label.getLines())) {
                    // The stored text is JSON for a DB_Points object and only its points list is
                    // used; a null list skips drawing, while text Gson cannot parse throws out of
                    // this method.
                    List<GeoPoint> geoPoints = gson.fromJson(label.getLines(), DB_Points.class).getPoints();
                    if (geoPoints != null) {
                        LableLineOverlayManager.getInstance().drawLableLine(mapView, geoPoints, label);
                    }
                }
            }
        } else if (label.getType() == 6) {
            if (label.isShow()) {
                // As with type 5, reset runs before the geometry check, also when sufaces is
                // empty.
                MeasureOverlayManager2.getInstance().reset();
                if (!TextUtils.isEmpty(label.getSufaces())) {
                    List<GeoPoint> geoPoints = gson.fromJson(label.getSufaces(), DB_Points.class).getPoints();
                    if (geoPoints != null) {
                        MeasureOverlayManager2.getInstance().drawLableArea(mapView, geoPoints, label);
                    }
                }
            }
        } else if (label.getType() == 7) {
            if (label.isShow()) {
                String radius = label.getRadius();
                if (!TextUtils.isEmpty(radius)) {
                    // The radius is stored as text and parsed here: "0" or "-3" is skipped and
                    // "12.5" is drawn; non-numeric text makes parseDouble throw
                    // NumberFormatException, which is not caught.
                    if (Double.parseDouble(radius) > 0) {
                        QuickLabelManager.getInstance().addLabel(activity, mapView, label);
                    }
                }
            }
        }
    }

    /**
     * Depth-first reload used by refresh. A label whose isShow is false is skipped with its whole
     * subtree, so hiding a folder hides everything under it; each shown label is converted, drawn
     * and then queried for its own children, leaves included.
     */
    private void showChildLables(final Activity activity, final MapView mapView, String pid) {
        List<DB_Lable> list = DB_LableHandle.getInstance().getChildLabels(pid);
        for (DB_Lable lable : list) {
            if (lable.isShow()) {
                // Runs before showLable so the drawn overlay is built from the converted label;
                // saveLable applies convertToGcj on the way back to the database.
                LabelGeoUtil.convertToWgs(lable);
                showLable(activity, mapView, lable);
                showChildLables(activity, mapView, lable.getLableId());
            }
        }
    }

    /**
     * Two passes over the same list: first each line is loaded onto the map again, then every
     * overlay whose getRelatedObject() holds a DB_Lable is persisted. The list is cleared only
     * after both passes. Iterating a CopyOnWriteArrayList walks a snapshot, so overlays added
     * during the first pass are not visited by it.
     */
    private void saveLines(Activity activity) {
        CopyOnWriteArrayList<Polyline> referenceArr = LableLineManager.getInstance().getDrawnLines();
        for (Polyline line : referenceArr) {
            // This pass casts without the null and instanceof check of the second pass, so it
            // relies on every drawn line carrying a DB_Lable as its related object.
            DB_Lable lable = (DB_Lable) line.getRelatedObject();
            LableLineManager.getInstance().loadLine(activity, AppState.mapView, lable);
        }
        for (Polyline line : referenceArr) {
            Object obj = line.getRelatedObject();
            if (obj != null && obj instanceof DB_Lable) {
                DB_Lable lable = (DB_Lable) obj;
                saveLable(lable);
            }
        }
        // Runs only after both passes have walked referenceArr.
        LableLineManager.getInstance().clearDrawnLines(AppState.mapView);
    }

    /**
     * Same reload, persist and clear sequence as saveLines, applied to the saved-marker list. The
     * reload is skipped when AppState.mapView is null, but the database writes in the second pass
     * still happen.
     */
    private void saveMarkers() {
        CopyOnWriteArrayList<Marker> referenceArr = LableMarkerManager.getInstance().getSavedMarkers();
        for (Marker marker : referenceArr) {
            DB_Lable lable = (DB_Lable) marker.getRelatedObject();
            if (AppState.mapView != null) {
                LableMarkerManager.getInstance().loadMarker(AppState.mapView, lable);
            }

        }
        for (Marker marker : referenceArr) {
            Object obj = marker.getRelatedObject();
            if (obj != null && obj instanceof DB_Lable) {
                DB_Lable lable = (DB_Lable) obj;
                saveLable(lable);
            }
        }
        LableMarkerManager.getInstance().clearSavedMarkers(AppState.mapView);
    }

    /**
     * Polygon version of saveLines: each surface from LabelLineManager.getDrawnLines is added
     * again with addLabelLine, then every one holding a DB_Lable is persisted, then that manager's
     * drawn overlays are cleared.
     */
    private void saveSurfaces(Activity activity) {
        CopyOnWriteArrayList<Polygon> referenceArr = LabelLineManager.getInstance().getDrawnLines();
        for (Polygon surface : referenceArr) {
            DB_Lable lable = (DB_Lable) surface.getRelatedObject();
            LabelLineManager.getInstance().addLabelLine(activity, AppState.mapView, lable);
        }

        for (Polygon surface : referenceArr) {
            Object obj = surface.getRelatedObject();
            if (obj != null && obj instanceof DB_Lable) {
                DB_Lable lable = (DB_Lable) obj;
                saveLable(lable);
            }
        }
        LabelLineManager.getInstance().clearDrawnOverlays(AppState.mapView);
    }

    /**
     * Upsert by lableId. Existence is checked on the label as passed in, but the row written is
     * the object returned by LabelGeoUtil.convertToGcj. A label whose id already has a row goes
     * through updateLabel; a new id goes through insertIfAbsent.
     */
    private void saveLable(DB_Lable im) {
        boolean has = hasLable(im.getLableId());
        DB_Lable dbLabel = LabelGeoUtil.convertToGcj(im);
        if (has) {
            DB_LableHandle.getInstance().updateLabel(dbLabel);
        } else {
            DB_LableHandle.getInstance().insertIfAbsent(dbLabel);
        }
    }

    /**
     * 删除标签
     */
    public void removeLable(final DB_Lable lable) {
        // Deletes the database row first, on the calling thread, then posts the map work to the UI
        // thread. Nothing happens at all, not even the delete, when AppState.mapView is null; its
        // context must be an Activity_Main or the cast throws ClassCastException.
        if (AppState.mapView != null) {
            Activity_Main activity = (Activity_Main) AppState.mapView.getContext();
            if (activity != null) {
                DB_LableHandle.getInstance().deleteLabel(lable);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Types 1 to 3 find the overlay whose getId() equals the label id, close
                        // its info window and remove only that first match, then redraw the map.
                        // With an empty overlay list nothing is removed and the map is not
                        // invalidated.
                        if (lable.getType() == 1) {
                            CopyOnWriteArrayList<Marker> listMarker = LableMarkerManager.getInstance().getAllMarkers();
                            if (listMarker.size() != 0) {
                                for (Marker m : listMarker
                                ) {
                                    if (m.getId().equals(lable.getLableId())) {
                                        m.closeInfoWindow();
                                        LableMarkerManager.getInstance().removeMarker(m);
                                        break;
                                    }
                                }
                                MapViewUtils.invalidateMapView(AppState.mapView);
                                return;
                            }

                        } else if (lable.getType() == 2) {
                            CopyOnWriteArrayList<Polyline> listLine = LableLineManager.getInstance().getAllLines();
                            if (listLine.size() != 0) {
                                for (Polyline m : listLine
                                ) {
                                    if (m.getId().equals(lable.getLableId())) {
                                        m.closeInfoWindow();
                                        LableLineManager.getInstance().removeLine(m);
                                        break;
                                    }
                                }
                                MapViewUtils.invalidateMapView(AppState.mapView);
                                return;
                            }
                        } else if (lable.getType() == 3) {
                            CopyOnWriteArrayList<Polygon> listSurface = LabelLineManager.getInstance().getAllLines();
                            if (listSurface.size() != 0) {
                                for (Polygon m : listSurface
                                ) {
                                    if (m.getId().equals(lable.getLableId())) {
                                        m.closeInfoWindow();
                                        LabelLineManager.getInstance().removeLine(m);
                                        break;
                                    }
                                }
                                MapViewUtils.invalidateMapView(AppState.mapView);
                                return;
                            }
                        } else if (lable.getType() == 5) {
                            // Types 5 and 6 rebuild the whole map with refresh; the row was
                            // already deleted above, so the reload from the database leaves it
                            // out.
                            LableOverlayManager.getInstance().refresh(AppState.mapView);
                        } else if (lable.getType() == 6) {
                            LableOverlayManager.getInstance().refresh(AppState.mapView);
                        } else if (lable.getType() == 7) {
                            // Quick labels are removed by id alone, without a full reload.
                            QuickLabelManager.getInstance().removeLabel(AppState.mapView, lable.getLableId());
                        } else {
                            // Folders and any other type trigger refresh, which redraws only what
                            // is reachable from StoragePaths.rootFolderId, so children whose
                            // parent row is gone are not reached.
                            refresh(AppState.mapView);
                        }
                    }
                });
            }
        }
    }

    /**
     * Draws the descendants of one stored label, not the label itself. It does nothing unless a
     * row with that id exists and mapView is non-null; the walk runs on a new plain thread through
     * showLables, so no WGS conversion is applied and folder isShow flags are ignored.
     */
    public void loadLables(final Activity activity, final MapView mapView, final String lableId) {
        if (hasLable(lableId) && mapView != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<DB_Lable> list = DB_LableHandle.getInstance().getChildLabels(lableId);
                    showLables(activity, mapView, list);
                }
            }).start();
        }
    }

    /**
     * All six overlay sets are cleared on the calling thread. The whole tree under
     * StoragePaths.rootFolderId is then reloaded on a worker thread, so the map is briefly empty.
     */
    public void refresh(final MapView mapView) {
        // Without a context there is no activity to cast, so the method returns before clearing
        // anything.
        if (mapView == null || mapView.getContext() == null) {
            return;
        }
        // The cast means refresh works only on a map hosted by Activity_Main; the activity is
        // captured for the worker thread, which passes it down to showLable.
        final Activity_Main activity = (Activity_Main) mapView.getContext();
        // These six managers are the ones showChildLables can draw into, so the reload starts from
        // an empty map.
        LableMarkerManager.getInstance().clearMarkers(mapView);
        LableLineManager.getInstance().clearAllLines(mapView);
        LabelLineManager.getInstance().clearOverlays(mapView);
        LableLineOverlayManager.getInstance().clearAll(mapView);
        MeasureOverlayManager2.getInstance().clearAll(mapView);
        QuickLabelManager.getInstance().clearOverlays(mapView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                showChildLables(activity, mapView, StoragePaths.rootFolderId);
            }
        }).start();
    }

    /**
     * Clears without reloading. Unlike refresh, QuickLabelManager overlays are left in place and
     * MeasureOverlayManager2 gets clearDrawing rather than clearAll.
     */
    public void clearOverlays(final MapView mapView) {
        LableMarkerManager.getInstance().clearMarkers(mapView);
        LableLineManager.getInstance().clearAllLines(mapView);
        LabelLineManager.getInstance().clearOverlays(mapView);
        LableLineOverlayManager.getInstance().clearAll(mapView);
        MeasureOverlayManager2.getInstance().clearDrawing(mapView);
    }

    /**
     * 更新标签
     */
    public void updateLable(final DB_Lable lable) {
        // Applies one edited label to what is already drawn, without reading the database. Folders
        // redraw everything through refresh. For types 1 to 3 the matching overlay is restyled,
        // removed when hidden, or redrawn by its manager, and a new overlay is made when none has
        // this id and the label is shown; types 5 and 6 remove by id and redraw, and type 7
        // restyles in place or adds a new quick label.
        if (AppState.mapView != null) {
            Activity_Main activity = (Activity_Main) AppState.mapView.getContext();
            if (activity != null) {
                // Gathers the id of each overlay walked, so after a loop it shows whether the
                // label already had an overlay. The early break for a hidden label comes after its
                // own id was added, so a hidden label is never recreated below.
                ArrayList<String> idList = new ArrayList<>();
                String lableId = lable.getLableId();
                boolean isShow = lable.isShow();
                boolean isShowTitle = lable.isShowTitle();
                //如果点击的是文件夹，则刷新
                if (lable.getType() == 0 || lable.getType() == 4) {
                    refresh(AppState.mapView);
                } else if (lable.getType() == 1) {
                    //标记文字点
                    idList.clear();
                    CopyOnWriteArrayList<Marker> listMarker = LableMarkerManager.getInstance().getAllMarkers();
                    for (final Marker marker : listMarker) {
                        idList.add(marker.getId());
                        if (marker.getId().equals(lableId)) {
                            marker.setRelatedObject(lable);
                            // Glide loads the icon asynchronously and setIcon runs only in
                            // onResourceReady, after the rest of this loop body has finished;
                            // onLoadCleared leaves the current icon in place.
                            com.bumptech.glide.Glide.with(activity).load(lable.getIconUrl())
                                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).error(R.mipmap.kml_lable_point))
                                    .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                            marker.setIcon(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                            marker.setRelatedObject(lable);
                            // The title view is looked up only when both getInfoWindow() and getInfoWindow().getView() are
                            // non-null; otherwise the title is left unchanged.
                            final TextView titleText = marker.getInfoWindow() != null ? marker.getInfoWindow().getView() != null ? (TextView) marker.getInfoWindow().getView().findViewById(R.id.altitude) : null : null;
                            if (titleText != null) {
                                titleText.setText(lable.getTitle());
                            }
                            // A hidden marker is removed and the loop ends here, skipping the
                            // title handling and the click listener.
                            if (!isShow) {
                                LableMarkerManager.getInstance().removeMarker(marker);
                                break;
                            }

                            //存在标注
                            if (isShowTitle) {
                                //仍是已标注数据
                                if (LableMarkerManager.getInstance().getSavedMarkers().contains(marker)) {
                                    // Membership in the saved-marker list decides the path: a
                                    // marker still in it only has its title refreshed, otherwise
                                    // it is removed and loaded again from the label.
                                    LableMarkerManager.getInstance().refreshMarkerTitle(lable);
                                } else {
                                    //不再是已标注数据
                                    LableMarkerManager.getInstance().removeMarker(marker);
                                    LableMarkerManager.getInstance().loadMarker(AppState.mapView, lable);
                                }

                            } else {
                                marker.closeInfoWindow();
                            }

                            /***************** 设置事件 *****************/
                            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {

                                @Override
                                public boolean onMarkerClick(Marker clickedMarker, MapView clickedMapView) {
                                    // The listener captures the lable passed to this call, so a
                                    // click opens the attribute screen with this version of the
                                    // label even if the marker's related object changes later; the
                                    // line and surface listeners read getRelatedObject at click
                                    // time instead. Returning true marks the tap as handled.
                                    Intent intent = new Intent(activity, Activity_QuickLableMarkerAttribute.class);
                                    intent.putExtra("data", lable);
                                    activity.startActivity(intent);
                                    return true;
                                }
                            });
                        }
                    }
                    // Reached when the walk found no marker with this id, which includes an empty
                    // list; a hidden label is not created.
                    if (!idList.contains(lableId) && isShow) {
                        //创建新标记点
                        if (AppState.mapView != null) {
                            LableMarkerManager.getInstance().loadMarker(AppState.mapView, lable);
                        }
                    }

                } else if (lable.getType() == 2) {
                    //标记线
                    idList.clear();
                    CopyOnWriteArrayList<Polyline> listLine = LableLineManager.getInstance().getAllLines();
                    for (final Polyline line : listLine) {
                        idList.add(line.getId());
                        if (line.getId().equals(lableId)) {
                            line.setRelatedObject(lable);

                            // Lines look up the title in R.id.title, while markers and quick
                            // labels use R.id.altitude.
                            final TextView tv = line.getInfoWindow() != null ? line.getInfoWindow().getView() != null ? (TextView) line.getInfoWindow().getView().findViewById(R.id.title) : null : null;
                            if (tv != null && tv instanceof TextView) {
                                tv.setText(lable.getTitle());
                            }
                            // Width and color come from the label and are applied before the
                            // visibility check, so a line about to be removed is restyled first.
                            line.getOutlinePaint().setStrokeWidth(lable.getDrawLableLineWidth());
                            line.getOutlinePaint().setColor(lable.getDrawLableLineColor());
                            line.setRelatedObject(lable);


                            if (!isShow) {
                                LableLineManager.getInstance().removeLine(line);
                                break;
                            }

                            //存在标注
                            if (isShowTitle) {
                                //仍是已标注数据
                                if (LableLineManager.getInstance().getDrawnLines().contains(line)) {
                                    // A line still in the drawn-lines list is redrawn by the
                                    // manager from the label; otherwise it is removed and loaded
                                    // again.
                                    LableLineManager.getInstance().redrawLine(lable);
                                } else {
                                    //不再是已标注数据
                                    LableLineManager.getInstance().removeLine(line);
                                    LableLineManager.getInstance().loadLine(activity, AppState.mapView, lable);
                                }

                            } else {
                                line.closeInfoWindow();
                            }

                            /***************** 设置事件 *****************/
                            line.setOnClickListener(new Polyline.OnClickListener() {
                                @Override
                                public boolean onClick(Polyline lineOverlay, MapView mapView, GeoPoint geoPoint) {
                                    Intent intent = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);
                                    intent.putExtra("isDrawCome", true);
                                    intent.putExtra("data", (DB_Lable)lineOverlay.getRelatedObject());
                                    activity.startActivity(intent);
                                    return true;
                                }
                            });
                        }
                    }
                    // Same creation rule as for markers: only when no line had this id and the
                    // label is shown.
                    if (!idList.contains(lableId) && isShow) {
                        //创建新
                        LableLineManager.getInstance().loadLine(activity, AppState.mapView, lable);
                    }
                } else if (lable.getType() == 3) {
                    //标记面
                    idList.clear();
                    CopyOnWriteArrayList<Polygon> listSurface = LabelLineManager.getInstance().getAllLines();
                    for (final Polygon surface : listSurface) {
                        idList.add(surface.getId());
                        // A surface with an empty id is never matched, although its empty id still
                        // goes into idList.
                        if (!TextUtils.isEmpty(surface.getId()) && surface.getId().equals(lableId)) {
                            surface.setRelatedObject(lable);

                            final TextView tv = surface.getInfoWindow() != null ? surface.getInfoWindow().getView() != null ? (TextView) surface.getInfoWindow().getView().findViewById(R.id.title) : null : null;
                            if (tv != null && tv instanceof TextView) {
                                tv.setText(lable.getTitle());
                            }
                            surface.getOutlinePaint().setStrokeWidth(lable.getDrawLableLineWidth());
                            surface.getOutlinePaint().setColor(lable.getDrawLableLineColor());
                            // Surfaces also take their fill color from getSufaceFillColor, on top
                            // of the outline settings used for lines.
                            surface.getFillPaint().setColor(lable.getSufaceFillColor());

                            surface.setRelatedObject(lable);

                            if (!isShow) {
                                LabelLineManager.getInstance().removeLine(surface);
                                break;
                            }

                            //存在标注
                            if (isShowTitle) {
                                //仍是已标注数据
                                if (LabelLineManager.getInstance().getDrawnLines().contains(surface)) {
                                    LabelLineManager.getInstance().refreshLineByLabel(lable);
                                } else {
                                    //不再是已标注数据
                                    LabelLineManager.getInstance().addLabelLine(activity, AppState.mapView, lable);
                                    // The replacement is added before the old polygon is removed,
                                    // the reverse of the order in the line branch.
                                    LabelLineManager.getInstance().removeLine(surface);
                                }

                            } else {
                                surface.closeInfoWindow();
                            }

                            /***************** 设置事件 *****************/
                            surface.setOnClickListener(new Polygon.OnClickListener() {
                                @Override
                                public boolean onClick(Polygon lineOverlay, MapView mapView, GeoPoint geoPoint) {
                                    Intent intent = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);
                                    intent.putExtra("isDrawCome", true);
                                    intent.putExtra("data", (DB_Lable)lineOverlay.getRelatedObject());
                                    activity.startActivity(intent);
                                    return true;
                                }
                            });
                        }
                    }
                    if (!idList.contains(lableId) && isShow) {
                        //创建新
                        LabelLineManager.getInstance().addLabelLine(activity, AppState.mapView, lable);
                    }
                } else if (lable.getType() == 4) {
                    //不处理
                } else if (lable.getType() == 5) {
                    //可见性
                    if (AppState.mapView == null) {
                        return;
                    }
                    // When shown, overlays tagged with this id are removed and clearPoints runs
                    // before the stored lines are drawn again, so an update replaces the old
                    // drawing rather than adding a second; when hidden, only the removal runs.
                    if (isShow) {
                        LableLineOverlayManager.getInstance().removeByLableId(AppState.mapView, lable.getLableId());
                        LableLineOverlayManager.getInstance().clearPoints(AppState.mapView);
                        if (!TextUtils.isEmpty(lable.getLines())) {
                            List<GeoPoint> geoPoints = new Gson().fromJson(lable.getLines(), DB_Points.class).getPoints();
                            if (geoPoints != null) {
                                LableLineOverlayManager.getInstance().drawLableLine(AppState.mapView, geoPoints, lable);
                            }
                        }
                    } else {
                        LableLineOverlayManager.getInstance().removeByLableId(AppState.mapView, lableId);
                    }
                } else if (lable.getType() == 6) {
                    //可见性
                    if (AppState.mapView == null) {
                        return;
                    }
                    if (isShow) {
                        // Same replace-on-show, remove-on-hide pattern as type 5, using
                        // MeasureOverlayManager2 and the sufaces text.
                        MeasureOverlayManager2.getInstance().removeOverlaysById(AppState.mapView, lable.getLableId());
                        MeasureOverlayManager2.getInstance().reset();
                        if (!TextUtils.isEmpty(lable.getSufaces())) {
                            List<GeoPoint> geoPoints = new Gson().fromJson(lable.getSufaces(), DB_Points.class).getPoints();
                            if (geoPoints != null) {
                                MeasureOverlayManager2.getInstance().drawLableArea(AppState.mapView, geoPoints, lable);
                            }
                        }
                    } else {
                        MeasureOverlayManager2.getInstance().removeOverlaysById(AppState.mapView, lableId);
                    }
                } else if (lable.getType() == 7) {
                    //可见性
                    if (AppState.mapView == null) {
                        return;
                    }
                    if (isShow) {
                        // Only a shown quick label is matched against the current overlays; its
                        // stroke, fill and title are updated in place, and no manager redraw
                        // follows.
                        CopyOnWriteArrayList<Polygon> listSurface = QuickLabelManager.getInstance().getLabelOverlays();
                        ArrayList<String> listId = new ArrayList<>();
                        for (final Polygon surface : listSurface) {
                            listId.add(surface.getId());
                            if (!TextUtils.isEmpty(surface.getId())) {
                                if (surface.getId().equals(lableId)) {
                                    surface.setRelatedObject(lable);

                                    final TextView tv = surface.getInfoWindow() != null ? surface.getInfoWindow().getView() != null ? (TextView) surface.getInfoWindow().getView().findViewById(R.id.altitude) : null : null;
                                    if (tv != null && tv instanceof TextView) {
                                        tv.setText(lable.getTitle());
                                    }

                                    surface.getOutlinePaint().setStrokeWidth(lable.getDrawLableLineWidth());
                                    surface.getOutlinePaint().setColor(lable.getDrawLableLineColor());
                                    surface.getFillPaint().setColor(lable.getSufaceFillColor());

                                    surface.setRelatedObject(lable);
                                    if (isShowTitle) {
                                        // The title-display branch differs from the other types:
                                        // showInfoWindow is called instead of a redraw through the manager.
                                        surface.showInfoWindow();
                                    } else {
                                        surface.closeInfoWindow();
                                    }
                                }
                            }


                        }
                        // An unmatched label is added only with a positive radius, under the same
                        // parsing rule as in showLable, so "0" adds nothing and non-numeric text
                        // throws.
                        if (!listId.contains(lableId)) {
                            String radius = lable.getRadius();
                            if (!TextUtils.isEmpty(radius)) {
                                if (Double.parseDouble(radius) > 0) {
                                    QuickLabelManager.getInstance().addLabel(activity, AppState.mapView, lable);
                                }
                            }
                        }
                    } else {
                        // A hidden quick label is removed by id whether or not it was drawn.
                        QuickLabelManager.getInstance().removeLabel(AppState.mapView, lableId);
                    }
                }
            }
        }
    }

    /**
     * 保存所有数据
     */
    public void saveAll(Activity activity) {
        // Each step reloads, persists and then clears one manager's list, in the order markers,
        // lines, surfaces; each touches only its own manager's list, and only the line and surface
        // steps need the activity.
        saveMarkers();
        saveLines(activity);
        saveSurfaces(activity);
    }
}
