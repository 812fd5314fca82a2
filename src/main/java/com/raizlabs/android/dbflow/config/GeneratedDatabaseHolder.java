package com.raizlabs.android.dbflow.config;

import com.bradano.mindful.models.MindfulDatabase_Database;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * Loaded by FlowManager.init. The Date converter is registered first: UserSessionState_Table
 * reads it when the database definition builds the adapters.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Date.class, new DateConverter());
    new MindfulDatabase_Database(this);
  }
}
