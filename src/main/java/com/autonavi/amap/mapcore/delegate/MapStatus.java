/*
 * Exposes camera state as longitude, latitude, angle, tilt and zoom values, with a few switches:
 * scale and rotation mode can be read and set, compass visibility only set.
 */
package com.autonavi.amap.mapcore.delegate;

public interface MapStatus {
    double getCameraLongitude();

    double getCameraLatitude();

    float getCameraAngle();

    float getCameraTilt();

    float getZoomDelta();

    float getMaxZoomLevel();

    int getZoomLevelState();

    int getMapSkew();

    int getLogoPosition();

    boolean isScaleEnabled();

    void setScaleEnabled(boolean scale);

    int getScaleControlPosition();

    void setCompassVisible(boolean visible);

    boolean isTiltEnabled();

    void setRotationMode(int mode);

    int getRotationMode();

}
