/*
 * Manages at most one image overlay and one point overlay on an osmdroid map, each kept in a
 * static field. The show methods create the overlay on first use, add it to the map if it is
 * missing, and redraw. The remove methods detach the overlay and null the field, so the next show
 * builds a fresh one. The map view's context must be an Activity.
 */
package com.fentevel.app.map.overlay;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fentevel.app.config.AppState;
import com.fentevel.app.map.overlay2.ImageOverlay;
import com.fentevel.app.map.overlay2.PointOverlay;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * 图片和点覆盖层辅助类
 */
public class ImageAndPointOverlayHelper {
    private static ImageOverlay imageOverlay;
    private static PointOverlay pointOverlay;

    /**
     * 显示图片覆盖层
     */
    public static void showImageOverlay(MapView mapView, org.osmdroid.api.IGeoPoint anchor, Drawable icon, ImageView ivIcon, float rotation) {
        if (mapView == null) return;
        Activity ctx = (Activity) mapView.getContext();

        // 创建图片覆盖层
        if (imageOverlay == null) {
            // Built only when absent. While an overlay exists, new anchor, icon and rotation
            // arguments are ignored.
            imageOverlay = new ImageOverlay(ctx, anchor, icon, rotation);
            imageOverlay.setEnabled(true);
        }

        // 隐藏原始图标
        ivIcon.setVisibility(View.GONE);
        // The ImageView passed in is hidden and its animation cleared on every call, even when the
        // overlay already existed.
        ivIcon.clearAnimation();

        // 添加到地图
        if (!mapView.getOverlayManager().contains(imageOverlay)) {
            // The contains check keeps the overlay from being added twice when show is called
            // repeatedly.
            mapView.getOverlayManager().add(imageOverlay);
        }
        mapView.invalidate();
    }

    /**
     * 显示点覆盖层
     */
    public static void showPointOverlay(MapView mapView, GeoPoint point, Drawable icon) {
        if (mapView == null) return;
        Activity ctx = (Activity) mapView.getContext();

        // 创建点覆盖层
        if (pointOverlay == null) {
            // Same reuse rule as the image overlay: point and icon take effect only when the
            // overlay is first built.
            pointOverlay = new PointOverlay(ctx, point, icon);
            pointOverlay.setEnabled(true);
        }

        // 添加到地图
        if (!mapView.getOverlayManager().contains(pointOverlay)) {
            mapView.getOverlayManager().add(pointOverlay);
        }
        // luopanShown is true while the point overlay is shown. removePointOverlay resets it.
        AppState.luopanShown = true;
        mapView.invalidate();
    }

    /**
     * 移除图片覆盖层
     */
    public static void removeImageOverlay(MapView mapView) {
        // Does nothing when no overlay exists; otherwise mapView must be non-null.
        if (imageOverlay != null) {
            mapView.getOverlayManager().remove(imageOverlay);
            imageOverlay = null;
            mapView.invalidate();
        }
    }

    /**
     * 移除点覆盖层
     */
    public static void removePointOverlay(MapView mapView) {
        if (pointOverlay != null) {
            mapView.getOverlayManager().remove(pointOverlay);
            AppState.luopanShown = false;
            pointOverlay = null;
            mapView.invalidate();
        }
    }

    /**
     * 移动点覆盖层
     */
    public static void moveOverlay(MapView mapView, float x, float y) {
        // Ignored until showPointOverlay has run; x and y are passed to moveTo unchanged.
        if (pointOverlay != null) {
            pointOverlay.moveTo(mapView, x, y);
        }
    }
}
