/*
 * Reads and writes the map's on-screen controls and gesture switches: compass, logo, zoom and
 * scale controls, my-location button and indoor switch, plus scroll, zoom, tilt and rotate
 * gestures and an all-gestures switch. Most calls declare RemoteException; only setLogoEnabled,
 * isIndoorSwitchEnabled and resetUiSettings do not.
 */
package com.autonavi.amap.mapcore.delegate;

import android.os.RemoteException;

public interface UiSettingsDelegate {
    boolean isAllGesturesEnabled() throws RemoteException;

    boolean isCompassEnabled() throws RemoteException;

    void setLogoEnabled(boolean hide);

    boolean isZoomGesturesEnabled() throws RemoteException;

    boolean isLogoEnabled() throws RemoteException;

    boolean isMyLocationButtonEnabled() throws RemoteException;

    /**
     * Anchor position is an int code, read here and written by setAnchorPosition.
     */
    int getAnchorPosition() throws RemoteException;

    void setAnchorPosition(int anchorPosition) throws RemoteException;

    /**
     * A second tilt switch next to setTiltGesturesEnabled; only the latter has a matching getter
     * here, isTiltGesturesEnabled.
     */
    void setTiltEnabled(boolean tiltGesturesEnabled)
            throws RemoteException;

    void setZoomControlsEnabled(boolean enabled)
            throws RemoteException;

    void setCompassEnabled(boolean enabled)
            throws RemoteException;

    void setTiltGesturesEnabled(boolean enabled)
            throws RemoteException;

    void setScrollGesturesEnabled(boolean enabled)
            throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled)
            throws RemoteException;

    void setRotateGesturesEnabled(boolean enabled)
            throws RemoteException;

    void setZoomInByScreenCenter(boolean zoomInByScreenCenter)
            throws RemoteException;

    boolean isScrollGesturesEnabled() throws RemoteException;

    boolean isTiltGesturesEnabled() throws RemoteException;

    boolean isRotateGesturesEnabled() throws RemoteException;

    boolean isZoomInByScreenCenter() throws RemoteException;

    /**
     * Paired with isAllGesturesEnabled; the scroll, zoom, tilt and rotate gestures also have their
     * own setters.
     */
    void setAllGesturesEnabled(boolean enabled) throws RemoteException;

    void setScaleControlsEnabled(boolean enabled) throws RemoteException;

    /**
     * Read-only here: unlike isZoomInByScreenCenter, it has no matching setter in this interface.
     */
    boolean isGestureScaleByMapCenter() throws RemoteException;

    boolean isIndoorSwitchEnabled();

    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

    boolean isScaleControlsEnabled() throws RemoteException;

    /**
     * Takes only a position code, while MapDelegate.setZoomPosition also takes an enable flag and
     * x and y ints.
     */
    void setZoomPosition(int zoomPosition) throws RemoteException;

    void resetUiSettings();

    void setLogoPosition(int i) throws RemoteException;

    /**
     * Pairs an int position with a float zoom level, the same float type the map's zoom limits
     * use.
     */
    void setMaxZoomForPosition(int position, float maxZoom) throws RemoteException;

    void setIndoorSwitchEnabled(boolean showIndoorSwitch) throws RemoteException;

    void setCompassPosition(int compassPosition) throws RemoteException;

    int getCompassPosition() throws RemoteException;

    /**
     * Returns the margin as a float, keyed by the same kind of int position that setLogoPosition
     * takes.
     */
    float getLogoMargin(int position) throws RemoteException;
}
