// Small replacement for DBFlow, written from the app's callers: a column whose model type is stored
// through a TypeConverter, e.g. a Date as epoch millis.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<DB, Model> extends Property<Model> {

    /**
     * Finds the converter when a value is compared, so building the property needs no database.
     */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object toDatabaseValue(Object value) {
        if (convertToDB && value != null) {
            return super.toDatabaseValue(getter.getTypeConverter(getTable()).getDBValue(value));
        }
        return super.toDatabaseValue(value);
    }
}
