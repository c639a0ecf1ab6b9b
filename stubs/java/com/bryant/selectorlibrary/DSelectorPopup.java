// Replacement for the DSelectorPopup library (com.bryant.selectorlibrary): a bottom popup with a wheel of strings and a confirm button that reports the chosen one.
package com.bryant.selectorlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.List;

public class DSelectorPopup {

    public interface SelectorClickListener {
        void onSelectorClick(int position, String text);
    }

    private final Activity activity;
    private final List<String> items;
    private PopupWindow popup;
    private NumberPicker wheel;
    private Button button;
    private SelectorClickListener listener;

    public DSelectorPopup(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public DSelectorPopup build() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            wheel.setDisplayedValues(items.toArray(new String[0]));
        }
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button = new Button(activity);
        button.setText("确定");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !items.isEmpty()) {
                    listener.onSelectorClick(wheel.getValue(), items.get(wheel.getValue()));
                }
            }
        });
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        return this;
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void setSelectorListener(SelectorClickListener listener) {
        this.listener = listener;
    }

    public void popOutShadow(View anchor) {
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismissPopup() {
        popup.dismiss();
    }
}
