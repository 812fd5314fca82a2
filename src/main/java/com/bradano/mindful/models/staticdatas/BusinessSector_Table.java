/*
 * Maps BusinessSector objects to the BusinessSector SQLite table for DBFlow, whose ModelAdapter
 * base calls every method here. The table has two text columns, with name as the primary key and
 * title beside it. The bind methods fill the placeholders of the SQL strings at the bottom in
 * exactly their column order. Rows are read back by column name and found for update, delete and
 * existence checks by name alone.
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

public final class BusinessSector_Table extends ModelAdapter<BusinessSector> {
  /**
   * Primary Key
   */
  public static final Property<String> name = new Property<String>(BusinessSector.class, "name");

  public static final Property<String> title = new Property<String>(BusinessSector.class, "title");

  /**
   * The order here is the insert order used by the query and its bind methods: name first, then
   * title.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,title};

  public BusinessSector_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BusinessSector> getModelClass() {
    return BusinessSector.class;
  }

  @Override
  public final BusinessSector newInstance() {
    return new BusinessSector();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either name or `name`. Any other column reaches the default
    // branch and throws.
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
  public final void bindToInsertValues(ContentValues values, BusinessSector model) {
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`title`", model.title != null ? model.title : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BusinessSector model,
      int start) {
    // start shifts every index, so with start 0, name binds to placeholder 1 and title to 2.
    statement.bindStringOrNull(1 + start, model.name != null ? model.name : null);
    statement.bindStringOrNull(2 + start, model.title != null ? model.title : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BusinessSector model) {
    statement.bindStringOrNull(1, model.name != null ? model.name : null);
    statement.bindStringOrNull(2, model.title != null ? model.title : null);
    // The third placeholder is the WHERE key and is bound from the current name, so the update
    // only touches the row already stored under that name.
    statement.bindStringOrNull(3, model.name != null ? model.name : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BusinessSector model) {
    statement.bindStringOrNull(1, model.name != null ? model.name : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BusinessSector model) {
    // Values are fetched by column name, so column order in the query result does not matter.
    model.name = cursor.getStringOrDefault("name");
    model.title = cursor.getStringOrDefault("title");
  }

  @Override
  public final boolean exists(BusinessSector model, DatabaseWrapper wrapper) {
    // Builds a count query keyed on the model's name alone, so only the primary key decides
    // whether the row exists.
    return SQLite.selectCountOf().from(BusinessSector.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BusinessSector model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.name));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BusinessSector`(`name`,`title`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this statement run again on an existing table without failing. The
    // primary key keeps each name unique.
    return "CREATE TABLE IF NOT EXISTS `BusinessSector`(`name` TEXT, `title` TEXT, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BusinessSector` WHERE `name`=?";
  }

  @Override
  public final String getTableName() {
    return "`BusinessSector`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The placeholder order name, title, name matches bindToUpdateStatement, so changing one side
    // alone shifts the bound values.
    return "UPDATE `BusinessSector` SET `name`=?,`title`=? WHERE `name`=?";
  }
}
