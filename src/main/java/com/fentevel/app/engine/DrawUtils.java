/*
 * Draws polygons on the map with a main-colour outline and a translucent white fill. Each drawn
 * polygon makes the shared global map view zoom to fit it and centre on it. All drawn polygons are
 * kept in a list, so clear can remove them together. One shared instance serves all callers.
 */
package com.fentevel.app.engine;

import com.fentevel.app.R;
import com.fentevel.app.global.Global;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

public class DrawUtils {

    private static DrawUtils drawUtils = new DrawUtils();

    int cound;

    private DrawUtils() {
    }

    public static DrawUtils getInstance() {
        return drawUtils;
    }

    /**
     * Collects every polygon drawn since the last clear.
     */
    ArrayList<Polygon> polygonList = new ArrayList<>();

    public void drawPolygon(MapView osmMapView, String name , List<GeoPoint> point) {
        cound = 0;
        Polygon myPolygon = new Polygon();
        myPolygon.getOutlinePaint().setStrokeWidth(5);
        myPolygon.getOutlinePaint().setColor(osmMapView.getContext().getResources().getColor(R.color.main_color));

        myPolygon.getFillPaint().setColor(0xffffffff);
        // Setting an alpha of 100 out of 255 overrides the opaque alpha from setColor, so the fill
        // is about 39% opaque.
        myPolygon.getFillPaint().setAlpha(100);
        myPolygon.setPoints(point);
        osmMapView.getOverlays().add(myPolygon);
        BoundingBox bbox = myPolygon.getBounds();
        // When the bounds are null, the map view is left where it is.
        if (bbox != null) {
            // Zooms and centres Global.osmMapView, not the osmMapView parameter.
            Global.osmMapView.zoomToBoundingBox(bbox, true);
            Global.osmMapView.getController().setCenter(bbox.getCenter());
        }

        polygonList.add(myPolygon);
    }


    public void clear(MapView osmMapView){
        if (polygonList.size()!=0){
            // Only the polygons listed here are removed; the map is redrawn only when something
            // was removed.
            osmMapView.getOverlays().removeAll(polygonList);
            polygonList.clear();
            osmMapView.invalidate();
        }
    }
}
