// Stand-in for the Baidu panorama SDK: what is known of the panorama at a point (no street panoramas here).
package com.baidu.lbsapi.panoramaview;

public class BaiduPanoData {

    BaiduPanoData() {
    }

    public boolean hasStreetPano() {
        return false;
    }
}
