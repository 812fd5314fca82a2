/*
 * Maps Topic objects to a `Topic` table keyed by a text `uuid`, with four more text columns, and
 * binds them to insert, update and delete statements. Every save, insert, update and delete first
 * acts on the topic row, then repeats the same operation through the Session adapter on whatever
 * `getMySessions` returns. The wrapper overloads do the same work on the caller's database
 * wrapper. Each call returns only the topic row's result. `Topic_Session` rows reference this
 * table's `uuid` as a foreign key.
 */
package com.bradano.mindful.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.bradano.mindful.models.sessions.Session;

public final class Topic_Table extends ModelAdapter<Topic> {

  public static final Property<String> uuid = new Property<>(Topic.class, "uuid");

  public static final Property<String> name = new Property<>(Topic.class, "name");

  public static final Property<String> title = new Property<>(Topic.class, "title");

  public static final Property<String> subtitle = new Property<>(Topic.class, "subtitle");

  public static final Property<String> icon = new Property<>(Topic.class, "icon");

  /**
   * The order `uuid`, `name`, `title`, `subtitle`, `icon` matches the five placeholders of the
   * compiled insert and the first five of the update.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uuid, name, title, subtitle, icon};

  public Topic_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Topic> getModelClass() {
    return Topic.class;
  }

  @Override
  public final String getTableName() {
    return "`Topic`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare and backtick-quoted column names both match after quoting, and unknown names throw
    // rather than returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`uuid`":
        return uuid;
      case "`name`":
        return name;
      case "`title`":
        return title;
      case "`subtitle`":
        return subtitle;
      case "`icon`":
        return icon;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Topic model) {
    // Null fields are put as null, so every column appears in the values.
    values.put("`uuid`", (model.uuid != null ? model.uuid : null));
    values.put("`name`", (model.name != null ? model.name : null));
    values.put("`title`", (model.title != null ? model.title : null));
    values.put("`subtitle`", (model.subtitle != null ? model.subtitle : null));
    values.put("`icon`", (model.icon != null ? model.icon : null));
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Topic model, int start) {
    // Placeholders 1 to 5 are shifted by `start`, so callers that prepend other values can reuse
    // this binding.
    statement.bindStringOrNull(1 + start, model.uuid != null ? model.uuid : null);
    statement.bindStringOrNull(2 + start, model.name != null ? model.name : null);
    statement.bindStringOrNull(3 + start, model.title != null ? model.title : null);
    statement.bindStringOrNull(4 + start, model.subtitle != null ? model.subtitle : null);
    statement.bindStringOrNull(5 + start, model.icon != null ? model.icon : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Topic model) {
    // The update has six placeholders: five SET values and the WHERE key at 6, which is bound to
    // the same `uuid` as position 1, so the primary key is rewritten with its own value.
    statement.bindStringOrNull(1, model.uuid != null ? model.uuid : null);
    statement.bindStringOrNull(2, model.name != null ? model.name : null);
    statement.bindStringOrNull(3, model.title != null ? model.title : null);
    statement.bindStringOrNull(4, model.subtitle != null ? model.subtitle : null);
    statement.bindStringOrNull(5, model.icon != null ? model.icon : null);
    statement.bindStringOrNull(6, model.uuid != null ? model.uuid : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Topic model) {
    // Deletion is matched only on `uuid`.
    statement.bindStringOrNull(1, model.uuid != null ? model.uuid : null);
  }

  @Override
  public final String getCreationQuery() {
    // The primary key is the text `uuid` with no auto-increment, so the key comes from the model.
    return "CREATE TABLE IF NOT EXISTS `Topic`(`uuid` TEXT, `name` TEXT, `title` TEXT, `subtitle` TEXT, `icon` TEXT, PRIMARY KEY(`uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Topic model) {
    model.uuid = cursor.getStringOrDefault("uuid");
    model.name = cursor.getStringOrDefault("name");
    model.title = cursor.getStringOrDefault("title");
    model.subtitle = cursor.getStringOrDefault("subtitle");
    model.icon = cursor.getStringOrDefault("icon");
    // Runs only after every column, including `uuid`, has been filled; its return value is
    // discarded here.
    model.getMySessions();
  }

  @Override
  public boolean delete(Topic model) {
    // The topic row is deleted first, then each session from `getMySessions` is deleted through
    // the Session adapter; the returned flag reflects only the topic delete.
    boolean ret = super.delete(model);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).deleteAll(model.getMySessions());
    }
    model.sessions = null;
    return ret;
  }

  @Override
  public boolean delete(Topic model, DatabaseWrapper wrapper) {
    // Passing `wrapper` to both the topic delete and the cascaded session delete keeps them on the
    // same database wrapper.
    boolean ret = super.delete(model, wrapper);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).deleteAll(model.getMySessions(), wrapper);
    }
    model.sessions = null;
    return ret;
  }

  @Override
  public boolean save(Topic model) {
    // Saves the topic, then saves all of its sessions; a false result refers only to the topic.
    boolean ret = super.save(model);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).saveAll(model.getMySessions());
    }
    return ret;
  }

  @Override
  public long insert(Topic model) {
    // Returns the topic insert's result; the session inserts' results are not reported.
    long ret = super.insert(model);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).insertAll(model.getMySessions());
    }
    return ret;
  }

  @Override
  public boolean update(Topic model) {
    // The sessions are updated even if the topic update reports false.
    boolean ret = super.update(model);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).updateAll(model.getMySessions());
    }
    return ret;
  }

  @Override
  public boolean save(Topic model, DatabaseWrapper wrapper) {
    boolean ret = super.save(model, wrapper);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).saveAll(model.getMySessions(), wrapper);
    }
    return ret;
  }

  @Override
  public long insert(Topic model, DatabaseWrapper wrapper) {
    long ret = super.insert(model, wrapper);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).insertAll(model.getMySessions(), wrapper);
    }
    return ret;
  }

  @Override
  public boolean update(Topic model, DatabaseWrapper wrapper) {
    boolean ret = super.update(model, wrapper);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).updateAll(model.getMySessions(), wrapper);
    }
    return ret;
  }

  /**
   * @param model the topic to check
   * @return This data exists in the Database or not
   */
  @Override
  public final boolean exists(Topic model, DatabaseWrapper wrapper) {
    // Without an auto-increment key, there is no shortcut check, so this always runs a count query
    // on `uuid`.
    return SQLite.selectCountOf()
            .from(Topic.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Topic model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(uuid.eq(model.uuid));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Topic`(`uuid`,`name`,`title`,`subtitle`,`icon`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Topic` SET `uuid`=?,`name`=?,`title`=?,`subtitle`=?,`icon`=? WHERE `uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Topic` WHERE `uuid`=?";
  }

  @Override
  public final Topic newInstance() {
    return new Topic();
  }
}
