/*
 * Records an integer sync version in the private sync_preference file, next to the VERSION
 * constant 8.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SyncPreferences {
    public static final int VERSION = 8;

    private static final String PREFERENCE_KEY = "sync_preference";

    private static final String VERSION_KEY = "sync_version";


    public static void setSyncVersion(Context context, int version) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(VERSION_KEY, version);
        editor.apply();
    }

    public static int getSyncVersion(Context context) {
        // Reads 0 until setSyncVersion stores a value, so a fresh install reads lower than
        // VERSION.
        return getPreferences(context).getInt(VERSION_KEY, 0);
    }


    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
