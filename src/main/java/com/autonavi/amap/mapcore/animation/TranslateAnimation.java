/*
 * Moves an item between two geographic points by interpolating latitude and longitude separately;
 * the end point comes from the constructor, and the start stays at 0,0 unless setStartPoint is
 * called before the animation runs.
 */
package com.autonavi.amap.mapcore.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends BaseAnimation
{
    public double startLatitude = 0.0d;
    public double startLongitude = 0.0d;
    public double endLatitude = 0.0d;
    public double endLongitude = 0.0d;

    public double currentLatitude = 0.0d;
    public double currentLongitude = 0.0d;

    /**
     * A null position throws NullPointerException when its latitude is read.
     */
    public TranslateAnimation(LatLng markerPosition)
    {
        endLatitude = markerPosition.latitude;
        endLongitude = markerPosition.longitude;
    }

    public void setStartPoint(LatLng startPoint)
    {
        startLatitude = startPoint.latitude;
        startLongitude = startPoint.longitude;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, TransformState transformState)
    {
        currentLatitude = startLatitude;
        currentLongitude = startLongitude;
        double d;
        if (startLatitude != endLatitude)
        {
           d = startLatitude;
           // For example, from 30 to 40 at time 0.25 gives 30 + 10 * 0.25 = 32.5.
           currentLatitude = d + ((endLatitude - d) * interpolatedTime);
        }
        if(startLongitude != endLongitude)
        {
           d = startLongitude;
           currentLongitude = d + ((endLongitude - d) * interpolatedTime);
        }
        // Latitude goes into translateX and longitude into translateY.
        transformState.translateX = currentLatitude;
        transformState.translateY = currentLongitude;
    }
}
