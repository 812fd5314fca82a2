package com.bradano.mindful.models;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The app's local database. It has no migrations: the bundled static data carries its own version
 * (SyncPreferences).
 */
@Database(name = MindfulDatabase.NAME, version = MindfulDatabase.VERSION)
public class MindfulDatabase {

    public static final String NAME = "MindfulDatabase";

    public static final int VERSION = 1;
}
