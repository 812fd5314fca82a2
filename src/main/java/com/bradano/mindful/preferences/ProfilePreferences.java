/*
 * Saves one Profile as a JSON string through GsonHelper in profile_preference and parses it back
 * on read.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradano.mindful.helpers.GsonHelper;
import com.bradano.mindful.models.Profile;

public class ProfilePreferences {
    private static final String PREFERENCE_KEY = "profile_preference";

    private static final String PROFILE_KEY = "profile";


    public static void setProfile(Context context, Profile profile) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Each call replaces the whole stored profile.
        editor.putString(PROFILE_KEY, GsonHelper.getInstance().toJson(profile));
        editor.apply();
    }

    public static Profile getProfile(Context context) {
        // With nothing saved, strProfile is null and is passed straight to fromJson.
        String strProfile = getPreferences(context).getString(PROFILE_KEY, null);
        return GsonHelper.getInstance().fromJson(strProfile, Profile.class);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
