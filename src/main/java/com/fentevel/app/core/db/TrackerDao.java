/*
 * Stores DB_Tracker records keyed by trackerId rather than by a row id, through one shared
 * instance. insertIfAbsent adds a tracker only when its trackerId is new, and updateShow later
 * changes just the show flag of that stored row.
 */
package com.fentevel.app.core.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.bean.DB_Tracker_Table;

import java.util.List;

public class TrackerDao {

    private static TrackerDao instance = new TrackerDao();

    private TrackerDao() {
    }

    public static TrackerDao getInstance() {
        return instance;
    }

    /**
     * Deletes directly through the passed model without a lookup, so the object must carry the key
     * of a stored row.
     */
    public void delete(DB_Tracker object) {
        object.delete();
    }

    public List<DB_Tracker> findAll() {
        List<DB_Tracker> Trackers = SQLite.select().from(DB_Tracker.class).queryList();
        return Trackers;
    }

    /**
     * A trackerId that already exists leaves the stored tracker untouched; no other fields are
     * refreshed here.
     */
    public void insertIfAbsent(DB_Tracker tracker) {
        List<DB_Tracker> trackers = SQLite.select().from(DB_Tracker.class).where(DB_Tracker_Table.trackerId.is(tracker.getTrackerId())).queryList();
        if (trackers.size() == 0) {
            DB_Tracker orderManager = new DB_Tracker();
            orderManager.setTrackerId(tracker.getTrackerId());
            orderManager.setType(tracker.getType());
            orderManager.setTitle(tracker.getTitle());
            orderManager.setCreateTime(tracker.getCreateTime());
            orderManager.setRecordTime(tracker.getRecordTime());
            orderManager.setTrackerDistance(tracker.getTrackerDistance());

            orderManager.setShow(tracker.isShow());
            orderManager.setSysnchorService(tracker.isSysnchorService());

            // The points and the start and end points are copied from the caller's object as they
            // are, not rebuilt.
            orderManager.setPoints(tracker.getPoints());
            orderManager.setStartPoint(tracker.getStartPoint());
            orderManager.setEndPoint(tracker.getEndPoint());

            orderManager.insert();
        }
    }

    /**
     * Only the show flag is copied from the caller; every other stored value is kept. A trackerId
     * with no row does nothing.
     */
    public void updateShow(DB_Tracker object) {
        List<DB_Tracker> trackers = SQLite.select().from(DB_Tracker.class).where(DB_Tracker_Table.trackerId.is(object.getTrackerId())).queryList();
        if (trackers.size() != 0) {
            DB_Tracker tracker = trackers.get(0);

            tracker.setShow(object.isShow());

            tracker.update();
        }
    }
}
