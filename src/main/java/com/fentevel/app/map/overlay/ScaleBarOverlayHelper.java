/*
 * Keeps one ScaleBarOverlay in a static field; each addScaleBar call replaces it with a new,
 * centred, bottom-aligned bar, so pause, resume and remove act only on the latest one.
 */
package com.fentevel.app.map.overlay;

import com.fentevel.app.map.overlay2.ScaleBarOverlay;
import com.fentevel.app.util.DensityUtils;

import org.osmdroid.views.MapView;

/**
 * 比例尺图层辅助类，封装比例尺的创建和管理
 */
public class ScaleBarOverlayHelper {
    private static ScaleBarOverlay scaleBarOverlay;

    public static void pauseScaleBar() {
        if (scaleBarOverlay != null) {
            scaleBarOverlay.disableScaleBar();
        }
    }

    public static void resumeScaleBar() {
        if (scaleBarOverlay != null) {
            scaleBarOverlay.enableScaleBar();
        }
    }

    public static void addScaleBar(MapView map) {
        // 添加比例尺
        scaleBarOverlay = new ScaleBarOverlay(map);
        scaleBarOverlay.setCentred(true);
        scaleBarOverlay.setAlignBottom(true);
        scaleBarOverlay.getBarPaint().setStrokeWidth(2);
        scaleBarOverlay.getTextPaint().setTextSize(20);

        // Offsets are 5 dp horizontally and 2 dp vertically; the stroke width of 2 and text size
        // of 20 above are in pixels.
        int y = DensityUtils.dpToPx(map.getContext(), 2);
        int glOffset = DensityUtils.dpToPx(map.getContext(), 5);
        scaleBarOverlay.setScaleBarOffset(glOffset, y);
        scaleBarOverlay.setMaxLength(1.0f);
        map.getOverlays().add(scaleBarOverlay);
    }

    public static void removeScaleBar(MapView map) {
        if (scaleBarOverlay != null) {
            map.getOverlays().remove(scaleBarOverlay);
            // Nulling the field makes pause and resume no-ops until addScaleBar runs again.
            scaleBarOverlay = null;
            map.invalidate();
        }
    }
}
