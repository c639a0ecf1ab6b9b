// Replacement for OSMBonusPack: RadiusMarkerClusterer, an overlay that groups the markers lying within a screen radius into one cluster marker.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadiusMarkerClusterer extends Overlay {
    private final Context mContext;
    private final ArrayList<Marker> mItems = new ArrayList<>();
    private List<StaticCluster> mClusters = new ArrayList<>();
    private int mRadiusInPixels = 100;
    private double mRadiusInMeters;
    private int mMaxClusteringZoomLevel = 17;
    private double mLastZoomLevel = -1;

    public RadiusMarkerClusterer(Context context) {
        mContext = context;
    }

    public void add(Marker marker) {
        mItems.add(marker);
    }

    public ArrayList<Marker> getItems() {
        return mItems;
    }

    /** Forces the clusters to be built again at the next draw. */
    public void invalidate() {
        mLastZoomLevel = -1;
    }

    public void setRadius(int radius) {
        mRadiusInPixels = radius;
    }

    /** A marker for a cluster of more than one marker: a round icon with the count. */
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        Marker marker = new Marker(mapView);
        marker.setPosition(cluster.getPosition());
        marker.setInfoWindow(null);
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
        // The stub always draws a fixed blue circle, 40 dp across, with the count in white text.
        // The library's RadiusMarkerClusterer draws the bitmap passed to its setIcon and uses a
        // text paint that can be configured.
        float density = mContext.getResources().getDisplayMetrics().density;
        int size = Math.max(1, (int) (40 * density));
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setColor(Color.argb(220, 40, 120, 220));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circle);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextSize(15 * density);
        text.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(cluster.getSize()), size / 2f, size / 2f - (text.descent() + text.ascent()) / 2, text);
        marker.setIcon(new BitmapDrawable(mContext.getResources(), icon));
        return marker;
    }

    private List<StaticCluster> clusterer(MapView mapView) {
        List<StaticCluster> clusters = new ArrayList<>();
        convertRadiusToMeters(mapView);
        boolean cluster = mapView.getZoomLevelDouble() <= mMaxClusteringZoomLevel;
        List<Marker> remaining = new ArrayList<>(mItems);
        while (!remaining.isEmpty()) {
            Marker first = remaining.remove(0);
            StaticCluster staticCluster = new StaticCluster(first.getPosition());
            staticCluster.add(first);
            if (cluster) {
                Iterator<Marker> it = remaining.iterator();
                while (it.hasNext()) {
                    Marker neighbour = it.next();
                    if (first.getPosition().distanceToAsDouble(neighbour.getPosition()) <= mRadiusInMeters) {
                        staticCluster.add(neighbour);
                        it.remove();
                    }
                }
            }
            clusters.add(staticCluster);
        }
        return clusters;
    }

    private void convertRadiusToMeters(MapView mapView) {
        Rect screen = mapView.getIntrinsicScreenRect(null);
        double diagonalInPixels = Math.sqrt((double) screen.width() * screen.width() + (double) screen.height() * screen.height());
        BoundingBox box = mapView.getBoundingBox();
        double metersInPixel = diagonalInPixels > 0 ? box.getDiagonalLengthInMeters() / diagonalInPixels : 0;
        mRadiusInMeters = mRadiusInPixels * metersInPixel;
    }

    private void renderer(List<StaticCluster> clusters, MapView mapView) {
        for (StaticCluster cluster : clusters) {
            cluster.setMarker(cluster.getSize() == 1 ? cluster.getItem(0) : buildClusterMarker(cluster, mapView));
        }
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        double zoomLevel = mapView.getZoomLevelDouble();
        if (zoomLevel != mLastZoomLevel && !mapView.isAnimating()) {
            mClusters = clusterer(mapView);
            renderer(mClusters, mapView);
            mLastZoomLevel = zoomLevel;
        }
        Projection projection = mapView.getProjection();
        for (StaticCluster cluster : mClusters) {
            cluster.getMarker().draw(canvas, projection);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            if (mClusters.get(i).getMarker().onSingleTapConfirmed(event, mapView)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            if (mClusters.get(i).getMarker().onLongPress(event, mapView)) {
                return true;
            }
        }
        return false;
    }
}
