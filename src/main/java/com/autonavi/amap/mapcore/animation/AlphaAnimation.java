/*
 * Fades an item by writing a linearly interpolated alpha into the TransformState that
 * applyTransformation receives.
 */
package com.autonavi.amap.mapcore.animation;

public class AlphaAnimation extends BaseAnimation
{
    private float fromAlpha = 0.0F;
    private float toAlpha = 1F;

    public AlphaAnimation(float fromAlpha, float toAlpha, float pivotXValue, float pivotYValue, float size)
    {
         this.fromAlpha = fromAlpha;
         this.toAlpha = toAlpha;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, TransformState transformState)
    {
        // For example, from 0.2 to 1.0 at time 0.5 gives 0.2 + 0.8 * 0.5 = 0.6.
        float alpha = fromAlpha + (toAlpha - fromAlpha) * interpolatedTime;
        transformState.alpha = alpha;
    }
}
