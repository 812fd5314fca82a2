/*
 * Maps UserSessionState objects to rows of the `UserSessionState` SQLite table through DBFlow's
 * ModelAdapter contract. The static properties name the five columns for building queries. The
 * bind methods fill ContentValues or prepared statements, and their placeholder order must match
 * the SQL strings returned at the bottom of the class. loadFromCursor rebuilds a model from a row.
 * The related Session is stored only as its uuid and is reloaded with a separate query on read,
 * while a Date converter taken from the database holder at construction turns lastActiveDate to
 * and from a long.
 */
package com.bradano.mindful.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.sessions.Session_Table;

import java.util.Date;

public final class UserSessionState_Table extends ModelAdapter<UserSessionState> {
  public static final Property<Long> id = new Property<Long>(UserSessionState.class, "id");

  public static final Property<String> userId = new Property<String>(UserSessionState.class, "userId");

  public static final Property<String> session_uuid = new Property<String>(UserSessionState.class, "session_uuid");

  public static final Property<Boolean> isActive = new Property<Boolean>(UserSessionState.class, "isActive");

  /**
   * lastActiveDate is stored as a long. The getter finds the registered adapter for the model
   * class and returns its converter field, so queries on this property use the same DateConverter
   * instance that binding and loading use.
   */
  public static final TypeConvertedProperty<Long, Date> lastActiveDate = new TypeConvertedProperty<Long, Date>(UserSessionState.class, "lastActiveDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> dataClass) {
      return ((UserSessionState_Table)FlowManager.getInstanceAdapter(dataClass)).global_typeConverterDateConverter;
    }
  });

  /**
   * Order matches the column order of the creation query and the compiled insert, and
   * getAllColumnProperties hands out this same array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userId,session_uuid,isActive,lastActiveDate};

  private final DateConverter global_typeConverterDateConverter;

  public UserSessionState_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Taken from the holder rather than created here. The cast assumes the converter registered
    // for Date is a DateConverter.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<UserSessionState> getModelClass() {
    return UserSessionState.class;
  }

  @Override
  public final UserSessionState newInstance() {
    return new UserSessionState();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "isActive" and "`isActive`" both become
    // "`isActive`" and match. Any name outside these five throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":
        return id;
      case "`userId`":
        return userId;
      case "`session_uuid`":
        return session_uuid;
      case "`isActive`":
        return isActive;
      case "`lastActiveDate`":
        return lastActiveDate;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(UserSessionState model, Number id) {
    // Copies the row id assigned by SQLite on insert back onto the model.
    model.id =  id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(UserSessionState model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<UserSessionState> createSingleModelSaver() {
    // The auto-increment saver lets inserts leave id out and then reads the new id back through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<UserSessionState>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserSessionState model) {
    // id is left out here because SQLite assigns it; bindToContentValues adds it.
    values.put("`userId`", model.userId);
    // Only the related session's uuid is written, to match the foreign key column. With no session
    // the column gets SQL NULL.
    if(model.session != null) {
      values.put("`session_uuid`", model.session.uuid);
    } else {
      values.putNull("`session_uuid`");
    }
    // Booleans are stored as 1 or 0 in the INTEGER column.
    values.put("`isActive`", Integer.valueOf(model.isActive ? 1 : 0));
    // A null date stays null; any other date is turned into its long database value by the
    // converter.
    values.put("`lastActiveDate`", model.lastActiveDate != null ? global_typeConverterDateConverter.getDBValue(model.lastActiveDate) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserSessionState model) {
    // Puts id first, then reuses the insert bindings for the other four columns.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, UserSessionState model, int start) {
    // Offsetting by start lets the same bindings serve two statements. The four-placeholder insert
    // uses start 0, filling slots 1 to 4. The compiled insert, whose slot 1 is id, uses start 1,
    // filling slots 2 to 5.
    sqLiteStatement.bindStringOrNull(1 + start, model.userId);
    if(model.session != null) {
      sqLiteStatement.bindStringOrNull(2 + start, model.session.uuid);
    } else {
      sqLiteStatement.bindNull(2 + start);
    }
    sqLiteStatement.bindLong(3 + start, model.isActive ? 1 : 0);
    sqLiteStatement.bindNumberOrNull(4 + start, model.lastActiveDate != null ? global_typeConverterDateConverter.getDBValue(model.lastActiveDate) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, UserSessionState model) {
    sqLiteStatement.bindLong(1, model.id);
    // A start of 1 shifts the other four columns to slots 2 to 5, after id.
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, UserSessionState model) {
    // Slots follow getUpdateStatementQuery: slots 1 to 5 fill the SET list, which includes id
    // itself.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.userId);
    if(model.session != null) {
      sqLiteStatement.bindStringOrNull(3, model.session.uuid);
    } else {
      sqLiteStatement.bindNull(3);
    }
    sqLiteStatement.bindLong(4, model.isActive ? 1 : 0);
    sqLiteStatement.bindNumberOrNull(5, model.lastActiveDate != null ? global_typeConverterDateConverter.getDBValue(model.lastActiveDate) : null);
    // Slot 6 is the WHERE id, so the row updated is the one matching the model's current id.
    sqLiteStatement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, UserSessionState model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table's name comes from Session's registration at runtime rather than being
    // written into the string.
    return "CREATE TABLE IF NOT EXISTS `UserSessionState`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `session_uuid` TEXT, `isActive` INTEGER, `lastActiveDate` INTEGER, FOREIGN KEY(`session_uuid`) REFERENCES " + FlowManager.getTableName(Session.class) + "(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserSessionState model) {
    model.id = cursor.getLongOrDefault("id");
    model.userId = cursor.getStringOrDefault("userId");
    // Columns are found by name, and a missing or NULL column resets the field, so a cursor with
    // only some columns still loads.
    int index_session = cursor.getColumnIndex("session_uuid");
    if(index_session != -1 && !cursor.isNull(index_session)) {
      // Each row with a stored uuid triggers one extra select to load the Session whose uuid
      // matches.
      model.session = SQLite.select()
    .from(Session.class).where().and(Session_Table.uuid.eq(cursor.getString(index_session))).querySingle();
    } else {
      model.session = null;
    }
    int index_isActive = cursor.getColumnIndex("isActive");
    if(index_isActive != -1 && !cursor.isNull(index_isActive)) {
      model.isActive = cursor.getBoolean(index_isActive);
    } else {
      // A missing or NULL isActive reads as false.
      model.isActive = false;
    }
    int index_lastActiveDate = cursor.getColumnIndex("lastActiveDate");
    if(index_lastActiveDate != -1 && !cursor.isNull(index_lastActiveDate)) {
      // A NULL column is still passed to the converter, as a null Long, rather than leaving the
      // field untouched.
      model.lastActiveDate = global_typeConverterDateConverter.getModelValue((Long) cursor.getLong(index_lastActiveDate));    } else {
      model.lastActiveDate = global_typeConverterDateConverter.getModelValue((Long) null);    }
  }

  @Override
  public final boolean exists(UserSessionState model, DatabaseWrapper wrapper) {
    // An id of zero or less counts as not stored and skips the count query. Any other id checks
    // for a row with that id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(UserSessionState.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserSessionState model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`UserSessionState`";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserSessionState`(`userId`,`session_uuid`,`isActive`,`lastActiveDate`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list rewrites id to itself; the last placeholder is the lookup id, bound in slot 6.
    return "UPDATE `UserSessionState` SET `id`=?,`userId`=?,`session_uuid`=?,`isActive`=?,`lastActiveDate`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery this includes id, which bindToStatement binds in slot 1.
    return "INSERT INTO `UserSessionState`(`id`,`userId`,`session_uuid`,`isActive`,`lastActiveDate`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserSessionState` WHERE `id`=?";
  }
}
