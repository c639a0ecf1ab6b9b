// Replacement for the AndroidPicker WheelPicker library (com.github.gzuliyujiang.wheelpicker): a number wheel over a range with a unit label beside it.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;

public class NumberWheelLayout extends LinearLayout {

    private final NumberPicker wheel;
    private final TextView labelView;
    private int min;
    private int step = 1;
    private OnNumberSelectedListener listener;

    public NumberWheelLayout(Context context) {
        this(context, null);
    }

    public NumberWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelView = new TextView(context);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onNumberSelected(newVal, min + newVal * step);
                }
            }
        });
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    public void setRange(int min, int max, int step) {
        this.min = min;
        this.step = Math.max(1, step);
        int count = (max - min) / this.step + 1;
        String[] values = new String[Math.max(1, count)];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(min + i * this.step);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
    }

    public void setDefaultValue(Object value) {
        int number = value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
        int index = (number - min) / step;
        wheel.setValue(Math.max(0, Math.min(wheel.getMaxValue(), index)));
    }

    public TextView getLabelView() {
        return labelView;
    }
}
