// Small replacement for DBFlow, written from the app's callers: where queries start.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /**
     * SELECT of the given columns, or of all columns when none are given.
     */
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    /**
     * SELECT COUNT(*); used with hasData() or count().
     */
    public static Select selectCountOf(IProperty... properties) {
        return new Select("SELECT COUNT(*)");
    }
}
