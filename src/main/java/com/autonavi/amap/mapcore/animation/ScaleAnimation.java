/*
 * Scales an item by interpolating the X and Y scale factors independently and storing both in the
 * TransformState that applyTransformation receives.
 */
package com.autonavi.amap.mapcore.animation;

public class ScaleAnimation extends BaseAnimation
{
    private float fromScaleX;
    private float toScaleX;
    private float fromScaleY;
    private float toScaleY;

    private float currentScaleX;
    private float currentScaleY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY)
    {
        fromScaleX = fromX;
        toScaleX = toX;
        fromScaleY = fromY;
        toScaleY = toY;
        currentScaleX = 0.0F;
        currentScaleY = 0.0F;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, TransformState transformState)
    {
        float scaleY;
        float scaleX;
        // an axis that starts and ends at 1 is left unscaled
        if(fromScaleX != 1.0F || toScaleX != 1.0F){
            // For example, from 0.5 to 2 at time 0.5 gives 0.5 + 1.5 * 0.5 = 1.25.
            scaleX = fromScaleX + (toScaleX - fromScaleX) * interpolatedTime;
        }else{
            // A constant 1 here also stays 1 when interpolatedTime is NaN or infinite, where
            // multiplying it by 0 would give NaN.
            scaleX = 1;
        }
        if(fromScaleY != 1.0F || toScaleY != 1.0F){
            scaleY = fromScaleY + (toScaleY - fromScaleY) * interpolatedTime;
        }else{
            scaleY = 1;
        }
        transformState.scaleX = scaleX;
        transformState.scaleY = scaleY;
    }
}
