/*
 * Maps PracticeCondition objects to the PracticeCondition SQLite table for DBFlow, with a text
 * name column as primary key and a text title column. Writes use the SQL strings at the end of the
 * class, and the bind methods fill their ? placeholders in the same name-then-title order. Reads
 * copy cursor columns back by name. The key clause built from name drives exists, and the same
 * name fills the WHERE placeholder of update and delete.
 */
package com.bradano.mindful.models.staticdatas;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PracticeCondition_Table extends ModelAdapter<PracticeCondition> {
    /**
     * Column handles for typed queries; ALL_COLUMN_PROPERTIES lists them in the same order as the
     * insert statement's columns.
     */
    public static final Property<String> name = new Property<>(PracticeCondition.class, "name");

    public static final Property<String> title = new Property<>(PracticeCondition.class, "title");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name, title};

    public PracticeCondition_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PracticeCondition> getModelClass() {
        return PracticeCondition.class;
    }

    @Override
    public final String getTableName() {
        return "`PracticeCondition`";
    }

    @Override
    public final PracticeCondition newInstance() {
        return new PracticeCondition();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both name and `name` reach the same case; any other column name
        // throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`name`": {
                return name;
            }
            case "`title`": {
                return title;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, PracticeCondition model) {
        // Keys are the backtick-quoted column names used in the table definition.
        contentValues.put("`name`", model.name);
        contentValues.put("`title`", model.title);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, PracticeCondition model, int start) {
        // start shifts the placeholders so these values can follow others; with start 0, name
        // fills ? 1 and title fills ? 2, matching getCompiledStatementQuery.
        databaseStatement.bindStringOrNull(1 + start, model.name);
        databaseStatement.bindStringOrNull(2 + start, model.title);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PracticeCondition model) {
        // Placeholders 1 and 2 are the SET values and 3 is the WHERE key, all taken from the
        // model's current name, so the row is found by that name and cannot be moved to a new name
        // this way.
        databaseStatement.bindStringOrNull(1, model.name);
        databaseStatement.bindStringOrNull(2, model.title);
        databaseStatement.bindStringOrNull(3, model.name);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PracticeCondition model) {
        databaseStatement.bindStringOrNull(1, model.name);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PracticeCondition model) {
        // Values are read by column name, so the cursor's column order does not matter.
        model.name = cursor.getStringOrDefault("name");
        model.title = cursor.getStringOrDefault("title");
    }

    @Override
    public final boolean exists(PracticeCondition model, DatabaseWrapper wrapper) {
        // True when the count query finds a row whose name equals the model's name.
        return SQLite.selectCountOf()
                .from(PracticeCondition.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PracticeCondition model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(name.eq(model.name));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table as it is, so editing the columns here does not
        // change a table already on the device.
        return "CREATE TABLE IF NOT EXISTS `PracticeCondition`(`name` TEXT, `title` TEXT, PRIMARY KEY(`name`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PracticeCondition`(`name`,`title`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PracticeCondition` SET `name`=?,`title`=? WHERE `name`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PracticeCondition` WHERE `name`=?";
    }
}
