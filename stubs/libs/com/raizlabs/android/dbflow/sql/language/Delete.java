// Small replacement for DBFlow, written from the app's callers: DELETE FROM a table, run with
// execute().
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE", table);
    }
}
