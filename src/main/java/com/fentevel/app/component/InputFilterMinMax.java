package com.fentevel.app.component;

import android.text.InputFilter;
import android.text.Spanned;

/*
 * Filter that can validate correct input
 * */
public class InputFilterMinMax implements InputFilter {

    /**
     * Bounds may be given in either order; isInRange accepts values between them inclusively.
     */
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The typed text replaces the edited range of the existing field text and the result is
            // parsed. With bounds 1
            // and 100, "10" plus "5" gives 105 and is rejected.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input))
                return null;
        } catch (Exception e) { }
        // Reached when the value is out of range or does not parse as an int, including overflow.
        // The empty string drops the typed characters.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
