// Replacement for the DBFlow 4 runtime: Where, the AND-joined conditions of a SELECT.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Unlike DBFlow's Where, this stub has no groupBy, orderBy, having, limit or offset.
 */
public class Where<T> extends BaseModelQueriable<T> {
    private final From<T> from;
    private final OperatorGroup group = OperatorGroup.clause();

    Where(From<T> from, SQLOperator... conditions) {
        super(from.getTable());
        this.from = from;
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
    }

    public Where<T> and(SQLOperator condition) {
        group.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        group.or(condition);
        return this;
    }

    @Override
    void appendQuery(StringBuilder query, List<String> args) {
        from.appendQuery(query, args);
        if (group.size() > 0) {
            query.append(" WHERE ");
            group.appendBare(query, args);
        }
    }
}
