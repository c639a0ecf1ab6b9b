/*
 * Places and removes osmdroid markers on a MapView, holding them in static fields so later calls
 * can find or reuse them. Altitude markers are tracked in a list that clearAltitudeMarkers
 * empties. One content marker and one search marker are reused between calls. Deletable markers
 * are not tracked and take themselves off the map when tapped. Altitude, deletable and content
 * markers toggle their bubble on click and consume the click, while a click on the search marker
 * opens a long-press dialog that is cached per activity.
 */
package com.fentevel.app.map.marker;

import android.view.View;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.bean.MarkContent;
import com.fentevel.app.custom_view.my_dg.OsmMapLongPressDialog;
import com.fentevel.app.map.overlay2.TapInterceptOverlay;
import com.fentevel.app.page.Activity_Main;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

//标注
public class MarkerOverlays {
    /**
     * One search marker shared by every showSearchMarker call; once created it is only
     * repositioned and is never set back to null.
     */
    private static TapInterceptOverlay searchMarker;
    /**
     * The single content marker; addContentMarker reuses it while it belongs to the same map view.
     */
    private static Marker markerOverlay;
    /**
     * Every point passed to addContentMarker, in call order; created lazily and only appended to
     * here.
     */
    private static ArrayList<GeoPoint> markerPoints;
    /**
     * Markers made by addAltitudeMarker, kept so clearAltitudeMarkers can take them all off the
     * map together.
     */
    private static ArrayList<Marker> altitudeMarkers = new ArrayList<>();
    private static OsmMapLongPressDialog longPressDialog;
    /**
     * Activity the cached dialog was built for, held weakly and compared by identity to decide
     * whether the dialog can be reused.
     */
    private static WeakReference<Activity_Main> longPressDialogOwner;

    //清除高程标记点
    public static void clearAltitudeMarkers(MapView mMapView) {
        // A null map or an empty list returns without touching the map or forcing a redraw.
        if (mMapView == null || altitudeMarkers.size() == 0) {
            return;
        }

        for (org.osmdroid.views.overlay.Marker markerOverlay : altitudeMarkers) {
            // Each marker's bubble is closed before the marker leaves the overlay list, so none
            // stays open on the map.
            markerOverlay.getInfoWindow().close();
            mMapView.getOverlays().remove(markerOverlay);
        }
        altitudeMarkers.clear();
        MapViewUtils.invalidateMapView(mMapView);
    }

    /**
     * Builds a bubble from the altitude_view layout that shows the altitude with a metre suffix,
     * so "1250" becomes "1250米". The bubble opens at once, and the marker is registered both on
     * the map and in altitudeMarkers.
     */
    public static Marker addAltitudeMarker(GeoPoint p, MapView mMapView, String altitude) {
        org.osmdroid.views.overlay.Marker marker = new org.osmdroid.views.overlay.Marker(mMapView);
        marker.setPosition(p);
        marker.setAnchor(0.5F, 1.0F);
        marker.setIcon(mMapView.getResources().getDrawable(R.mipmap.haiba_location));
        View contentView = View.inflate(mMapView.getContext(), R.layout.altitude_view, null);
        TextView tv = contentView.findViewById(R.id.altitude);
        tv.setText(altitude + "米");
        marker.setInfoWindow(new org.osmdroid.views.overlay.infowindow.InfoWindow(contentView, mMapView) {
            @Override
            public void onClose() {
            }

            @Override
            public void onOpen(Object o) {
            }
        });
        marker.showInfoWindow();
        marker.setOnMarkerClickListener(new org.osmdroid.views.overlay.Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(org.osmdroid.views.overlay.Marker gOverlay, MapView mapView) {
                if (gOverlay.isInfoWindowShown()) {
                    gOverlay.closeInfoWindow();
                } else {
                    gOverlay.showInfoWindow();
                }
                // 返回false,则执行默认的点击
                return true;
            }
        });
        marker.setEnabled(true);
        mMapView.getOverlays().add(marker);
        altitudeMarkers.add(marker);
        return marker;
    }

    /**
     * Looks like an altitude marker, but the text is shown verbatim and the marker is not added to
     * altitudeMarkers, so clearAltitudeMarkers leaves it in place; only its own tap listener
     * removes it.
     */
    public static Marker addDeletableMarker(final MapView mMapView, GeoPoint p, String text) {
        TapInterceptOverlay marker = new TapInterceptOverlay(mMapView);
        marker.setPosition(p);
        marker.setAnchor(0.5F, 1.0F);
        marker.setIcon(mMapView.getResources().getDrawable(R.mipmap.haiba_location));
        View contentView = View.inflate(mMapView.getContext(), R.layout.altitude_view, null);
        TextView tv = contentView.findViewById(R.id.altitude);
        tv.setText(text);
        marker.setInfoWindow(new org.osmdroid.views.overlay.infowindow.InfoWindow(contentView, mMapView) {
            @Override
            public void onClose() {
            }

            @Override
            public void onOpen(Object o) {
            }
        });
        marker.showInfoWindow();
        marker.setOnMarkerClickListener(new org.osmdroid.views.overlay.Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(org.osmdroid.views.overlay.Marker gOverlay, MapView mapView) {
                if (gOverlay.isInfoWindowShown()) {
                    gOverlay.closeInfoWindow();
                } else {
                    gOverlay.showInfoWindow();
                }
                // 返回false,则执行默认的点击
                return true;
            }
        });
        marker.setEnabled(true);
        marker.setTapListener(new TapInterceptOverlay.TouchListener() {
            @Override
            public boolean onTouch(org.osmdroid.views.overlay.Marker overlay, MapView mapView) {
                // A tap closes the bubble and takes this marker off the map; no redraw is
                // requested here.
                overlay.closeInfoWindow();
                mMapView.getOverlays().remove(overlay);
                return false;
            }
        });
        mMapView.getOverlays().add(marker);
        return marker;
    }

    /**
     * Records p in markerPoints, then moves the shared marker to p and fills its default bubble
     * with the title, snippet and description of beans, which must not be null.
     */
    public static Marker addContentMarker(GeoPoint p, MapView mMapView, MarkContent beans) {
        if (markerPoints == null) {
            markerPoints = new ArrayList<>();
        }
        markerPoints.add(p);

        // A new marker is built when none exists, when it has no info window, or when its window
        // is bound to another map view; otherwise the old one is taken off this map first, so the
        // add below does not list it twice.
        if (markerOverlay == null || markerOverlay.getInfoWindow() == null
                || markerOverlay.getInfoWindow().getMapView() != mMapView) {
            markerOverlay = new org.osmdroid.views.overlay.Marker(mMapView);
        } else {
            mMapView.getOverlayManager().remove(markerOverlay);
        }

        markerOverlay.setPosition(p);
        markerOverlay.setAnchor(0.5F, 1.0F);
        markerOverlay.setIcon(mMapView.getResources().getDrawable(R.mipmap.haiba_location));
        markerOverlay.setTitle(beans.title);
        markerOverlay.setSnippet(beans.snippet);
        markerOverlay.setSubDescription(beans.description);
        markerOverlay.showInfoWindow();

        markerOverlay.setOnMarkerClickListener(new org.osmdroid.views.overlay.Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(org.osmdroid.views.overlay.Marker gOverlay, MapView mapView) {
                if (gOverlay.isInfoWindowShown()) {
                    gOverlay.closeInfoWindow();
                } else {
                    gOverlay.showInfoWindow();

                }
                // 返回false,则执行默认的点击
                return true;
            }
        });
        markerOverlay.setEnabled(true);
        mMapView.getOverlays().add(markerOverlay);
        return markerOverlay;
    }

    /**
     * Moves the single search marker to point and adds it to the map only if it is absent, so
     * repeated calls never stack copies. The map's context is cast to Activity_Main, and that cast
     * or any other exception is caught and discarded, so the method just returns.
     */
    public static void showSearchMarker(final MapView mapView, GeoPoint point) {
        try {
            if (searchMarker == null) {
                searchMarker = new TapInterceptOverlay(mapView);
                searchMarker.setPosition(point);
                searchMarker.setAnchor(0.5F, 1.0F);
                searchMarker.setIcon(mapView.getResources().getDrawable(R.mipmap.search_location));
            } else {
                searchMarker.setPosition(point);
                searchMarker.setIcon(mapView.getResources().getDrawable(R.mipmap.search_location));
            }
            // A tap listener may have removed the marker earlier; this puts it back on the map.
            if (!mapView.getOverlays().contains(searchMarker)) {
                mapView.getOverlays().add(searchMarker);
            }
            Activity_Main mainActivity = (Activity_Main) mapView.getContext();
            // Each call replaces the click listener with one that captures this call's point and
            // activity.
            searchMarker.setOnMarkerClickListener(new org.osmdroid.views.overlay.Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(org.osmdroid.views.overlay.Marker marker, MapView mapView) {
                    if (mainActivity == null || mainActivity.isFinishing()) {
                        return true;
                    }
                    // The dialog is created once per activity, bound to that activity. After
                    // that only its point is updated.
                    if (longPressDialog == null || longPressDialogOwner == null
                            || longPressDialogOwner.get() != mainActivity) {
                        longPressDialog = new OsmMapLongPressDialog(mainActivity, point);
                        longPressDialogOwner = new WeakReference<>(mainActivity);
                    } else {
                        longPressDialog.updatePoint(point);
                    }
                    if (!mainActivity.isFinishing()) {
                        longPressDialog.show();
                    }
                    // 返回false,则执行默认的点击
                    return true;
                }
            });
            searchMarker.setTapListener(new TapInterceptOverlay.TouchListener() {
                @Override
                public boolean onTouch(org.osmdroid.views.overlay.Marker marker, MapView touchedView) {
                    // A tap removes only the overlay; searchMarker keeps its reference, so the
                    // next showSearchMarker call re-adds it.
                    mapView.getOverlays().remove(searchMarker);
                    return true;
                }
            });
            MapViewUtils.invalidateMapView(mapView);
        } catch (Exception e) {

        }

    }
}
