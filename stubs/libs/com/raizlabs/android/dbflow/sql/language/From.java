// Small replacement for DBFlow, written from the app's callers: the FROM part of a query, with
// its alias, joins and order. Running it without where() reads or deletes every row.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    final String queryStart;
    final Class<T> table;
    private String alias;
    private final List<Join<?, T>> joins = new ArrayList<>();
    private final List<OrderBy> orderBys = new ArrayList<>();

    From(String queryStart, Class<T> table) {
        this.queryStart = queryStart;
        this.table = table;
    }

    public From<T> as(String alias) {
        this.alias = alias;
        return this;
    }

    public <J> Join<J, T> join(Class<J> joinTable, Join.JoinType type) {
        Join<J, T> join = new Join<>(this, joinTable, type);
        joins.add(join);
        return join;
    }

    public From<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    /**
     * Appends FROM, the joins and their values; the WHERE clause comes between these and the order.
     */
    void appendFrom(StringBuilder query, List<Object> args) {
        query.append(" FROM ").append(FlowManager.getTableName(table));
        if (alias != null) {
            query.append(" AS ").append(NameAlias.builder(alias).build().getQuery());
        }
        for (Join<?, T> join : joins) {
            join.appendToQuery(query, args);
        }
    }

    void appendOrderBy(StringBuilder query) {
        for (int i = 0; i < orderBys.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i).getQuery());
        }
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public void execute() {
        where().execute();
    }
}
