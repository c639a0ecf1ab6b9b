package com.fentevel.app.bean;

/**
 * The app's one database: its tables are the DB_* models, registered with their adapters in
 * com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder. Version 2 added the excursion and
 * workSpace columns of DB_Wms (Migration_2_DBWms).
 */
public final class AppDatabase {
    public static final String NAME = "AppDatabase";
    public static final int VERSION = 2;

    private AppDatabase() {
    }
}
