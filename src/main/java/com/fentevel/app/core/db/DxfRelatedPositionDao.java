/*
 * Stores and edits DB_DxfRelatedPosition rows through DBFlow query builders, reached through one
 * shared instance. Each method that takes an object first looks up the stored row whose id equals
 * that object's id, then deletes, inserts or rewrites depending on whether a match came back.
 * Insertion and update copy the same seven values: title, lat, lon, hight, cad_x, cad_y and the
 * gcj02 flag.
 */
package com.fentevel.app.core.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fentevel.app.bean.DB_DxfRelatedPosition;
import com.fentevel.app.bean.DB_DxfRelatedPosition_Table;

import java.util.List;

public class DxfRelatedPositionDao {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static DxfRelatedPositionDao instance = new DxfRelatedPositionDao();

    private DxfRelatedPositionDao() {
    }

    public static DxfRelatedPositionDao getInstance() {
        return instance;
    }

    /**
     * Removes only the first stored row that has the passed object's id; if no row matches,
     * nothing happens.
     */
    public void delete(DB_DxfRelatedPosition relatedPosition) {
        List<DB_DxfRelatedPosition> matches = SQLite.select().from(DB_DxfRelatedPosition.class).where(DB_DxfRelatedPosition_Table.id.is(relatedPosition.getId())).queryList();
        if (matches.size() != 0) {
            matches.get(0).delete();
        }
    }
    /**
     * Returns the queried list, which is empty rather than null when no row has this id.
     */
    public List<DB_DxfRelatedPosition> findById(int id) {
        List<DB_DxfRelatedPosition> relatedPosition = SQLite.select().from(DB_DxfRelatedPosition.class).where(DB_DxfRelatedPosition_Table.id.is(id)).queryList();
        return relatedPosition;
    }
    public List<DB_DxfRelatedPosition> findAll() {
        List<DB_DxfRelatedPosition> relatedPosition = SQLite.select().from(DB_DxfRelatedPosition.class).queryList();
        return relatedPosition;
    }

    /**
     * Inserts only when no row has the passed id; when one already exists the call does nothing,
     * so it never refreshes stored values.
     */
    public void insertIfAbsent(DB_DxfRelatedPosition relatedPosition) {
        List<DB_DxfRelatedPosition> db_administratorVector = SQLite.select().from(DB_DxfRelatedPosition.class).where(DB_DxfRelatedPosition_Table.id.is(relatedPosition.getId())).queryList();
        if (db_administratorVector.size() == 0) {
            DB_DxfRelatedPosition orderManager = new DB_DxfRelatedPosition();
            orderManager.setTitle(relatedPosition.getTitle());
            orderManager.setLat(relatedPosition.getLat());
            orderManager.setLon(relatedPosition.getLon());
            orderManager.setHight(relatedPosition.getHight());
            orderManager.setCad_x(relatedPosition.getCad_x());
            orderManager.setCad_y(relatedPosition.getCad_y());
            orderManager.setGcj02(relatedPosition.isGcj02());

            orderManager.insert();
        }
    }
    /**
     * Writes the caller's seven values onto the stored row with the same id and saves it; an id
     * with no row is ignored.
     */
    public void update(DB_DxfRelatedPosition object) {
        List<DB_DxfRelatedPosition> matches = SQLite.select().from(DB_DxfRelatedPosition.class).where(DB_DxfRelatedPosition_Table.id.is(object.getId())).queryList();
        if (matches.size() != 0) {
            DB_DxfRelatedPosition relatedPosition = matches.get(0);

            relatedPosition.setTitle(object.getTitle());
            relatedPosition.setLat(object.getLat());
            relatedPosition.setLon(object.getLon());
            relatedPosition.setHight(object.getHight());
            relatedPosition.setCad_x(object.getCad_x());
            relatedPosition.setCad_y(object.getCad_y());
            relatedPosition.setGcj02(object.isGcj02());

            relatedPosition.update();
        }
    }
}
