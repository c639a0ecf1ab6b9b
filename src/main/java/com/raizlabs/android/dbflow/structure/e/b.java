package com.raizlabs.android.dbflow.structure.e;

import android.database.Cursor;

import androidx.annotation.NonNull;

/**
 * Takes an existing cursor, which callers must never pass as null.
 */
public interface b {

    /**
     * @param cursor The existing cursor
     */
    void a(@NonNull Cursor cursor);

}
