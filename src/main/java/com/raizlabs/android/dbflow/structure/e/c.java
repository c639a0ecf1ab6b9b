/*
 * Declares four methods, each taking a non-null DatabaseStatement and returning nothing, so any
 * result has to pass through the statement itself.
 */
package com.raizlabs.android.dbflow.structure.e;

import androidx.annotation.NonNull;

public interface c {

    void a(@NonNull com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseWrapper);

    void b(@NonNull com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseWrapper);

    void c(@NonNull com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseWrapper);

    void d(@NonNull com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseWrapper);
}
