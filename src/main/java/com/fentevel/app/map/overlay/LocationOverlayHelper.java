/*
 * Keeps one LocationOrientationOverlay and its compass orientation provider in static fields
 * shared by every map. addLocationOverlay builds the overlay once with a 30 dp arrow and starts
 * location, follow and orientation. Later calls only put the same overlay back on the map if it is
 * missing. removeLocationOverlay takes the overlay off the map but keeps it, so the orientation
 * calls still reach it.
 */
package com.fentevel.app.map.overlay;

import android.content.Context;
import android.graphics.Bitmap;

import com.fentevel.app.R;
import com.fentevel.app.map.overlay2.LocationOrientationOverlay;
import com.fentevel.app.util.BitmapUtil;
import com.fentevel.app.util.DensityUtils;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;

/**
 * 位置图层辅助类，封装位置图层的创建和管理
 */
public class LocationOverlayHelper {
    private static LocationOrientationOverlay locationOverlay = null;
    private static InternalCompassOrientationProvider locationProvider = null;

    public static void closeOrientationProvider() {
        if (locationOverlay != null) {
            locationOverlay.stopOrientation();
        }
    }

    public static void openOrientationProvider() {
        if (locationOverlay != null) {
            locationOverlay.enableOrientation();
        }
    }

    /**
     * 添加位置图层功能
     */
    public static void addLocationOverlay(MapView map) {
        // map must not be null; its context supplies resources and the orientation provider.
        Context mContext = map.getContext();

        if (locationOverlay == null) {
            Bitmap arrowIcon = BitmapUtil.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.zhizhen));
            // The same bitmap serves both arrow states, scaled to 30 by 30 dp.
            arrowIcon = BitmapUtil.scaleBitmap(arrowIcon, DensityUtils.dpToPx(mContext, 30), DensityUtils.dpToPx(mContext, 30));
            locationProvider = new InternalCompassOrientationProvider(mContext);

            locationOverlay = new LocationOrientationOverlay(map, locationProvider);
            locationOverlay.setDirectionArrow(arrowIcon, arrowIcon);
            locationOverlay.enableMyLocation();
            locationOverlay.setDrawAccuracyEnabled(true);
            locationOverlay.setEnableAutoStop(true);
            locationOverlay.enableFollowLocation();
            locationOverlay.enableOrientation();
            map.getOverlays().add(locationOverlay);
        } else if (!map.getOverlays().contains(locationOverlay)) {
            map.getOverlays().add(locationOverlay);
        }
    }

    /**
     * 删除位置图层功能
     */
    public static void removeLocationOverlay(MapView map) {
        if (locationOverlay != null) {
            map.getOverlays().remove(locationOverlay);
        }
    }
}
