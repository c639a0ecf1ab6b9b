/*
 * Alters the DB_Wms table through DBFlow's alter-table migration. The column names come from the
 * DB_Wms_Table properties rather than literals, so they match the adapter.
 */
package com.fentevel.app.bean;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 给DB_Wms表增加excursion和workSpace两个字段
 */

public class Migration_2_DBWms extends AlterTableMigration<DB_Wms> {

    public Migration_2_DBWms(Class<DB_Wms> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {

        addColumn(SQLiteType.TEXT,DB_Wms_Table.excursion.getNameAlias().name());
        addColumn(SQLiteType.TEXT,DB_Wms_Table.workSpace.getNameAlias().name());

    }
}
