/*
 * Keeps a single boolean, tour, in the private tour_preference file.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class TourPreferences {
    private static final String PREFERENCE_KEY = "tour_preference";

    private static final String TOUR_KEY = "tour";


    public static void setDisplayTour(Context context, boolean displayTour) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(TOUR_KEY, displayTour);
        editor.apply();
    }

    public static boolean shouldDisplayTour(Context context) {
        // Defaults to true, so the flag reads as on until setDisplayTour(context, false) is saved.
        return getPreferences(context).getBoolean(TOUR_KEY, true);
    }


    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
