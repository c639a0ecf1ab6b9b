/*
 * Keeps the map markers for a user's collections in one static list shared by every caller of the
 * singleton, so markers can later be found by collection id, removed or rebuilt. addMarker builds
 * a marker with a loading icon that Glide replaces asynchronously, a title window opened at once,
 * and a click handler that opens the collection popup. removeMarker and showCollection find
 * markers through the string id set in addMarker and act on AppState.mapView, while clearMarkers
 * and addMarker use the map passed in.
 */
package com.fentevel.app.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentevel.app.R;
import com.fentevel.app.bean.Collection;
import com.fentevel.app.bean.DB_CollectionIcon;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.CollectionIconHandle;
import com.fentevel.app.helper.RouteNavigator;
import com.fentevel.app.page.Activity_Main;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.OverlayWithIW;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * 此图层信息包括：图片与名称
 */
public class CollectionOverlays {
    private static CollectionOverlays instance = new CollectionOverlays();
    /**
     * Static, so it outlives any one MapView; a marker added through addMarker stays here until
     * clearMarkers or removeMarker takes it out.
     */
    private static ArrayList<Marker> markers = new ArrayList<>();

    private CollectionOverlays() {
    }

    public static CollectionOverlays getInstance() {
        return instance;
    }

    /**
     * Calls closeInfoWindow() on each tracked marker and removes it from the map, then empties the list. An
     * empty list just ends up cleared.
     */
    public void clearMarkers(MapView mapView) {
        if (markers.size() != 0) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).closeInfoWindow();
                mapView.getOverlays().remove(markers.get(i));
            }
        }
        markers.clear();
    }

    //在地图上添加收藏的标记
    public Marker addMarker(MapView mapView, Collection collection) {
        Context context = mapView.getContext();
        // The map must be hosted by Activity_Main; any other context makes this cast throw
        // ClassCastException.
        Activity_Main activity_main = (Activity_Main) context;

        Marker start_marker = new Marker(mapView);
        // The id is the collection id as a string (for example, 42 becomes "42"), and removeMarker
        // and showCollection compare against it.
        start_marker.setId("" + collection.getId());
        GeoPoint point = new GeoPoint(collection.getLat(), collection.getLng());
        start_marker.setPosition(point);

        // The loading icon stays until a Glide load reaches onResourceReady. When the collection
        // has no iconUrl, the icon of its collection type is looked up in the database and the
        // first row is used; if no row exists, the loading icon is kept.
        start_marker.setIcon(activity_main.getResources().getDrawable(R.mipmap.marker_loading));
        String iconUrl = collection.getIconUrl();
        if (TextUtils.isEmpty(iconUrl)) {
            //这里获取数据库里的iconUrl
            List<DB_CollectionIcon> list = CollectionIconHandle.getInstance().findById(collection.getCollectTypeId());
            if (list.size() != 0) {
                Glide.with(activity_main).load(list.get(0).getIconUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.marker_loading)
                                .error(R.mipmap.collect_icon))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                start_marker.setIcon(drawable);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable errorDrawable) {
                            }
                        });
            }
        } else {
            Glide.with(activity_main).load(iconUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.marker_loading)
                            .error(R.mipmap.collect_icon))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            start_marker.setIcon(drawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable errorDrawable) {
                        }
                    });
        }

        InfoWindow infoWindow = new InfoWindow(R.layout.infowindow_collection, mapView) {
            @Override
            public void onClose() {

            }

            @Override
            public void onOpen(Object o) {

            }
        };
        TextView content = infoWindow.getView().findViewById(R.id.tv_title);
        content.setText(TextUtils.isEmpty(collection.getTitle()) ? "" : collection.getTitle());

        start_marker.setInfoWindow(infoWindow);
        // The info window is opened at once, so the title shows on the map without a tap.
        start_marker.showInfoWindow();

        start_marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker overlay, MapView mapView1) {
                RouteNavigator.getInstance().showCollectionPopup(activity_main, point, collection);
                // Returning true marks the click as handled, so osmdroid's default marker click
                // behaviour does not run.
                return true;
            }
        });

        start_marker.setEnabled(true);

        // The marker is both added to the map and tracked in the list, so clearMarkers and
        // removeMarker can find it later.
        mapView.getOverlays().add(start_marker);

        markers.add(start_marker);

        return start_marker;
    }

    //清除某个图标
    public void removeMarker(String id) {
        MapView mapView = AppState.mapView;
        // Uses AppState.mapView rather than a passed map; with no map or no markers nothing
        // happens. Only the first marker with a matching id is removed.
        if (mapView == null || markers.size() == 0) {
            return;
        }

        for (OverlayWithIW overlay : markers) {
            if (overlay.getId().equals(id)) {
                overlay.closeInfoWindow();
                mapView.getOverlays().remove(overlay);
                markers.remove(overlay);

                // Leaving the loop right after removing from the list it iterates keeps the
                // iterator from advancing over the changed list.
                break;
            }
        }
    }

    //定位镜头到给定位置
    public void showCollection(Collection collection) {
        if (AppState.mapView == null || collection == null) {
            return;
        }

        if (markers.size() != 0) {
            for (OverlayWithIW marker : markers) {
                // An existing marker for this collection is rebuilt from the given collection, so
                // changed fields take effect, and then the camera moves there. Returning right
                // away matters because removeMarker has changed the list this loop walks.
                if (marker.getId().equals("" + collection.getId())) {
                    //有此marker，则先清除掉，再马上添加一个
                    GeoPoint point = new GeoPoint(collection.getLat(), collection.getLng());
                    removeMarker(marker.getId());

                    addMarker(AppState.mapView, collection);
                    // Animates over 500 ms to the collection's zoom with orientation 0. getZoom
                    // must hold a number string, or parseDouble throws.
                    AppState.mapView.getController().animateTo(point, Double.parseDouble(collection.getZoom()), 500L, 0F, false);
                    return;
                }
            }
        }
        // When no marker exists yet, one is added and the camera moves there. Coordinates are used
        // as stored, with no projection conversion in this method.
        addMarker(AppState.mapView, collection);
        GeoPoint point = new GeoPoint(collection.getLat(), collection.getLng());
        AppState.mapView.getController().animateTo(point, Double.parseDouble(collection.getZoom()), 500L, 0F, false);
    }
}
