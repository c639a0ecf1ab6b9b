/*
 * Keeps the stored collection icons in step with a list of groups. replaceAll clears every
 * DB_CollectionIcon row through deleteAll and then inserts each icon from each group, while getAll
 * and findById read rows back through DBFlow queries on the shared singleton.
 */
package com.fentevel.app.core.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fentevel.app.bean.CollectionIconListBean;
import com.fentevel.app.bean.DB_CollectionIcon;
import com.fentevel.app.bean.DB_CollectionIcon_Table;

import java.util.List;

public class CollectionIconHandle {
    private static CollectionIconHandle instance = new CollectionIconHandle();

    private CollectionIconHandle() {
    }

    public static CollectionIconHandle getInstance() {
        return instance;
    }

    private void insertIcon(DB_CollectionIcon icon){
        icon.insert();
    }

    /**
     * Loads every row first and deletes them one at a time, so each removal goes through the
     * model's own delete call.
     */
    public void deleteAll(){
        List<DB_CollectionIcon> icons = getAll();
        for (final DB_CollectionIcon item:icons) {
            item.delete();
        }
    }

    public List<DB_CollectionIcon> findById(int id) {
        List<DB_CollectionIcon> lables = SQLite.select().from(DB_CollectionIcon.class)
                .where(DB_CollectionIcon_Table.id.is(id))
                .queryList();
        return lables;
    }

    public List<DB_CollectionIcon> getAll(){
        List<DB_CollectionIcon> icons = SQLite.select()
                .from(DB_CollectionIcon.class)
                .queryList();
        return icons;
    }

    public void replaceAll(List<CollectionIconListBean> icons){
        // A null list leaves the table untouched. A non-null empty list still clears it, because
        // deleteAll runs before the loop finds nothing to insert.
        if (icons!=null){
            deleteAll();
            for (int i = 0; i < icons.size(); i++) {
                List<DB_CollectionIcon> iconList = icons.get(i).getList();
                for (DB_CollectionIcon item:iconList) {
                   insertIcon(item);
                }
            }
        }
    }

}
