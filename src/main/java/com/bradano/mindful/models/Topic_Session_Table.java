/*
 * Maps `Topic_Session` rows, which pair one Session with one Topic, to a `Topic_Session` table
 * with an auto-incrementing `_id` and two text foreign keys. On the write path the bind methods
 * store only the `uuid` of each linked object, writing SQL NULL when a link is missing. On the
 * read path `loadFromCursor` rebuilds both links with a separate single-row query per non-null
 * uuid. `updateAutoIncrement`, `getAutoIncrementingId` and the auto-increment saver keep the
 * database-assigned `_id` on the model, and `_id` alone identifies the row for exists, update and
 * delete.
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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.sessions.Session_Table;

public final class Topic_Session_Table extends ModelAdapter<Topic_Session> {

  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<>(Topic_Session.class, "_id");

  public static final Property<String> session_uuid = new Property<>(Topic_Session.class, "session_uuid");

  public static final Property<String> topic_uuid = new Property<>(Topic_Session.class, "topic_uuid");

  /**
   * The order `_id`, `session_uuid`, `topic_uuid` matches the placeholder order of the compiled
   * insert and update queries below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, session_uuid, topic_uuid};

  public Topic_Session_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Topic_Session> getModelClass() {
    return Topic_Session.class;
  }

  @Override
  public final String getTableName() {
    return "`Topic_Session`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting lets both `_id` and the backtick-quoted form match the same case; any name not in
    // this table throws instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`":
        return _id;
      case "`session_uuid`":
        return session_uuid;
      case "`topic_uuid`":
        return topic_uuid;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Topic_Session model, Number id) {
    // Receives the row id the database assigned on insert; for example an insert that gets id 42
    // leaves `model._id` at 42.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Topic_Session model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Topic_Session model) {

    // Only the related object's uuid is persisted, and NULL is written explicitly so the column is
    // always present in the values.
    if (model.session != null) {
      values.put("`session_uuid`", model.session.uuid);
    } else {
      values.putNull("`session_uuid`");
    }

    if (model.topic != null) {
      values.put("`topic_uuid`", model.topic.uuid);
    } else {
      values.putNull("`topic_uuid`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Topic_Session model) {
    // `_id` is included here but not in the insert values, because the plain insert lets SQLite
    // assign the key.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Topic_Session model, int start) {

    // Positions are offset by `start`: the insert query uses 0, giving placeholders 1 and 2, while
    // `bindToStatement` passes 1 so `_id` sits at 1, session at 2 and topic at 3.
    if (model.session != null) {
      statement.bindStringOrNull(1 + start, model.session.uuid);
    }  else {
      statement.bindNull(1 + start);
    }

    if (model.topic != null) {
      statement.bindStringOrNull(2 + start, model.topic.uuid);
    }  else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Topic_Session model) {
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Topic_Session model) {
    // The update query has four placeholders, SET `_id`, session, topic and then WHERE `_id`;
    // binding `_id` at both 1 and 4 keeps the row's key unchanged.
    statement.bindLong(1, model._id);

    if (model.session != null) {
      statement.bindStringOrNull(2, model.session.uuid);
    }  else {
      statement.bindNull(2);
    }

    if (model.topic != null) {
      statement.bindStringOrNull(3, model.topic.uuid);
    }  else {
      statement.bindNull(3);
    }
    statement.bindLong(4, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Topic_Session model) {
    statement.bindLong(1, model._id);
  }

  @Override
  public final String getCreationQuery() {
    // NO ACTION on both keys means deleting a Session or Topic leaves these rows untouched; the
    // referenced table names come from FlowManager.
    return "CREATE TABLE IF NOT EXISTS `Topic_Session`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `session_uuid` TEXT, `topic_uuid` TEXT, FOREIGN KEY(`session_uuid`) REFERENCES " + FlowManager.getTableName(Session.class) + "(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`topic_uuid`) REFERENCES " + FlowManager.getTableName(Topic.class) + "(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Topic_Session model) {
    // Falls back to a default when the column is absent or null.
    model._id = cursor.getLongOrDefault("_id");
    final int index_session_uuid = cursor.getColumnIndex("session_uuid");
    // An index of -1 means the cursor's projection lacks the column; either that or a NULL value
    // leaves the link null, and each present uuid costs one extra query, so n rows can trigger up
    // to 2n lookups.
    if (index_session_uuid != -1 && !cursor.isNull(index_session_uuid)) {
      model.session = SQLite.select()
              .from(Session.class)
              .where()
              .and(Session_Table.uuid.eq(cursor.getString(index_session_uuid)))
              .querySingle();
    } else {
      model.session = null;
    }

    final int index_topic_uuid = cursor.getColumnIndex("topic_uuid");
    if (index_topic_uuid != -1 && !cursor.isNull(index_topic_uuid)) {
      model.topic = SQLite.select()
              .from(Topic.class)
              .where()
              .and(Topic_Table.uuid.eq(cursor.getString(index_topic_uuid)))
              .querySingle();
    } else {
      model.topic = null;
    }
  }

  @Override
  public final boolean exists(Topic_Session model, DatabaseWrapper wrapper) {
    // A non-positive `_id` is treated as unsaved and returns false without querying; otherwise a
    // count query on the primary clause decides.
    return model._id > 0 && SQLite.selectCountOf()
    .from(Topic_Session.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Topic_Session model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // `_id` is omitted so SQLite assigns it; the compiled query below supplies it explicitly.
    return "INSERT INTO `Topic_Session`(`session_uuid`,`topic_uuid`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Topic_Session`(`_id`,`session_uuid`,`topic_uuid`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Topic_Session` SET `_id`=?,`session_uuid`=?,`topic_uuid`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Topic_Session` WHERE `_id`=?";
  }

  @Override
  public final ModelSaver<Topic_Session> createSingleModelSaver() {
    // Pairs with `updateAutoIncrement` so the key assigned on insert is written back onto the
    // model.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final Topic_Session newInstance() {
    return new Topic_Session();
  }
}
