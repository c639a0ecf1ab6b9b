/*
 * Requests a redraw of a MapView on the UI thread, so callers on any thread can trigger it.
 */
package com.fentevel.app.cache;

import android.content.Context;

import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_OMapView;

import org.osmdroid.views.MapView;

public class MapViewUtils {

    public static void invalidateMapView(MapView mapView) {
        if (mapView != null) {
            Context context = mapView.getContext();
            if (context != null) {
                // Only maps hosted by Activity_Main or Activity_OMapView are redrawn; a null map
                // or context, another host, or a finishing activity gives no redraw. runOnUiThread
                // runs at once when already on the UI thread and posts the redraw otherwise.
                if (context instanceof Activity_Main) {
                    Activity_Main activity_main = (Activity_Main) context;
                    if (!activity_main.isFinishing()) {
                        activity_main.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mapView.invalidate();
                            }
                        });
                    }
                } else if (context instanceof Activity_OMapView) {
                    Activity_OMapView activity_oMapView = (Activity_OMapView) context;
                    if (!activity_oMapView.isFinishing()) {
                        activity_oMapView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mapView.invalidate();
                            }
                        });
                    }
                }
            }
        }
    }
}
