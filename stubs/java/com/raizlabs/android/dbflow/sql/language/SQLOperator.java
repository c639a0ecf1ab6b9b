// Replacement for the DBFlow 4 runtime: SQLOperator, a WHERE condition that writes its SQL with ? placeholders and collects the values to bind.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
