/*
 * Keeps a tree of PublicFileBean labels, stored in SPManager under Constant.NativeLableSpName, in
 * step with the osmdroid map overlays through one shared instance. loadNativeLable clears the
 * existing overlays, then walks the stored tree on a worker thread and hands each node to a
 * drawing engine chosen by its type code 1 to 6. saveAndRefreshData merges the beans attached to
 * overlays drawn in the current session back into the stored top-level list. refreshLable and
 * refreshData copy an edited bean onto every node with the same id. deleteData marks matching
 * nodes useless instead of removing them, then removes the overlay or reloads the map. The methods
 * that read the stored object write the whole object back.
 */
package com.fentevel.app.engine.lable;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentevel.app.R;
import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.engine.kml.KMLEngine;
import com.fentevel.app.engine.kml.KMLImportHelper;
import com.fentevel.app.engine.messure.NativeMessureLineEngine;
import com.fentevel.app.engine.messure.NativeMessureSufaceEngine;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class LableNewHelper {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance
     * handed out by getInstance.
     */
    private static LableNewHelper lableHelper = new LableNewHelper();

    public static LableNewHelper getInstance() {
        return lableHelper;
    }

    private LableNewHelper() {
    }


    /**
     * Returns without touching the map when nothing is stored. Once data exists, every engine's
     * overlays are cleared before the list is checked, so an empty or null list still leaves the
     * map blank.
     */
    public void loadNativeLable(Activity context, MapView osmMapView) {
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        if (nativeLableData == null) return;
        List<PublicFileBean> lableData = nativeLableData.getData();
        KMLImportHelper.getInstance().clearAllOverly();
        LableMarkerEngine.getInstance().clearAll(osmMapView);
        LableLineEngine.getInstance().clearAll(osmMapView);
        LableSufaceEngine.getInstance().clearAll(osmMapView);
        NativeMessureLineEngine.getInstance().clearNativeMessure(osmMapView);
        NativeMessureSufaceEngine.getInstance().clearNativeMessure(osmMapView);
        if (lableData == null || lableData.size() == 0) return;

        // The tree is walked off the main thread. Each map change inside load is posted back with
        // runOnUiThread, except the drawKml call for type 4, which runs on this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                itoreLoad(context, osmMapView, lableData);
            }
        }).start();
    }

    /**
     * Depth-first and pre-order, so a parent is loaded before its children. For example, folder F
     * with children P1 and P2 followed by top-level L loads F, P1, P2, L. A node with a null child
     * list ends its branch.
     */
    public void itoreLoad(Activity context, MapView osmMapView, List<PublicFileBean> lableData) {
        for (PublicFileBean lableBean : lableData) {
            load(context, osmMapView, lableBean);
            if (lableBean.getChildren() != null) {
                itoreLoad(context, osmMapView, lableBean.getChildren());
            }

        }
    }

    /**
     * Branches on the type code. A node is drawn only when isShow is true and isUseless is false,
     * plus a per-type data check. Codes outside 1 to 6 are ignored.
     */
    private void load(Activity context, MapView osmMapView, PublicFileBean publicFileBean) {
        if (publicFileBean.getType() == 1 && !publicFileBean.isUseless()) {
            if (publicFileBean.isShow()) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LableMarkerEngine.getInstance().drawNativePoint(osmMapView, publicFileBean);
                    }
                });
            }
        } else if (publicFileBean.getType() == 2) {
            // A line with no points returns before its visibility is even checked.
            if (publicFileBean.getLines() == null || publicFileBean.getLines().size() == 0) return;

            if (publicFileBean.isShow() && !publicFileBean.isUseless()) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LableLineEngine.getInstance().drawNativeLine(context, osmMapView, publicFileBean);
                    }
                });
            }
        } else if (publicFileBean.getType() == 3) {
            // A surface needs at least one point in getSufaces before it is handed to the surface
            // engine.
            if (publicFileBean.isShow() && publicFileBean.getSufaces() != null && publicFileBean.getSufaces().size() != 0 && !publicFileBean.isUseless()) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LableSufaceEngine.getInstance().drawNativeSuface(context, osmMapView, publicFileBean);
                    }
                });
            }
        } else if (publicFileBean.getType() == 4) {
            String filePath = publicFileBean.getFilePath();
            // An empty or null path skips the node, and so does a file that no longer exists on
            // disk; only the missing-file case shows a toast.
            if (TextUtils.isEmpty(filePath)) return;
            if (publicFileBean.isShow() && !publicFileBean.isUseless()) {
                File file = new File(filePath);
                if (!file.exists()) {
                    //如果文件不存在,需要提示给用户
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(context, "导入的《" + file.getName() + "》文件已失效,请删除重新导入");
                        }
                    });
                    return;
                }
                // The bean id is passed so the KML engine can tie the drawn overlays to this node;
                // refreshUI later toggles them by the same id.
                KMLEngine.getInstance().drawKml(context, file, false, publicFileBean.getId());
            }
        } else if (publicFileBean.getType() == 5) {
            if (publicFileBean.isShow() && !publicFileBean.isUseless()) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A measurement is started in the engine first, and then the stored points
                        // are fed in one by one, each tagged with the bean id.
                        NativeMessureLineEngine.getInstance().newMessureLineBegin(osmMapView);
                        List<GeoPoint> lines = publicFileBean.getLines();
                        if (lines != null) {
                            for (GeoPoint geoPoint : lines) {
                                NativeMessureLineEngine.getInstance().nativeMessureDistance(osmMapView, geoPoint, publicFileBean.getId());
                            }
                        }
                    }
                });
            }
        } else if (publicFileBean.getType() == 6) {
            if (publicFileBean.isShow() && !publicFileBean.isUseless()) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same sequence as the measured line above, using the area engine and the
                        // surface points.
                        NativeMessureSufaceEngine.getInstance().newMessureAreaBegin(osmMapView);

                        List<GeoPoint> sufaces = publicFileBean.getSufaces();
                        if (sufaces != null) {
                            for (GeoPoint geoPoint : sufaces) {
                                NativeMessureSufaceEngine.getInstance().nativeMessureArea(osmMapView, geoPoint, publicFileBean.getId());
                            }
                        }
                    }
                });
            }
        }

    }

    public void saveAndRefreshData(Activity context) {
        // Returns without saving when nothing is stored or the list is null. The three merge steps
        // run in order on the same data list, and the result is written back once at the end.
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        if (nativeLableData == null) return;
        List<PublicFileBean> data = nativeLableData.getData();
        if (data == null) {
            return;
        }
        // Each merge step returns the same NativeLableData it was given, after changing its list
        // in place.
        nativeLableData = saveAndRefreshMarker(nativeLableData);
        nativeLableData = saveAndRefreshLine(context, nativeLableData);
        nativeLableData = saveAndRefreshSuface(nativeLableData);
        SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, nativeLableData);

    }

    private NativeLableData saveAndRefreshMarker(NativeLableData nativeLableData) {
        // For every drawn marker carrying a PublicFileBean, that bean is queued for adding, and
        // every stored entry with the same id is queued for removal. For example, stored [A, B]
        // with a drawn marker holding A2 (id of A) gives [B, A2]. Only top-level entries are
        // compared; beans nested as children are not searched.
        List<PublicFileBean> data = nativeLableData.getData();
        ArrayList<Marker> drawPointList = LableMarkerEngine.getInstance().getDrawPointList();
        ArrayList<PublicFileBean> listDele = new ArrayList<>();
        ArrayList<PublicFileBean> listAdd = new ArrayList<>();
        for (Marker marker : drawPointList) {
            Object relatedObject = marker.getRelatedObject();
            if (relatedObject != null && relatedObject instanceof PublicFileBean) {
                PublicFileBean publicFileBean = (PublicFileBean) relatedObject;
                listAdd.add(publicFileBean);
                for (PublicFileBean lableBean : data) {
                    if (lableBean.getId().equals(publicFileBean.getId())) {
                        listDele.add(lableBean);
                    }
                }
            }
        }
        data.removeAll(listDele);
        data.addAll(listAdd);
        // The merged markers are drawn again as stored points, and then clearDraw is called on the
        // drawing engine's in-progress overlays.
        for (Marker marker : drawPointList) {
            PublicFileBean publicFileBean = (PublicFileBean) marker.getRelatedObject();
            if (Global.osmMapView != null) {
                LableMarkerEngine.getInstance().drawNativePoint(Global.osmMapView, publicFileBean);
            }
        }
        LableMarkerEngine.getInstance().clearDraw(Global.osmMapView);
        return nativeLableData;
    }

    private NativeLableData saveAndRefreshLine(Activity context, NativeLableData nativeLableData) {
        // Same id-based merge as for markers, using the related objects of the drawn polylines.
        List<PublicFileBean> data = nativeLableData.getData();
        ArrayList<Polyline> drawPolyLineList = LableLineEngine.getInstance().getDrawPolyLineList();
        ArrayList<PublicFileBean> listDele = new ArrayList<>();
        ArrayList<PublicFileBean> listAdd = new ArrayList<>();
        for (Polyline polyline : drawPolyLineList) {
            Object relatedObject = polyline.getRelatedObject();
            if (relatedObject != null && relatedObject instanceof PublicFileBean) {
                PublicFileBean publicFileBean = (PublicFileBean) relatedObject;
                listAdd.add(publicFileBean);
                for (PublicFileBean lableBean : data) {
                    if (lableBean.getId().equals(publicFileBean.getId())) {
                        listDele.add(lableBean);
                    }
                }
            }
        }
        data.removeAll(listDele);
        data.addAll(listAdd);
        // Each merged line is redrawn as a stored line before the engine's drawing state is
        // cleared.
        for (Polyline polyline : drawPolyLineList) {
            PublicFileBean publicFileBean = (PublicFileBean) polyline.getRelatedObject();
            LableLineEngine.getInstance().drawNativeLine(context, Global.osmMapView, publicFileBean);
        }
        LableLineEngine.getInstance().clearDraw(Global.osmMapView);
        return nativeLableData;
    }

    private NativeLableData saveAndRefreshSuface(NativeLableData nativeLableData) {
        // Same merge for polygons. Here the engine is asked to sync its stored surfaces instead of
        // redrawing each polygon here.
        List<PublicFileBean> data = nativeLableData.getData();
        ArrayList<Polygon> drawPolygonList = LableSufaceEngine.getInstance().getDrawPolygonList();
        ArrayList<PublicFileBean> listDele = new ArrayList<>();
        ArrayList<PublicFileBean> listAdd = new ArrayList<>();
        for (Polygon polygon : drawPolygonList) {
            Object relatedObject = polygon.getRelatedObject();
            if (relatedObject != null && relatedObject instanceof PublicFileBean) {
                PublicFileBean publicFileBean = (PublicFileBean) relatedObject;
                listAdd.add(publicFileBean);
                for (PublicFileBean lableBean : data) {
                    if (lableBean.getId().equals(publicFileBean.getId())) {
                        listDele.add(lableBean);
                    }
                }
            }
        }
        data.removeAll(listDele);
        data.addAll(listAdd);
        LableSufaceEngine.getInstance().syncNativeSuface();
        return nativeLableData;
    }


    //由于结构是树形的，所以在添加文件夹的名称，可见性，图标，线枕宽，颜色信息时，需要同步到对应子节点中
    public void refreshData(Activity context, PublicFileBean publicFileBean) {
        // Copies the given bean onto every node with the same id anywhere in the stored tree and
        // saves the result. Unlike refreshLable, the map is not touched.
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        if (nativeLableData == null) {
            return;
        }
        List<PublicFileBean> data = nativeLableData.getData();
        if (data.size() != 0) {
            itore(data, publicFileBean);
        }
        nativeLableData.setData(data);
        SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, nativeLableData);
    }

    //由于结构是树形的，所以在添加文件夹的名称，可见性，图标，线枕宽，颜色信息时，需要同步到对应子节点中
    public PublicFileBean refreshLable2(Activity context, PublicFileBean publicFileBean, PublicFileBean lable) {
        // Works on an in-memory subtree passed in by the caller instead of on storage, and returns
        // the same parent object so the caller can persist it. A null parent or null child list
        // returns the input unchanged and skips the map refresh.
        if (publicFileBean == null || publicFileBean.getChildren() == null) {
            return publicFileBean;
        }
        List<PublicFileBean> children = publicFileBean.getChildren();
        if (children.size() != 0) {
            itore(children, lable);
        }
        publicFileBean.setChildren(children);
        refreshUI(context, lable);
        return publicFileBean;
    }

    //由于结构是树形的，所以在添加文件夹的名称，可见性，图标，线枕宽，颜色信息时，需要同步到对应子节点中
    public void refreshLable(Activity context, PublicFileBean lable) {
        // Same tree update as refreshData, followed by refreshUI, so the storage is written before
        // the overlay is restyled.
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        if (nativeLableData == null) {
            return;
        }
        List<PublicFileBean> data = nativeLableData.getData();
        if (data.size() != 0) {
            itore(data, lable);
        }
        nativeLableData.setData(data);
        SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, nativeLableData);
        refreshUI(context, lable);
    }

    private void refreshUI(Activity context, PublicFileBean lable) {
        // For types 1 to 3 it scans that engine's overlays, collecting their ids. A matching
        // overlay gets the bean attached, its title set on the info-window view (altitude id) and,
        // for lines and surfaces, its stroke width and color. If no overlay had the id and the
        // bean is visible and not useless, a new one is drawn; for example, re-showing a hidden
        // point finds no marker and calls drawNativePoint.
        ArrayList<String> idList = new ArrayList<>();

        String lableId = lable.getId();
        boolean isShow = lable.isShow();
        boolean isShowTitle = lable.isShowTitle();
        boolean isUseless = lable.isUseless();
        if (lable.getType() == 1) {
            idList.clear();
            List<Marker> allPointList = LableMarkerEngine.getInstance().getScreenAllPointList();
            for (Marker marker : allPointList) {
                idList.add(marker.getId());
                if (marker.getId().equals(lableId)) {
                    marker.setRelatedObject(lable);
                    // The icon loads asynchronously. The loading drawable is shown first, the
                    // default point icon is used on error, and setIcon runs only when the image
                    // arrives.
                    Glide.with(context).load(lable.getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.loading).error(R.mipmap.kml_lable_point)).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            marker.setIcon(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                    marker.setRelatedObject(lable);
                    View view = marker.getInfoWindow().getView();
                    TextView titleView = view.findViewById(R.id.altitude);
                    titleView.setText(lable.getTitle());

                    // Hidden or useless means the overlay is removed, and the return leaves
                    // refreshUI at once, so the redraw check after the loop is skipped.
                    if (!isShow || isUseless) {//不可见
                        LableMarkerEngine.getInstance().removeMarker(marker);
                        return;
                    }

                    if (isShowTitle) {
                        marker.showInfoWindow();
                    } else {
                        marker.closeInfoWindow();
                    }
                }
            }
            // Only this point branch checks that the global map view exists before drawing.
            if (!idList.contains(lableId) && isShow && !isUseless && Global.osmMapView != null) {//可见

                LableMarkerEngine.getInstance().drawNativePoint(Global.osmMapView, lable);
            }
        } else if (lable.getType() == 2) {
            idList.clear();
            List<Polyline> allPolyLineList = LableLineEngine.getInstance().getAllPolyLineList();
            for (Polyline polyline : allPolyLineList) {
                idList.add(polyline.getId());

                if (polyline.getId().equals(lableId)) {
                    polyline.setRelatedObject(lable);
                    View view = polyline.getInfoWindow().getView();
                    TextView titleView = view.findViewById(R.id.altitude);
                    titleView.setText(lable.getTitle());

                    polyline.getOutlinePaint().setStrokeWidth(lable.getDrawLableLineWidth());
                    polyline.getOutlinePaint().setColor(lable.getDrawLableLineColor());
                    polyline.setRelatedObject(lable);

                    if (!isShow || isUseless) {//不可见
                        LableLineEngine.getInstance().removeLine(polyline);
                        return;
                    }

                    if (isShowTitle) {
                        polyline.showInfoWindow();
                    } else {
                        polyline.closeInfoWindow();
                    }
                }
            }
            if (!idList.contains(lableId) && isShow && !isUseless) {//可见
                LableLineEngine.getInstance().drawNativeLine(context, Global.osmMapView, lable);
            }
        } else if (lable.getType() == 3) {
            idList.clear();
            List<Polygon> allPolygonList = LableSufaceEngine.getInstance().getAllPolygonList();

            for (Polygon polygon : allPolygonList) {
                idList.add(polygon.getId());

                // Polygons with an empty or null id are skipped before comparing, so equals is
                // never called on a missing id here.
                if (!TextUtils.isEmpty(polygon.getId()) && polygon.getId().equals(lableId)) {
                    polygon.setRelatedObject(lable);
                    View view = polygon.getInfoWindow().getView();
                    TextView titleView = view.findViewById(R.id.altitude);
                    titleView.setText(lable.getTitle());

                    polygon.getOutlinePaint().setStrokeWidth(lable.getDrawLableLineWidth());
                    polygon.getOutlinePaint().setColor(lable.getDrawLableLineColor());
                    polygon.setRelatedObject(lable);

                    if (!isShow || isUseless) {//不可见
                        LableSufaceEngine.getInstance().removeSuface(polygon);
                        return;
                    }

                    if (isShowTitle) {
                        polygon.showInfoWindow();
                    } else {
                        polygon.closeInfoWindow();
                    }
                }

            }
            if (!idList.contains(lableId) && isShow && !isUseless) {//可见
                LableSufaceEngine.getInstance().drawNativeSuface(context, Global.osmMapView, lable);
            }
        } else if (lable.getType() == 4) {//kml

            // For KML nodes only isShow matters; the same flag is passed for both boolean
            // arguments.
            if (isShow) {
                KMLEngine.getInstance().setKmlShowOrNot(lableId, true, lable.getFilePath(), true);
            } else {
                KMLEngine.getInstance().setKmlShowOrNot(lableId, false, lable.getFilePath(), false);
            }
        }
    }

    /**
     * Returns at once for an empty list or a bean without an id. Otherwise every node with the
     * same id, at any depth, gets the title, description, visibility, icon, time and stroke
     * fields. It also gets only the geometry that matches the edited bean's type, with points for
     * 1, lines for 2 and surfaces for 3. isUseless and isShowTitle are not copied.
     */
    private void itore(List<PublicFileBean> data, PublicFileBean lable) {
        if (data.size() == 0 || TextUtils.isEmpty(lable.getId())) {
            return;
        }

        for (PublicFileBean lableBean : data) {
            if (lableBean.getId().equals(lable.getId())) {
                lableBean.setTitle(lable.getTitle());
                lableBean.setDes(lable.getDes());
                lableBean.setShow(lable.isShow());
                lableBean.setIconUrl(lable.getIconUrl());
                lableBean.setModifyTime(lable.getModifyTime());
                lableBean.setDrawLableLineWidth(lable.getDrawLableLineWidth());
                lableBean.setDrawLableLineColor(lable.getDrawLableLineColor());
                if (lable.getType() == 1) {
                    lableBean.setPointLat(lable.getPointLat());
                    lableBean.setPointLon(lable.getPointLon());
                } else if (lable.getType() == 2) {
                    lableBean.setLines(lable.getLines());
                } else if (lable.getType() == 3) {
                    lableBean.setSufaces(lable.getSufaces());
                }
                // The child list is replaced by the edited bean's children before recursing, so
                // the recursion below walks those new children.
                lableBean.setChildren(lable.getChildren());
            }
            if (lableBean.getChildren() != null) {
                itore(lableBean.getChildren(), lable);
            }
        }
    }


    /**
     * Marks matching nodes useless inside the given subtree only, without saving. Whatever its
     * type, only marker overlays with the id are removed. The map is invalidated only when the
     * point list is non-empty.
     */
    public PublicFileBean deleteData2(PublicFileBean publicFileBean, String lableId) {
        if (publicFileBean != null && publicFileBean.getChildren() != null) {
            itoreDelete(publicFileBean.getChildren(), lableId);
        }

        List<Marker> allPointList = LableMarkerEngine.getInstance().getScreenAllPointList();
        if (allPointList.size() != 0) {
            for (Marker marker : allPointList) {
                if (marker.getId().equals(lableId)) {
                    marker.closeInfoWindow();
                    LableMarkerEngine.getInstance().removeMarker(marker);
                    break;
                }
            }
            Global.osmMapView.invalidate();
        }
        return publicFileBean;
    }

    public void deleteData(Activity context, PublicFileBean lable) {
        // Soft delete: matching nodes are flagged useless and stay in the stored tree, which is
        // written back before any overlay work.
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        String lableId = lable.getId();
        if (nativeLableData != null) {
            List<PublicFileBean> data = nativeLableData.getData();
            itoreDelete(data, lableId);
            SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, nativeLableData);
        }

        // For types 1 to 3 the first overlay with the id is closed and removed, and the loop stops
        // there.
        if (lable.getType() == 1) {
            List<Marker> allPointList = LableMarkerEngine.getInstance().getScreenAllPointList();
            if (allPointList.size() != 0) {
                for (Marker marker : allPointList) {
                    if (marker.getId().equals(lableId)) {
                        marker.closeInfoWindow();
                        LableMarkerEngine.getInstance().removeMarker(marker);
                        break;
                    }
                }
                Global.osmMapView.invalidate();
            }
        } else if (lable.getType() == 2) {
            List<Polyline> allPolyLineList = LableLineEngine.getInstance().getAllPolyLineList();
            if (allPolyLineList.size() != 0) {
                for (Polyline polyline : allPolyLineList) {
                    if (polyline.getId().equals(lableId)) {
                        polyline.closeInfoWindow();
                        LableLineEngine.getInstance().removeLine(polyline);
                        break;
                    }
                }
                Global.osmMapView.invalidate();
            }
        } else if (lable.getType() == 3) {
            List<Polygon> allPolygonList = LableSufaceEngine.getInstance().getAllPolygonList();
            if (allPolygonList.size() != 0) {
                for (Polygon polygon : allPolygonList) {
                    if (polygon.getId().equals(lableId)) {
                        polygon.closeInfoWindow();
                        LableSufaceEngine.getInstance().removeSuface(polygon);
                        break;
                    }
                }
                Global.osmMapView.invalidate();
            }
        } else if (lable.getType() == 5) {
            // Measured lines and areas are removed by reloading everything from storage; load
            // skips the nodes just flagged useless, so they are not redrawn.
            LableNewHelper.getInstance().loadNativeLable(context, Global.osmMapView);
        } else if (lable.getType() == 6) {
            LableNewHelper.getInstance().loadNativeLable(context, Global.osmMapView);

        }
    }

    /**
     * Sets isUseless on every node whose id matches, at any depth, and never removes entries. For
     * example, deleting id X from [F{children: [X, Y]}] leaves the same tree with X flagged.
     * Returns at once for an empty list or empty id.
     */
    private void itoreDelete(List<PublicFileBean> data, String lableId) {
        if (data.size() == 0 || TextUtils.isEmpty(lableId)) {
            return;
        }

        for (PublicFileBean lableBean : data) {
            if (lableBean.getId().equals(lableId)) {
                lableBean.setUseless(true);
            }
            if (lableBean.getChildren() != null) {
                itoreDelete(lableBean.getChildren(), lableId);
            }
        }
    }


}
