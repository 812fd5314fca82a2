// Small replacement for DBFlow, written from the app's callers: a column that a query selects or
// compares.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The column as SQL, e.g. `uuid` or `S`.`uuid`.
     */
    String getQuery();
}
