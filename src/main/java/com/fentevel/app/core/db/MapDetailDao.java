/*
 * Persists DB_MapDetail records, one per id, through DBFlow and a single shared instance.
 * insertIfAbsent acts as an upsert: a new id gets a fresh row with every field copied, while a
 * known id is handed to update, which queries the row again and overwrites all of its fields from
 * the caller's object. Lookups by id return the first match or null, and clear removes every row
 * one at a time. Callers should pass a complete object, because any field left at its default
 * replaces the stored value.
 */
package com.fentevel.app.core.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.DB_MapDetail_Table;

import java.util.List;

public class MapDetailDao {

    /**
     * Built when the class loads and never replaced, so all callers share it.
     */
    private static MapDetailDao instance = new MapDetailDao();

    private MapDetailDao() {
    }

    public static MapDetailDao getInstance() {
        return instance;
    }
    /**
     * Loads every row and deletes each through its own model; an empty table leaves nothing to do.
     */
    public void clear() {
        List<DB_MapDetail> db_administratorVectors = SQLite.select().from(DB_MapDetail.class).queryList();
        for (DB_MapDetail db_administratorVector : db_administratorVectors) {
            db_administratorVector.delete();
        }
    }

    /**
     * Takes the first row of the query; with no match it returns null instead of an empty list, so
     * callers must check for null.
     */
    public DB_MapDetail findById(int id) {
        List<DB_MapDetail> db_administratorVectors = SQLite.select().from(DB_MapDetail.class).where(DB_MapDetail_Table.id.is(id)).queryList();

        return db_administratorVectors.size() != 0 ? db_administratorVectors.get(0) : null;
    }

    /**
     * Returns an empty list when the table has no rows.
     */
    public List<DB_MapDetail> findAll() {
        List<DB_MapDetail> db_administratorVectors = SQLite.select().from(DB_MapDetail.class).queryList();
        return db_administratorVectors;
    }

    /**
     * Only the id of the passed object is used; the stored row with that id is deleted, and an
     * unknown id is ignored.
     */
    public void delete(DB_MapDetail object) {
        List<DB_MapDetail> db_administratorVectors = SQLite.select().from(DB_MapDetail.class).where(DB_MapDetail_Table.id.is(object.getId())).queryList();
        if (db_administratorVectors.size() != 0) {
            DB_MapDetail db_administratorVector = db_administratorVectors.get(0);

            db_administratorVector.delete();
        }
    }

    /**
     * Copies the id along with every other field, so the new row keeps the caller's id and a later
     * findById with that id finds it.
     */
    public void insertIfAbsent(DB_MapDetail db_mapDetail) {

        List<DB_MapDetail> db_administratorVectors = SQLite.select().from(DB_MapDetail.class).where(DB_MapDetail_Table.id.is(db_mapDetail.getId())).queryList();
        if (db_administratorVectors.size() == 0) {
            DB_MapDetail db_administratorVector = new DB_MapDetail();
            db_administratorVector.setId(db_mapDetail.getId());
            db_administratorVector.setName(db_mapDetail.getName());
            db_administratorVector.setTitle(db_mapDetail.getTitle());
            db_administratorVector.setVipCount(db_mapDetail.getVipCount());
            db_administratorVector.setType(db_mapDetail.getType());
            db_administratorVector.setMaptype(db_mapDetail.getMaptype());
            db_administratorVector.setAttribution(db_mapDetail.getAttribution());
            db_administratorVector.setUrltemplate(db_mapDetail.getUrltemplate());
            db_administratorVector.setSubdomains(db_mapDetail.getSubdomains());
            db_administratorVector.setUrltemplateRoad(db_mapDetail.getUrltemplateRoad());
            db_administratorVector.setSubdomainsRoad(db_mapDetail.getSubdomainsRoad());
            db_administratorVector.setUrltemplateTraffic(db_mapDetail.getUrltemplateTraffic());
            db_administratorVector.setSubdomainsTraffic(db_mapDetail.getSubdomainsTraffic());
            db_administratorVector.setSort(db_mapDetail.getSort());
            db_administratorVector.setProjection(db_mapDetail.getProjection());
            db_administratorVector.setMaxzoom(db_mapDetail.getMaxzoom());
            db_administratorVector.setMinzoom(db_mapDetail.getMinzoom());
            db_administratorVector.setCssFilter(db_mapDetail.getCssFilter());
            db_administratorVector.setStatus(db_mapDetail.getStatus());
            db_administratorVector.setIsDefault(db_mapDetail.getIsDefault());
            db_administratorVector.setImgUrl(db_mapDetail.getImgUrl());
            db_administratorVector.setCdnKey(db_mapDetail.getCdnKey());
            db_administratorVector.setUrlTemplateStreet(db_mapDetail.getUrlTemplateStreet());
            db_administratorVector.setStreetStatus(db_mapDetail.getStreetStatus());
            db_administratorVector.setStreetKey(db_mapDetail.getStreetKey());
            db_administratorVector.setCdnStatus(db_mapDetail.getCdnStatus());
            db_administratorVector.setSelect(db_mapDetail.isSelect());
            db_administratorVector.setHistorySelect(db_mapDetail.isHistorySelect());
            db_administratorVector.setCanEdit(db_mapDetail.isCanEdit());

            db_administratorVector.insert();
        } else {
            // For an id already stored, the values go through update, so calling this twice with
            // the same id inserts once and then overwrites that row with the second object's
            // values.
            update(db_mapDetail);
        }
    }

    /**
     * Copies every field, including the select, historySelect and canEdit flags, from the caller's
     * object onto the stored row and saves it; nothing is written when the id has no row.
     */
    public void update(DB_MapDetail object) {
        List<DB_MapDetail> db_administratorVectors = SQLite.select().from(DB_MapDetail.class).where(DB_MapDetail_Table.id.is(object.getId())).queryList();
        if (db_administratorVectors.size() != 0) {
            DB_MapDetail db_administratorVector = db_administratorVectors.get(0);

            // Setting the id again leaves it unchanged, since the row was found by this same id.
            db_administratorVector.setId(object.getId());
            db_administratorVector.setName(object.getName());
            db_administratorVector.setTitle(object.getTitle());
            db_administratorVector.setVipCount(object.getVipCount());
            db_administratorVector.setType(object.getType());
            db_administratorVector.setMaptype(object.getMaptype());
            db_administratorVector.setAttribution(object.getAttribution());
            db_administratorVector.setUrltemplate(object.getUrltemplate());
            db_administratorVector.setSubdomains(object.getSubdomains());
            db_administratorVector.setUrltemplateRoad(object.getUrltemplateRoad());
            db_administratorVector.setSubdomainsRoad(object.getSubdomainsRoad());
            db_administratorVector.setUrltemplateTraffic(object.getUrltemplateTraffic());
            db_administratorVector.setSubdomainsTraffic(object.getSubdomainsTraffic());
            db_administratorVector.setSort(object.getSort());
            db_administratorVector.setProjection(object.getProjection());
            db_administratorVector.setMaxzoom(object.getMaxzoom());
            db_administratorVector.setMinzoom(object.getMinzoom());
            db_administratorVector.setCssFilter(object.getCssFilter());
            db_administratorVector.setStatus(object.getStatus());
            db_administratorVector.setIsDefault(object.getIsDefault());
            db_administratorVector.setImgUrl(object.getImgUrl());
            db_administratorVector.setCdnKey(object.getCdnKey());
            db_administratorVector.setUrlTemplateStreet(object.getUrlTemplateStreet());
            db_administratorVector.setStreetStatus(object.getStreetStatus());
            db_administratorVector.setStreetKey(object.getStreetKey());
            db_administratorVector.setCdnStatus(object.getCdnStatus());
            db_administratorVector.setSelect(object.isSelect());
            db_administratorVector.setHistorySelect(object.isHistorySelect());
            db_administratorVector.setCanEdit(object.isCanEdit());
            db_administratorVector.update();
        }
    }
}
