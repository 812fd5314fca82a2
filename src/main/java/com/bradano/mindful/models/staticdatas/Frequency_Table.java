/*
 * Stores Frequency objects in the Frequency SQLite table through DBFlow, whose ModelAdapter base
 * calls these methods for reads, inserts, updates, deletes and existence checks. The table has
 * text columns name, the primary key, and title. Every bind method fills placeholders in the
 * column order of the SQL strings defined at the end. Rows are located by name alone.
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

public final class Frequency_Table extends ModelAdapter<Frequency> {
  /**
   * Primary Key
   */
  public static final Property<String> name = new Property<String>(Frequency.class, "name");

  public static final Property<String> title = new Property<String>(Frequency.class, "title");

  /**
   * Insert queries and bind methods both rely on this order: name, then title.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,title};

  public Frequency_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Frequency> getModelClass() {
    return Frequency.class;
  }

  @Override
  public final Frequency newInstance() {
    return new Frequency();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting normalises the input so name and `name` both match. Anything else throws
    // IllegalArgumentException.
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
  public final void bindToInsertValues(ContentValues values, Frequency model) {
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`title`", model.title != null ? model.title : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Frequency model, int start) {
    // start offsets each index, so with start 0, name goes to placeholder 1 and title to 2.
    statement.bindStringOrNull(1 + start, model.name != null ? model.name : null);
    statement.bindStringOrNull(2 + start, model.title != null ? model.title : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Frequency model) {
    statement.bindStringOrNull(1, model.name != null ? model.name : null);
    statement.bindStringOrNull(2, model.title != null ? model.title : null);
    // Placeholder 3 is the WHERE key, bound from the current name, so the update changes only the
    // row already stored under that name.
    statement.bindStringOrNull(3, model.name != null ? model.name : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Frequency model) {
    statement.bindStringOrNull(1, model.name != null ? model.name : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Frequency model) {
    // Columns are looked up by name, so their order in the cursor does not matter.
    model.name = cursor.getStringOrDefault("name");
    model.title = cursor.getStringOrDefault("title");
  }

  @Override
  public final boolean exists(Frequency model, DatabaseWrapper wrapper) {
    // The count query filters by the primary key only, so title plays no part in existence.
    return SQLite.selectCountOf().from(Frequency.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Frequency model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.name));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Frequency`(`name`,`title`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS allows this to run against an existing table without error. The primary key
    // keeps names unique.
    return "CREATE TABLE IF NOT EXISTS `Frequency`(`name` TEXT, `title` TEXT, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Frequency` WHERE `name`=?";
  }

  @Override
  public final String getTableName() {
    return "`Frequency`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Three placeholders, name, title, name, line up with bindToUpdateStatement indices 1 to 3.
    return "UPDATE `Frequency` SET `name`=?,`title`=? WHERE `name`=?";
  }
}
