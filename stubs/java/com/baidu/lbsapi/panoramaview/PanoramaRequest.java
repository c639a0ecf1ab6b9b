// Stand-in for the Baidu panorama SDK: panorama look-ups; with no Baidu server no point has a street panorama.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

public class PanoramaRequest {
    private static PanoramaRequest instance;

    private PanoramaRequest() {
    }

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double longitude, double latitude) {
        return new BaiduPanoData();
    }
}
