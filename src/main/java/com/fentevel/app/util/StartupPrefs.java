/*
 * Stores two one-shot flags in private SharedPreferences. Each read returns true the first time,
 * when the key is missing, and writes false so that later reads return false. commit writes
 * synchronously on the calling thread.
 */
package com.fentevel.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class StartupPrefs {

    /**
     * Sets the flag back to true, so the next isFirstStart call returns true once more.
     */
    public static void markFirstStart(Context context) {
        SharedPreferences sp = context.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE);
        sp.edit().putBoolean("FIRST_START", true).commit();
    }

    /**
     * On a fresh install this returns true and stores false, and every later call returns false
     * until markFirstStart runs.
     */
    public static boolean isFirstStart(Context context) {
        SharedPreferences sp = context.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE);
        Boolean b = sp.getBoolean("FIRST_START", true);
        if (b) {
            sp.edit().putBoolean("FIRST_START", false).commit();
        }
        return b;
    }

    /**
     * Works the same way as isFirstStart but uses its own preferences file and key; nothing in
     * this class sets it back to true.
     */
    public static boolean consumePermissionAllow(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
            "PERMISSION_ALLOW",
            Context.MODE_PRIVATE
        );
        Boolean b = sp.getBoolean("ALLOW", true);
        if (b) {
            sp.edit().putBoolean("ALLOW", false).commit();
        }
        return b;
    }
}
