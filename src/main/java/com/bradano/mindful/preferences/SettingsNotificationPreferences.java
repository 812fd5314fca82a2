/*
 * Holds five separate on/off notification settings in the private settings_notification_preference
 * file: downloads, new topics, new sessions, suggestions and events. Every setter goes through
 * setPreferences, which writes one boolean under the given key and applies it. Every getter reads
 * that same key with true as its default, so each kind stays on until it is turned off.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsNotificationPreferences {
    private static final String PREFERENCE_KEY = "settings_notification_preference";

    private static final String NOTIFICATION_DOWNLOAD_KEY = "download";
    private static final String NOTIFICATION_NEW_TOPIC_KEY = "new_topic";
    private static final String NOTIFICATION_NEW_SESSION_KEY = "new_session";
    private static final String NOTIFICATION_SUGGESTION_KEY = "suggestion";
    private static final String NOTIFICATION_EVENT_KEY = "event";

    public static void setShowDownloadNotification(Context context, boolean display) {
        // Each setter must pass the same key its getter reads; mismatched keys would store a value
        // that nothing reads back.
        setPreferences(context, NOTIFICATION_DOWNLOAD_KEY, display);
    }
    public static boolean getShowDownloadNotification(Context context) {
        return getPreferences(context).getBoolean(NOTIFICATION_DOWNLOAD_KEY, true);
    }

    public static void setShowNewSessionNotification(Context context, boolean display) {
        setPreferences(context, NOTIFICATION_NEW_SESSION_KEY, display);
    }

    public static boolean getShowNewSessionNotification(Context context) {
        return getPreferences(context).getBoolean(NOTIFICATION_NEW_SESSION_KEY, true);
    }

    public static void setShowNewTopicNotification(Context context, boolean display) {
        setPreferences(context, NOTIFICATION_NEW_TOPIC_KEY, display);
    }

    public static boolean getShowNewTopicNotification(Context context) {
        return getPreferences(context).getBoolean(NOTIFICATION_NEW_TOPIC_KEY, true);
    }

    public static void setShowSuggestionNotification(Context context, boolean display) {
        setPreferences(context, NOTIFICATION_SUGGESTION_KEY, display);
    }

    public static boolean getShowSuggestionNotification(Context context) {
        return getPreferences(context).getBoolean(NOTIFICATION_SUGGESTION_KEY, true);
    }

    public static void setShowEventNotification(Context context, boolean display) {
        setPreferences(context, NOTIFICATION_EVENT_KEY, display);
    }

    public static boolean getShowEventNotification(Context context) {
        return getPreferences(context).getBoolean(NOTIFICATION_EVENT_KEY, true);
    }


    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Shared write path for all five settings; a new one needs only a key constant, a getter with
     * its default and a one-line setter calling this.
     */
    private static void setPreferences(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
