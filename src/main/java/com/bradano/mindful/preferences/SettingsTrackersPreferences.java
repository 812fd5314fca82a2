/*
 * Stores an on/off tracker setting and a timestamp in the private trackers_preference file.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.joda.time.DateTime;

public class SettingsTrackersPreferences {
    private static final String PREFERENCE_KEY = "trackers_preference";

    private static final String TRACKERS_KEY = "trackers";
    private static final String DURATION_KEY = "duration";

    public static void setEnableTrackers(Context context, boolean isEnabled) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(TRACKERS_KEY, isEnabled);
        editor.apply();
    }

    public static boolean isTrackEnabled(Context context) {
        // Off by default until setEnableTrackers(context, true) is saved.
        return getPreferences(context).getBoolean(TRACKERS_KEY, false);
    }

    public static void setAppOpenDate(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // DURATION_KEY holds the current time in epoch milliseconds from Joda's DateTime.now(),
        // not a length of time; each call overwrites the previous value.
        editor.putLong(DURATION_KEY, DateTime.now().getMillis());
        editor.apply();
    }

    public static long getAppOpenDate(Context context) {
        // Returns 0 when setAppOpenDate has never run.
        return getPreferences(context).getLong(DURATION_KEY, 0);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
