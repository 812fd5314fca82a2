/*
 * Maps Program rows, keyed by a text uuid, between the model and SQLite through DBFlow, and
 * carries writes and deletes on to the program's sessions. Seven text columns are stored. The
 * coach is kept only as its name: saveForeignKeys saves the Coach, and loading finds it again with
 * a query on that name. Each save, insert, update and delete override runs the base operation
 * first and then applies the same operation to the list from getMySessions. The delete overrides
 * also set the cached sessions field to null.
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

public final class Program_Table extends ModelAdapter<Program> {

  /**
   * Primary Key
   */
  public static final Property<String> uuid = new Property<String>(Program.class, "uuid");

  public static final Property<String> name = new Property<String>(Program.class, "name");

  public static final Property<String> title = new Property<String>(Program.class, "title");

  public static final Property<String> subtitle = new Property<String>(Program.class, "subtitle");

  public static final Property<String> icon = new Property<String>(Program.class, "icon");

  public static final Property<String> desc = new Property<String>(Program.class, "desc");

  public static final Property<String> coach_name = new Property<String>(Program.class, "coach_name");

  /**
   * The order matches the column order in getCreationQuery and the bind indices 1 to 7 used by the
   * bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uuid,name,title,subtitle,icon,desc,coach_name};

  public Program_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Program> getModelClass() {
    return Program.class;
  }

  @Override
  public final Program newInstance() {
    return new Program();
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted first, so plain and backtick-quoted names both match; unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`uuid`": {
        return uuid;
      }
      case "`name`": {
        return name;
      }
      case "`title`": {
        return title;
      }
      case "`subtitle`": {
        return subtitle;
      }
      case "`icon`": {
        return icon;
      }
      case "`desc`": {
        return desc;
      }
      case "`coach_name`": {
        return coach_name;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(Program model, DatabaseWrapper wrapper) {
    // The coach is saved through the same wrapper so that a Coach row exists for the coach_name
    // foreign key to refer to. With no coach nothing is saved, and the column is bound as NULL.
    if (model.coach != null) {
      model.coach.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Program model) {
    values.put("`uuid`", model.uuid);
    values.put("`name`", model.name);
    values.put("`title`", model.title);
    values.put("`subtitle`", model.subtitle);
    values.put("`icon`", model.icon);
    values.put("`desc`", model.desc);
    // Only the coach's name is stored, and it acts as the foreign key into the Coach table.
    if (model.coach != null) {
      values.put("`coach_name`", model.coach.name);
    } else {
      values.putNull("`coach_name`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Program model, int start) {
    // Every index is shifted by start. With start 0 the values fill the seven placeholders of the
    // insert queries in column order, with coach_name in slot 7.
    statement.bindStringOrNull(1 + start, model.uuid);
    statement.bindStringOrNull(2 + start, model.name);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindStringOrNull(4 + start, model.subtitle);
    statement.bindStringOrNull(5 + start, model.icon);
    statement.bindStringOrNull(6 + start, model.desc);
    if (model.coach != null) {
      statement.bindStringOrNull(7 + start, model.coach.name);
    } else {
      statement.bindNull(7 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Program model) {
    // Slots 1 to 7 fill the SET list in column order, and slot 8 fills WHERE uuid. Both use
    // model.uuid, so the matched row keeps its key.
    statement.bindStringOrNull(1 , model.uuid);
    statement.bindStringOrNull(2 , model.name);
    statement.bindStringOrNull(3 , model.title);
    statement.bindStringOrNull(4 , model.subtitle);
    statement.bindStringOrNull(5 , model.icon);
    statement.bindStringOrNull(6 , model.desc);
    if (model.coach != null) {
      statement.bindStringOrNull(7 , model.coach.name);
    } else {
      statement.bindNull(7);
    }
    statement.bindStringOrNull(8 , model.uuid);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Program model) {
    // Delete matches on uuid alone, the table's primary key.
    statement.bindStringOrNull(1 , model.uuid);
  }

  @Override
  public final String getCreationQuery() {
    // uuid is a TEXT primary key with no auto-increment, so every Program needs its uuid set
    // before it is written. coach_name refers to Coach's name column with NO ACTION on update and
    // delete.
    return "CREATE TABLE IF NOT EXISTS `Program`(`uuid` TEXT, `name` TEXT, `title` TEXT, `subtitle` TEXT, `icon` TEXT, `desc` TEXT, `coach_name` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`coach_name`) REFERENCES "
    + FlowManager.getTableName(Coach.class) + "(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Program model) {
    // Each column that is missing or NULL loads as the cursor's default value instead of throwing.
    model.uuid = cursor.getStringOrDefault("uuid");
    model.name = cursor.getStringOrDefault("name");
    model.title = cursor.getStringOrDefault("title");
    model.subtitle = cursor.getStringOrDefault("subtitle");
    model.icon = cursor.getStringOrDefault("icon");
    model.desc = cursor.getStringOrDefault("desc");
    int index_coach = cursor.getColumnIndex("coach_name");
    // A non-null coach_name costs one extra query. If no Coach has that name, querySingle gives
    // null, the same as a NULL column.
    if(index_coach != -1 && !cursor.isNull(index_coach)) {
      // Load our foreign key's model.
      model.coach = SQLite.select()
          .from(Coach.class)
          .where(Coach_Table.name.eq(cursor.getString(index_coach)))
          .querySingle();
    } else {
      model.coach = null;
    }
    model.getMySessions();
  }

  @Override
  public final boolean exists(Program model, DatabaseWrapper wrapper) {
    // There is no pre-check on the key here, so every call runs the count query on uuid.
    return SQLite.selectCountOf()
    .from(Program.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Program model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(uuid.eq(model.uuid));
    return clause;
  }

  @Override
  public final boolean delete(Program model) {
    // The program row is deleted before its sessions, and the returned flag reflects only the
    // program delete. getMySessions is called twice, once for the null check and once for
    // deleteAll, and sessions is set to null whatever the result was.
    boolean result = super.delete(model);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).deleteAll(model.getMySessions());
    }
    model.sessions = null;
    return result;
  }

  @Override
  public final boolean delete(Program model, DatabaseWrapper wrapper) {
    // Same order as delete(Program), but the session deletes run on the given wrapper.
    boolean result = super.delete(model, wrapper);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).deleteAll(model.getMySessions(), wrapper);
    }
    model.sessions = null;
    return result;
  }

  @Override
  public final boolean save(Program model) {
    // The program is saved before its sessions, and the result covers only the program row. A null
    // list from getMySessions skips the cascade.
    boolean result = super.save(model);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).saveAll(model.getMySessions());
    }
    return result;
  }

  @Override
  public final long insert(Program model) {
    // The insert result is the program row's id from the base insert; sessions are inserted
    // afterwards and do not affect it.
    long result = super.insert(model);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).insertAll(model.getMySessions());
    }
    return result;
  }

  @Override
  public final boolean update(Program model) {
    // Sessions are updated after the program, and their outcome is not reflected in the returned
    // flag.
    boolean result = super.update(model);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).updateAll(model.getMySessions());
    }
    return result;
  }

  @Override
  public final boolean save(Program model, DatabaseWrapper wrapper) {
    // This and the two wrapper overloads below mirror the methods above, but pass the wrapper on
    // to the session cascade.
    boolean result = super.save(model, wrapper);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).saveAll(model.getMySessions(), wrapper);
    }
    return result;
  }

  @Override
  public final long insert(Program model, DatabaseWrapper wrapper) {
    long result = super.insert(model, wrapper);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).insertAll(model.getMySessions(), wrapper);
    }
    return result;
  }

  @Override
  public final boolean update(Program model, DatabaseWrapper wrapper) {
    boolean result = super.update(model, wrapper);
    if (model.getMySessions() != null) {
      FlowManager.getModelAdapter(Session.class).updateAll(model.getMySessions(), wrapper);
    }
    return result;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This lists the same seven columns as a plain insert, since uuid is supplied by the model and
    // not generated.
    return "INSERT INTO `Program`(`uuid`,`name`,`title`,`subtitle`,`icon`,`desc`,`coach_name`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Program` WHERE `uuid`=?";
  }

  @Override
  public final String getTableName() {
    return "`Program`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // uuid is also rewritten in SET, and bindToUpdateStatement binds the same value there and in
    // WHERE.
    return "UPDATE `Program` SET `uuid`=?,`name`=?,`title`=?,`subtitle`=?,`icon`=?,`desc`=?,`coach_name`=? WHERE `uuid`=?";
  }
}
