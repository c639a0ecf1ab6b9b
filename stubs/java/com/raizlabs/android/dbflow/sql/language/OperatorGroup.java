// Replacement for the DBFlow 4 runtime: OperatorGroup, conditions joined by AND / OR, in parentheses when nested.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike DBFlow's OperatorGroup, this stub has no nonGroupingClause() or setUseParens(), so a
 * nested group is always wrapped in parentheses.
 */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public static OperatorGroup clause(SQLOperator... condition) {
        OperatorGroup group = new OperatorGroup();
        for (SQLOperator operator : condition) {
            group.and(operator);
        }
        return group;
    }

    private OperatorGroup add(String separator, SQLOperator condition) {
        if (condition != null) {
            separators.add(separator);
            conditions.add(condition);
        }
        return this;
    }

    public OperatorGroup and(SQLOperator condition) {
        return add("AND", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add("OR", condition);
    }

    public int size() {
        return conditions.size();
    }

    /** Writes the conditions without surrounding parentheses (the top level of a WHERE). */
    void appendBare(StringBuilder query, List<String> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(' ').append(separators.get(i)).append(' ');
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        if (conditions.isEmpty()) {
            query.append("1=1");
            return;
        }
        query.append('(');
        appendBare(query, args);
        query.append(')');
    }
}
