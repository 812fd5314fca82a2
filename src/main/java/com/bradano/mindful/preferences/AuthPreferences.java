/*
 * Persists login Credentials in the private auth_preference file under four keys and reads them
 * back. updateCredentials writes every field. Null credentials clear the strings and set expiry to
 * -1. getCredentials builds a fresh Credentials from the same keys with the same null and -1
 * defaults, so a cleared store and an empty one read alike.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradano.mindful.webservices.Credentials;

import timber.log.Timber;

public class AuthPreferences {
    private static final String PREFERENCE_KEY = "auth_preference";

    private static final String TOKEN_KEY = "token";
    private static final String CLIENT_KEY = "client";
    private static final String EMAIL_KEY = "email";
    private static final String EXPIRY_KEY = "expiry";


    public static void updateCredentials(Context context, Credentials credentials) {
        // The log shows only a <token> placeholder or null, never the token value.
        Timber.e("Credentials : save %s ", credentials != null && credentials.token != null ? "<token>" : "null");
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(TOKEN_KEY, credentials == null ? null : credentials.token);
        editor.putString(CLIENT_KEY, credentials == null ? null : credentials.client);
        editor.putString(EMAIL_KEY, credentials == null ? null : credentials.email);
        editor.putLong(EXPIRY_KEY, credentials == null ? -1 : credentials.expiry);
        editor.apply();
    }

    public static Credentials getCredentials(Context context) {
        SharedPreferences pref = getPreferences(context);
        // An object is returned even when nothing is stored; callers must test its token, not the
        // result, to detect absence.
        Credentials credentials = new Credentials();
        if(pref != null) {
            credentials.token = pref.getString(TOKEN_KEY, null);
            credentials.email = pref.getString(EMAIL_KEY, null);
            credentials.client = pref.getString(CLIENT_KEY, null);
            credentials.expiry  = pref.getLong(EXPIRY_KEY, -1);
            Timber.e("Credentials : get %s ", credentials.token != null ? "<token>" : "null");
        }
        return credentials;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
