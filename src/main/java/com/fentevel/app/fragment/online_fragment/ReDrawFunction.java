/*
 * Draws saved or interactively entered labels on an osmdroid MapView as point markers, polylines
 * and polygons, and removes them again. reDrawLabelView converts each saved coordinate with
 * CoordinateChangeEngine.autoChangeGeoPoint and feeds it to initLabelPoint, initLabelPolyLine or
 * initLabelPolygon. Those init methods also accept a null bean, which means default styling and an
 * opened info bubble. Lines and polygons are built one vertex per call: the shared flags
 * Global.isNewLine and Global.isNewSuface decide whether a call starts a new shape, and each call
 * sets its flag to false so later vertices join the same shape.
 */
package com.fentevel.app.fragment.online_fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentevel.app.R;
import com.fentevel.app.bean.UserLabelPostBen;
import com.fentevel.app.engine.CoordinateChangeEngine;
import com.fentevel.app.global.Global;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class ReDrawFunction {
    /**
     * Stroke width used for line and polygon outlines when no saved bean supplies one.
     */
    int labelLineWidth = 10;//绘制标绘图形的默认粗细
    /**
     * Most recently created point marker; only its bubble is closed before the next marker
     * replaces this reference.
     */
    private Marker labelPointMarker;
    /**
     * Polyline and polygon currently receiving vertices; each is replaced only when its Global
     * flag is true at the start of a call.
     */
    private Polyline labelPolyline;
    private Polygon labelPolygon;
    //用一个新的集合来存放marker,不影响现有操作
    ArrayList<Marker> pointMarkerLists = new ArrayList<>();
    /**
     * Every polyline and polygon added to the map by this class, kept so clear can remove them and
     * close their bubbles.
     */
    private ArrayList<Polyline> overlyPolyLineList = new ArrayList<>();
    private ArrayList<Polygon> overlyPolygonList = new ArrayList<>();

    /**
     * Created eagerly when the class loads; getInstance always returns this one object, so the
     * current shapes and the lists are shared by all callers.
     */
    private static ReDrawFunction reDrawFunction = new ReDrawFunction();

    private ReDrawFunction() {
    }

    public static ReDrawFunction getInstance() {
        return reDrawFunction;
    }

    /**
     * Redraws one saved label set in a fixed order: points, then lines, then polygons. The three
     * lists are read without null checks, so the bean must return non-null lists; empty ones are
     * skipped.
     */
    public void reDrawLabelView(MapView mapView, UserLabelPostBen userLabelPointBen) {
        List<UserLabelPostBen.Point> points = userLabelPointBen.getPoints();
        List<UserLabelPostBen.Line> lines = userLabelPointBen.getLines();
        List<UserLabelPostBen.Suface> sufaces = userLabelPointBen.getSufaces();

        drawPoints(mapView, points);
        drawPolyline(mapView, lines);
        drawPolygon(mapView, sufaces);
    }

    /**
     * Each saved point becomes its own marker, placed at the converted coordinate; an empty list
     * returns at once.
     */
    private void drawPoints(MapView mapView, List<UserLabelPostBen.Point> points) {
        if (points.size() == 0) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            UserLabelPostBen.Point point = points.get(i);
            double lat = point.getLat();
            double lng = point.getLng();
            String label = point.getLabel();
            initLabelPoint(label, mapView, CoordinateChangeEngine.autoChangeGeoPoint(new GeoPoint(lat, lng)));
        }

    }

    private void drawPolyline(MapView mapView, List<UserLabelPostBen.Line> lines) {
        if (lines.size() == 0) {
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            // Set before each line so its first vertex creates a new Polyline; initLabelPolyLine
            // clears the flag, so the rest append. For a 3-vertex line, call 1 creates and adds
            // the overlay, calls 2 and 3 only add points.
            Global.isNewLine = true;
            UserLabelPostBen.Line suface = lines.get(i);
            List<UserLabelPostBen.LineBean> lineBeans = suface.getLineBeans();
            for (int j = 0; j < lineBeans.size(); j++) {
                UserLabelPostBen.LineBean lineBean = lineBeans.get(j);
                double lat = lineBean.getLat();
                double lng = lineBean.getLng();
                // Passing the non-null line bean makes each call reapply its width and color and
                // keeps the bubble closed.
                initLabelPolyLine(suface, mapView, CoordinateChangeEngine.autoChangeGeoPoint(new GeoPoint(lat, lng)));
            }
        }

    }

    private void drawPolygon(MapView mapView, List<UserLabelPostBen.Suface> sufaces) {
        if (sufaces.size() == 0) {
            return;
        }

        for (int i = 0; i < sufaces.size(); i++) {
            // Same scheme as lines: set true before each surface so its first vertex creates a new
            // Polygon.
            Global.isNewSuface = true;
            UserLabelPostBen.Suface suface = sufaces.get(i);
            List<UserLabelPostBen.SufaceBean> sufaceBeans = suface.getSufaceBean();
            for (int j = 0; j < sufaceBeans.size(); j++) {
                UserLabelPostBen.SufaceBean suBean = sufaceBeans.get(j);
                double lat = suBean.getLat();
                double lng = suBean.getLng();
                initLabelPolygon(suface, mapView, CoordinateChangeEngine.autoChangeGeoPoint(new GeoPoint(lat, lng)));
            }
        }

    }

    /**
     *清除所有的标绘数据
     */
    public void clearLables(MapView mapView) {
        // Only delegates to clear.
        clear(mapView);
    }

    /**
     * 初始化标绘点
     */
    public void initLabelPoint(String content, MapView mapView, GeoPoint geoPoint) {
        //直接绘制一个标记以点的形式来显示.
        drawPoint2(content, mapView, geoPoint);
    }

    /**
     * Each call creates a separate marker whose bubble shows content in an editable text field,
     * then stores it in pointMarkerLists.
     */
    private void drawPoint2(String content, MapView mapView, GeoPoint geoPoint) {
        if (labelPointMarker != null && labelPointMarker.getInfoWindow() != null) {
            labelPointMarker.getInfoWindow().close();
        }
        labelPointMarker = new Marker(mapView);
        labelPointMarker.setPosition(geoPoint);
        // Anchors at the horizontal center and bottom edge, so the icon's bottom sits on the
        // coordinate.
        labelPointMarker.setAnchor(0.5f, 1f);
        labelPointMarker.setIcon(mapView.getContext().getDrawable(R.mipmap.lable_icon));

        View view = View.inflate(mapView.getContext(), R.layout.label_content_view, null);
        EditText editText = view.findViewById(R.id.et_label_content);
        editText.setText(content);
        // The bubble needs no open or close hooks, so both overrides are empty.
        InfoWindow infoWindow = new InfoWindow(view, mapView) {
            @Override
            public void onOpen(Object item) {

            }

            @Override
            public void onClose() {

            }
        };
        labelPointMarker.setInfoWindow(infoWindow);

        mapView.getOverlays().add(labelPointMarker);
        pointMarkerLists.add(labelPointMarker);

        // Reattaches a quit handler on every stored marker's bubble each time a marker is added,
        // so the work per call grows with the marker count; each handler closes only its own
        // bubble.
        if (pointMarkerLists.size() != 0) {
            //为每个气泡的关闭按钮设置关闭操作
            for (int i = 0; i < pointMarkerLists.size(); i++) {
                InfoWindow infoWindow1 = pointMarkerLists.get(i).getInfoWindow();
                ImageView iv_quit = infoWindow1.getView().findViewById(R.id.iv_quit);
                iv_quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        infoWindow1.close();
                    }
                });
            }
        }


    }

    /**
     * 初始化面标记
     */
    public void initLabelPolygon(UserLabelPostBen.Suface surfaceBean, MapView mapView, GeoPoint geoPoint) {
        //判断是否需要初始化建立新面
        if (Global.isNewSuface) {
            // Without the flag, the vertex goes into the polygon kept from the previous call.
            labelPolygon = new Polygon();
        }
        // Style is reapplied on every vertex. Color.parseColor throws IllegalArgumentException for
        // a color string it cannot parse.
        if (surfaceBean != null) {
            labelPolygon.getOutlinePaint().setStrokeWidth(surfaceBean.getLineWidth());
            labelPolygon.getOutlinePaint().setColor(Color.parseColor(surfaceBean.getLineColor()));
            labelPolygon.getFillPaint().setColor(Color.parseColor(surfaceBean.getFaceClore()));
            labelPolygon.getFillPaint().setAlpha(surfaceBean.getAlpha());
            labelPolygon.addPoint(geoPoint);
        } else {
            // Interactive drawing uses the default width, the app main color for the outline, and
            // a white fill at alpha 100 of 255.
            labelPolygon.getOutlinePaint().setStrokeWidth(labelLineWidth);
            labelPolygon.getOutlinePaint().setColor(mapView.getContext().getResources().getColor(R.color.main_color));
            labelPolygon.getFillPaint().setColor(Color.WHITE);
            labelPolygon.getFillPaint().setAlpha(100);

            labelPolygon.addPoint(geoPoint);
        }

        // The bubble is built once per polygon; for saved data its text field shows the surface
        // title.
        if (Global.isNewSuface) {
            View view = View.inflate(mapView.getContext(), R.layout.label_content_view, null);

            if (surfaceBean != null) {
                EditText editText = view.findViewById(R.id.et_label_content);
                editText.setText(surfaceBean.getTitle());
            }

            InfoWindow infoWindow = new InfoWindow(view, mapView) {
                @Override
                public void onOpen(Object item) {

                }

                @Override
                public void onClose() {

                }
            };

            ImageView iv_quit = infoWindow.getView().findViewById(R.id.iv_quit);
            iv_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoWindow.close();
                }
            });
            labelPolygon.setInfoWindow(infoWindow);
        }


        //新建的面没有数据时显示信息气泡
        if (Global.isNewSuface && surfaceBean == null) {
            // Only a freshly started polygon drawn without a bean opens its bubble, placed at that
            // first vertex.
            labelPolygon.setInfoWindowLocation(geoPoint);
            labelPolygon.showInfoWindow();
        }


        if (Global.isNewSuface) {
            // The overlay is added only on the first vertex; later vertices change the same
            // object, and the invalidate below repaints it.
            mapView.getOverlays().add(labelPolygon);

            overlyPolygonList.add(labelPolygon);
        }
        // Later calls add to this polygon until some caller sets the flag true again.
        Global.isNewSuface = false;//后续的点加入当前面
        mapView.invalidate();
    }

    /**
     * 画线
     */
    public void initLabelPolyLine(UserLabelPostBen.Line lineBean, MapView mapView, GeoPoint geoPoint) {
        // Same flow as initLabelPolygon without a fill: a set flag starts a new Polyline,
        // otherwise the vertex extends the current one.
        if (Global.isNewLine) {
            labelPolyline = new Polyline();
        }

        if (lineBean != null) {
            labelPolyline.getOutlinePaint().setStrokeWidth(lineBean.getLineWidth());
            labelPolyline.getOutlinePaint().setColor(Color.parseColor(lineBean.getLineColor()));
            labelPolyline.addPoint(geoPoint);
        } else {
            labelPolyline.getOutlinePaint().setStrokeWidth(labelLineWidth);
            labelPolyline.getOutlinePaint().setColor(mapView.getContext().getResources().getColor(R.color.main_color));
            labelPolyline.addPoint(geoPoint);

        }


        if (Global.isNewLine) {
            View view = View.inflate(mapView.getContext(), R.layout.label_content_view, null);
            if (lineBean != null) {
                EditText editText = view.findViewById(R.id.et_label_content);
                editText.setText(lineBean.getTitle());
            }


            InfoWindow infoWindow = new InfoWindow(view, mapView) {
                @Override
                public void onOpen(Object item) {

                }

                @Override
                public void onClose() {

                }
            };

            ImageView iv_quit = infoWindow.getView().findViewById(R.id.iv_quit);
            iv_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoWindow.close();
                }
            });
            labelPolyline.setInfoWindow(infoWindow);
        }

        //添加气泡
        if (Global.isNewLine && lineBean == null) {
            // The bubble opens at the first vertex only for interactive drawing.
            labelPolyline.setInfoWindowLocation(geoPoint);
            labelPolyline.showInfoWindow();
        }

        if (Global.isNewLine) {
            mapView.getOverlays().add(labelPolyline);
            overlyPolyLineList.add(labelPolyline);
        }

        // Later vertices join this line until isNewLine is set true again.
        Global.isNewLine = false;
        mapView.invalidate();
    }

    /**
     * Removes every point, line and polygon tracked here, closes any open bubbles, empties the
     * three lists and repaints. Overlays added by other code stay on the map, and labelPolyline
     * and labelPolygon are not reset.
     */
    public void clear(MapView mapView) {
        //首先删除所有 pointMarkers中管理的Marker
        mapView.getOverlays().removeAll(pointMarkerLists);//移除集合中所有
        if (pointMarkerLists.size() != 0) {
            //把infowindow也关闭移除掉
            for (Marker marker : pointMarkerLists) {
                InfoWindow infoWindow = marker.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            pointMarkerLists.clear();
        }

        //删除所有线面,做清空处理
        mapView.getOverlays().removeAll(overlyPolyLineList);
        if (overlyPolyLineList.size() != 0) {
            //把infowindow也关闭移除掉
            for (Polyline polyline : overlyPolyLineList) {
                InfoWindow infoWindow = polyline.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            overlyPolyLineList.clear();
        }
        mapView.getOverlays().removeAll(overlyPolygonList);
        if (overlyPolygonList.size() != 0) {
            //把infowindow也关闭移除掉
            for (Polygon polygon : overlyPolygonList) {
                InfoWindow infoWindow = polygon.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            overlyPolygonList.clear();
        }
        mapView.invalidate();
    }
}
