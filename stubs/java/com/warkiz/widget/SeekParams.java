// Replacement for the IndicatorSeekBar library (com.warkiz.widget): the state reported while the thumb moves.
package com.warkiz.widget;

public class SeekParams {

    /** Index of the tick the thumb is at. */
    public int thumbPosition;
}
