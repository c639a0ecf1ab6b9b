/*
 * Deprecated interface whose two methods each receive a ContentValues instance.
 */
package com.raizlabs.android.dbflow.structure.e;

import android.content.ContentValues;

@Deprecated
public interface a {

    void a(ContentValues contentValues);

    void b(ContentValues contentValues);

}
