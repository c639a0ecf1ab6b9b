// Replacement for the AndroidPicker WheelPicker library (com.github.gzuliyujiang.wheelpicker): receives the number chosen on a NumberWheelLayout.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberSelectedListener {

    void onNumberSelected(int position, Number item);
}
