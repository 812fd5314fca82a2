// Small replacement for DBFlow, written from the app's callers: a condition of a WHERE or ON clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends the condition's SQL, with a ? for each value, and adds the values to args in order.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
