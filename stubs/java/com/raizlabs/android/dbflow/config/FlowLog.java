// Replacement for the DBFlow 4 runtime: FlowLog, the runtime's log switch.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public final class FlowLog {
    private static final String TAG = "FlowLog";
    private static Level level = Level.E;

    private FlowLog() {
    }

    public enum Level {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR), WTF(Log.ASSERT);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    public static void setMinimumLoggingLevel(Level minimumLevel) {
        level = minimumLevel;
    }

    public static void log(Level logLevel, String message, Throwable throwable) {
        if (logLevel.priority >= level.priority) {
            // WTF goes through Log.println at ASSERT priority here, while DBFlow's FlowLog calls
            // Log.wtf for it.
            Log.println(logLevel.priority, TAG, message + (throwable != null ? "\n" + Log.getStackTraceString(throwable) : ""));
        }
    }
}
