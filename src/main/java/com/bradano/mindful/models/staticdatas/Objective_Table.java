/*
 * Moves Objective objects to and from the Objective SQLite table through DBFlow, whose
 * ModelAdapter base calls these methods. There are two text columns: name as the primary key and
 * title. The bind methods fill the placeholders of the SQL strings at the end in column order.
 * Reads look columns up by name, and update, delete and existence checks match rows on name alone.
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

public final class Objective_Table extends ModelAdapter<Objective> {
  /**
   * Primary Key
   */
  public static final Property<String> name = new Property<String>(Objective.class, "name");

  public static final Property<String> title = new Property<String>(Objective.class, "title");

  /**
   * This column order, name then title, is shared by the insert query and the insert bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,title};

  public Objective_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Objective> getModelClass() {
    return Objective.class;
  }

  @Override
  public final Objective newInstance() {
    return new Objective();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting lets name and `name` both match. Any other string throws IllegalArgumentException.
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
  public final void bindToInsertValues(ContentValues values, Objective model) {
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`title`", model.title != null ? model.title : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Objective model, int start) {
    // Indices are offset by start: with start 0, name goes to placeholder 1 and title to 2.
    statement.bindStringOrNull(1 + start, model.name != null ? model.name : null);
    statement.bindStringOrNull(2 + start, model.title != null ? model.title : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Objective model) {
    statement.bindStringOrNull(1, model.name != null ? model.name : null);
    statement.bindStringOrNull(2, model.title != null ? model.title : null);
    // The third placeholder is the WHERE key, taken from the current name, so only the row already
    // stored under that name is updated.
    statement.bindStringOrNull(3, model.name != null ? model.name : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Objective model) {
    statement.bindStringOrNull(1, model.name != null ? model.name : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Objective model) {
    // Columns are fetched by name, so the order of columns in the cursor does not matter.
    model.name = cursor.getStringOrDefault("name");
    model.title = cursor.getStringOrDefault("title");
  }

  @Override
  public final boolean exists(Objective model, DatabaseWrapper wrapper) {
    // A count query filtered on the primary key alone decides whether the row exists.
    return SQLite.selectCountOf().from(Objective.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Objective model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.name));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Objective`(`name`,`title`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps the statement from failing on an existing table, and the primary key
    // keeps names unique.
    return "CREATE TABLE IF NOT EXISTS `Objective`(`name` TEXT, `title` TEXT, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Objective` WHERE `name`=?";
  }

  @Override
  public final String getTableName() {
    return "`Objective`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The placeholders name, title, name map to bindToUpdateStatement indices 1, 2 and 3 in that
    // order.
    return "UPDATE `Objective` SET `name`=?,`title`=? WHERE `name`=?";
  }
}
