/*
 * Handles the two buttons of the battery-optimization dialog that BatteryClickListener opens, and
 * reaches the recorder, activity and layout through that listener. Declining asks for location
 * permission and then starts a recording. Agreeing only opens the system settings screen and
 * starts nothing.
 */
package com.fentevel.app.tracker;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.fentevel.app.custom_view.my_dg.RequestIgnoreBatteryDialog;

class BatteryDialogCallback implements RequestIgnoreBatteryDialog.BatteryDialogListener {
    final BatteryClickListener clickListener;

    BatteryDialogCallback(BatteryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel() {
        // This is the full foreground-plus-background set, and it is used only on Android Q.
        String[] locationPermissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
        };
        String[] defPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // ACCESS_BACKGROUND_LOCATION exists only from Android 10 (Q), so older versions request
        // coarse location alone. From R on, only foreground location is requested here, as a
        // combined request is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(clickListener.activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(clickListener.activity, locationPermissions, 101);
        } else {
            ActivityCompat.requestPermissions(clickListener.activity, defPermissions, 101);
        }
        //权限申请结束
        clickListener.recorder.startRecording(clickListener.layout);
        // The permission request above returns at once, so recording starts whatever the user
        // answers. bindTracker does nothing while a connection is already held.
        clickListener.recorder.bindTracker(clickListener.activity);
        // On a first bind the binder arrives later in onServiceConnected, which hands over the
        // views itself. This branch covers a binder that is already present.
        if (clickListener.recorder.trackerBinder != null) {
            clickListener.recorder.trackerBinder.setViews(clickListener.recorder.distanceView,
                    clickListener.recorder.unitView, clickListener.recorder.paused);
        }
    }

    @Override
    public void onAgree() {
        // Opens the general system Settings screen, where the user has to find the battery
        // setting. No recording is started on this path.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_SETTINGS);
        clickListener.activity.startActivity(intent);
    }
}
