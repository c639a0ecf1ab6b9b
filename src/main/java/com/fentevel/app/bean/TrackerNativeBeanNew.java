/*
 * Mutable list of tracks whose entries repeat TrackerNativeBean.Tracker's fields and add a title
 * and an integer type. Every entry field except title has a setter, so a track can be built in
 * code step by step. Unlike TrackerNativeBean, neither class here implements Serializable, so
 * instances cannot be passed through Java serialization.
 */
package com.fentevel.app.bean;

import org.osmdroid.util.GeoPoint;
import java.util.List;

public class TrackerNativeBeanNew {
    private List<Tracker> trackers;

    public List<Tracker> getTrackers() {
        return trackers;
    }

    public void setTrackers(List<Tracker> trackers) {
        this.trackers = trackers;
    }

    /**
     * The field set matches TrackerNativeBean.Tracker apart from title and type, so moving a track
     * between the two types is a field-by-field copy.
     */
    public static class Tracker {
        private double trackerDistance;
        private long recordTime;
        /**
         * setPoints keeps the caller's list itself and getPoints returns that same list, so a
         * change on either side shows in the bean.
         */
        private List<GeoPoint> points;
        private boolean show;
        /**
         * Has no setter, so a Tracker built through the setters keeps title null; only code that
         * writes the field directly fills it.
         */
        private String title;
        private long id;
        /**
         * Plain int code; this class gives no meaning to its values and applies no range check.
         */
        private int type;
        private long createTime;
        private boolean sysnchorService;

        public double getTrackerDistance() {
            return trackerDistance;
        }

        public void setTrackerDistance(double trackerDistance) {
            this.trackerDistance = trackerDistance;
        }

        public long getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(long recordTime) {
            this.recordTime = recordTime;
        }

        public List<GeoPoint> getPoints() {
            return points;
        }

        public void setPoints(List<GeoPoint> points) {
            this.points = points;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getTitle() {
            return title;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public boolean isSysnchorService() {
            return sysnchorService;
        }

        public void setSysnchorService(boolean sysnchorService) {
            this.sysnchorService = sysnchorService;
        }
    }
}
