/*
 * Controls one overlay: raw tile bytes go in through addTileData, which returns an int, and it
 * also sets visibility, clickability, a RenderOverlay and MarkerOverlay listeners.
 */
package com.autonavi.amap.mapcore.delegate;

import com.amap.api.maps.model.MarkerOverlay;
import com.autonavi.base.ae.gmap.gloverlay.RenderOverlay;

public interface OverlayDelegate {
    void setInfoWindowListener(MarkerOverlay.InfoWindowListener infoWindowListener);

    void setClickListener(MarkerOverlay.ClickListener clickListener);

    int addTileData(byte[] data);

    void remove();

    void setVisible(boolean v);

    void setClickable(boolean point);

    void setRenderOverlay(RenderOverlay renderOverlay);
}
