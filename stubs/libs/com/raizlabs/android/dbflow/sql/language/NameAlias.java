// Small replacement for DBFlow, written from the app's callers: a table alias such as `S`.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {

    private final String name;

    private NameAlias(String name) {
        this.name = name;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    public static class Builder {

        private final String name;

        private Builder(String name) {
            this.name = name;
        }

        public NameAlias build() {
            return new NameAlias(name);
        }
    }
}
