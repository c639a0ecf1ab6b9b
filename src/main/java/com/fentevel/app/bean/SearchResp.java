/*
 * Models a list of features, each wrapping a properties object. The properties hold full_address,
 * name and a coordinates object with double latitude and longitude, all read-only.
 */
package com.fentevel.app.bean;

import java.util.List;

public class SearchResp {
    private List<FeaturesBean> features;

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public static class FeaturesBean {
        private PropertiesBean properties;

        public PropertiesBean getProperties() {
            return properties;
        }

        public static class PropertiesBean {
            private String full_address;
            private String name;
            private Coordinates coordinates;

            public String getFull_address() {
                return full_address;
            }

            public String getName() {
                return name;
            }

            /**
             * Reaching a latitude takes
             * getFeatures().get(i).getProperties().getCoordinates().getLatitude(). A null at any
             * link in that chain throws NullPointerException.
             */
            public Coordinates getCoordinates() {
                return coordinates;
            }

            public static class Coordinates {
                /**
                 * Primitive doubles, so an absent coordinate reads as 0.0 rather than null.
                 */
                private double latitude;
                private double longitude;

                public double getLatitude() {
                    return latitude;
                }

                public double getLongitude() {
                    return longitude;
                }
            }
        }
    }
}
