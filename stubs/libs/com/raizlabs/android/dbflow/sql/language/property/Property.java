// Small replacement for DBFlow, written from the app's callers: a table column and the conditions
// built on it. Compared values become bound parameters; booleans are bound as 1 or 0.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.Collection;

public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;
    private final NameAlias tableAlias;

    public Property(Class<?> table, String columnName) {
        this(table, columnName, null);
    }

    private Property(Class<?> table, String columnName, NameAlias tableAlias) {
        this.table = table;
        this.columnName = columnName;
        this.tableAlias = tableAlias;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        String column = QueryBuilder.quoteIfNeeded(columnName);
        return tableAlias == null ? column : tableAlias.getQuery() + "." + column;
    }

    /**
     * The same column qualified by a table alias, e.g. `S`.`uuid`.
     */
    public Property<T> withTable(NameAlias tableAlias) {
        return new Property<>(table, columnName, tableAlias);
    }

    /**
     * The value as it is bound into a query.
     */
    protected Object toDatabaseValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        return value;
    }

    public Operator<T> eq(T value) {
        return Operator.value(this, "=", toDatabaseValue(value));
    }

    /**
     * Compares with another column, e.g. for a join.
     */
    public Operator<T> eq(IProperty property) {
        return Operator.column(this, "=", property);
    }

    public Operator<T> greaterThan(T value) {
        return Operator.value(this, ">", toDatabaseValue(value));
    }

    /**
     * An empty collection matches no row.
     */
    public Operator<T> in(Collection<T> values) {
        return Operator.list(this, "IN", toDatabaseValues(values));
    }

    /**
     * An empty collection matches every row.
     */
    public Operator<T> notIn(Collection<T> values) {
        return Operator.list(this, "NOT IN", toDatabaseValues(values));
    }

    private Object[] toDatabaseValues(Collection<T> values) {
        Object[] result = new Object[values.size()];
        int i = 0;
        for (T value : values) {
            result[i++] = toDatabaseValue(value);
        }
        return result;
    }
}
