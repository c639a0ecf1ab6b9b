// Replacement for the DBFlow 4 runtime: Property, a typed column that makes WHERE conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Only is, eq and like make conditions here; DBFlow's Property also has notEq, greaterThan,
 * lessThan, in, isNull and the other operators.
 */
public class Property<T> implements IProperty<Property<T>> {
    private final Class<?> table;
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.nameAlias = new NameAlias(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    public Operator<T> is(T value) {
        return new Operator<T>(nameAlias, "=", value);
    }

    public Operator<T> eq(T value) {
        return is(value);
    }

    public Operator<T> like(String value) {
        return new Operator<T>(nameAlias, "LIKE", value);
    }

    @Override
    public String toString() {
        return nameAlias.name();
    }
}
