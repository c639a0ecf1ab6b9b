/*
 * Measures a distance on an osmdroid map one tapped point at a time. nativeMessureDistance grows a
 * Polyline, shows its total length in an info window from the second point on, and adds a node
 * marker labelled with the distance and bearing from the previous node. One shared instance holds
 * the line being built, its node list, and lists of every line and marker added, which
 * clearNativeMessure walks to remove them all. Tapping a line opens a quick edit dialog for its
 * bean. syncDraw2Native merges lines from DrawMessureLineEngine into this engine's list and the
 * global map.
 */
package com.fentevel.app.engine.messure;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.component.dialog.LableQuickEidtDialog;
import com.fentevel.app.global.Global;
import com.fentevel.app.util.BearingUtils;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;

/**
 * Desc: 本地测距引擎
 */

public class NativeMessureLineEngine {

    /**
     * Sole shared instance; all callers work on the same line, node and marker state.
     */
    private static NativeMessureLineEngine instance = new NativeMessureLineEngine();

    private Polyline polylineMessure;
    private PublicFileBean publicMessureLineFileBean;

    private SimpleFastPointOverlayOptions optLine;

    private Paint messureLinePaint;

    /**
     * Points of the current line in tap order, used only to measure each new node against the
     * previous one.
     */
    private ArrayList<IGeoPoint> linePoints;

    private InfoWindow infoWindowLength;
    private View infoLengthView;
    private String angle;
    /**
     * Distance from the previous node, kept between calls. For a start node it only picks a
     * branch, since both branches label the node as the start.
     */
    private double distanceLine;
    /**
     * Every line added by nativeMessureDistance plus those merged in by syncDraw2Native;
     * clearNativeMessure removes all of them.
     */
    private ArrayList<Polyline> polylineMessureList = new ArrayList<>();
    private ArrayList<Marker> pointLineOverlayList = new ArrayList<>();

    private ArrayList<GeoPoint> backMessureLineGeopointList = new ArrayList<>();

    private NativeMessureLineEngine() {

    }

    public static NativeMessureLineEngine getInstance() {
        return instance;
    }

    int messureLineWidth = 6;
    int messureLineColor = 0xffff5e40;


    /**
     * Appends geoPoint to the current line, first creating and styling a line with the given id if
     * there is none. It then updates the length text, node marker, bean and click handler.
     */
    public void nativeMessureDistance(final MapView osmMapView, GeoPoint geoPoint, String lineId) {
        //绘制线时的相关配置放在这里
        if (polylineMessure == null) {
            // Style is read from the saved settings only when a line is started.
            MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(osmMapView.getContext()).getObject(osmMapView.getContext(), "mapsetting");
            if (mapSettingBean != null) {
                messureLineColor = mapSettingBean.getDrawMessureLineColor();
                messureLineWidth = mapSettingBean.getDrawMessureLineWidth();
            }

            // 这是我们绘制的主线
            polylineMessure = new Polyline();
            polylineMessure.setId(lineId);
            polylineMessure.getOutlinePaint().setStrokeWidth(messureLineWidth);
            polylineMessure.getOutlinePaint().setColor(messureLineColor);
            Global.isNewMessureLine = false;
            //构建该线对象关联数据对象
            publicMessureLineFileBean = new PublicFileBean();
            publicMessureLineFileBean.setId(polylineMessure.getId());
            publicMessureLineFileBean.setTitle("未命名");
            publicMessureLineFileBean.setDes("");
            publicMessureLineFileBean.setType(5);// 为5时就是线
            publicMessureLineFileBean.setShow(true);
            publicMessureLineFileBean.setCreateTime(Tools.getCurrentTimestamp());
            publicMessureLineFileBean.setModifyTime(-1L);
            publicMessureLineFileBean.setLines(polylineMessure.getActualPoints());
            publicMessureLineFileBean.setDrawLableLineWidth(messureLineWidth);
            publicMessureLineFileBean.setDrawLableLineColor(messureLineColor);
            polylineMessure.setRelatedObject(publicMessureLineFileBean);
        }

        polylineMessure.addPoint(geoPoint);

        //更新InfoWindow内容并显示
        if (polylineMessure.getActualPoints().size() > 1) {
            // A length needs two points, so the info window is created on the second point, once
            // per line.
            if (infoWindowLength == null) {
                //绑定一个和地图撒点不同的样式
                infoLengthView = View.inflate(osmMapView.getContext(), R.layout.infowindow_messure_length, null);
                infoWindowLength = new InfoWindow(infoLengthView, osmMapView) {
                    @Override
                    public void onOpen(Object item) {

                    }

                    @Override
                    public void onClose() {

                    }
                };
                //InfoWindow是线还是面的触发窗口，主要责任是用来显示两点 节点文本
                polylineMessure.setInfoWindow(infoWindowLength);
            }
            //更新InfoWindow显示的内容和位置
            TextView lengthText = infoLengthView.findViewById(R.id.tv_length);
            // Polyline.getDistance gives metres. Above 1000 the length is shown in kilometres to
            // two decimals, so 2345.6 becomes 2.35km; otherwise the raw metre value is shown
            // unrounded.
            if (polylineMessure.getDistance() > 1000) {
                lengthText.setText("总长度：" + String.format("%.2f", polylineMessure.getDistance() / 1000) + "km");
            } else {
                lengthText.setText("总长度：" + polylineMessure.getDistance() + "m");
            }

            polylineMessure.setInfoWindowLocation(geoPoint);
            polylineMessure.showInfoWindow();
        }

        // Measures the new point against the previous node and adds that node's marker.
        drawNativeLinePoint(osmMapView, geoPoint);
        if (publicMessureLineFileBean != null) {
            publicMessureLineFileBean.setLines(polylineMessure.getActualPoints());
            polylineMessure.setRelatedObject(publicMessureLineFileBean);
        }
        // A line is added to the map and to the list only once, on its first point.
        if (!osmMapView.getOverlays().contains(polylineMessure)) {
            osmMapView.getOverlays().add(polylineMessure);
            polylineMessureList.add(polylineMessure);
        }

        // The listener is set again on every call, replacing the previous one. The map's context
        // must be a MainActivity for the cast to succeed.
        polylineMessure.setOnClickListener(new Polyline.OnClickListener() {
            @Override
            public boolean onClick(Polyline polyline, MapView mapView, GeoPoint eventPos) {
                //弹出迷你编辑
                MainActivity mainActivity = (MainActivity) osmMapView.getContext();
                // Skipped while the activity is finishing. The dialog edits the bean attached to
                // the tapped line, and returning false reports the tap as not consumed.
                if (!mainActivity.isFinishing()) {
                    PublicFileBean data=(PublicFileBean)polyline.getRelatedObject();
                    LableQuickEidtDialog dialog = new LableQuickEidtDialog(mainActivity,data);
                    dialog.show();
                }
                return false;
            }
        });

    }


    /**
     * 绘制测距节点标记
     *
     * @param osmMapView
     * @param geoPoint
     */
    private void drawNativeLinePoint(MapView osmMapView, GeoPoint geoPoint) {
        // The marker is recorded so that clearNativeMessure can remove it.
        Marker marker = initMessureLinePoint(osmMapView,geoPoint);
        if (!osmMapView.getOverlays().contains(marker)) {
            osmMapView.getOverlays().add(marker);
            pointLineOverlayList.add(marker);
        }

    }

    /**
     * Builds a marker for geoPoint but does not add it to the map; its info window shows the start
     * label or the distance and bearing from the last node. It also appends geoPoint to
     * linePoints, so each call counts as a new node.
     */
    public Marker initMessureLinePoint(MapView osmMapView,GeoPoint geoPoint) {
        if (linePoints == null) {
            linePoints = new ArrayList<>();
        }
        // With no previous node there is no distance or bearing. The bearing text gets a degree
        // sign, so 28.3 becomes 28.30°.
        if (linePoints.size() > 0) {
            //如果是起始点，没有角度与距离
            IGeoPoint point = linePoints.get(linePoints.size() - 1);
            distanceLine = Tools.getDistance(point.getLatitude(), point.getLongitude(), geoPoint.getLatitude(), geoPoint.getLongitude());
            BearingUtils.MapPoint myLatLng1 = new BearingUtils.MapPoint(point.getLongitude(), point.getLatitude());
            BearingUtils.MapPoint myLatLng2 = new BearingUtils.MapPoint(geoPoint.getLongitude(), geoPoint.getLatitude());
            double angle1 = BearingUtils.bearing(myLatLng1, myLatLng2);
            //28.32度
            angle = String.format("%.2f", angle1) + "°";
        }

        String intro = "";
        // Above 1000 the distance is shown in kilometres, so 1500 becomes 1.50km; otherwise it is
        // shown in metres with two decimals.
        if (distanceLine > 1000) {
            if (linePoints.size() == 0) {
                intro = "起始";
            } else {
                intro = "距上个点：" + String.format("%.2f", distanceLine / 1000) + "km，" + angle;
            }
            linePoints.add(geoPoint);

        } else {
            if (linePoints.size() == 0) {
                intro = "起始";
            } else {
                intro = "距上个点：" + String.format("%.2f", distanceLine) + "m，" + angle;
            }
            linePoints.add(geoPoint);
        }

        Marker marker = new Marker(osmMapView);
        marker.setPosition(geoPoint);
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        marker.setIcon(osmMapView.getContext().getDrawable(R.mipmap.point_icon));
        View markerInfoWindow = View.inflate(osmMapView.getContext(), R.layout.infowindow_messure_point, null);
        TextView name = markerInfoWindow.findViewById(R.id.altitude);
        name.setText(intro);
        name.setTextColor(osmMapView.getContext().getResources().getColor(R.color.white));
        //测线的时候，需要创建对话框
        InfoWindow infoWindow = new InfoWindow(markerInfoWindow, osmMapView) {
            @Override
            public void onOpen(Object item) {

            }

            @Override
            public void onClose() {

            }
        };

        marker.setInfoWindow(infoWindow);
        marker.showInfoWindow();
        return marker;
    }



    /**
     * 清退测距数据
     */
    private void clearMessureLineInfo() {
        // Nulling the list makes the next node a start node.
        if (linePoints != null) {
            linePoints.clear();
            linePoints = null;
        }
        if (messureLinePaint != null) {
            messureLinePaint = null;
        }
        if (optLine != null) {
            optLine = null;
        }

    }

    /**
     * 清除所有数据
     *
     * @param osmMapView
     */
    public void clearNativeMessure(MapView osmMapView) {
        // Lines merged by syncDraw2Native are the same objects that DrawMessureLineEngine holds,
        // so their point lists are emptied too.
        if (polylineMessureList.size() != 0) {
            for (int i = 0; i < polylineMessureList.size(); i++) {
                osmMapView.getOverlays().remove(polylineMessureList.get(i));
                polylineMessureList.get(i).getActualPoints().clear();
                polylineMessureList.get(i).closeInfoWindow();
            }
            osmMapView.invalidate();
        }

        // The next nativeMessureDistance call starts a new line.
        polylineMessure = null;
        infoWindowLength = null;

        // The node list is reset only inside this branch, that is, when markers exist.
        if (pointLineOverlayList.size() != 0) {
            for (int i = 0; i < pointLineOverlayList.size(); i++) {
                Marker messureMarker = pointLineOverlayList.get(i);
                messureMarker.closeInfoWindow();
                osmMapView.getOverlays().remove(messureMarker);
            }
            pointLineOverlayList.clear();
            clearMessureLineInfo();
            osmMapView.invalidate();
        }
        polylineMessureList.clear();
    }

    /**
     * 开启新的测距功能
     */
    public void newMessureLineBegin(MapView osmMapView) {
        // Only the current line, its window and the node list are dropped; lines already drawn
        // stay on the map and in the lists.
        polylineMessure = null;
        infoWindowLength = null;
        //清空点集合
        clearMessureLineInfo();
    }

    /**
     * Returns the live list, so lines the caller adds or removes change what clearNativeMessure
     * handles.
     */
    public List<Polyline> getNativeMessureLinesList() {
        return polylineMessureList;
    }


    /**
     * Works on Global.osmMapView rather than a map passed in, so that field must be set before
     * this runs.
     */
    public void syncDraw2Native(){
        List<Polyline> messureLinesList = DrawMessureLineEngine.getInstance().getMessureLinesList();
        // Lines already present are skipped, both in this list and in the map overlays.
        if(messureLinesList.size()!=0){
            for (Polyline line : messureLinesList) {
                if (!polylineMessureList.contains(line)) {
                    polylineMessureList.add(line);
                }
                if (!Global.osmMapView.getOverlays().contains(line)) {
                    Global.osmMapView.getOverlays().add(line);
                }
            }
        }
    }

}
