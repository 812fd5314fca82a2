/*
 * Maps Profession objects to the Profession table with the same layout as PracticeCondition_Table.
 * name is the text primary key and title is text. The bind methods fill placeholders in
 * name-then-title order, and name is the key for exists, update and delete. ALL_COLUMN_PROPERTIES
 * is filled in the static initializer at the end of the class.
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

public final class Profession_Table extends ModelAdapter<Profession> {
   public static final Property<String> name = new Property(Profession.class, "name");
   public static final Property<String> title = new Property(Profession.class, "title");
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   public Profession_Table(DatabaseDefinition databaseDefinition) {
      super(databaseDefinition);
   }

   public final Class<Profession> getModelClass() {
      return Profession.class;
   }

   public final String getTableName() {
      return "`Profession`";
   }

   public final Profession newInstance() {
      return new Profession();
   }

   public final Property getProperty(String columnName) {
      columnName = QueryBuilder.quoteIfNeeded(columnName);
      // Resolution takes two steps: the quoted name selects an index through a hash switch
      // confirmed by equals, so another string with the same hash still leaves -1; then the index
      // selects the property. For example "title" becomes `title`, gets index 1 and returns title,
      // while an unknown name stays -1 and throws.
      byte columnIndex = -1;
      switch(columnName.hashCode()) {
      case -1572445848:
         if(columnName.equals("`title`")) {
            columnIndex = 1;
         }
         break;
      case -1441983787:
         if(columnName.equals("`name`")) {
            columnIndex = 0;
         }
      }

      switch(columnIndex) {
      case 0:
         return name;
      case 1:
         return title;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
      }
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final void bindToInsertValues(ContentValues values, Profession model) {
      values.put("`name`", model.name);
      values.put("`title`", model.title);
   }

   /**
    * With start 0, name fills ? 1 and title fills ? 2, the column order of
    * getCompiledStatementQuery.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, Profession model, int start) {
      statement.bindStringOrNull(1 + start, model.name);
      statement.bindStringOrNull(2 + start, model.title);
   }

   public final void bindToUpdateStatement(DatabaseStatement statement, Profession model) {
      statement.bindStringOrNull(1, model.name);
      statement.bindStringOrNull(2, model.title);
      // The third value fills the WHERE placeholder, so the row is matched by the model's current
      // name.
      statement.bindStringOrNull(3, model.name);
   }

   public final void bindToDeleteStatement(DatabaseStatement statement, Profession model) {
      statement.bindStringOrNull(1, model.name);
   }

   public final void loadFromCursor(FlowCursor cursor, Profession model) {
      // Columns are read by name, so their order in the cursor does not matter.
      model.name = cursor.getStringOrDefault("name");
      model.title = cursor.getStringOrDefault("title");
   }

   public final boolean exists(Profession model, DatabaseWrapper wrapper) {
      // The empty property list makes this a plain row count; the result is true when a row with
      // the model's name exists.
      return SQLite.selectCountOf(new IProperty[0]).from(Profession.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
   }

   public final OperatorGroup getPrimaryConditionClause(Profession model) {
      OperatorGroup clause = OperatorGroup.clause();
      clause.and(name.eq(model.name));
      return clause;
   }

   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `Profession`(`name` TEXT, `title` TEXT, PRIMARY KEY(`name`))";
   }

   public final String getCompiledStatementQuery() {
      return "INSERT INTO `Profession`(`name`,`title`) VALUES (?,?)";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `Profession` SET `name`=?,`title`=? WHERE `name`=?";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `Profession` WHERE `name`=?";
   }

   static {
      // Static fields initialize in source order, so name and title are already set here;
      // getAllColumnProperties returns this same array instance.
      ALL_COLUMN_PROPERTIES = new IProperty[]{name, title};
   }
}
