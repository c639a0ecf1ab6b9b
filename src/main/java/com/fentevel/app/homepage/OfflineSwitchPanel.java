/*
 * Switches the map between online and offline tile loading from a toggle in the home layout.
 * bindViews stores the toggle in AppState.switchButton, attaches the listeners and only then sets
 * the checked state from AppState.offlineEnabled, so a change reported by that call takes the same
 * path as a user tap. Checking calls switchToOffline and unchecking calls switchToOnline, each
 * ending with a toast.
 */
package com.fentevel.app.homepage;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;
import com.fentevel.app.map.overlay.MapLayerManager;
import com.fentevel.app.offline.OfflineMapManager;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.util.ToastUtil;

import org.osmdroid.views.MapView;

public class OfflineSwitchPanel {
    private Activity_Main activity;
    private View rootView;
    private MapView mapView;

    public OfflineSwitchPanel(Activity_Main activity, MapView mapView, View rootView) {
        this.mapView = mapView;
        this.activity = activity;
        this.rootView = rootView;
    }

    private void bindSwitchListeners(ImageView downloadButton, SwitchButton toggleButton) {
        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // no action on click
            }
        });
        
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    switchToOffline();
                } else {
                    switchToOnline();
                }
            }
        });
    }

    public int getLayoutId() {
        return R.layout.fragment_homepagemap;
    }

    public void switchToOnline() {
        // Skips the map work when mapView is null but still shows the toast; the map source is
        // reapplied, with true as the last argument, only when AppState.currentMapDetail is set.
        if (mapView != null) {
            mapView.setUseDataConnection(true);
            if (AppState.currentMapDetail != null) {
                MapLayerManager.getInstance().setMapSource(mapView, AppState.currentMapDetail, true);
            }
            MapViewUtils.invalidateMapView(mapView);
        }
        ToastUtil.showToastTextLong(activity, "已关闭离线模式");
    }

    public void switchToOffline() {
        // Network use is turned off before OfflineMapManager.scanOfflineMaps is given the map and
        // activity.
        if (mapView != null) {
            mapView.setUseDataConnection(false);
        }
        OfflineMapManager.getInstance().scanOfflineMaps(mapView, activity);
        ToastUtil.showToastTextLong(activity, "已开启离线模式");
    }

    public void bindViews() {
        ImageView downloadButton = (ImageView) rootView.findViewById(R.id.iv_download);
        SwitchButton toggleButton = (SwitchButton) rootView.findViewById(R.id.sb_load_download);
        
        AppState.switchButton = toggleButton;
        bindSwitchListeners(downloadButton, toggleButton);
        toggleButton.setChecked(AppState.offlineEnabled);
    }
}
