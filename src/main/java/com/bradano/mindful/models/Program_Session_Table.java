/*
 * Maps Program_Session link rows, each an auto-increment _id plus the uuids of one Session and one
 * Program, between the model and SQLite through DBFlow's ModelAdapter. Writing binds the uuids of
 * the linked objects, or NULL when a linked object is missing. Reading loads each linked object
 * with a separate query by uuid. The insert path leaves _id to SQLite, and the id is stored back
 * through updateAutoIncrement. Update and delete find the row by _id. Column order in the SQL
 * strings must match the bind indices used by the bind methods.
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

public final class Program_Session_Table extends ModelAdapter<Program_Session> {

  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<Long>(Program_Session.class, "_id");

  public static final Property<String> session_uuid = new Property<String>(Program_Session.class, "session_uuid");

  public static final Property<String> program_uuid = new Property<String>(Program_Session.class, "program_uuid");

  /**
   * The order matches the table's column order and the placeholders of getCompiledStatementQuery,
   * and getAllColumnProperties returns this same array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,session_uuid,program_uuid};

  public Program_Session_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Program_Session> getModelClass() {
    return Program_Session.class;
  }

  @Override
  public final Program_Session newInstance() {
    return new Program_Session();
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted first, so both _id and `_id` match the backtick-quoted case labels; any
    // other name falls to the default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`session_uuid`": {
        return session_uuid;
      }
      case "`program_uuid`": {
        return program_uuid;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Program_Session model, Number id) {
    // Receives the row id produced by an insert, and longValue narrows any Number type to the long
    // field.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Program_Session model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<Program_Session> createSingleModelSaver() {
    // The auto-increment saver lets inserts use getInsertStatementQuery, which omits _id, and then
    // records the generated id through updateAutoIncrement.
    return new AutoIncrementModelSaver<Program_Session>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Program_Session model) {
    // Only the session's uuid is written, and a null session becomes a NULL column instead of an
    // error. Nothing here saves the session object itself.
    if (model.session != null) {
      values.put("`session_uuid`", model.session.uuid);
    } else {
      values.putNull("`session_uuid`");
    }
    if (model.program != null) {
      values.put("`program_uuid`", model.program.uuid);
    } else {
      values.putNull("`program_uuid`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Program_Session model) {
    // Unlike bindToInsertValues, this adds _id, so the values can address an existing row.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Program_Session model,
      int start) {
    // Every index is shifted by start. With start 0 the values fill the two placeholders of
    // getInsertStatementQuery; with start 1 slot 1 is left for _id, as bindToStatement needs.
    if (model.session != null) {
      statement.bindStringOrNull(1 + start, model.session.uuid);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.program != null) {
      statement.bindStringOrNull(2 + start, model.program.uuid);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Program_Session model) {
    // _id goes in slot 1 and the uuids in slots 2 and 3 via start = 1, matching the three
    // placeholders of getCompiledStatementQuery.
    statement.bindLong(1 , model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Program_Session model) {
    // Slots 1 to 3 fill the SET list and slot 4 fills the WHERE clause of getUpdateStatementQuery.
    // Both take the current _id, so an update rewrites the row in place and never gives it a
    // different id.
    statement.bindLong(1 , model._id);
    if (model.session != null) {
      statement.bindStringOrNull(2 , model.session.uuid);
    } else {
      statement.bindNull(2);
    }
    if (model.program != null) {
      statement.bindStringOrNull(3 , model.program.uuid);
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4 , model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Program_Session model) {
    statement.bindLong(1 , model._id);
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys use NO ACTION on update and delete. The referenced table names are looked
    // up through FlowManager each time this is called.
    return "CREATE TABLE IF NOT EXISTS `Program_Session`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `session_uuid` TEXT, `program_uuid` TEXT, FOREIGN KEY(`session_uuid`) REFERENCES "
    + FlowManager.getTableName(Session.class) + "(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`program_uuid`) REFERENCES "
    + FlowManager.getTableName(Program.class) + "(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Program_Session model) {
    // A missing or NULL _id column gives the cursor's default long instead of throwing.
    model._id = cursor.getLongOrDefault("_id");
    int index_session = cursor.getColumnIndex("session_uuid");
    // Each non-null foreign key costs one extra query. If no Session has that uuid, querySingle
    // yields null, the same result as a NULL column.
    if(index_session != -1 && !cursor.isNull(index_session)) {
      // Load our foreign key's model.
      model.session = SQLite.select()
          .from(Session.class)
          .where(Session_Table.uuid.eq(cursor.getString(index_session)))
          .querySingle();
    } else {
      model.session = null;
    }
    int index_program = cursor.getColumnIndex("program_uuid");
    // The program link is resolved the same way, with a second lookup on Program by uuid.
    if(index_program != -1 && !cursor.isNull(index_program)) {
      // Load our foreign key's model.
      model.program = SQLite.select()
          .from(Program.class)
          .where(Program_Table.uuid.eq(cursor.getString(index_program)))
          .querySingle();
    } else {
      model.program = null;
    }
  }

  @Override
  public final boolean exists(Program_Session model, DatabaseWrapper wrapper) {
    // An _id of zero or less means the row was never inserted, so false is returned without
    // running the count query.
    return model._id > 0 && SQLite.selectCountOf()
    .from(Program_Session.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Program_Session model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this lists _id, and it pairs with bindToStatement's three
    // bindings.
    return "INSERT INTO `Program_Session`(`_id`,`session_uuid`,`program_uuid`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Program_Session` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // _id is left out so SQLite assigns it through AUTOINCREMENT.
    return "INSERT INTO `Program_Session`(`session_uuid`,`program_uuid`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Program_Session`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Four placeholders: three for SET and one for the WHERE _id, bound by bindToUpdateStatement.
    return "UPDATE `Program_Session` SET `_id`=?,`session_uuid`=?,`program_uuid`=? WHERE `_id`=?";
  }
}
