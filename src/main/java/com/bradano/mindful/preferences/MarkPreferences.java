/*
 * Tracks a count of finished sessions and two one-way flags, mark_showed and mark_over, in the
 * private mark_preference file. The counter can be incremented, reset to 0 or read. Each flag
 * starts false and its setter only writes true, and no method here clears it.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MarkPreferences {
    private static final String PREFERENCE_KEY = "mark_preference";

    private static final String MARK_OVER_KEY = "mark_over";

    private static final String MARK_SHOWED_KEY = "mark_showed";

    private static final String FINISHED_SESSIONS_KEY = "finished_sessions";

    public static void incrementFinishedSessions(Context context) {
        // Reads the stored value, then writes it plus one; with nothing stored, the first call
        // saves 1.
        int finishedSession = getPreferences(context).getInt(FINISHED_SESSIONS_KEY, 0);
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(FINISHED_SESSIONS_KEY,  ++finishedSession);
        editor.apply();
    }

    public static void resetFinishedSessions(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(FINISHED_SESSIONS_KEY,  0);
        editor.apply();
    }

    public static int getFinishedSessions(Context context) {
        return getPreferences(context).getInt(FINISHED_SESSIONS_KEY, 0);
    }

    public static boolean wasMarkShowed(Context context) {
        // False until setMarkShowed has run.
        return getPreferences(context).getBoolean(MARK_SHOWED_KEY, false);
    }

    public static void setMarkShowed(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(MARK_SHOWED_KEY, true);
        editor.apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }

    public static boolean isAppMarked(Context context) {
        // False until setAppMarked has run; this flag is kept separately from mark_showed.
        return getPreferences(context).getBoolean(MARK_OVER_KEY, false);
    }

    public static void setAppMarked(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(MARK_OVER_KEY, true);
        editor.apply();
    }
}
