/*
 * Persists DB_DxfRelated rows keyed by id. save inserts when no row has the bean's id and
 * otherwise defers to update, while update and delete act only on the first row found with that
 * id.
 */
package com.fentevel.app.core.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fentevel.app.bean.DB_DxfRelated;
import com.fentevel.app.bean.DB_DxfRelated_Table;

import java.util.List;

public class DxfRelatedHandle {
    private static DxfRelatedHandle instance = new DxfRelatedHandle();

    private DxfRelatedHandle() {
    }

    public static DxfRelatedHandle getInstance() {
        return instance;
    }

    public List<DB_DxfRelated> getAll(){
        List<DB_DxfRelated> relates = SQLite.select()
                .from(DB_DxfRelated.class)
                .queryList();
        return relates;
    }

    public void save(DB_DxfRelated dxfDbBean){
        List<DB_DxfRelated> dbList = SQLite.select().from(DB_DxfRelated.class)
                .where(DB_DxfRelated_Table.id.is(dxfDbBean.getId()))
                .queryList();
        if (dbList.size() == 0) {
            // Builds a new object with the title, relation point id, center longitude, coordinate
            // type and the X and Y values; the bean's id is not copied onto it.
            DB_DxfRelated dxf = new DB_DxfRelated();
            dxf.setTitle(dxfDbBean.getTitle());
            dxf.setRelatetionPointId(dxfDbBean.getRelatetionPointId());
            dxf.setCenterLng(dxfDbBean.getCenterLng());
            dxf.setCoordinateType(dxfDbBean.getCoordinateType());
            dxf.setRelateXValue(dxfDbBean.getRelateXValue());
            dxf.setRelateYValue(dxfDbBean.getRelateYValue());
            dxf.insert();
        }else {
            // update runs the same id query again and then overwrites those six fields on the
            // stored row.
            update(dxfDbBean);
        }
    }


    public void update(DB_DxfRelated dxfDbBean){
        List<DB_DxfRelated> dbList = SQLite.select().from(DB_DxfRelated.class)
                .where(DB_DxfRelated_Table.id.is(dxfDbBean.getId()))
                .queryList();
        if (dbList.size()!=0){
            DB_DxfRelated dxf = dbList.get(0);
            dxf.setTitle(dxfDbBean.getTitle());
            dxf.setRelatetionPointId(dxfDbBean.getRelatetionPointId());
            dxf.setCenterLng(dxfDbBean.getCenterLng());
            dxf.setCoordinateType(dxfDbBean.getCoordinateType());
            dxf.setRelateXValue(dxfDbBean.getRelateXValue());
            dxf.setRelateYValue(dxfDbBean.getRelateYValue());
            dxf.update();
        }
    }

    /**
     * Looks the row up again by id and deletes the stored copy; an id with no row is ignored.
     */
    public void delete(DB_DxfRelated dxfBean){
        List<DB_DxfRelated> dbList = SQLite.select().from(DB_DxfRelated.class)
                .where(DB_DxfRelated_Table.id.is(dxfBean.getId()))
                .queryList();
        if (dbList.size()!=0){
            DB_DxfRelated dxf = dbList.get(0);
            dxf.delete();
        }
    }

}
