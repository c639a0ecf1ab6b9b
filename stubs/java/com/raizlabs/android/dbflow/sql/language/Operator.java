// Replacement for the DBFlow 4 runtime: Operator, one column condition (=, !=, LIKE, ...) whose value is bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final NameAlias nameAlias;
    private final String operation;
    private final Object value;

    public Operator(NameAlias nameAlias, String operation, Object value) {
        this.nameAlias = nameAlias;
        this.operation = operation;
        this.value = value;
    }

    static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return String.valueOf(value);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(nameAlias.name());
        if (value == null) {
            if ("=".equals(operation)) {
                query.append(" IS NULL");
            } else if ("!=".equals(operation)) {
                query.append(" IS NOT NULL");
            } else {
                query.append(' ').append(operation).append(" NULL");
            }
            return;
        }
        // The value is bound as a ? parameter here, while DBFlow's Operator writes it into the SQL
        // text as an escaped literal.
        query.append(' ').append(operation).append(" ?");
        args.add(toArg(value));
    }
}
