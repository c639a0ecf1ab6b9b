// Replacement for the DBFlow 4 runtime: BaseModelQueriable, runs a built SELECT with its bound values and loads the rows into models.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<T> {
    private final Class<T> table;

    BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    abstract void appendQuery(StringBuilder query, List<String> args);

    public String getQuery() {
        StringBuilder query = new StringBuilder();
        appendQuery(query, new ArrayList<String>());
        return query.toString();
    }

    private FlowCursor query(DatabaseWrapper wrapper) {
        StringBuilder query = new StringBuilder();
        List<String> args = new ArrayList<>();
        appendQuery(query, args);
        return wrapper.rawQuery(query.toString(), args.toArray(new String[0]));
    }

    public List<T> queryList() {
        return queryList(FlowManager.getWritableDatabaseForTable(table));
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query(wrapper);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public T querySingle() {
        // Every matching row is loaded and only the first is kept, while DBFlow's Where adds LIMIT
        // 1 before querying.
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() {
        return count(FlowManager.getWritableDatabaseForTable(table));
    }

    /** The first column of the first row as a number: meant for selectCountOf(). */
    public long count(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData() {
        return hasData(FlowManager.getWritableDatabaseForTable(table));
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            // A COUNT query always has one row: it has data when the count is above 0.
            return !getQuery().startsWith("SELECT COUNT(") || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
