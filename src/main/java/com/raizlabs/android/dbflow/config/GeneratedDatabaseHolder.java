/*
 * Constructing the holder builds the one database definition, whose constructor registers the
 * migration and the table adapters and then puts itself into the holder.
 */
package com.raizlabs.android.dbflow.config;

import com.fentevel.app.bean.AppDatabase;
import com.fentevel.app.bean.DB_CollectionIcon_Table;
import com.fentevel.app.bean.DB_DxfRelatedPosition_Table;
import com.fentevel.app.bean.DB_DxfRelated_Table;
import com.fentevel.app.bean.DB_LableIcon_Table;
import com.fentevel.app.bean.DB_Lable_Table;
import com.fentevel.app.bean.DB_MapDetail_Table;
import com.fentevel.app.bean.DB_Tracker_Table;
import com.fentevel.app.bean.DB_Wms;
import com.fentevel.app.bean.DB_Wms_Table;
import com.fentevel.app.bean.Migration_2_DBWms;

/**
 * Written by hand in place of the holder DBFlow's annotation processor generates: FlowManager.init
 * loads this class by name. It registers AppDatabase with the adapter of each table and the
 * migration to version 2.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        // The instance is not kept here; putDatabase stores it in the holder.
        new AppDatabaseDefinition(this);
    }

    static final class AppDatabaseDefinition extends DatabaseDefinition {

        AppDatabaseDefinition(DatabaseHolder holder) {
            // DBFlow runs this migration when a database older than version 2 is opened under a
            // higher version.
            addMigration(2, new Migration_2_DBWms(DB_Wms.class));
            addModelAdapter(new DB_Lable_Table(this), holder);
            addModelAdapter(new DB_LableIcon_Table(this), holder);
            addModelAdapter(new DB_MapDetail_Table(this), holder);
            addModelAdapter(new DB_Tracker_Table(this), holder);
            addModelAdapter(new DB_Wms_Table(this), holder);
            addModelAdapter(new DB_DxfRelated_Table(this), holder);
            addModelAdapter(new DB_DxfRelatedPosition_Table(this), holder);
            addModelAdapter(new DB_CollectionIcon_Table(this), holder);
            // Added last, after all adapters and the migration are registered.
            holder.putDatabase(this);
        }

        @Override
        public Class<?> getAssociatedDatabaseClassFile() {
            return AppDatabase.class;
        }

        @Override
        public String getDatabaseName() {
            return AppDatabase.NAME;
        }

        @Override
        public int getDatabaseVersion() {
            // Raising AppDatabase.VERSION is what makes DBFlow run the registered migrations.
            return AppDatabase.VERSION;
        }
    }
}
