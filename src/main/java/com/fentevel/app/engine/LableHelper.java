/*
 * Singleton that keeps user-drawn annotations on an osmdroid MapView: a measuring-point overlay,
 * point markers, polylines and polygons, each shape with an editable info window. Lines and areas
 * grow one vertex per call to initLabelPolyLine or initLabelPolygon. A new shape is started only
 * while the matching Global flag is set; the init method then clears that flag and drawLableDone
 * sets it again. While a line or area is in progress, a dashed white segment joins its last vertex
 * to a target point, and the back…Step methods undo the last vertex or marker by rebuilding the
 * overlay. Every shape is also kept in a list so clear can remove it and isEmptyDate can report
 * whether any exist.
 */
package com.fentevel.app.engine;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentevel.app.R;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.bean.UserLabelPostBen;
import com.fentevel.app.engine.overlay.CustomSimplePointTheme;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;

/**
 * All drawing state lives in the fields of the one eagerly created instance, so every caller
 * shares the same in-progress shapes and lists.
 */
public class LableHelper {
    private static LableHelper instance = new LableHelper();
    private SimpleFastPointOverlay sfpo;
    private SimpleFastPointOverlayOptions opt;
    private CustomSimplePointTheme pt;
    /**
     * One paint serves as both the text style and the point style of the measuring overlay.
     */
    private Paint messurePaint;
    /**
     * Distance from the previous measuring point to the newest one, as returned by
     * Tools.getDistance and shown with an "m" suffix.
     */
    private double distance;
    /**
     * Measuring points in the order they were added; null before the first initMessureLinePoint
     * call and after recoverDefault.
     */
    private ArrayList<IGeoPoint> points;
    /**
     * The line, area and marker currently being drawn; new-shape and undo steps replace them.
     */
    private Polyline labelPolyline;
    private Polygon labelPolygon;
    private Marker labelPointMarker;

    /**
     * Dashed guide overlays, created lazily once and then reused. The area guide is also a
     * Polyline because it is only an open two-point segment.
     */
    private Polyline strokeLabelPolyline;
    private Polyline strokeLabelPolygon;

    /**
     * Every line and area added to the map; clear and isEmptyDate read these, and the getters hand
     * out the live lists.
     */
    private ArrayList<Polyline> overlyPolyLineList = new ArrayList<>();
    private ArrayList<Polygon> overlyPolygonList = new ArrayList<>();
    /**
     * Defaults used until a saved MapSettingBean overwrites them; reDraw methods and guide lines
     * also use these widths and colours.
     */
    int labelLineWidth = 6;
    int lableLineColor = -21725;

    /**
     * Point markers in creation order, so undo removes the last element first.
     */
    ArrayList<Marker> pointMarkerLists = new ArrayList<>();
    /**
     * Scratch lists cleared at the start of each undo step before the kept items are copied in.
     */
    ArrayList<Marker> backLablePointGeopointList = new ArrayList<>();
    ArrayList<GeoPoint> backLableLineGeopointList = new ArrayList<>();
    ArrayList<GeoPoint> backLableAreaGeopointList = new ArrayList<>();

    /**
     * Each holds exactly two points while a guide is shown: the shape's last vertex, then the
     * target point.
     */
    private ArrayList<GeoPoint> strokePolylinePointList = new ArrayList<>();
    private ArrayList<GeoPoint> strokePolygonPointList = new ArrayList<>();

    private LableHelper() {

    }

    public static LableHelper getInstance() {

        return instance;
    }

    /**
     * Adds mCenter as a measuring point and returns a newly built SimpleFastPointOverlay; the
     * method never adds it to the map itself. The first point is labelled as the start. Each later
     * point is labelled with its distance from the previous one to two decimals, so a distance of
     * 12.345 becomes "12.35m".
     */
    public SimpleFastPointOverlay initMessureLinePoint(MapView mapView, GeoPoint mCenter) {
        if (points == null) points = new ArrayList<>();
        IGeoPoint pointLast = null;
        // With no earlier point, distance keeps its old value, but the first label does not use
        // it.
        if (points.size() > 0) {
            pointLast = points.get(points.size() - 1);
            distance = Tools.getDistance(pointLast.getLatitude(), pointLast.getLongitude(), mCenter.getLatitude(), mCenter.getLongitude());

        }

        // The label is chosen before the add, so size() == 0 identifies the first point.
        points.add(new LabelledGeoPoint(mCenter.getLatitude(), mCenter.getLongitude(), points.size() == 0 ? "起始" : "距上个点：" + String.format("%.2f", distance) + "m"));

        // The theme is built from the points list on the first call; later calls add the point to
        // the existing theme directly.
        if (pt == null)
            pt = new CustomSimplePointTheme(points, true);
        else pt.add(new LabelledGeoPoint(mCenter.getLatitude(), mCenter.getLongitude(), "Point #" + 1));

        if (messurePaint == null) {
            messurePaint = new Paint();
            messurePaint.setStyle(Paint.Style.FILL);
            messurePaint.setColor(Color.parseColor("#ffffff"));
            messurePaint.setTextAlign(Paint.Align.CENTER);
            messurePaint.setTextSize(25);
        }


        if (opt == null) {
            opt = new SimpleFastPointOverlayOptions();
        }
        // The options are reapplied on every call: a circle symbol of radius 10, a cell size of
        // 20, and the shared paint for both text and points.
        opt.setRadius(10.0f).setCellSize(20).setTextStyle(messurePaint).setPointStyle(messurePaint).setSymbol(SimpleFastPointOverlayOptions.Shape.CIRCLE);

        sfpo = new SimpleFastPointOverlay(pt, opt);

        return sfpo;
    }

    /**
     * Drops all measuring state so the next initMessureLinePoint call starts over with a
     * start-labelled point and rebuilds the theme, paint and options. Overlays returned earlier
     * are not removed from any map here.
     */
    public void recoverDefault() {
        if (points != null) {
            points.clear();
            points = null;
        }
        pt = null;
        if (messurePaint != null) messurePaint = null;
        if (opt != null) {
            opt = null;
        }

    }

    /**
     * Type 0 draws only while Global.isNewPoint is set; every other type always draws.
     */
    public void initLabelPoint(int type, String title, MapView mapView, GeoPoint mGeoPoint) {
        if (type == 0) {
            if (Global.isNewPoint)
                drawPoint2(type, title,
                        mapView, mGeoPoint);
        } else {
            drawPoint2(type, title,
                    mapView, mGeoPoint);
        }
    }

    /**
     * Closes the previous marker's info window, then adds a new marker whose info window is
     * pre-filled with title for type 1 and opened immediately unless the type is 1 or 3. The
     * marker is both added to the map and appended to pointMarkerLists.
     */
    private void drawPoint2(int type, String title, MapView mapView, GeoPoint mGeoPoint) {
        if (labelPointMarker != null)
            labelPointMarker.getInfoWindow().close();

        labelPointMarker = new Marker(mapView);
        labelPointMarker.setPosition(mGeoPoint);
        // Anchor (0.5, 1.0) puts the bottom centre of the icon on the coordinate.
        labelPointMarker.setAnchor(0.5f, 1.0f);
        labelPointMarker.setIcon(mapView.getContext().getDrawable(R.mipmap.lable_icon));
        View view = View.inflate(mapView.getContext(), R.layout.label_content_view, null);
        if (type == 1) {

            ((EditText) view.findViewById(R.id.et_label_content)).setText(title);
        }
        InfoWindow mInfoWindow = new InfoWindow(view, mapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        labelPointMarker.setInfoWindow(mInfoWindow);
        if (type != 1 && type != 3)
            labelPointMarker.showInfoWindow();

        mapView.getOverlays().add(labelPointMarker);
        pointMarkerLists.add(labelPointMarker);

        // Every time a marker is added, the close button of each marker's info window is bound
        // again; each listener closes only the window it belongs to.
        if (pointMarkerLists.size() != 0) {
            for (int i = 0; i < pointMarkerLists.size(); i++) {
                Marker marker = pointMarkerLists.get(i);
                InfoWindow infoWindow = marker.getInfoWindow();
                ImageView iv_quit = infoWindow.getView().findViewById(R.id.iv_quit);
                iv_quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoWindow.close();
                    }
                });
            }
        }
    }

    public ArrayList<Marker> getPointList() {
        return pointMarkerLists;
    }


    /**
     * While Global.isNewSuface is set a fresh polygon is started; otherwise mGeoPoint is appended
     * to the current labelPolygon, which must already exist. With a saved suface, the styling
     * comes from its colour strings, and Color.parseColor throws IllegalArgumentException on a
     * string it cannot parse. Without one, the styling comes from the saved map settings or the
     * defaults, and the dashed guide is updated.
     */
    public void initLabelPolygon(UserLabelPostBen.Suface suface, MapView mapView, GeoPoint mGeoPoint) {
        if (Global.isNewSuface)
            labelPolygon = new Polygon();
        if (suface != null) {
            labelPolygon.getOutlinePaint().setStrokeWidth(suface.getLineWidth());
            labelPolygon.getOutlinePaint().setColor(Color.parseColor(suface.getLineColor()));
            labelPolygon.getFillPaint().setColor(Color.parseColor(suface.getFaceClore()));
            labelPolygon.getFillPaint().setAlpha(suface.getAlpha());
            labelPolygon.addPoint(mGeoPoint);


        } else {
            // A saved "mapsetting" object overwrites the width and colour fields. If none is
            // saved, the values set by an earlier call or the defaults remain.
            Object object = SPManager.getInstance(mapView.getContext()).getObject(mapView.getContext(), "mapsetting");
            if (object != null) {
                lableLineColor = ((MapSettingBean) object).getDrawLableLineColor();
                labelLineWidth = ((MapSettingBean) object).getDrawLableLineWidth();
            }
            labelPolygon.getOutlinePaint().setStrokeWidth(labelLineWidth);
            labelPolygon.getOutlinePaint().setColor(lableLineColor);
            labelPolygon.getFillPaint().setColor(Color.WHITE);
            labelPolygon.getFillPaint().setAlpha(100);
            labelPolygon.addPoint(mGeoPoint);

            // The guide only draws once isNewSuface is false. On the first vertex of a new area
            // the flag is still set here (it is cleared below), so the guide appears from the
            // second call on.
            drawStrokeLine2ScreenCenter(mapView, Tools.getScreenCenterLocation(mapView));


        }
        // The info window is built only for a new polygon; later vertices keep the same window.
        if (Global.isNewSuface) {
            View view = View.inflate(mapView.getContext(), R.layout.label_content_view, null);
            final InfoWindow VinfoWindow = new InfoWindow(view, mapView) {
                @Override
                public void onOpen(Object item) {
                }

                @Override
                public void onClose() {
                }
            };
            if (suface != null) {
                ((EditText) view.findViewById(R.id.et_label_content)).setText(suface.getTitle());
            }

            ImageView iv_quite = view.findViewById(R.id.iv_quit);
            iv_quite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VinfoWindow.close();
                }
            });


            labelPolygon.setInfoWindow(VinfoWindow);
        }
        // Only freshly drawn areas open their window at the first vertex; restored areas keep it
        // closed.
        if (Global.isNewSuface && suface == null) {

            labelPolygon.setInfoWindowLocation(mGeoPoint);
            labelPolygon.showInfoWindow();
        }
        if (Global.isNewSuface) {
            mapView.getOverlays().add(labelPolygon);
            overlyPolygonList.add(labelPolygon);
        }
        // Clearing the flag makes later calls append to this same polygon until drawLableDone sets
        // the flag again.
        Global.isNewSuface = false;
        mapView.invalidate();
    }


    public ArrayList<Polygon> getPolygonList() {
        return overlyPolygonList;
    }

    /**
     * Same flow as initLabelPolygon, but for a polyline: styling comes from the saved line, the
     * map settings or the defaults; a new line is started only while Global.isNewLine is set; and
     * the guide appears from the second vertex on.
     */
    public void initLabelPolyLine(UserLabelPostBen.Line line, MapView mapView, GeoPoint mGeoPoint) {

        if (Global.isNewLine)
            labelPolyline = new Polyline();
        if (line != null) {
            labelPolyline.getOutlinePaint().setStrokeWidth(line.getLineWidth());
            labelPolyline.getOutlinePaint().setColor(Color.parseColor(line.getLineColor()));
            labelPolyline.addPoint(mGeoPoint);

        } else {
            Object object = SPManager.getInstance(mapView.getContext()).getObject(mapView.getContext(), "mapsetting");
            if (object != null) {
                lableLineColor = ((MapSettingBean) object).getDrawLableLineColor();
                labelLineWidth = ((MapSettingBean) object).getDrawLableLineWidth();
            }
            labelPolyline.getOutlinePaint().setStrokeWidth(labelLineWidth);
            labelPolyline.getOutlinePaint().setColor(lableLineColor);
            labelPolyline.addPoint(mGeoPoint);

            drawStrokeLine2ScreenCenter(mapView, Tools.getScreenCenterLocation(mapView));

        }

        if (Global.isNewLine) {
            View view = View.inflate(mapView.getContext(), R.layout.label_content_view, null);
            final InfoWindow VinfoWindow = new InfoWindow(view, mapView) {
                @Override
                public void onOpen(Object item) {
                }

                @Override
                public void onClose() {
                }
            };
            if (line != null) {
                ((EditText) view.findViewById(R.id.et_label_content)).setText(line.getTitle());

            }

            ImageView iv_quite = view.findViewById(R.id.iv_quit);
            iv_quite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VinfoWindow.close();
                }
            });
            labelPolyline.setInfoWindow(VinfoWindow);
        }
        if (Global.isNewLine && line == null) {

            labelPolyline.setInfoWindowLocation(mGeoPoint);
            labelPolyline.showInfoWindow();
        }
        if (Global.isNewLine) {
            mapView.getOverlays().add(labelPolyline);
            overlyPolyLineList.add(labelPolyline);
        }
        // From here on, calls extend this line until drawLableDone marks the next call as a new
        // line.
        Global.isNewLine = false;
        mapView.invalidate();
    }

    public ArrayList<Polyline> getPolyLineList() {
        return overlyPolyLineList;
    }

    /**
     * Removes the last vertex by building a new polyline from all but the last point. For example,
     * 3 vertices become 2, and a single vertex becomes an empty line whose guide is removed. The
     * rebuilt line uses the width and colour fields rather than the old line's own paint.
     */
    public void backLableLineStep(MapView mapView) {
        backLableLineGeopointList.clear();
        if (labelPolyline != null && labelPolyline.getActualPoints().size() != 0) {
            InfoWindow infoWindow = labelPolyline.getInfoWindow();
            infoWindow.close();
            List<GeoPoint> lastPoint = labelPolyline.getActualPoints();
            for (int i = 0; i < lastPoint.size() - 1; i++) {
                GeoPoint point = lastPoint.get(i);
                backLableLineGeopointList.add(point);
            }
            mapView.getOverlays().remove(labelPolyline);
            overlyPolyLineList.remove(labelPolyline);
            // labelPolyline.getInfoWindow() is evaluated before reDrawLableLine replaces
            // labelPolyline, so the old window carries over to the new line.
            reDrawLableLine(mapView, backLableLineGeopointList, labelPolyline.getInfoWindow());
            drawStrokeLine2ScreenCenter(mapView, Tools.getScreenCenterLocation(mapView));
        }
    }

    /**
     * Replaces labelPolyline with a new overlay holding the given points, then registers it on the
     * map and in overlyPolyLineList so that clear still finds it.
     */
    private void reDrawLableLine(MapView mapView, List<GeoPoint> backLableLineList, InfoWindow infoWindow) {
        labelPolyline = new Polyline();
        labelPolyline.getOutlinePaint().setStrokeWidth(labelLineWidth);
        labelPolyline.getOutlinePaint().setColor(lableLineColor);
        labelPolyline.setPoints(backLableLineList);
        labelPolyline.setInfoWindow(infoWindow);
        mapView.getOverlays().add(labelPolyline);
        overlyPolyLineList.add(labelPolyline);
        mapView.invalidate();
    }


    /**
     * Area counterpart of backLableLineStep: drops the last vertex, rebuilds the polygon with the
     * default styling and the old info window, then moves the guide to the new last vertex.
     */
    public void backLableAreaStep(MapView mapView) {
        backLableAreaGeopointList.clear();
        if (labelPolygon != null && labelPolygon.getActualPoints().size() != 0) {
            InfoWindow infoWindow = labelPolygon.getInfoWindow();
            infoWindow.close();
            List<GeoPoint> lastPoint = labelPolygon.getActualPoints();
            for (int i = 0; i < lastPoint.size() - 1; i++) {
                GeoPoint point = lastPoint.get(i);
                backLableAreaGeopointList.add(point);
            }
            mapView.getOverlays().remove(labelPolygon);
            overlyPolygonList.remove(labelPolygon);
            reDrawLableArea(mapView, backLableAreaGeopointList, labelPolygon.getInfoWindow());
            drawStrokeLine2ScreenCenter(mapView, Tools.getScreenCenterLocation(mapView));
        }

    }

    /**
     * Rebuilds with a white fill at alpha 100, whatever fill the removed polygon had.
     */
    private void reDrawLableArea(MapView mapView, List<GeoPoint> backLableAreaList, InfoWindow infoWindow) {
        labelPolygon = new Polygon();
        labelPolygon.getOutlinePaint().setStrokeWidth(labelLineWidth);
        labelPolygon.getOutlinePaint().setColor(lableLineColor);
        labelPolygon.getFillPaint().setColor(Color.WHITE);
        labelPolygon.getFillPaint().setAlpha(100);
        labelPolygon.setPoints(backLableAreaList);
        labelPolygon.setInfoWindow(infoWindow);
        mapView.getOverlays().add(labelPolygon);
        overlyPolygonList.add(labelPolygon);
        mapView.invalidate();
    }

    /**
     * Removes the newest marker after closing its info window. All markers leave the map and the
     * kept ones are added back in their original order; nothing happens when the list is empty.
     */
    public void backLablePointStep(MapView mapView) {

        backLablePointGeopointList.clear();
        if (pointMarkerLists.size() != 0) {

            Marker marker1 = pointMarkerLists.get(pointMarkerLists.size() - 1);
            InfoWindow infoWindow = marker1.getInfoWindow();
            infoWindow.close();
            for (int i = 0; i < pointMarkerLists.size() - 1; i++) {
                Marker marker = pointMarkerLists.get(i);
                backLablePointGeopointList.add(marker);
            }


            // The removeAll/addAll pair moves the kept markers to the end of the map's overlay
            // list.
            mapView.getOverlays().removeAll(pointMarkerLists);

            pointMarkerLists.clear();
            pointMarkerLists.addAll(backLablePointGeopointList);

            mapView.getOverlays().addAll(pointMarkerLists);

            mapView.invalidate();
        }


    }

    /**
     * Ends the current shape for Global.labelType 0 (point), 1 (line) or 2 (area): it closes the
     * shape's info window and sets the matching new-shape flag so the next init call starts a
     * fresh shape. Lines and areas also lose their guide. If no shape of that kind exists, the
     * flag is left unchanged.
     */
    public void drawLableDone(MapView mapView) {
        if (Global.labelType == 0) {
            if (labelPointMarker != null) {
                InfoWindow infoWindow = labelPointMarker.getInfoWindow();
                infoWindow.close();
                Global.isNewPoint = true;
            }

        } else if (Global.labelType == 1) {
            if (labelPolyline != null) {
                InfoWindow infoWindow = labelPolyline.getInfoWindow();
                infoWindow.close();
                Global.isNewLine = true;
                removeStrokeLine(mapView);
            }

        } else if (Global.labelType == 2) {
            if (labelPolygon != null) {
                InfoWindow infoWindow = labelPolygon.getInfoWindow();
                infoWindow.close();
                Global.isNewSuface = true;
                removeStrokeLine(mapView);
            }

        }


    }

    // Dashed guide line from the last drawn point to the given point (usually the screen center)
    public void drawStrokeLine2ScreenCenter(MapView mapView, GeoPoint mGeoPoint) {
        // Acts only while a line or area is in progress (its new-shape flag is cleared) and
        // matches Global.labelType. The guide overlay is created once and afterwards only gets new
        // points.
        if (!Global.isNewLine && Global.labelType == 1) {
            if (labelPolyline != null) {
                List<GeoPoint> actualPoints = labelPolyline.getActualPoints();
                if (actualPoints.size() != 0) {
                    GeoPoint geoPoint = actualPoints.get(actualPoints.size() - 1);
                    strokePolylinePointList.clear();
                    strokePolylinePointList.add(geoPoint);
                    strokePolylinePointList.add(mGeoPoint);
                    if (strokeLabelPolyline == null) {
                        strokeLabelPolyline = new Polyline();
                        strokeLabelPolyline.getOutlinePaint().setStrokeWidth(labelLineWidth);
                        strokeLabelPolyline.getOutlinePaint().setColor(Color.WHITE);
                        // The dashes are 10 px drawn and 5 px gap, with a phase of 1.
                        DashPathEffect effects = new DashPathEffect(new float[]{10, 5}, 1);
                        strokeLabelPolyline.getOutlinePaint().setStyle(Paint.Style.STROKE);
                        strokeLabelPolyline.getOutlinePaint().setPathEffect(effects);
                        strokeLabelPolyline.setPoints(strokePolylinePointList);
                        mapView.getOverlays().add(strokeLabelPolyline);
                    } else {
                        // The guide may have been removed by removeStrokeLine or clear; this check
                        // re-adds it without adding it twice.
                        if (!mapView.getOverlays().contains(strokeLabelPolyline))
                            mapView.getOverlays().add(strokeLabelPolyline);
                        strokeLabelPolyline.setPoints(strokePolylinePointList);
                    }
                    mapView.invalidate();
                } else {
                    if (strokeLabelPolyline != null) {
                        mapView.getOverlays().remove(strokeLabelPolyline);
                        strokePolylinePointList.clear();
                    }
                }


            }

        } else if (!Global.isNewSuface && Global.labelType == 2) {
            // Area branch, identical to the line branch but using the polygon's last vertex and a
            // separate guide overlay.
            if (labelPolygon != null) {
                List<GeoPoint> actualPoints = labelPolygon.getActualPoints();
                if (actualPoints.size() != 0) {
                    GeoPoint geoPoint = actualPoints.get(actualPoints.size() - 1);
                    strokePolygonPointList.clear();
                    strokePolygonPointList.add(geoPoint);
                    strokePolygonPointList.add(mGeoPoint);
                    if (strokeLabelPolygon == null) {
                        strokeLabelPolygon = new Polyline();
                        strokeLabelPolygon.getOutlinePaint().setStrokeWidth(labelLineWidth);
                        strokeLabelPolygon.getOutlinePaint().setColor(Color.WHITE);
                        DashPathEffect effects = new DashPathEffect(new float[]{10, 5}, 1);
                        strokeLabelPolygon.getOutlinePaint().setStyle(Paint.Style.STROKE);
                        strokeLabelPolygon.getOutlinePaint().setPathEffect(effects);
                        strokeLabelPolygon.setPoints(strokePolygonPointList);
                        mapView.getOverlays().add(strokeLabelPolygon);
                    } else {
                        if (!mapView.getOverlays().contains(strokeLabelPolygon))
                            mapView.getOverlays().add(strokeLabelPolygon);
                        strokeLabelPolygon.setPoints(strokePolygonPointList);
                    }
                    mapView.invalidate();
                } else {
                    if (strokeLabelPolygon != null) {
                        mapView.getOverlays().remove(strokeLabelPolygon);
                        strokePolygonPointList.clear();
                    }
                }


            }
        }


    }

    /**
     * Takes both guides off the map but keeps the objects, so drawStrokeLine2ScreenCenter can
     * re-add and reuse them.
     */
    public void removeStrokeLine(MapView mapView) {
        if (strokeLabelPolyline != null) {
            mapView.getOverlays().remove(strokeLabelPolyline);
            strokePolylinePointList.clear();
        }
        if (strokeLabelPolygon != null) {
            mapView.getOverlays().remove(strokeLabelPolygon);
            strokePolygonPointList.clear();
        }


    }

    /**
     * Removes every tracked marker, line, area and guide from the map, closes any open info
     * windows and empties the lists. The current-shape fields and the Global flags are left as
     * they are.
     */
    public void clear(MapView mapView) {

        mapView.getOverlays().removeAll(pointMarkerLists);
        if (pointMarkerLists.size() != 0) {
            for (Marker marker : pointMarkerLists) {
                InfoWindow infoWindow = marker.getInfoWindow();
                boolean open = infoWindow.isOpen();
                if (open) infoWindow.close();
            }
            pointMarkerLists.clear();
        }

        mapView.getOverlays().removeAll(overlyPolyLineList);
        if (overlyPolyLineList.size() != 0) {
            for (Polyline polyline : overlyPolyLineList) {
                InfoWindow infoWindow = polyline.getInfoWindow();
                boolean open = infoWindow.isOpen();
                if (open) infoWindow.close();
            }
            overlyPolyLineList.clear();
        }

        mapView.getOverlays().removeAll(overlyPolygonList);
        if (overlyPolygonList.size() != 0) {
            for (Polygon polygon : overlyPolygonList) {
                InfoWindow infoWindow = polygon.getInfoWindow();
                boolean open = infoWindow.isOpen();
                if (open) infoWindow.close();
            }
            overlyPolygonList.clear();
        }

        if (strokeLabelPolyline != null) {
            mapView.getOverlays().remove(strokeLabelPolyline);
            strokePolylinePointList.clear();

        }
        if (strokeLabelPolygon != null) {
            mapView.getOverlays().remove(strokeLabelPolygon);
            strokePolygonPointList.clear();
        }
        mapView.invalidate();
    }


    /**
     * True only when no markers, lines or areas are tracked; guides and measuring points are not
     * counted.
     */
    public boolean isEmptyDate() {
        if (pointMarkerLists.size() == 0 && overlyPolyLineList.size() == 0 && overlyPolygonList.size() == 0) {
            return true;
        } else return false;
    }
}
