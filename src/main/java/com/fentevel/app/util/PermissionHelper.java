/*
 * Checks runtime permissions, asks for them, and shows a popup at the top of the screen explaining
 * why each one is needed. Requests go either through the home page fragment, so results reach that
 * fragment's callback, or straight through an activity. All tips share one static PopupWindow:
 * each new tip dismisses the previous one, and callers close the last one with dismissPopup.
 * checkAllFilesAccess opens the system settings screen on Android 11 and later when access is
 * missing.
 */
package com.fentevel.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fentevel.app.R;
import com.fentevel.app.config.RequestCodes;
import com.fentevel.app.page.fragment.home_page.HomePageFragment;

public class PermissionHelper {

    /**
     * At most one tip at a time. It is set to null after dismissal so that repeated dismissPopup
     * calls do nothing.
     */
    private static PopupWindow popupWindow;

    public static void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when both fine and coarse location are granted.
     */
    public static boolean hasLocationPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhoneStatePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below Android 11 it always returns true. On 11 and later, when access is missing, it opens
     * the settings page and returns false at once, so the grant can only be seen by checking again
     * after the user comes back.
     */
    public static boolean checkAllFilesAccess(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                return true;
            } else {
                Intent intent = new Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                );
                // The package name is a fixed string, not taken from the context, so the settings
                // page opens for that package.
                Uri uri = Uri.fromParts("package", "com.fentevel.app", null);
                intent.setData(uri);
                activity.startActivity(intent);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Request camera permission
     */
    public static void requestCameraPermission() {
        String[] cameraPermissions = {Manifest.permission.CAMERA};
        // When the home page fragment instance is null, no request is made and no tip is shown.
        Fragment fragment = HomePageFragment.getInstance();
        if (fragment != null) {
            fragment.requestPermissions(cameraPermissions, RequestCodes.requestCodeCamera);
            // The tip is shown right after the request is made, so it appears together with the
            // system dialog.
            showPermissionTip(fragment.getActivity(), fragment.getView(), "相机权限使用说明", "为用户提供上传图片能力");
        }
    }

    /**
     * Request location permission
     */
    public static void requestLocationPermission() {
        String[] locationPermissions = {
            Manifest.permission.READ_LOGS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        };
        // Same flow as the camera request, but with this array and the location request code.
        Fragment fragment = HomePageFragment.getInstance();
        if (fragment != null) {
            fragment.requestPermissions(locationPermissions, RequestCodes.requestCodeLocation);
            showPermissionTip(fragment.getActivity(), fragment.getView(), "定位权限使用说明", "为用户提供当前位置能力");
        }
    }

    /**
     * The result goes to the activity's callback, not to the fragment's. The tip is anchored to
     * the root of the activity's decor view.
     */
    public static void requestLocationPermissionDirect(Activity activity) {
        ActivityCompat.requestPermissions(
            activity,
            new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            },
            RequestCodes.requestCodeAudio
        );
        showPermissionTip(activity, activity.getWindow().getDecorView().getRootView(), "定位权限使用说明", "为用户提供当前位置能力");
    }

    /**
     * Request phone state permission
     */
    public static void requestPhoneStatePermission(Activity activity) {
        String[] phoneStatePermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
        };
        // The tip is inflated from the passed activity but anchored to the fragment's view.
        Fragment fragment = HomePageFragment.getInstance();
        if (fragment != null) {
            fragment.requestPermissions(phoneStatePermissions, RequestCodes.requestCodeStorage);
            showPermissionTip(activity, fragment.getView(), "设备状态使用说明", "为用户提供设备状态，位置显示能力");
        }
    }

    /**
     * The result goes to the activity's callback, and the tip is anchored to the decor root.
     */
    public static void requestPhoneStatePermissionDirect(Activity activity) {
        ActivityCompat.requestPermissions(
            activity,
            new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE
            },
            RequestCodes.requestCodeAudio
        );
        showPermissionTip(activity, activity.getWindow().getDecorView().getRootView(), "设备状态使用说明", "为用户提供设备状态，位置显示能力");
    }

    /**
     * Shows permission usage notification
     */
    private static void showPermissionTip(
        Activity activity,
        View view,
        String title,
        String message
    ) {
        // Builds the tip from the permission_notification layout with the title followed by a
        // colon. The null parent means the layout root's own parameters are not applied, and the
        // window wraps its content.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        );
        View popupView = inflater.inflate(R.layout.permission_notification, null);
        TextView tvTitle = (TextView) popupView.findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) popupView.findViewById(R.id.tv_message);
        tvTitle.setText(title + ":");
        tvMessage.setText(message);
        // A popup that is already showing is dismissed before the static reference is replaced.
        dismissPopup();
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background leaves the layout's own drawing as the only visible frame.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown at the top, horizontally centered
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
