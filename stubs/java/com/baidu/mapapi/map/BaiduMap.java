// Stand-in for the Baidu map SDK: the map controller; it keeps the centre, zoom and type (no map is drawn here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus status = new MapStatus.Builder().build();
    private OnMapClickListener clickListener;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * The listener is stored but never called in this stub.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        this.clickListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * The new status applies at once rather than animating as in the SDK; a null target keeps the
     * old centre.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null && update.status != null) {
            MapStatus next = update.status;
            status = new MapStatus.Builder().target(next.target != null ? next.target : status.target)
                    .zoom(next.zoom).build();
        }
    }
}
