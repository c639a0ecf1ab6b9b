package com.fentevel.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app (e.g. WeChat, for its login) is installed.
 */
public class AppInstallChecker {

    private AppInstallChecker() {}

    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
