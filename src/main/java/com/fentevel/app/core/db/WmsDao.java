/*
 * Stores DB_Wms layer definitions keyed by id through one shared instance, with an isOpen column
 * that findOpen filters on. insertIfAbsent works as an upsert: a new id is inserted with every
 * field copied but always closed, while a known id is passed to update, which overwrites all
 * fields including the open flag. The open state a caller passes is therefore ignored the first
 * time an id is seen and applied on later calls. deleteAll and delete remove rows one model at a
 * time.
 */
package com.fentevel.app.core.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fentevel.app.bean.DB_Wms;
import com.fentevel.app.bean.DB_Wms_Table;

import java.util.List;

public class WmsDao {

    private static WmsDao instance = new WmsDao();

    private WmsDao() {
    }

    public static WmsDao getInstance() {
        return instance;
    }
    /**
     * Reads every row and deletes each in turn; nothing happens on an empty table.
     */
    public void deleteAll() {
        List<DB_Wms> db_administratorVectors = SQLite.select().from(DB_Wms.class).queryList();
        for (DB_Wms db_wms : db_administratorVectors) {
            db_wms.delete();
        }
    }

    /**
     * Returns the first row with this id, or null when there is none.
     */
    public DB_Wms findById(int id) {
        List<DB_Wms> db_administratorVectors = SQLite.select().from(DB_Wms.class).where(DB_Wms_Table.id.is(id)).queryList();

        return db_administratorVectors.size() != 0 ? db_administratorVectors.get(0) : null;
    }

    /**
     * 根据是否开启键查找，返回列表
     */
    public List<DB_Wms> findOpen() {
        // Returns an empty list when no row is open.
        List<DB_Wms> db_administratorVectors = SQLite.select().from(DB_Wms.class).where(DB_Wms_Table.isOpen.is(true)).queryList();
        return db_administratorVectors;
    }

    /**
     * Deletes the stored row that has the passed object's id; an unknown id changes nothing.
     */
    public void delete(DB_Wms object) {
        List<DB_Wms> db_administratorVectors = SQLite.select().from(DB_Wms.class).where(DB_Wms_Table.id.is(object.getId())).queryList();
        if (db_administratorVectors.size() != 0) {
            DB_Wms db_administratorVector = db_administratorVectors.get(0);

            db_administratorVector.delete();
        }
    }

    public void insertIfAbsent(DB_Wms db_wms) {

        List<DB_Wms> db_administratorVectors = SQLite.select().from(DB_Wms.class).where(DB_Wms_Table.id.is(db_wms.getId())).queryList();
        if (db_administratorVectors.size() == 0) {
            DB_Wms db_administratorVector = new DB_Wms();
            db_administratorVector.setId(db_wms.getId());
            db_administratorVector.setName(db_wms.getName());
            db_administratorVector.setTitle(db_wms.getTitle());
            db_administratorVector.setVipCount(db_wms.getVipCount());
            db_administratorVector.setMaxzoom(db_wms.getMaxzoom());
            db_administratorVector.setMinzoom(db_wms.getMinzoom());
            db_administratorVector.setStatus(db_wms.getStatus());
            db_administratorVector.setImgUrl(db_wms.getImgUrl());
            db_administratorVector.setTransparent(db_wms.getTransparent());
            db_administratorVector.setFormat(db_wms.getFormat());
            db_administratorVector.setSrs(db_wms.getSrs());
            db_administratorVector.setLayers(db_wms.getLayers());
            db_administratorVector.setVersion(db_wms.getVersion());
            db_administratorVector.setHeight(db_wms.getHeight());
            db_administratorVector.setWidth(db_wms.getWidth());
            db_administratorVector.setStyle(db_wms.getStyle());
            db_administratorVector.setRequest(db_wms.getRequest());
            db_administratorVector.setUrl(db_wms.getUrl());
            db_administratorVector.setCreateTime(db_wms.getCreateTime());
            db_administratorVector.setUpdateTime(db_wms.getUpdateTime());
            db_administratorVector.setService(db_wms.getService());
            db_administratorVector.setExcursion(db_wms.isExcursion());
            db_administratorVector.setWorkSpace(db_wms.getWorkSpace());

            // New rows always start closed whatever the caller's flag says, so findOpen does not
            // return them until update sets the flag. For example, passing an object with open set
            // to true twice stores false on the first call and true on the second.
            db_administratorVector.setOpen(false);
            db_administratorVector.insert();
        } else {
            // Existing ids are rewritten with the caller's values instead of being left alone.
            update(db_wms);
        }
    }
    public void update(DB_Wms object) {
        List<DB_Wms> db_administratorVectors = SQLite.select().from(DB_Wms.class).where(DB_Wms_Table.id.is(object.getId())).queryList();
        if (db_administratorVectors.size() != 0) {
            DB_Wms db_administratorVector = db_administratorVectors.get(0);

            db_administratorVector.setId(object.getId());
            db_administratorVector.setName(object.getName());
            db_administratorVector.setTitle(object.getTitle());
            db_administratorVector.setVipCount(object.getVipCount());
            db_administratorVector.setMaxzoom(object.getMaxzoom());
            db_administratorVector.setMinzoom(object.getMinzoom());
            db_administratorVector.setStatus(object.getStatus());
            db_administratorVector.setImgUrl(object.getImgUrl());
            db_administratorVector.setTransparent(object.getTransparent());
            db_administratorVector.setFormat(object.getFormat());
            db_administratorVector.setSrs(object.getSrs());
            db_administratorVector.setLayers(object.getLayers());
            db_administratorVector.setVersion(object.getVersion());
            db_administratorVector.setHeight(object.getHeight());
            db_administratorVector.setWidth(object.getWidth());
            db_administratorVector.setStyle(object.getStyle());
            db_administratorVector.setRequest(object.getRequest());
            db_administratorVector.setUrl(object.getUrl());
            db_administratorVector.setCreateTime(object.getCreateTime());
            db_administratorVector.setUpdateTime(object.getUpdateTime());
            db_administratorVector.setService(object.getService());
            db_administratorVector.setExcursion(object.isExcursion());
            db_administratorVector.setWorkSpace(object.getWorkSpace());

            // Unlike insertion, the caller's open flag is written here, so turning a layer on or
            // off goes through update.
            db_administratorVector.setOpen(object.isOpen());
            db_administratorVector.update();
        }
    }
}
