// Replacement for the DBFlow 4 runtime: Select, the column list of a SELECT (or COUNT).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Unlike DBFlow's Select, this stub has no distinct(); from() is the only way on.
 */
public class Select {
    private final boolean count;
    private final IProperty[] properties;

    Select(boolean count, IProperty[] properties) {
        this.count = count;
        this.properties = properties != null ? properties : new IProperty[0];
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    String toSql() {
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                columns.append(',');
            }
            columns.append(properties[i].getNameAlias().name());
        }
        String list = properties.length == 0 ? "*" : columns.toString();
        return count ? "SELECT COUNT(" + list + ")" : "SELECT " + list;
    }
}
