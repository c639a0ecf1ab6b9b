/*
 * Holds a serializable list of Recommend entries. Each entry has lat and lon strings, an int zoom,
 * a title and an image string, all with getters and setters.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendExploreBean implements Serializable {
    private List<Recommend> list;

    public List<Recommend> getList() {
        return list;
    }

    public void setList(List<Recommend> list) {
        this.list = list;
    }

    /**
     * Also implements Serializable, which Java serialization of the outer list requires for each
     * non-null entry.
     */
    public static class Recommend implements Serializable {
        /**
         * lat and lon are Strings and must be parsed before numeric use. zoom is an int, so an
         * unset zoom reads as 0.
         */
        private String lat;
        private String lon;
        private int zoom;
        private String title;
        private String image;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public int getZoom() {
            return zoom;
        }

        public void setZoom(int zoom) {
            this.zoom = zoom;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
