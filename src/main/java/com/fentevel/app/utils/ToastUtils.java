package com.fentevel.app.utils;

import android.content.Context;
import android.widget.Toast;

import com.fentevel.app.util.ToastUtil;

/**
 * The old layer's toast calls; each shows the app's one shared toast through util.ToastUtil.
 */
public class ToastUtils {

    private ToastUtils() {}

    public static void showShort(Context context, CharSequence text) {
        ToastUtil.showToastTextShort(context, text);
    }

    public static void showLong(Context context, CharSequence text) {
        ToastUtil.showToastTextLong(context, text);
    }

    public static void show(Context context, CharSequence text) {
        ToastUtil.showToastTextShort(context, text);
    }

    /** durationMs longer than two seconds gives a long toast, else a short one. */
    public static void customToastGravity(Context context, String text, int durationMs, int gravity, int xOffset, int yOffset) {
        int duration = durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        ToastUtil.showToastTextGravity(context, text, duration, gravity, xOffset, yOffset);
    }
}
