// Replacement for the DBFlow 4 runtime: DatabaseStatement, a compiled statement whose values are bound by position.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {
    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindNull(int index);

    void bindStringOrNull(int index, String value);

    long executeInsert();

    long executeUpdateDelete();

    void close();
}
