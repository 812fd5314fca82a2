// Small replacement for DBFlow, written from the app's callers: the shared connection that queries
// and statements run on. Values are bound as parameters, never pasted into the SQL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    /**
     * Runs a query with its arguments bound by type: Long and Integer as integers, Double and
     * Float as reals, null as NULL, anything else as text.
     */
    public FlowCursor rawQuery(String sql, final Object[] args) {
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, query) -> {
            for (int i = 0; i < args.length; i++) {
                bind(query, i + 1, args[i]);
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null));
    }

    public void execSQL(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    private static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Long || value instanceof Integer) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Double || value instanceof Float) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else {
            program.bindString(index, value.toString());
        }
    }
}
