// Replacement for the Android-PickerView library (com.bigkoo.pickerview): a dialog of wheels for the chosen date/time fields within a range.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar start;
    public Calendar end;
    public String title;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show(final View v) {
        final Calendar value = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int n) {
                    return String.valueOf(FIELDS[index] == Calendar.MONTH ? n + 1 : n);
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    value.set(FIELDS[index], newVal);
                    clamp(value);
                    sync(wheels, value);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            row.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        clamp(value);
        sync(wheels, value);
        // The wheels appear in an AlertDialog with fixed Chinese cancel and confirm buttons,
        // whereas the library slides its own wheel view up from the bottom of the window.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onTimeSelect(value.getTime(), v);
                    }
                })
                .show();
    }

    private void clamp(Calendar value) {
        if (start != null && value.before(start)) {
            value.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && value.after(end)) {
            value.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void sync(NumberPicker[] wheels, Calendar value) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = value.getActualMinimum(field);
            int max = value.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start != null ? start.get(Calendar.YEAR) : 1900;
                max = end != null ? end.get(Calendar.YEAR) : 2100;
            }
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            wheels[i].setValue(value.get(field));
        }
    }
}
