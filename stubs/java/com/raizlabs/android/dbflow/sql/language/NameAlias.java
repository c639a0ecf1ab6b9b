// Replacement for the DBFlow 4 runtime: NameAlias, the quoted name of a column.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {
    private final String name;

    public NameAlias(String name) {
        this.name = QueryBuilder.stripQuotes(name);
    }

    /** The name in backticks, as it goes into SQL. */
    public String name() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    public String nameRaw() {
        return name;
    }

    @Override
    public String toString() {
        return name();
    }
}
