// Small replacement for DBFlow, written from the app's callers: one comparison of a column with a
// bound value, a list of bound values or another column.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final IProperty property;
    private final String operation;
    private final Object[] values;
    private final IProperty otherColumn;
    private final boolean list;

    private Operator(IProperty property, String operation, Object[] values, IProperty otherColumn,
                     boolean list) {
        this.property = property;
        this.operation = operation;
        this.values = values;
        this.otherColumn = otherColumn;
        this.list = list;
    }

    public static <T> Operator<T> value(IProperty property, String operation, Object value) {
        return new Operator<>(property, operation, new Object[]{value}, null, false);
    }

    public static <T> Operator<T> list(IProperty property, String operation, Object[] values) {
        return new Operator<>(property, operation, values, null, true);
    }

    public static <T> Operator<T> column(IProperty property, String operation, IProperty otherColumn) {
        return new Operator<>(property, operation, new Object[0], otherColumn, false);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(property.getQuery()).append(' ').append(operation).append(' ');
        if (otherColumn != null) {
            query.append(otherColumn.getQuery());
        } else if (list) {
            // SQLite accepts an empty list: IN () is false and NOT IN () is true.
            query.append('(');
            for (int i = 0; i < values.length; i++) {
                query.append(i == 0 ? "?" : ",?");
            }
            query.append(')');
        } else {
            query.append('?');
        }
        for (Object value : values) {
            args.add(value);
        }
    }
}
