/*
 * Keeps two one-shot flags in private SharedPreferences files. Each check returns true the first
 * time, stores false, and returns false afterwards; initDefaultFirstStart re-arms only the start
 * flag.
 */
package com.fentevel.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PermissionTools {


    /**
     * 是否第一次启动app，第一次执行返回true，其它返回false
     */
    public static boolean isFirstStart(Context context) {
        // Mode 0 is MODE_PRIVATE; a missing key defaults to true, which is what makes the very
        // first call return true.
        SharedPreferences sharedPreferences = context.getSharedPreferences("NB_FIRST_START", 0);
        Boolean isFirst = sharedPreferences.getBoolean("FIRST_START", true);
        if (isFirst) {
            // commit writes synchronously, so false is stored before true is returned and the next
            // call sees it.
            sharedPreferences.edit().putBoolean("FIRST_START",false).commit();
            return true;
        }
        return false;
    }
    /**
     * 设置FIRST_START的值为true
     */
    public static void initDefaultFirstStart(Context context) {
        // Re-arms the start flag so the next isFirstStart returns true; the permission flag is
        // untouched.
        context.getSharedPreferences("NB_FIRST_START", 0).edit().putBoolean("FIRST_START", true).commit();
    }

    /**
     * 权限是否允许过，第一次执行返回true，其它返回false
     */
    public static boolean permissionAllow(Context context) {
        // Separate file and key from the start flag, so the two one-shot checks are independent.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PERMISSION_ALLOW", 0);
        Boolean isFirst = sharedPreferences.getBoolean("ALLOW", true);
        if (isFirst) {
            sharedPreferences.edit().putBoolean("ALLOW",false).commit();

            return true;
        }
        return false;
    }
}
