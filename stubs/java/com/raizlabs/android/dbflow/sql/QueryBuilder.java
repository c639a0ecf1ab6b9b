// Replacement for the DBFlow 4 runtime: QueryBuilder, here only its backtick quoting of names.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
    private QueryBuilder() {
    }

    public static boolean isQuoted(String name) {
        return name.length() > 1 && name.startsWith("`") && name.endsWith("`");
    }

    public static String quoteIfNeeded(String name) {
        if (name == null || isQuoted(name)) {
            return name;
        }
        return "`" + name.replace("`", "``") + "`";
    }

    public static String stripQuotes(String name) {
        return name != null && isQuoted(name) ? name.substring(1, name.length() - 1) : name;
    }
}
