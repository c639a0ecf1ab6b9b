// Replacement for the DBFlow 4 runtime: From, the table of a SELECT.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class From<T> extends BaseModelQueriable<T> {
    private final Select select;

    From(Select select, Class<T> table) {
        super(table);
        this.select = select;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    void appendQuery(StringBuilder query, List<String> args) {
        // Only the table name follows FROM; DBFlow's From also renders aliases and joins.
        query.append(select.toSql()).append(" FROM ").append(FlowManager.getTableName(getTable()));
    }
}
