/*
 * Maps Session objects to and from the SQLite table `Session` for DBFlow, with `uuid` as the
 * single primary key. The static Property constants name each column for query building, and
 * getProperty resolves a column name string back to one of them. Insert, update and delete go
 * through prepared statements whose ? placeholders are filled by the matching bindTo* method, so
 * the column order in each SQL string must match the bind indexes. loadFromCursor reverses the
 * mapping when reading rows. The two boolean fields are stored as INTEGER 0/1.
 */
package com.bradano.mindful.models.sessions;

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

public final class Session_Table extends ModelAdapter<Session> {

  public static final Property<String> uuid = new Property<>(Session.class, "uuid");

  public static final Property<String> title = new Property<>(Session.class, "title");

  public static final Property<String> icon = new Property<>(Session.class, "icon");

  public static final Property<String> image = new Property<>(Session.class, "image");

  public static final Property<String> url = new Property<>(Session.class, "url");

  public static final Property<String> access_level = new Property<>(Session.class, "access_level");

  public static final Property<String> environment = new Property<>(Session.class, "environment");

  public static final Property<Integer> duration = new Property<>(Session.class, "duration");

  public static final Property<Integer> favorites = new Property<>(Session.class, "favorites");

  public static final Property<Boolean> is_favorite = new Property<>(Session.class, "is_favorite");

  public static final Property<Boolean> archived = new Property<>(Session.class, "archived");

  /**
   * Same column order as the insert and creation queries. getAllColumnProperties hands out this
   * shared array itself, so callers must not modify it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uuid,title,icon,image,url,access_level,environment,duration,favorites,is_favorite,archived};

  public Session_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Session> getModelClass() {
    return Session.class;
  }

  @Override
  public final Session newInstance() {
    return new Session();
  }

  @Override
  public final Property getProperty(String name) {
    // The case labels are backtick-quoted, so the name is compared in its quoted form. Any name
    // that is not one of the eleven columns reaches the default branch and throws instead of
    // returning null.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`uuid`": {
        return uuid;
      }
      case "`title`": {
        return title;
      }
      case "`icon`": {
        return icon;
      }
      case "`image`": {
        return image;
      }
      case "`url`": {
        return url;
      }
      case "`access_level`": {
        return access_level;
      }
      case "`environment`": {
        return environment;
      }
      case "`duration`": {
        return duration;
      }
      case "`favorites`": {
        return favorites;
      }
      case "`is_favorite`": {
        return is_favorite;
      }
      case "`archived`": {
        return archived;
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
  public final void bindToInsertValues(ContentValues contentValues, Session model) {
    // Keys use the same backtick-quoted column names as the SQL strings, so the ContentValues line
    // up with the `Session` table columns.
    contentValues.put("`uuid`", model.uuid);
    contentValues.put("`title`", model.title);
    contentValues.put("`icon`", model.icon);
    contentValues.put("`image`", model.image);
    contentValues.put("`url`", model.url);
    contentValues.put("`access_level`", model.access_level);
    contentValues.put("`environment`", model.environment);
    contentValues.put("`duration`", model.duration);
    contentValues.put("`favorites`", model.favorites);
    // The column type is INTEGER, so true is written as 1 and false as 0, the same encoding used
    // by the statement binders.
    contentValues.put("`is_favorite`", model.is_favorite ? 1 : 0);
    contentValues.put("`archived`", model.archived ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Session model,
      int start) {
    // The start offset shifts every index, so these values can follow start earlier parameters.
    // With start 0, uuid binds to index 1 and archived to 11, matching the eleven ? in
    // getCompiledStatementQuery.
    databaseStatement.bindStringOrNull(1 + start, model.uuid);
    databaseStatement.bindStringOrNull(2 + start, model.title);
    databaseStatement.bindStringOrNull(3 + start, model.icon);
    databaseStatement.bindStringOrNull(4 + start, model.image);
    databaseStatement.bindStringOrNull(5 + start, model.url);
    databaseStatement.bindStringOrNull(6 + start, model.access_level);
    databaseStatement.bindStringOrNull(7 + start, model.environment);
    databaseStatement.bindLong(8 + start, model.duration);
    databaseStatement.bindLong(9 + start, model.favorites);
    databaseStatement.bindLong(10 + start, model.is_favorite ? 1L : 0L);
    databaseStatement.bindLong(11 + start, model.archived ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Session model) {
    // Indexes 1 to 11 follow the SET order of getUpdateStatementQuery, so any column added there
    // must be added here at the same position.
    databaseStatement.bindStringOrNull(1, model.uuid);
    databaseStatement.bindStringOrNull(2, model.title);
    databaseStatement.bindStringOrNull(3, model.icon);
    databaseStatement.bindStringOrNull(4, model.image);
    databaseStatement.bindStringOrNull(5, model.url);
    databaseStatement.bindStringOrNull(6, model.access_level);
    databaseStatement.bindStringOrNull(7, model.environment);
    databaseStatement.bindLong(8, model.duration);
    databaseStatement.bindLong(9, model.favorites);
    databaseStatement.bindLong(10, model.is_favorite ? 1L : 0L);
    databaseStatement.bindLong(11, model.archived ? 1L : 0L);
    // The twelfth placeholder is the WHERE `uuid`=? key. The row is located by the model's current
    // uuid, and the same value is written back to uuid in SET, so the key does not change.
    databaseStatement.bindStringOrNull(12, model.uuid);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Session model) {
    // Fills the single placeholder of getDeleteStatementQuery, so deletion matches on uuid alone.
    databaseStatement.bindStringOrNull(1, model.uuid);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Session model) {
    // Cursor columns are looked up by unquoted name, unlike the backtick-quoted keys used when
    // writing.
    model.uuid = cursor.getStringOrDefault("uuid");
    model.title = cursor.getStringOrDefault("title");
    model.icon = cursor.getStringOrDefault("icon");
    model.image = cursor.getStringOrDefault("image");
    model.url = cursor.getStringOrDefault("url");
    model.access_level = cursor.getStringOrDefault("access_level");
    model.environment = cursor.getStringOrDefault("environment");
    model.duration = cursor.getIntOrDefault("duration");
    model.favorites = cursor.getIntOrDefault("favorites");
    // getColumnIndex returns -1 when the cursor lacks the column. Both a missing column and a SQL
    // NULL leave is_favorite false instead of failing, so a partial projection still loads.
    int index_is_favorite = cursor.getColumnIndex("is_favorite");
    if (index_is_favorite != -1 && !cursor.isNull(index_is_favorite)) {
      model.is_favorite = cursor.getBoolean(index_is_favorite);
    } else {
      model.is_favorite = false;
    }
    // Same guard as is_favorite: a missing or NULL archived column reads as false.
    int index_archived = cursor.getColumnIndex("archived");
    if (index_archived != -1 && !cursor.isNull(index_archived)) {
      model.archived = cursor.getBoolean(index_archived);
    } else {
      model.archived = false;
    }
  }

  @Override
  public final boolean exists(Session model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause from getPrimaryConditionClause, so existence
    // depends only on the model's uuid.
    return SQLite.selectCountOf()
    .from(Session.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Session model) {
    OperatorGroup clause = OperatorGroup.clause();
    // uuid is the only key column, per PRIMARY KEY(`uuid`) in getCreationQuery, so one equality
    // condition identifies the row.
    clause.and(uuid.eq(model.uuid));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Session`(`uuid`,`title`,`icon`,`image`,`url`,`access_level`,`environment`,`duration`,`favorites`,`is_favorite`,`archived`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS means repeated calls leave an existing table and its rows untouched. The
    // is_favorite and archived INTEGER columns hold the 0/1 flags.
    return "CREATE TABLE IF NOT EXISTS `Session`(`uuid` TEXT, `title` TEXT, `icon` TEXT, `image` TEXT, `url` TEXT, `access_level` TEXT, `environment` TEXT, `duration` INTEGER, `favorites` INTEGER, `is_favorite` INTEGER, `archived` INTEGER, PRIMARY KEY(`uuid`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Session` WHERE `uuid`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, in the same quoted form used inside the SQL strings.
    return "`Session`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Session` SET `uuid`=?,`title`=?,`icon`=?,`image`=?,`url`=?,`access_level`=?,`environment`=?,`duration`=?,`favorites`=?,`is_favorite`=?,`archived`=? WHERE `uuid`=?";
  }
}
