/*
 * Counts launches in the private LAUNCH_PREFERENCES file and tests the count against two
 * thresholds.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class LaunchPreferences {
    private static final String LAUNCH_PREFERENCES = "LAUNCH_PREFERENCES";

    private static final int MINIMUM_FIRST_LAUNCH_COUNT = 3;
    private static final int MINIMUM_SECOND_LAUNCH_COUNT = 15;

    private static final String LAUNCH_KEY = "LAUNCH_KEY";


    public static void updateLaunchCount(Context context) {
        int launchCount = getLaunchCount(context);
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Pre-increment stores the new count: a fresh install reads 0 and saves 1.
        editor.putInt(LAUNCH_KEY, ++launchCount);
        editor.apply();
    }

    public static boolean hasReachedFirstMinimumLaunchCount(Context context) {
        // The comparison is strictly greater than: true from the fourth recorded launch (4 > 3)
        // and false at exactly 3; the second check likewise needs 16.
        return getLaunchCount(context) > MINIMUM_FIRST_LAUNCH_COUNT;
    }

    public static boolean hasReachedSecondMinimumLaunchCount(Context context) {
        return getLaunchCount(context) > MINIMUM_SECOND_LAUNCH_COUNT;
    }


    private static int getLaunchCount(Context context) {
        return getPreferences(context).getInt(LAUNCH_KEY, 0);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(LAUNCH_PREFERENCES, Context.MODE_PRIVATE);
    }
}
