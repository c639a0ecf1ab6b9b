/*
 * Stores osmdroid overlay objects as DB_Lable rows through DB_LableHandle.insertIfAbsent.
 * exportLayer writes a type 4 lable for a shapefile, then turns each point, polyline and polygon
 * record into a Marker, Polyline or Polygon. The private save methods then read the title,
 * visibility, paint and points back off those overlay objects. Each save method makes its own id
 * and timestamps and inserts a single row. saveMarker, saveMarkerLable, savePolyline and
 * savePolygon write types 0, 1, 2 and 3, and exportLayer writes type 4.
 */
package com.fentevel.app.lableexport;

import android.graphics.Paint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.ImportLableRelatedBean;
import com.fentevel.app.module.lablefile.shapefile.data.ShapefileData;
import com.fentevel.app.module.lablefile.shapefile.data.ShapefileRecord;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.NullGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.OtherGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.PointGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.PolygonGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.PolylineGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.ShapeGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.UnsupportedGeometry;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.FolderOverlay;

public class OverlayLableExporter {
    private static OverlayLableExporter sharedInstance= new OverlayLableExporter();

    private OverlayLableExporter(){}

    public static OverlayLableExporter getInstance(){
        return sharedInstance;
    }

    private String saveMarker(String parentId, FolderOverlay marker){
        // The id joins three values as text, with no separators: the current time, a random number
        // from 0 to 9999, and the overlay's hash code. The random part lets two overlays saved at
        // the same time get different ids.
        String lableId=""+CommonUtils.getCurrentTime()+new Random().nextInt(10000)+marker.hashCode();

        boolean show=marker.isEnabled();
        String title=marker.getName();
        DB_Lable lable=new DB_Lable();
        lable.setParentId(parentId);
        lable.setLableId(lableId);
        lable.setTitle(title);
        lable.setShow(show);
        // A FolderOverlay is stored as a type 0 row that carries only its name and enabled flag.
        // It has no geometry.
        lable.setType(0);
        lable.setCreateTime(CommonUtils.getCurrentTime());
        lable.setModifyTime(CommonUtils.getCurrentTime());
        DB_LableHandle.getInstance().insertIfAbsent(lable);
        return lableId;
    }

    private void saveMarkerLable(String parentId, Marker marker){
        // The icon falls back to AppState.defaultIconUrl. It is replaced only when the marker's
        // related object is an ImportLableRelatedBean with a non-empty href.
        String parenthref=AppState.defaultIconUrl;
        boolean showTitle=true;
        Object o=marker.getRelatedObject();
        if(o!=null
                &&o instanceof ImportLableRelatedBean){
           ImportLableRelatedBean bean= (ImportLableRelatedBean) marker.getRelatedObject();
           if(!TextUtils.isEmpty(bean.getmHref())){
              parenthref=bean.getmHref();
           }
           showTitle=bean.isShowTitle();
        }
        String lableId=""+CommonUtils.getCurrentTime()+new Random().nextInt(10000)+marker.hashCode();
        boolean show=marker.isEnabled();
        // The local names are crossed. The stored title is the marker's title, and the stored
        // description is its snippet.
        String title=marker.getSnippet();
        String desc=marker.getTitle();
        GeoPoint point=marker.getPosition();
        DB_Lable lable=new DB_Lable();
        lable.setParentId(parentId);
        lable.setLableId(lableId);
        lable.setTitle(desc);
        lable.setDes(title);
        lable.setShow(show);
        lable.setType(1);
        lable.setIconUrl(parenthref);
        lable.setShowTitle(showTitle);
        // Only the marker's position is stored, as the point latitude and longitude. Paint and
        // line fields are left unset.
        lable.setPointLat(point.getLatitude());
        lable.setPointLon(point.getLongitude());
        lable.setCreateTime(CommonUtils.getCurrentTime());
        lable.setModifyTime(CommonUtils.getCurrentTime());
        DB_LableHandle.getInstance().insertIfAbsent(lable);
    }

    private void savePolygon(String parentId, Polygon polygon){
        String lableId=""+CommonUtils.getCurrentTime()+new Random().nextInt(10000)+polygon.hashCode();
        //是否显示在地图上
        boolean show=polygon.isEnabled();
        Paint paint=polygon.getOutlinePaint();
        //多边形边界linewidth
        int lineWidth=(int)paint.getStrokeWidth();
        //多边形边界颜色
        int lineColor=paint.getColor();
        //多变形填充颜色
        int fillColor=polygon.getFillPaint().getColor();
        //多边形名称
        String title=polygon.getTitle();
        //多边形描述
        String desc=polygon.getSnippet();
        //多边形GeoPoints
        List<GeoPoint> geoPoints=polygon.getActualPoints();
        // showTitle stays true unless the polygon carries an ImportLableRelatedBean, which then
        // sets it.
        boolean showTitle=true;
        Object o=polygon.getRelatedObject();
        if(o!=null
                &&o instanceof ImportLableRelatedBean){
            ImportLableRelatedBean bean= (ImportLableRelatedBean) polygon.getRelatedObject();
            showTitle=bean.isShowTitle();
        }
        DB_Lable lable=new DB_Lable();
        lable.setParentId(parentId);
        lable.setLableId(lableId);
        lable.setTitle(title);
        lable.setDes(desc);
        lable.setShow(show);
        lable.setShowTitle(showTitle);
        lable.setType(3);
        lable.setDrawLableLineWidth(lineWidth);
        lable.setDrawLableLineColor(lineColor);
        lable.setSufaceFillColor(fillColor);

        // Polygon points are written as Gson JSON into the surfaces field. Polylines use the lines
        // field instead.
        DB_Points points=new DB_Points();
        points.setPoints(geoPoints);
        String pointsStr=new Gson().toJson(points);
        lable.setSufaces(pointsStr);
        lable.setCreateTime(CommonUtils.getCurrentTime());
        lable.setModifyTime(CommonUtils.getCurrentTime());
        DB_LableHandle.getInstance().insertIfAbsent(lable);
    }

    private void savePolyline(String parentId, Polyline polyline){
        String lableId=""+CommonUtils.getCurrentTime()+new Random().nextInt(10000)+polyline.hashCode();
        boolean show=polyline.isEnabled();
        Paint paint=polyline.getOutlinePaint();
        // The line width is truncated here in the same way as in savePolygon.
        int lineWidth=(int)paint.getStrokeWidth();
        int lineColor=paint.getColor();

        //折线名称
        String title=polyline.getTitle();
        //折线描述
        String desc=polyline.getSnippet();
        //折线GeoPoints
        List<GeoPoint> geoPoints=polyline.getActualPoints();

        boolean showTitle=true;
        Object o=polyline.getRelatedObject();
        if(o!=null
                &&o instanceof ImportLableRelatedBean){
            ImportLableRelatedBean bean= (ImportLableRelatedBean) polyline.getRelatedObject();
            showTitle=bean.isShowTitle();
        }
        DB_Lable lable=new DB_Lable();
        lable.setParentId(parentId);
        lable.setLableId(lableId);
        lable.setTitle(title);
        lable.setDes(desc);
        lable.setShow(show);
        lable.setShowTitle(showTitle);
        // Type 2 is the same type the DXF import gives to its lines, and the points go into the
        // lines field.
        lable.setType(2);
        lable.setDrawLableLineWidth(lineWidth);
        lable.setDrawLableLineColor(lineColor);

        DB_Points points=new DB_Points();
        points.setPoints(geoPoints);
        String pointsStr=new Gson().toJson(points);
        lable.setLines(pointsStr);
        lable.setCreateTime(CommonUtils.getCurrentTime());
        lable.setModifyTime(CommonUtils.getCurrentTime());
        DB_LableHandle.getInstance().insertIfAbsent(lable);
    }

    /**
     * The layer row uses the caller's layerid as its lable id rather than a generated one, so
     * every record below is attached to that id.
     */
    public void exportLayer(ShapefileData shp, String layerid, String name){
        DB_Lable layerLable=new DB_Lable();
        layerLable.setParentId(StoragePaths.rootFolderId);
        layerLable.setLableId(layerid);
        layerLable.setTitle(name);
        layerLable.setShow(true);
        layerLable.setType(4);
        layerLable.setCreateTime(CommonUtils.getCurrentTime());
        layerLable.setModifyTime(CommonUtils.getCurrentTime());
        // The layer row is inserted before the record check, so a shapefile with null or empty
        // records still leaves an empty layer lable.
        DB_LableHandle.getInstance().insertIfAbsent(layerLable);
        List<ShapefileRecord> records=shp.getRecords();

        if(records==null||records.size()==0){
            return;
        }
        for (ShapefileRecord record:records){
            ShapeGeometry rg=record.getGeometry();
            // Null, unsupported and other geometries match empty branches below and produce no
            // row.
            if(rg instanceof PointGeometry){
                PointGeometry pg= (PointGeometry) rg;
                double[] pd=pg.getCoordinates();
                // Only two-value coordinates are used. Arrays of any other length are dropped
                // without a message.
                if(pd.length==2){
                    // Index 1 is passed as the latitude and index 0 as the longitude, so a
                    // shapefile pair [x, y] such as [116.4, 39.9] is passed as latitude 39.9 and
                    // longitude 116.4.
                    GeoPoint geoPoint=CoordinateConverter.convertPoint(pd[1],pd[0]);
                    // A new Marker built on AppState.mapView carries no related object, so
                    // saveMarkerLable keeps the default icon and showTitle true.
                    Marker marker=new Marker(AppState.mapView);
                    marker.setPosition(geoPoint);
                    saveMarkerLable(layerid,marker);
                }
            } else if(rg instanceof NullGeometry){

            } else if(rg instanceof PolylineGeometry){

                PolylineGeometry pg= (PolylineGeometry) rg;
                List<double[]> poly=pg.getPoints();
                ArrayList<GeoPoint> geoPoints=new ArrayList<>();
                for (int i = 0; i < poly.size(); i++) {
                    double[] coord=poly.get(i);
                    if(coord.length==2){
                        GeoPoint geoPoint=CoordinateConverter.convertPoint(coord[1],coord[0]);
                        geoPoints.add(geoPoint);
                    }
                }
                // A fresh Polyline is used only to carry the points. Its width, color and enabled
                // flag are whatever osmdroid gives a new overlay.
                Polyline polyline=new Polyline();
                polyline.setPoints(geoPoints);
                savePolyline(layerid,polyline);
            } else if(rg instanceof UnsupportedGeometry){

            } else if(rg instanceof PolygonGeometry){

                PolygonGeometry pg= (PolygonGeometry) rg;
                // All polygon parts are joined into one flat point list, in part order, so the
                // boundaries between parts are not kept.
                List<List<double[]>> polys=pg.getParts();
                ArrayList<GeoPoint> geoPoints=new ArrayList<GeoPoint>();
                for (int i = 0; i <polys.size() ; i++) {
                    List<double[]> poly=polys.get(i);
                    for (int j = 0; j < poly.size(); j++) {
                        double coords[]=poly.get(j);
                        if(coords.length==2){
                            GeoPoint geoPoint=CoordinateConverter.convertPoint(coords[1],coords[0]);
                            geoPoints.add(geoPoint);
                        }
                    }
                }
                // As with the polyline, the new Polygon carries default paints, and savePolygon
                // stores those default colors and width.
                Polygon polygon=new Polygon();
                polygon.setPoints(geoPoints);
                savePolygon(layerid,polygon);
            } else if(rg instanceof OtherGeometry){

            }
        }
    }


}
