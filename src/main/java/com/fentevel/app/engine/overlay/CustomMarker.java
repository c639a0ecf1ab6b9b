/*
 * Lets a caller-set listener handle a long press on an osmdroid marker. When the press hits the
 * marker, a draggable marker first starts a drag. Then the listener, or the default click handling
 * when none is set, decides whether the event is consumed.
 */
package com.fentevel.app.engine.overlay;

import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * 自定义marker，对marker长按监听添加public修饰符。
 */

public class CustomMarker extends Marker {
    protected OnMarkerLongClickListener mOnMarkerLongClickListener;

    public CustomMarker(MapView mapView) {
        super(mapView);
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        if (hitTest(event, mapView)) {
            if (mDraggable) {
                mIsDragged = true;
                closeInfoWindow();
                if (mOnMarkerDragListener != null) {
                    mOnMarkerDragListener.onMarkerDragStart(this);
                }
                moveToEventPosition(event, mapView);
            }
            // The long-press callback still runs after a drag has started, so a draggable marker
            // both moves and reports the long press.
            if (mOnMarkerLongClickListener == null)
                return onMarkerClickDefault(this, mapView);
            else
                return mOnMarkerLongClickListener.onMarkerLongClick(this, mapView);
        }
        // A press that misses the marker returns false, leaving the event for other overlays.
        return false;
    }

    public interface OnMarkerLongClickListener {
        public boolean onMarkerLongClick(Marker marker, MapView mapView);
    }

    public void setOnMarkerLongClickListener(OnMarkerLongClickListener listener) {
        this.mOnMarkerLongClickListener = listener;
    }

}
