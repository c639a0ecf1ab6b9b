/*
 * Keeps one CompassOverlay in a static field, adds it to a map once and turns it on or off. Its
 * rotation listener turns the given ImageView to each reported angle, and its starting enabled
 * state comes from the stored map setting's rotate flag. enableRotation and disableRotation do
 * nothing until addCompassOverlay has run, or after removeCompassOverlay.
 */
package com.fentevel.app.map.overlay;

import android.content.Context;
import android.widget.ImageView;

import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.map.overlay2.CompassOverlay;

import org.osmdroid.views.MapView;

/**
 * 指南针图层辅助类，封装指南针的创建和管理
 */
public class CompassOverlayHelper {
    /**
     * Shared by every map; while it is set, addCompassOverlay does nothing, even for a different
     * MapView.
     */
    private static CompassOverlay compassOverlay = null;

    /**
     * 禁用地图旋转功能
     */
    public static void disableRotation() {
        if (compassOverlay != null) {
            compassOverlay.setEnabled(false);
        }
    }

    /**
     * 启用地图旋转功能
     */
    public static void enableRotation() {
        if (compassOverlay != null) {
            compassOverlay.setEnabled(true);
        }
    }

    /**
     * 添加指南针图层
     */
    public static void addCompassOverlay(MapView map, final ImageView compass) {
        if (map != null) {
            if (compassOverlay == null) {
                // 添加指南针
                compassOverlay = new CompassOverlay(map);
                map.getOverlays().add(compassOverlay);
                // The ImageView passed to the first successful call is the one rotated from then
                // on.
                compassOverlay.setRotationListener(new CompassOverlay.RotationListener() {
                    @Override
                    public void onRotationChanged(float degreeRotation) {
                        // 更新指南针图标，可以利用旋转角度
                        compass.setRotation(degreeRotation);
                    }
                });

                // 根据设置控制地图旋转
                Context mContext = map.getContext();
                OsmMapSetting osmMapSetting = (OsmMapSetting) SettingsStore.getInstance(mContext).getObject(mContext,
                        "mapsetting");
                // With no stored setting, setEnabled is not called here, and the overlay keeps its initial
                // state.
                if (osmMapSetting != null) {
                    if (osmMapSetting.isOpenRotate()) {
                        compassOverlay.setEnabled(true);
                    } else {
                        compassOverlay.setEnabled(false);
                    }
                }
            }
        }
    }

    public static void removeCompassOverlay(MapView map) {
        if (map != null && compassOverlay != null) {
            // Nulling the field lets the next addCompassOverlay build a new overlay and read the
            // setting again.
            map.getOverlays().remove(compassOverlay);
            compassOverlay = null;
            map.invalidate();
        }
    }
}
