/*
 * Holds one one-way flag, DID_ANIMATE_KEY, in the private SESSION_ANIMATION_PREFERENCES file.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionBreathAnimationPreferences {
    private static final String SESSION_ANIMATION_PREFERENCES = "SESSION_ANIMATION_PREFERENCES";

    private static final String DID_ANIMATE_KEY = "DID_ANIMATE_KEY";


    public static void updateAnimate(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(DID_ANIMATE_KEY, true);
        editor.apply();
    }

    public static boolean didAnimate(Context context) {
        // False until updateAnimate runs; nothing here sets it back to false.
        return getPreferences(context).getBoolean(DID_ANIMATE_KEY, false);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SESSION_ANIMATION_PREFERENCES, Context.MODE_PRIVATE);
    }
}
