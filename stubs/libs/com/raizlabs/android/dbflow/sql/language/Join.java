// Small replacement for DBFlow, written from the app's callers: a JOIN of another table, with an
// optional alias and its ON conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class Join<J, T> {

    /**
     * Only INNER is defined in this stub; DBFlow's JoinType also has LEFT_OUTER, CROSS and
     * NATURAL.
     */
    public enum JoinType {
        INNER
    }

    private final From<T> from;
    private final Class<J> table;
    private final JoinType type;
    private String alias;
    private final OperatorGroup onConditions = OperatorGroup.clause();

    Join(From<T> from, Class<J> table, JoinType type) {
        this.from = from;
        this.table = table;
        this.type = type;
    }

    public Join<J, T> as(String alias) {
        this.alias = alias;
        return this;
    }

    public From<T> on(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            onConditions.and(condition);
        }
        return from;
    }

    void appendToQuery(StringBuilder query, List<Object> args) {
        query.append(' ').append(type.name()).append(" JOIN ").append(FlowManager.getTableName(table));
        if (alias != null) {
            query.append(" AS ").append(NameAlias.builder(alias).build().getQuery());
        }
        if (!onConditions.isEmpty()) {
            query.append(" ON ");
            onConditions.appendConditionToQuery(query, args);
        }
    }
}
