/*
 * Serializable map annotation built on the client: a title, description, anchor lat/lng, draw
 * order and visibility, plus point markers, polylines and filled polygons, each polyline and
 * polygon keeping its own vertex list. The outer object and every nested type have setters so a
 * whole annotation can be assembled before it is sent. mapid, type and userId have setters but no
 * getters, so they are only written, never read back through this class. id and addTime have
 * getters only, so they are filled only by code that writes fields directly.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class UserLabelPostBen implements Serializable {
    private String title;
    private double lat;
    private double lng;
    /**
     * Stacking order among overlays; no bound is enforced here.
     */
    private int zindex;
    private String des;
    /**
     * Visibility as an int flag, not a boolean; the allowed values are not defined here.
     */
    private int isShow;
    private int mapid;
    private int type;
    private int userId;
    /**
     * The three lists stay null until set, so a reader must check each one before iterating; an
     * annotation may use any mix of them.
     */
    private List<Point> points;
    private List<Suface> sufaces;
    private List<Line> lines;
    /**
     * Without setters, these two keep 0 on any object built in code.
     */
    private int id;
    private long addTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getZindex() {
        return zindex;
    }

    public void setZindex(int zindex) {
        this.zindex = zindex;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * Only setter for mapid; there is no getter.
     */
    public void setMapid(int mapid) {
        this.mapid = mapid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public List<Suface> getSufaces() {
        return sufaces;
    }

    public void setSufaces(List<Suface> sufaces) {
        this.sufaces = sufaces;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public int getId() {
        return id;
    }

    public long getAddTime() {
        return addTime;
    }

    /**
     * Polyline: vertices in lineBeans, in drawing order, styled by a colour string, an int width
     * and its own title.
     */
    public static class Line implements Serializable {
        private List<LineBean> lineBeans;
        /**
         * Colour is stored as a String and not parsed or checked here.
         */
        private String lineColor;
        private int lineWidth;
        private String title;

        public List<LineBean> getLineBeans() {
            return lineBeans;
        }

        public void setLineBeans(List<LineBean> lineBeans) {
            this.lineBeans = lineBeans;
        }

        public String getLineColor() {
            return lineColor;
        }

        public void setLineColor(String lineColor) {
            this.lineColor = lineColor;
        }

        public int getLineWidth() {
            return lineWidth;
        }

        public void setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One vertex of a Line; lat and lng are plain doubles with no range check.
     */
    public static class LineBean implements Serializable {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * Single marker at lat/lng with a text label; locationIconUrlType is stored as given and not
     * interpreted in this class.
     */
    public static class Point implements Serializable {
        private String label;
        private double lat;
        private double lng;
        private String locationIconUrlType;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getLocationIconUrlType() {
            return locationIconUrlType;
        }

        public void setLocationIconUrlType(String locationIconUrlType) {
            this.locationIconUrlType = locationIconUrlType;
        }
    }

    /**
     * Filled polygon: outline colour and width as in Line, a fill colour in faceClore and an int
     * alpha, with the vertices in sufaceBean.
     */
    public static class Suface implements Serializable {
        /**
         * Int opacity value; no range is enforced here.
         */
        private int alpha;
        private String lineColor;
        private int lineWidth;
        private String title;
        private String faceClore;
        /**
         * Despite the singular name this is a list holding the polygon's vertices in order.
         */
        private List<SufaceBean> sufaceBean;

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public String getLineColor() {
            return lineColor;
        }

        public void setLineColor(String lineColor) {
            this.lineColor = lineColor;
        }

        public int getLineWidth() {
            return lineWidth;
        }

        public void setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFaceClore() {
            return faceClore;
        }

        public void setFaceClore(String faceClore) {
            this.faceClore = faceClore;
        }

        public List<SufaceBean> getSufaceBean() {
            return sufaceBean;
        }

        public void setSufaceBean(List<SufaceBean> sufaceBean) {
            this.sufaceBean = sufaceBean;
        }
    }

    /**
     * Vertex of a Suface. It has the same fields as LineBean but is a separate type, so a
     * List<LineBean> cannot be passed where a List<SufaceBean> is needed.
     */
    public static class SufaceBean implements Serializable {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
