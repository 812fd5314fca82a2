// Small replacement for DBFlow, written from the app's callers: the WHERE conditions (joined with
// AND) and the ways to run the query. Rows are loaded through the table's adapter while the cursor
// is open, so loading may run further queries.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    private String buildQuery(String queryStart, List<Object> args) {
        StringBuilder query = new StringBuilder(queryStart);
        from.appendFrom(query, args);
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        from.appendOrderBy(query);
        return query.toString();
    }

    private FlowCursor query(String queryStart, DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(queryStart, args);
        return wrapper.rawQuery(query, args.toArray());
    }

    private List<T> load(int limit) {
        ModelAdapter<T> modelAdapter = FlowManager.getModelAdapter(from.table);
        List<T> models = new ArrayList<>();
        FlowCursor cursor = query(from.queryStart, FlowManager.getWritableDatabaseForTable(from.table));
        try {
            while (models.size() < limit && cursor.moveToNext()) {
                T model = modelAdapter.newInstance();
                modelAdapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * @return the matching rows in a list the caller may change; empty when none match
     */
    public List<T> queryList() {
        return load(Integer.MAX_VALUE);
    }

    /**
     * @return the first matching row, or null when none match
     */
    public T querySingle() {
        List<T> models = load(1);
        return models.isEmpty() ? null : models.get(0);
    }

    private long count(DatabaseWrapper wrapper) {
        FlowCursor cursor = query("SELECT COUNT(*)", wrapper);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * @return the number of matching rows
     */
    public long count() {
        return count(FlowManager.getWritableDatabaseForTable(from.table));
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(from.queryStart, args);
        FlowManager.getWritableDatabaseForTable(from.table).execSQL(query, args.toArray());
    }
}
