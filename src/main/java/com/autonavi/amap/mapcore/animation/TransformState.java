/*
 * Carries one frame's animated values; every field starts as NaN and reset sets all six back to
 * NaN, so Double.isNaN tells an unwritten field from a real zero.
 */
package com.autonavi.amap.mapcore.animation;

public class TransformState
{
    public double translateX = Double.NaN;

    public double translateY = Double.NaN;

    public double rotation = Double.NaN;

    public double alpha = Double.NaN;

    public double scaleX = Double.NaN;

    public double scaleY = Double.NaN;

    public void reset() {
        this.translateX = Double.NaN;
        this.translateY = Double.NaN;
        this.rotation = Double.NaN;
        this.scaleX = Double.NaN;
        this.scaleY = Double.NaN;
        this.alpha = Double.NaN;
    }
}
