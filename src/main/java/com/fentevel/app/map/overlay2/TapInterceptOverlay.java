package com.fentevel.app.map.overlay2;

import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * 可拦截点击事件的覆盖物
 */
public class TapInterceptOverlay extends Marker {
	protected TouchListener tapListener;

	public TapInterceptOverlay(MapView mapView) {
		super(mapView);
	}

	public void setTapListener(TouchListener tapListener) {
		this.tapListener = tapListener;
	}

	@Override
	public boolean onLongPress(MotionEvent event, MapView mapView) {
		boolean result = false;
		// A null map view leaves the event unhandled and returns false.
		if (mapView != null) {
			result = hitTest(event, mapView);
			if (result) {
				// 可拖动时先进入拖动状态
				if (mDraggable) {
					mIsDragged = true;
					closeInfoWindow();
					Marker.OnMarkerDragListener dragListener = mOnMarkerDragListener;
					if (dragListener != null) {
						dragListener.onMarkerDragStart(this);
					}
					moveToEventPosition(event, mapView);
				}
				TouchListener listener = this.tapListener;
				// A started drag consumes the event. Otherwise a set tap listener's return value replaces the
				// default onMarkerClickDefault result, so the listener alone decides whether the tap is consumed.
				result = mDraggable || (listener == null ? onMarkerClickDefault(this, mapView)
						: listener.onTouch(this, mapView));
			}
		}
		return result;
	}

	public static interface TouchListener {
		/**
		 * 监听点位覆盖物的点击事件
		 */
		public boolean onTouch(Marker overlay, MapView mapView);
	}
}
