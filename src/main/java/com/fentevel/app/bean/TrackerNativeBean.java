/*
 * Serializable holder for a list of recorded tracks, each with an id, creation and recording
 * times, a distance, show and sync flags and its path as osmdroid GeoPoints. The nested Tracker
 * has only getters, so its values come from code that writes fields directly rather than from
 * setters. Default Java serialization matches fields by name, so renaming any field here breaks
 * reading instances serialized before the change.
 */
package com.fentevel.app.bean;

import org.osmdroid.util.GeoPoint;
import java.io.Serializable;
import java.util.List;

public class TrackerNativeBean implements Serializable {
    private List<Tracker> trackers;

    public List<Tracker> getTrackers() {
        return trackers;
    }

    public void setTrackers(List<Tracker> trackers) {
        this.trackers = trackers;
    }

    /**
     * Read-only track entry; compare TrackerNativeBeanNew.Tracker, which has the same fields plus
     * title and type and has setters.
     */
    public static class Tracker implements Serializable {
        private long id;
        private long createTime;
        private long recordTime;
        private double trackerDistance;
        private boolean show;
        /**
         * Spelling is used as it stands in the field and in isSysnchorService, so it must stay in
         * step with both.
         */
        private boolean sysnchorService;
        /**
         * Ordered path of the track; null until populated, and no empty list is created by
         * default.
         */
        private List<GeoPoint> points;

        public long getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getRecordTime() {
            return recordTime;
        }

        public double getTrackerDistance() {
            return trackerDistance;
        }

        public boolean isShow() {
            return show;
        }

        public boolean isSysnchorService() {
            return sysnchorService;
        }

        public List<GeoPoint> getPoints() {
            return points;
        }
    }
}
