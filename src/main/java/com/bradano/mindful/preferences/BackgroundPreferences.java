/*
 * Stores the chosen background drawable resource id in the private BACKGROUND_PREFERENCES file.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradano.mindful.R;

public class BackgroundPreferences {
    private static final String BACKGROUND_PREFERENCES = "BACKGROUND_PREFERENCES";

    private static final String BACKGROUND_KEY = "BACKGROUND_KEY";

    public static int getBackgroundId(Context context) {
        // Falls back to R.drawable.bg_2 until setBackgroundId has saved an id.
        return getPreferences(context).getInt(BACKGROUND_KEY, R.drawable.bg_2);
    }

    public static void setBackgroundId(Context context, int id) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(BACKGROUND_KEY, id);
        editor.apply();
    }


    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(BACKGROUND_PREFERENCES, Context.MODE_PRIVATE);
    }
}
