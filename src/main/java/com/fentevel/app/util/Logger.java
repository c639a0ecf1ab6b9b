package com.fentevel.app.util;

import android.util.Log;

import com.fentevel.app.BuildConfig;

/**
 * Error log under one tag; silent in release builds.
 */
public class Logger {
    private static final String TAG = "Fentevel";

    private Logger() {}

    public static void error(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
