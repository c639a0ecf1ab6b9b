/*
 * Shows toasts through one shared static Toast that is created on the first show call and reused
 * afterwards. Later calls change only its text and, where asked, its view, gravity or margin, so
 * settings from earlier calls stay in place and the duration set at creation is kept. A static
 * switch turns off all showing and cancelling.
 */
package com.fentevel.app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ToastUtil {

    private ToastUtil() {}

    /**
     * Created with the context and duration of the first show call. Later duration arguments are
     * not applied because setDuration is never called.
     */
    private static Toast toast;
    /**
     * When false, every show method returns at once and cancelToast does nothing.
     */
    private static boolean enabled = true;

    public static void setEnabled(boolean ok) {
        enabled = ok;
    }

    /**
     * Set Toast location, customize Toast view
     */
    public static void showToastWithGravityAndView(
        Context context,
        CharSequence text,
        View view,
        int duration,
        int gravity,
        int xOffset,
        int yOffset
    ) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        if (view != null) {
            toast.setView(view);
        }
        // Gravity set here stays on the shared toast, so a later showToastText also appears at
        // this position.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * Margin and gravity are applied only when their flags are true. Otherwise the values from
     * earlier calls stay in effect.
     */
    public static void showToastResIdFull(
        Context context,
        int textId,
        int duration,
        View view,
        boolean isHasGravity,
        int gravity,
        int xOffset,
        int yOffset,
        boolean isHasMargin,
        float hMargin,
        float vMargin
    ) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, textId, duration);
        } else {
            toast.setText(textId);
        }
        if (view != null) {
            toast.setView(view);
        }
        if (isHasMargin) {
            toast.setMargin(hMargin, vMargin);
        }
        if (isHasGravity) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        toast.show();
    }

    /**
     * Same as showToastResIdFull, but takes the text directly instead of a string resource.
     */
    public static void showToastTextFull(
        Context context,
        CharSequence text,
        int duration,
        View view,
        boolean isHasGravity,
        int gravity,
        int xOffset,
        int yOffset,
        boolean isHasMargin,
        float hMargin,
        float vMargin
    ) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        if (view != null) {
            toast.setView(view);
        }
        if (isHasMargin) {
            toast.setMargin(hMargin, vMargin);
        }
        if (isHasGravity) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        toast.show();
    }

    /**
     * Gravity is always applied, and any custom view set by an earlier call stays in place.
     */
    public static void showToastTextGravity(
        Context context,
        CharSequence text,
        int duration,
        int gravity,
        int xOffset,
        int yOffset
    ) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * A non-null view replaces the toast's layout, and that layout stays for every later call.
     */
    public static void showToastTextView(
        Context context,
        CharSequence text,
        int duration,
        View view
    ) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        if (view != null) {
            toast.setView(view);
        }
        toast.show();
    }

    /**
     * Shows a toast with the given string resource, creating the toast or updating its text.
     * @param context      The context to use.
     * @param resourceID   A resource ID in the string table.
     */
    public static void showToastResId(Context context, int resourceID, int duration) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, resourceID, duration);
        } else {
            toast.setText(resourceID);
        }
        toast.show();
    }

    /**
     * duration only takes effect if this call creates the toast.
     */
    public static void showToastText(Context context, CharSequence s, int duration) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, s, duration);
        } else {
            toast.setText(s);
        }
        toast.show();
    }

    /**
     * LENGTH_LONG applies only if this call creates the toast; otherwise the earlier duration
     * stays.
     */
    public static void showToastResIdLong(Context context, int resourceID) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, resourceID, Toast.LENGTH_LONG);
        } else {
            toast.setText(resourceID);
        }
        toast.show();
    }

    public static void showToastTextLong(Context context, CharSequence s) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, s, Toast.LENGTH_LONG);
        } else {
            toast.setText(s);
        }
        toast.show();
    }

    public static void showToastResIdShort(Context context, int resourceID) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, resourceID, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resourceID);
        }
        toast.show();
    }

    /**
     * LENGTH_SHORT applies only if this call creates the toast; otherwise the earlier duration
     * stays.
     */
    public static void showToastTextShort(Context context, CharSequence s) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
        } else {
            toast.setText(s);
        }
        toast.show();
    }

    /**
     * Puts an icon in front of the text in the toast's default layout.
     */
    public static void showToastWithIcon(
            Context context,
            CharSequence text,
            int iconID,
            int duration,
            int gravity,
            int offsetX,
            int offsetY
    ) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        toast.setGravity(gravity, offsetX, offsetY);
        LinearLayout toastView = (LinearLayout) toast.getView();
        // When getView returns null, no icon is added and only the text is shown.
        if (toastView != null) {
            // An icon inserted by an earlier call is reused and only its image changes, so
            // repeated calls do not stack icons.
            if (toastView.getChildAt(0) instanceof ImageView) {
                ((ImageView) toastView.getChildAt(0)).setImageResource(iconID);
            } else {
                ImageView iconView = new ImageView(context);
                iconView.setImageResource(iconID);
                toastView.addView(iconView, 0);
            }
        }
        toast.show();
    }

    /**
     * Cancels the shared static toast.
     */
    public static void cancelToast() {
        // The toast is not set to null, so the next show call reuses this cancelled instance.
        if (toast != null && enabled) {
            toast.cancel();
        }
    }
}
