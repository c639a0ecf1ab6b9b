/*
 * Callbacks for overlay items: add, update, remove and state change per OverlayItem, plus scroll
 * offsets, an int status, finish and an enable switch.
 */
package com.autonavi.amap.mapcore.delegate;

import com.amap.api.maps.model.layer.OverlayItem;

public interface OverlayListener {
    void onAdd(OverlayItem item);

    void onUpdate(OverlayItem item);

    void onFinish();

    void onChange(OverlayItem item, OverlayItem.State state);

    void setEnabled(boolean enabled);

    void onRemove(OverlayItem item);

    void onScroll(float x, float y);

    void onStatusChange(int status);

}
