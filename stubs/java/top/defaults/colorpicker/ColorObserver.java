// Replacement for the ColorPicker library (top.defaults.colorpicker): receives the colour a ColorPickerView reports.
package top.defaults.colorpicker;

public interface ColorObserver {

    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
