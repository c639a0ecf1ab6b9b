/*
 * Serializable model of a status flag and a DataBean that holds a list of ListsBean entries. Each
 * entry has imgurl, name, fishType, descrption, chargeType and address strings, plus double
 * longitude and latitude. Each nested class also implements Serializable, so that Java
 * serialization of the outer object can also write data and every list element.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class FishPointResp implements Serializable {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean implements Serializable {
            private String imgurl;
            private String name;
            private String fishType;
            private String descrption;
            private String chargeType;
            private String address;
            /**
             * Coordinates are primitive doubles here, so an unset value reads 0.0 rather than
             * null, and an unset pair looks the same as a real point at 0.0, 0.0.
             */
            private double longitude;
            private double latitude;

            public String getImgurl() {
                return imgurl;
            }

            public String getName() {
                return name;
            }

            public String getFishType() {
                return fishType;
            }

            public String getDescrption() {
                return descrption;
            }

            public String getChargeType() {
                return chargeType;
            }

            public String getAddress() {
                return address;
            }

            public double getLongitude() {
                return longitude;
            }

            public double getLatitude() {
                return latitude;
            }
        }
    }
}
