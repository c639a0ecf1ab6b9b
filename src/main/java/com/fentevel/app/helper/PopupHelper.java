/*
 * Builds every popup in code. newRoot gives a white vertical column, newItem a centred 15 sp row
 * with 12 dp padding, and show wraps the column in a focusable PopupWindow dropped below the
 * target TextView. The level popup holds a 1..22 NumberPicker plus a confirm row. showChoices
 * holds one row per string; a tap writes that string and dismisses. The shared instance keeps no
 * state between calls, and the TextView is the only place a choice ends up.
 */
package com.fentevel.app.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Choice popups of the hand-entered custom map source: zoom level, tile size and coordinate
 * system. Each shows below the TextView it was opened from and writes the chosen value into it;
 * the screen reads the values back from the TextViews when it saves.
 */
public class PopupHelper {

    /** Zoom levels offered for a map's min/max level. */
    private static final int MIN_LEVEL = 1;
    private static final int MAX_LEVEL = 22;

    private static final String[] TILE_SIZES = {"256", "512"};
    /** Coordinate systems; Activity_HandCustomMap maps them to the stored projection. */
    private static final String[] SYSTEMS = {"GCJ02", "WGS84", "百度"};

    private static final PopupHelper INSTANCE = new PopupHelper();

    private PopupHelper() {
    }

    public static PopupHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A number wheel of the zoom levels, starting at the TextView's value; "确定" writes the
     * chosen level.
     */
    public void showNumberPickerPopup(Activity activity, final TextView target) {
        LinearLayout root = newRoot(activity);
        final NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(MIN_LEVEL);
        picker.setMaxValue(MAX_LEVEL);
        // Without wrapping, scrolling past 22 stops there instead of jumping back to 1.
        picker.setWrapSelectorWheel(false);
        picker.setValue(currentLevel(target));
        root.addView(picker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView sure = newItem(activity, "确定");
        root.addView(sure);
        final PopupWindow popup = show(activity, root, target);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.setText(String.valueOf(picker.getValue()));
                popup.dismiss();
            }
        });
    }

    public void showTileSizePopup(Activity activity, TextView target) {
        showChoices(activity, target, TILE_SIZES);
    }

    public void showSystemPopup(Activity activity, TextView target) {
        showChoices(activity, target, SYSTEMS);
    }

    private void showChoices(Activity activity, final TextView target, String[] choices) {
        LinearLayout root = newRoot(activity);
        // The row listeners are made before the popup exists, and an anonymous class can only
        // capture effectively final locals. The one-slot array is therefore final while its
        // content is filled in once show returns; a tap can only come after that.
        final PopupWindow[] popup = new PopupWindow[1];
        for (final String choice : choices) {
            TextView item = newItem(activity, choice);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    target.setText(choice);
                    popup[0].dismiss();
                }
            });
            root.addView(item);
        }
        popup[0] = show(activity, root, target);
    }

    /**
     * Falls back to MIN_LEVEL for anything that is not an in-range whole number. "5" gives 5, "30"
     * gives 1 and "" gives 1. "-3" fails isDigitsOnly and gives 1. "99999999999" passes
     * isDigitsOnly but overflows int in parseInt, so the catch returns 1.
     */
    private int currentLevel(TextView target) {
        String text = target.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
            try {
                int level = Integer.parseInt(text);
                if (level >= MIN_LEVEL && level <= MAX_LEVEL) {
                    return level;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return MIN_LEVEL;
    }

    private LinearLayout newRoot(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        return root;
    }

    private TextView newItem(Activity activity, String text) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextColor(Color.parseColor("#212121"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setGravity(Gravity.CENTER);
        // 12 dp is converted to pixels; at density 3 this is 36 px on each side.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    private PopupWindow show(Activity activity, View content, TextView anchor) {
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside touches and focus, a tap outside the popup or the back key closes it
        // without writing a value.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // When the activity is finishing, the popup is built and returned but never shown, so none
        // of its rows can be tapped.
        if (!activity.isFinishing()) {
            popup.showAsDropDown(anchor);
        }
        return popup;
    }
}
