/*
 * Keeps a single boolean flag, cnil, in the private cnil_preference file.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CnilPreferences {
    private static final String PREFERENCE_KEY = "cnil_preference";

    private static final String CNIL_KEY = "cnil";


    public static void setDisplayCnil(Context context, boolean displayCnil) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(CNIL_KEY, displayCnil);
        editor.apply();
    }

    public static boolean shouldDisplayCnil(Context context) {
        // Defaults to true, so the flag reads as on until setDisplayCnil(context, false) is saved.
        return getPreferences(context).getBoolean(CNIL_KEY, true);
    }


    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
