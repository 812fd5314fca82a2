/*
 * Describes MindfulDatabase to DBFlow. The constructor adds one adapter per table to the holder it
 * is given, and the name and version come from MindfulDatabase's constants, so both classes agree.
 * GeneratedDatabaseHolder creates this definition after it has registered its type converters.
 */
package com.bradano.mindful.models;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.bradano.mindful.models.sessions.DownloadSession_Table;
import com.bradano.mindful.models.sessions.Session_Table;
import com.bradano.mindful.models.staticdatas.BusinessSector_Table;
import com.bradano.mindful.models.staticdatas.Country_Table;
import com.bradano.mindful.models.staticdatas.Frequency_Table;
import com.bradano.mindful.models.staticdatas.Gender_Table;
import com.bradano.mindful.models.staticdatas.Objective_Table;
import com.bradano.mindful.models.staticdatas.PracticeCondition_Table;
import com.bradano.mindful.models.staticdatas.Profession_Table;

/**
 * Definition of {@link MindfulDatabase}: registers the adapter of every table it stores.
 */
public final class MindfulDatabase_Database extends DatabaseDefinition {
  /**
   * Fifteen adapters are registered: the content tables, the program and topic link tables, the
   * session tables and the static-data tables.
   */
  public MindfulDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new Coach_Table(this), holder);
    addModelAdapter(new Program_Table(this), holder);
    addModelAdapter(new Topic_Table(this), holder);
    addModelAdapter(new Program_Session_Table(this), holder);
    addModelAdapter(new Topic_Session_Table(this), holder);
    // This adapter also takes the holder. GeneratedDatabaseHolder's comment says it reads the Date
    // converter from it, which is why the converter must be registered before this definition is
    // built.
    addModelAdapter(new UserSessionState_Table(holder, this), holder);
    addModelAdapter(new Session_Table(this), holder);
    addModelAdapter(new DownloadSession_Table(this), holder);
    addModelAdapter(new BusinessSector_Table(this), holder);
    addModelAdapter(new Country_Table(this), holder);
    addModelAdapter(new Frequency_Table(this), holder);
    addModelAdapter(new Gender_Table(this), holder);
    addModelAdapter(new Objective_Table(this), holder);
    addModelAdapter(new PracticeCondition_Table(this), holder);
    addModelAdapter(new Profession_Table(this), holder);
  }

  @Override
  public final String getDatabaseName() {
    return MindfulDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return MindfulDatabase.VERSION;
  }
}
