/*
 * Converts between geographic and screen coordinates and answers projection questions: the visible
 * region, bounds and scale for a zoom, tile projection for given bounds, and pixel distances.
 */
package com.autonavi.amap.mapcore.delegate;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.ProjectionInfo;
import com.amap.api.maps.model.TileProjection;
import com.amap.api.maps.model.VisibleRegion;

public interface ProjectionDelegate {
    VisibleRegion getVisibleRegion() throws RemoteException;

    TileProjection getTileProjection(LatLngBounds bounds,
                                     int tileSize, int zoom) throws RemoteException;

    ProjectionInfo getProjectionInfo();

    LatLng fromScreenLocation(Point point) throws RemoteException;

    Point toScreenLocation(LatLng latLng) throws RemoteException;

    /**
     * Point holds int pixels, while this returns a PointF with float coordinates, so it keeps
     * sub-pixel placement.
     */
    PointF toScreenLocationF(LatLng latLng) throws RemoteException;

    LatLngBounds getBoundsForZoom(LatLng point, float zoom) throws RemoteException;

    /**
     * Takes an int zoom, whereas getBoundsForZoom takes a float zoom.
     */
    float getScaleForZoom(int zoom) throws RemoteException;

    float getPixelDistance(LatLng point, int length);
}
