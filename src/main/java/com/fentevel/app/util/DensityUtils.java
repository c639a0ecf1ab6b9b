package com.fentevel.app.util;

import android.content.Context;

/**
 * dp to pixels for the device's screen density, rounded to the nearest pixel.
 */
public class DensityUtils {

    private DensityUtils() {}

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
