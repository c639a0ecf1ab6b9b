/*
 * Places point labels on an osmdroid map as markers with a title window and keeps them in two
 * lists: savedMarkers for markers created by addMarker, and markers for those rebuilt by
 * loadMarker from stored labels. Each marker carries its DB_Lable as related object, and a click
 * opens the marker attribute page with that label as data. Title styling comes from the stored map
 * settings. refreshMarkerInfo reapplies it to markers only, while refreshMarkerTitle reopens
 * titles in savedMarkers. The clear methods close open windows and empty the overlays on the UI
 * thread.
 */
package com.fentevel.app.label;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.fentevel.app.R;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.map.overlay2.TapInterceptOverlay;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_QuickLableMarkerAttribute;
import com.fentevel.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class LableMarkerManager {

    /**
     * Eagerly built single instance shared by all callers of getInstance.
     */
    private static LableMarkerManager instance = new LableMarkerManager();
    /**
     * Markers rebuilt from stored labels by loadMarker.
     */
    CopyOnWriteArrayList<Marker> markers;
    /**
     * Markers created by taps in createMarker; discardLastMarker removes from the end of this
     * list.
     */
    CopyOnWriteArrayList<Marker> savedMarkers;
    /**
     * Scratch list that discardLastMarker refills with every saved marker except the last.
     */
    ArrayList<Marker> tempMarkers = new ArrayList<>();
    /**
     * Title color and size from the settings; they keep their last values when no settings are
     * stored.
     */
    private int markerTitleColor, markerTitleSize;

    private LableMarkerManager() {

        markers = new CopyOnWriteArrayList<Marker>();

        savedMarkers = new CopyOnWriteArrayList<Marker>();

    }

    /**
     * Creates a type-1 label in the root folder at the tapped point with the next unnamed point
     * title. It adds the label's marker to the overlays and savedMarkers and opens the title
     * window at once. The marker and label share one id, built from the marker's hash code and the
     * current time as text. The map view's context must be an Activity_Main.
     */
    private void createMarker(MapView mapView, GeoPoint point) {

        Activity_Main activity = (Activity_Main) mapView.getContext();

        OsmMapSetting osmMapSetting = (OsmMapSetting)SettingsStore.getInstance(activity).getObject(activity, "mapsetting");

        if(osmMapSetting != null) {

            markerTitleColor = osmMapSetting.getLableTitleColor();

            markerTitleSize = osmMapSetting.getLableTitleSize();

        }

        TapInterceptOverlay marker = new TapInterceptOverlay(mapView);

        marker.setId(""+marker.hashCode()+CommonUtils.getCurrentTime());

        marker.setPosition(point);

        // Anchored at the horizontal middle and bottom edge, so the bottom of the icon sits on the
        // point.
        marker.setAnchor(0.5f, 1);

        marker.setIcon(mapView.getContext().getDrawable(R.mipmap.lable_icon));

        // Post-increment: with pointNameIndex at 5 the title ends in 5 and the next marker gets 6.
        String title = AppState.unnamedPointName + AppState.pointNameIndex++;

        mapView.getOverlays().add(marker);

        savedMarkers.add(marker);

        DB_Lable db_lable = new DB_Lable();

        db_lable.setParentId(StoragePaths.rootFolderId);

        db_lable.setLableId(marker.getId());

        db_lable.setTitle(title);

        db_lable.setDes("");

        db_lable.setType(1);

        db_lable.setIconUrl("");

        db_lable.setShow(true);

        db_lable.setCreateTime(CommonUtils.getCurrentTime());

        db_lable.setModifyTime(CommonUtils.getCurrentTime());

        db_lable.setPointLat(point.getLatitude());

        db_lable.setPointLon(point.getLongitude());

        db_lable.setModify(true);

        marker.setRelatedObject(db_lable);

        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {

                Intent intent = new Intent(activity, Activity_QuickLableMarkerAttribute.class);

                DB_Lable db_lable = (DB_Lable) marker.getRelatedObject();

                intent.putExtra("data", db_lable);

                activity.startActivity(intent);

                return true;

            }

        });

        View view = View.inflate(activity, R.layout.infowindow_quick_point, null);

        TextView textView = view.findViewById(R.id.altitude);

        textView.setText(title);

        textView.setTextColor(markerTitleColor);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, markerTitleSize);

        InfoWindow infoWindow = new InfoWindow(view, mapView) {

            @Override
            public void onOpen(Object item) {

            }

            @Override
            public void onClose() {

            }

        };

        marker.setInfoWindow(infoWindow);

        marker.showInfoWindow();

    }

    public static LableMarkerManager getInstance() {

        return instance;

    }

    /**
     * Rebuilds the title window from the settings when file titles are shown and the label has its
     * title on; otherwise it closes the window. A marker without a label also just gets its window
     * closed.
     */
    private void updateMarkerInfo(MapView mapView, Marker marker, OsmMapSetting osmMapSetting){

        boolean isShowText = osmMapSetting.isShowFileTitle();

        InfoWindow infoWindow = marker.getInfoWindow();

        DB_Lable db_lable = (DB_Lable) marker.getRelatedObject();

        if (isShowText && db_lable != null && db_lable.isShowTitle()) {

            if (infoWindow != null) {

                // The previous window is detached before a freshly inflated view replaces it.
                infoWindow.onDetach();

            }

            View view = View.inflate(mapView.getContext(), R.layout.infowindow_quick_point, null);

            infoWindow = new InfoWindow(view, mapView) {

                @Override
                public void onOpen(Object item) {

                }

                @Override
                public void onClose() {

                }

            };

            marker.setInfoWindow(infoWindow);

            TextView textView = view.findViewById(R.id.altitude);

            textView.setText(db_lable.getTitle());

            textView.setTextColor(osmMapSetting.getLableTitleColor());

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, osmMapSetting.getLableTitleSize());

            marker.showInfoWindow();

        } else {

            marker.closeInfoWindow();

        }

    }

    /**
     * Removes the newest saved marker. Its window is closed, every saved marker is removed from
     * the overlays, and all except the last are added back. Example: saved A, B, C leave A, B,
     * which return at the end of the overlay list and so now draw after the other overlays.
     * Nothing happens when there are no saved markers.
     */
    public void discardLastMarker(MapView mapView) {

        if (mapView != null) {

            tempMarkers.clear();

            if (savedMarkers.size() != 0) {

                Marker lastMarker = savedMarkers.get(savedMarkers.size() - 1);

                lastMarker.getInfoWindow().close();

                for (int i = 0; i < savedMarkers.size() - 1; i++) {

                    Marker marker = savedMarkers.get(i);

                    tempMarkers.add(marker);

                }

                mapView.getOverlays().removeAll(savedMarkers);

                savedMarkers.clear();

                savedMarkers.addAll(tempMarkers);

                mapView.getOverlays().addAll(savedMarkers);

                MapViewUtils.invalidateMapView(mapView);

            }

        }

    }

    /**
     * On the UI thread, closes open windows and removes both loaded and saved markers from the
     * map. The map view's context must be an Activity_Main.
     */
    public void clearMarkers(final MapView mapView) {

        if (mapView != null) {

            Activity activity = (Activity_Main) mapView.getContext();

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if(markers.size()!=0) {
                        for (Marker marker : markers) {
                            InfoWindow infoWindow = marker.getInfoWindow();
                            if (infoWindow != null) {
                                if (infoWindow.isOpen()) {
                                    infoWindow.close();
                                }
                            }
                        }
                    }

                    mapView.getOverlays().removeAll(markers);

                    markers.clear();

                    if(savedMarkers.size() != 0) {
                        for (Marker marker : savedMarkers) {
                            InfoWindow infoWindow = marker.getInfoWindow();
                            if (infoWindow != null) {
                                if (infoWindow.isOpen()) {
                                    infoWindow.close();
                                }
                            }
                        }
                    }

                    mapView.getOverlays().removeAll(savedMarkers);

                    savedMarkers.clear();

                    MapViewUtils.invalidateMapView(mapView);

                }

            });

        }

    }

    /**
     * Works like clearMarkers but only for savedMarkers. This loop calls isOpen directly, so each
     * saved marker is expected to have a window, as createMarker sets one.
     */
    public void clearSavedMarkers(final MapView mapView) {

        if (mapView != null) {

            Activity activity = (Activity_Main) mapView.getContext();

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if(savedMarkers.size()!=0) {
                        for (Marker marker : savedMarkers) {
                            InfoWindow infoWindow = marker.getInfoWindow();
                            if (infoWindow.isOpen()) {
                                infoWindow.close();
                            }
                        }
                    }

                    mapView.getOverlays().removeAll(savedMarkers);

                    savedMarkers.clear();

                    MapViewUtils.invalidateMapView(mapView);

                }

            });

        }

    }

    /**
     * Rebuilds a marker from a stored label at its stored latitude and longitude and adds it to
     * the overlays and markers. Its title is styled later on the UI thread. Returns null and adds
     * nothing when the map view is null.
     */
    public TapInterceptOverlay loadMarker(final MapView mapView, DB_Lable db_lable) {

        if (mapView != null) {

            final Activity_Main activity = (Activity_Main) mapView.getContext();

            final TapInterceptOverlay marker = new TapInterceptOverlay(mapView);

            marker.setId(db_lable.getLableId());

            marker.setPosition(new GeoPoint(db_lable.getPointLat(),
                    db_lable.getPointLon()));

            marker.setAnchor(0.5f, 1);

            marker.setIcon(activity.getResources().getDrawable(R.mipmap.lable_icon));

            // An empty icon URL keeps the default icon; otherwise Glide loads the URL and
            // onResourceReady swaps in the loaded drawable.
            if (TextUtils.isEmpty(db_lable.getIconUrl())) {

                marker.setIcon(mapView.getContext().getDrawable(R.mipmap.lable_icon));

            } else {

                Glide.with(activity)
                        .load(db_lable.getIconUrl())
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.mipmap.marker_loading)
                                .error(R.mipmap.kml_lable_point))
                        .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {

                            @Override
                            public void onResourceReady(@NonNull Drawable bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {

                                marker.setIcon(bitmap);

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                        });

            }

            mapView.getOverlays().add(marker);

            markers.add(marker);

            marker.setRelatedObject(db_lable);

            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker marker, MapView clickedMapView) {

                    Intent intent = new Intent(activity, Activity_QuickLableMarkerAttribute.class);

                    DB_Lable db_lable = (DB_Lable) marker.getRelatedObject();

                    intent.putExtra("data", db_lable);

                    activity.startActivity(intent);

                    return true;

                }

            });

            // Without stored settings the title styling step is skipped.
            OsmMapSetting osmMapSetting = (OsmMapSetting)SettingsStore.getInstance(activity).getObject(activity, "mapsetting");

            if(osmMapSetting != null){

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        updateMarkerInfo(mapView, marker, osmMapSetting);

                    }

                });

            }

            return marker;

        }

        return null;

    }

    /**
     * Returns the live list, not a copy.
     */
    public CopyOnWriteArrayList<Marker> getSavedMarkers() {

        return savedMarkers;

    }

    /**
     * Returns a new list with saved markers first, then loaded ones.
     */
    public CopyOnWriteArrayList<Marker> getAllMarkers() {

        CopyOnWriteArrayList<Marker> all = new CopyOnWriteArrayList<Marker>();

        all.addAll(savedMarkers);

        all.addAll(markers);

        return all;

    }

    /**
     * Ignores a null map view; otherwise creates a marker at the point.
     */
    public void addMarker(MapView mapView, GeoPoint geoPoint){

        if(mapView != null){

            createMarker(mapView, geoPoint);

        }

    }

    /**
     * On the UI thread, restyles only the loaded markers from the stored settings. Returns at once
     * when no settings are stored.
     */
    public void refreshMarkerInfo(final MapView mapView) {

        if (mapView != null) {

            final Activity_Main activity = (Activity_Main) mapView.getContext();

            final OsmMapSetting osmMapSetting = (OsmMapSetting)SettingsStore.getInstance(activity).getObject(activity, "mapsetting");

            if(osmMapSetting == null){

                return;

            }

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if(markers.size() != 0){

                        for (Marker marker : markers){

                            updateMarkerInfo(mapView, marker, osmMapSetting);

                        }

                    }

                    MapViewUtils.invalidateMapView(mapView);

                }

            });

        }

    }

    /**
     * Drops the marker from both lists and from the map in AppState.mapView, then closes its title
     * window.
     */
    public void removeMarker(Marker marker) {

        markers.remove(marker);

        savedMarkers.remove(marker);

        AppState.mapView.getOverlays().remove(marker);

        marker.closeInfoWindow();

        MapViewUtils.invalidateMapView(AppState.mapView);

    }

    /**
     * Reopens the title window of each saved marker whose id equals the label id; loaded markers
     * are not searched.
     */
    public void refreshMarkerTitle(DB_Lable db_lable) {

        if (savedMarkers.size() != 0) {

            for (Marker marker : savedMarkers) {

                if (marker.getId().equals(db_lable.getLableId())) {

                    marker.showInfoWindow();

                }

            }

        }

    }


}
