/*
 * Maps Country objects to the Country SQLite table for DBFlow, which drives every method through
 * its ModelAdapter base. There are three columns: name as the text primary key, title as text, and
 * frenchSpeaking stored as an INTEGER. The bind methods fill the placeholders of the SQL strings
 * at the bottom in column order. Cursor reads look columns up by name. Update, delete and
 * existence checks locate rows by name alone.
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

public final class Country_Table extends ModelAdapter<Country> {
  /**
   * Primary Key
   */
  public static final Property<String> name = new Property<String>(Country.class, "name");

  public static final Property<String> title = new Property<String>(Country.class, "title");

  /**
   * The boolean is stored as 1 for true and 0 for false.
   */
  public static final Property<Boolean> frenchSpeaking = new Property<Boolean>(Country.class, "frenchSpeaking");

  /**
   * This order, name, title, frenchSpeaking, is the order the insert query and its bind methods
   * use.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,title,frenchSpeaking};

  public Country_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Country> getModelClass() {
    return Country.class;
  }

  @Override
  public final Country newInstance() {
    return new Country();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first accepts both name and `name`. An unknown column throws instead of returning
    // null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`title`": {
        return title;
      }
      case "`frenchSpeaking`": {
        return frenchSpeaking;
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
  public final void bindToInsertValues(ContentValues values, Country model) {
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`title`", model.title != null ? model.title : null);
    // ContentValues receives the flag as the integer 1 or 0, matching the INTEGER column.
    values.put("`frenchSpeaking`", model.frenchSpeaking ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Country model, int start) {
    statement.bindStringOrNull(1 + start, model.name != null ? model.name : null);
    statement.bindStringOrNull(2 + start, model.title != null ? model.title : null);
    // With start 0, the three values land on placeholders 1, 2 and 3. A true flag binds 1L.
    statement.bindLong(3 + start, model.frenchSpeaking ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Country model) {
    statement.bindStringOrNull(1, model.name != null ? model.name : null);
    statement.bindStringOrNull(2, model.title != null ? model.title : null);
    statement.bindLong(3, model.frenchSpeaking ? 1L : 0L);
    // The fourth placeholder is the WHERE key taken from the current name, so only the row already
    // stored under that name is rewritten.
    statement.bindStringOrNull(4, model.name != null ? model.name : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Country model) {
    statement.bindStringOrNull(1, model.name != null ? model.name : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Country model) {
    model.name = cursor.getStringOrDefault("name");
    model.title = cursor.getStringOrDefault("title");
    int index_frenchSpeaking = cursor.getColumnIndex("frenchSpeaking");
    // A missing column (index -1) and a NULL value both set the flag to false, so a query that
    // omits the column still loads.
    if (index_frenchSpeaking != -1 && !cursor.isNull(index_frenchSpeaking)) {
      model.frenchSpeaking = cursor.getBoolean(index_frenchSpeaking);
    } else {
      model.frenchSpeaking = false;
    }
  }

  @Override
  public final boolean exists(Country model, DatabaseWrapper wrapper) {
    // Existence is decided by a count query on the name key only.
    return SQLite.selectCountOf().from(Country.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Country model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.name));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Country`(`name`,`title`,`frenchSpeaking`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement repeatable, and PRIMARY KEY(`name`) keeps names unique.
    return "CREATE TABLE IF NOT EXISTS `Country`(`name` TEXT, `title` TEXT, `frenchSpeaking` INTEGER, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Country` WHERE `name`=?";
  }

  @Override
  public final String getTableName() {
    return "`Country`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Four placeholders in the order name, title, flag, name, matching bindToUpdateStatement index
    // for index.
    return "UPDATE `Country` SET `name`=?,`title`=?,`frenchSpeaking`=? WHERE `name`=?";
  }
}
