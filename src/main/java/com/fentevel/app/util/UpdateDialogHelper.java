/*
 * getInstance lazily creates the one shared helper. showUpdateDialog checks the response from top
 * down to the version, builds the dialog configuration from it and hands the version's link, code,
 * name and description to the library's DownloadManager, whose download call starts the dialog and
 * download flow. Nothing is kept between calls.
 */
package com.fentevel.app.util;

import android.app.Activity;
import android.graphics.Color;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.fentevel.app.R;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.global.Constant;

/**
 * Shows the "new version" dialog of the update library for the server's version record and, on
 * confirm, downloads the APK and opens the installer. isHot == 1 makes the update forced.
 */
public class UpdateDialogHelper {
    private static UpdateDialogHelper instance;

    private UpdateDialogHelper() {
    }

    /**
     * Synchronized so two threads calling first cannot create two instances.
     */
    public static synchronized UpdateDialogHelper getInstance() {
        if (instance == null) {
            instance = new UpdateDialogHelper();
        }
        return instance;
    }

    /**
     * Does nothing for a failed response or one without a version.
     */
    public void showUpdateDialog(Activity activity, VersionCodeResp resp) {
        // Each link from response to data to version is checked before use.
        if (activity == null || resp == null || !resp.isStatus() || resp.getData() == null
                || resp.getData().getVersion() == null) {
            return;
        }
        VersionCodeResp.DataBean.VersionBean version = resp.getData().getVersion();
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogImage(R.drawable.app_update_bg)
                .setDialogButtonColor(activity.getResources().getColor(R.color.update_button_color))
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setShowBgdToast(true)
                .setForcedUpgrade(version.getIsHot() == 1);
        DownloadManager
                .getInstance(activity)
                .setApkName(Constant.apkName)
                .setApkUrl(version.getUpdateLink())
                .setSmallIcon(R.mipmap.logo)
                .setConfiguration(configuration)
                .setApkVersionCode(version.getVersionCode())
                .setApkVersionName(version.getVersion())
                .setApkSize("35.4")
                .setApkDescription(version.getDescript())
                .download();
    }
}
