/*
 * Keeps a flat table of icon URLs. saveIcons merges three URL lists from a server response and
 * inserts one DB_LableIcon row per URL, while findAll and deleteAll read or empty the table.
 */
package com.fentevel.app.core.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fentevel.app.bean.DB_LableIcon;
import com.fentevel.app.bean.IconsResp;

import java.util.ArrayList;
import java.util.List;

public class LableIconDao {

    private static LableIconDao instance = new LableIconDao();

    private LableIconDao() {
    }

    public static LableIconDao getInstance() {
        return instance;
    }

    /**
     * Each URL becomes its own new row; no check for an existing row is made here.
     */
    private void insertIconUrl(String iconUrl) {
        DB_LableIcon db_lableIcon = new DB_LableIcon();
        db_lableIcon.setIconUrl(iconUrl);
        db_lableIcon.insert();
    }

    /**
     * Deletes row by row and returns the objects it just removed, so the caller can still see what
     * was cleared.
     */
    public List<DB_LableIcon> deleteAll() {
        List<DB_LableIcon> db_lableIcons = LableIconDao.getInstance().findAll();

        for (int l = 0; l < db_lableIcons.size(); l++) {
            DB_LableIcon db_lableIcon = db_lableIcons.get(l);

            db_lableIcon.delete();
        }

        return db_lableIcons;
    }

    public List<DB_LableIcon> findAll() {
        List<DB_LableIcon> administratorVectors = SQLite.select().from(DB_LableIcon.class).queryList();
        return administratorVectors;
    }

    /**
     * Adds pushpin, then paddle, then shapes URLs, skipping any null list; for example, two
     * pushpin URLs, a null paddle list and one shape URL insert three rows. A null listBean
     * inserts nothing, and calling twice with the same data inserts each URL twice.
     */
    public void saveIcons(IconsResp.DataBean.ListBean listBean) {
        if (listBean != null) {
            ArrayList<String> allIcons = new ArrayList<>();
            if (listBean != null) {
                if (listBean.getPushpinList() != null) {
                    allIcons.addAll(listBean.getPushpinList());
                }
                if (listBean.getPaddleList() != null) {
                    allIcons.addAll(listBean.getPaddleList());
                }
                if (listBean.getShapesList() != null) {
                    allIcons.addAll(listBean.getShapesList());
                }

                if (allIcons.size() != 0) {
                    for (String iconUrl : allIcons) {
                        insertIconUrl(iconUrl);
                    }
                }
            }
        }
    }
}
