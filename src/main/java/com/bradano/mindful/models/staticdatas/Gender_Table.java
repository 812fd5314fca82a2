/*
 * Persists Gender objects in the Gender SQLite table via DBFlow, which calls every method here
 * through its ModelAdapter base. The table has two text columns: name, which is the primary key,
 * and title. Bind methods fill the placeholders of the SQL strings at the bottom in column order.
 * Cursor reads go by column name. Update, delete and existence checks find rows by name only.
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

public final class Gender_Table extends ModelAdapter<Gender> {
  /**
   * Primary Key
   */
  public static final Property<String> name = new Property<String>(Gender.class, "name");

  public static final Property<String> title = new Property<String>(Gender.class, "title");

  /**
   * The insert query and its bind methods use this same order: name first, title second.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,title};

  public Gender_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Gender> getModelClass() {
    return Gender.class;
  }

  @Override
  public final Gender newInstance() {
    return new Gender();
  }

  @Override
  public final Property getProperty(String columnName) {
    // After quoting, both name and `name` match. Any other column reaches the default branch and
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`title`": {
        return title;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Gender model) {
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`title`", model.title != null ? model.title : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Gender model, int start) {
    // With start 0, name binds to placeholder 1 and title to 2. A larger start shifts both.
    statement.bindStringOrNull(1 + start, model.name != null ? model.name : null);
    statement.bindStringOrNull(2 + start, model.title != null ? model.title : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Gender model) {
    statement.bindStringOrNull(1, model.name != null ? model.name : null);
    statement.bindStringOrNull(2, model.title != null ? model.title : null);
    // The third index is the WHERE key from the current name, so the update only affects the row
    // already stored under that name.
    statement.bindStringOrNull(3, model.name != null ? model.name : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Gender model) {
    statement.bindStringOrNull(1, model.name != null ? model.name : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Gender model) {
    // Reading by column name keeps this independent of the column order in the result.
    model.name = cursor.getStringOrDefault("name");
    model.title = cursor.getStringOrDefault("title");
  }

  @Override
  public final boolean exists(Gender model, DatabaseWrapper wrapper) {
    // Existence depends on a count query over the name key alone.
    return SQLite.selectCountOf().from(Gender.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Gender model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.name));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Gender`(`name`,`title`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement safe to repeat on an existing table, and the primary key
    // keeps names unique.
    return "CREATE TABLE IF NOT EXISTS `Gender`(`name` TEXT, `title` TEXT, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Gender` WHERE `name`=?";
  }

  @Override
  public final String getTableName() {
    return "`Gender`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Placeholder order name, title, name matches bindToUpdateStatement index for index.
    return "UPDATE `Gender` SET `name`=?,`title`=? WHERE `name`=?";
  }
}
