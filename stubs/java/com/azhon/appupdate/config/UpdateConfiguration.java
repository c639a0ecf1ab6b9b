// Replacement for the AppUpdate library (com.azhon.appupdate): settings of the update dialog and download.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {

    public boolean jumpInstallPage = true;
    public boolean showBgdToast = true;
    public boolean forcedUpgrade;
    public OnButtonClickListener buttonClickListener;
    public OnDownloadListener downloadListener;

    /**
     * Ignored here, unlike AppUpdate, which turns its log output on or off.
     */
    public UpdateConfiguration setEnableLog(boolean enable) {
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jump) {
        jumpInstallPage = jump;
        return this;
    }

    /** The dialog here is a plain AlertDialog: image and button colours are not applied. */
    public UpdateConfiguration setDialogImage(int drawableId) {
        return this;
    }

    public UpdateConfiguration setDialogButtonColor(int color) {
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        return this;
    }

    /**
     * Ignored: no progress notification is ever posted, while AppUpdate shows one by default.
     */
    public UpdateConfiguration setShowNotification(boolean show) {
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean show) {
        showBgdToast = show;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forced) {
        forcedUpgrade = forced;
        return this;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        downloadListener = listener;
        return this;
    }
}
