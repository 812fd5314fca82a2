package com.bradano.mindful.models;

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

/**
 * Database adapter for {@link Coach}.
 */
public final class Coach_Table extends ModelAdapter<Coach> {
  /**
   * Column properties; ALL_COLUMN_PROPERTIES lists them in the same order as the insert
   * statement's columns.
   */
  public final static Property<String> name = new Property<>(Coach.class, "name");

  public final static Property<String> image = new Property<>(Coach.class, "image");

  public final static Property<String> text = new Property<>(Coach.class, "text");

  public final static Property<String> url = new Property<>(Coach.class, "url");

  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {name,image,text,url};

  /**
   * Creates an instance of {@link Coach_Table}.
   * @param databaseDefinition The DatabaseDefinition instance.
   */
  public Coach_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Coach> getModelClass() {
    return Coach.class;
  }

  /**
   * Get the primary {@link OperatorGroup} for the model.
   * @param coach The model.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Coach coach) {
    // The primary key is name alone, so lookups, updates and deletes match on name only.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(coach.name));
    return clause;
  }

  /**
   * Return an array of all {@link Property} of the database table. Used with {@link SQLite#select(IProperty[])}
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Coach`(`name` TEXT, `image` TEXT, `text` TEXT, `url` TEXT, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getTableName() {
    return "`Coach`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Five placeholders: four SET values, then name again for the WHERE clause.
    return "UPDATE `Coach` SET `name`=?,`image`=?,`text`=?,`url`=? WHERE `name`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Coach`(`name`,`image`,`text`,`url`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Coach` WHERE `name`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Coach coach) {
      // Binds the only placeholder in the delete query, the name in its WHERE clause.
      databaseStatement.bindStringOrNull(1, coach.name);
  }

  /**
   * Used to bind the model values into a {@link ContentValues}.
   * @param values The {@link ContentValues} instance.
   * @param coach The model to bind from.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Coach coach) {
      values.put("`name`", coach.name);
      values.put("`image`", coach.image);
      values.put("`text`", coach.text);
      values.put("`url`", coach.url);
  }

  /**
   * Binds the model values to the insert statement, starting after the given index.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Coach coach,
                                    int start) {
      // Indexes are 1-based and offset by start; with start 0 the four columns bind to 1 through
      // 4.
      databaseStatement.bindStringOrNull(1 + start, coach.name);
      databaseStatement.bindStringOrNull(2 + start, coach.image);
      databaseStatement.bindStringOrNull(3 + start, coach.text);
      databaseStatement.bindStringOrNull(4 + start, coach.url);
  }

  /**
   * Binds the model values to the update statement.
   * @param databaseStatement The statement to bind to.
   * @param coach The model to bind from.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Coach coach) {
      databaseStatement.bindStringOrNull(1, coach.name);
      databaseStatement.bindStringOrNull(2, coach.image);
      databaseStatement.bindStringOrNull(3, coach.text);
      databaseStatement.bindStringOrNull(4, coach.url);
      // The WHERE value is the same name just written, so an update cannot rename a coach; a
      // changed name matches a different row.
      databaseStatement.bindStringOrNull(5, coach.name);
  }

  /**
   * Checks whether a {@link Coach} with the same primary key is stored.
   * @param coach The model to look for.
   */
  @Override
  public final boolean exists(Coach coach, DatabaseWrapper wrapper) {
    // True when at least one row has this coach's name.
    return SQLite.selectCountOf()
    .from(Coach.class)
    .where(getPrimaryConditionClause(coach))
    .hasData(wrapper);
  }

  /**
   * Used to load this model instance from the {@link FlowCursor}.
   * @param cursor The cursor to load from directly.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Coach coach) {
    coach.name = cursor.getStringOrDefault("name");
    coach.image = cursor.getStringOrDefault("image");
    coach.text = cursor.getStringOrDefault("text");
    coach.url = cursor.getStringOrDefault("url");
  }

  /**
   * Returns the {@link Property} for the supplied {@link String} name of a column.
   */
  @Override
  public final Property getProperty(String columnName) {
    // Backticks are added where missing, so both name and `name` resolve to the same property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`":
       return name;
      case "`image`":
       return image;
      case "`text`":
       return text;
      case "`url`":
       return url;
      default:
      // Any column outside the four above throws.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Creates a new instance of the model.
   */
  @Override
  public final Coach newInstance() {
    return new Coach();
  }
}
