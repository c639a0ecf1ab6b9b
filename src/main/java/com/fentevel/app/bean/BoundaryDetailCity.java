/*
 * Holds only the nested CoordinatesListBean, a lat/lng pair stored as strings and not as numbers.
 */
package com.fentevel.app.bean;

public class BoundaryDetailCity {
    public static class CoordinatesListBean {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
