/*
 * Places collection markers on an osmdroid map. Each marker sits at the collection's coordinates,
 * converted for the current projection, and shows its title bubble at once. Tapping a marker opens
 * a popup through NavigationLineHelper. Every marker created is also kept in a static list, so
 * clearCollectMarks can close their bubbles and remove them together. One shared instance serves
 * all callers.
 */
package com.fentevel.app.engine;

import android.text.TextUtils;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.helper.NavigationLineHelper;
import com.fentevel.app.utils.CollectIconChooseUtils;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class CollectionOverlyEngine {

    private static CollectionOverlyEngine collectionOverlyEngine = new CollectionOverlyEngine();


    private CollectionOverlyEngine() {
    }


    public static CollectionOverlyEngine getInstance() {

        return collectionOverlyEngine;
    }

    /**
     * A static list shared by every call; it keeps growing until clearCollectMarks empties it.
     */
    private static ArrayList<Marker> collectMarkerList = new ArrayList<>();

    public Marker createCollectMarkOverlay(MapView osmMapView, ListOfCollection.DataBean.ListsBean collectInfo, boolean isNavigation) {
        // The cast requires the map view to be hosted in MainActivity; any other host throws
        // ClassCastException.
        MainActivity context = (MainActivity) osmMapView.getContext();
        Marker marker = new Marker(osmMapView);
        // Goes through autoChangeGeoPoint, so on a map in the 4326 projection the stored point is
        // converted from GCJ-02 to WGS-84 before placement.
        final GeoPoint geoPoint = CoordinateChangeEngine.autoChangeGeoPoint(new GeoPoint(collectInfo.getLat(), collectInfo.getLng()));
        marker.setPosition(geoPoint);
        // The bottom-centre anchor puts the icon's lower edge on the point, not the icon's middle.
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        marker.setIcon(CollectIconChooseUtils.getCollectIcon(context, collectInfo.getCollectTypeId()));

        //infowindow title
        InfoWindow infowindow = new InfoWindow(R.layout.infowindow_collection, osmMapView) {
            @Override
            public void onOpen(Object item) {

            }

            @Override
            public void onClose() {

            }
        };
        final TextView collectTitle = infowindow.getView().findViewById(R.id.tv_title);
        // A null or empty title is shown as an empty string.
        collectTitle.setText(TextUtils.isEmpty(collectInfo.getTitle()) ? "" : collectInfo.getTitle());

        marker.setInfoWindow(infowindow);
        // Opened immediately, so the title shows without a tap.
        marker.showInfoWindow();


        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                NavigationLineHelper.getInstance().showCollectionPopu(context, geoPoint);
                // Returning true consumes the tap, so osmdroid's default marker click handling
                // does not run.
                return true;
            }
        });
        marker.setEnabled(true);

        osmMapView.getOverlays().add(marker);
        collectMarkerList.add(marker);

        if (isNavigation) {
            // The zoom is stored as a string; a non-numeric value makes parseDouble throw
            // NumberFormatException. The animation takes 500 ms.
            osmMapView.getController().animateTo(geoPoint, Double.parseDouble(collectInfo.getZoom()), 500L, 0f, false);
        }
        return marker;
    }



    public void clearCollectMarks(MapView mapView) {


        if (collectMarkerList.size() != 0) {
            for (int i = 0; i < collectMarkerList.size(); i++) {
                // Each bubble is closed before its marker is removed, so no open info window is
                // left behind on the map.
                collectMarkerList.get(i).closeInfoWindow();
                mapView.getOverlays().remove(collectMarkerList.get(i));
            }
            collectMarkerList.clear();
        }
        // Runs even when the list was already empty.
        mapView.invalidate();
    }
}
