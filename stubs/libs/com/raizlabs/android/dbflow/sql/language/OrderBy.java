// Small replacement for DBFlow, written from the app's callers: one ORDER BY term.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class OrderBy {

    private final IProperty property;
    private Collate collation;
    /**
     * This stub has no descending(), unlike DBFlow's OrderBy, so every term ends in ASC.
     */
    private boolean ascending = true;

    private OrderBy(IProperty property) {
        this.property = property;
    }

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property);
    }

    public OrderBy collate(Collate collation) {
        this.collation = collation;
        return this;
    }

    public OrderBy ascending() {
        ascending = true;
        return this;
    }

    String getQuery() {
        return property.getQuery() + (collation != null ? " COLLATE " + collation.name() : "")
                + (ascending ? " ASC" : " DESC");
    }
}
