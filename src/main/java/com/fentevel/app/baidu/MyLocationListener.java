package com.fentevel.app.baidu;

/**
 * Old-layer receiver of Baidu location fixes; it hands each fix to the one listener set here.
 * The Baidu location SDK is only a stand-in here and delivers no fixes.
 */
public class MyLocationListener {

    private LocationChangedListener locationChangedListener;

    public void setOnLocationChangedListener(LocationChangedListener listener) {
        this.locationChangedListener = listener;
    }

    public interface LocationChangedListener {
        void onLocationChanged(double latitude, double longitude, double radius);
    }
}
