/*
 * Lists the notification types a user can toggle. Each constant answers isEnabled by calling its
 * own SettingsNotificationPreferences getter with the given Context, and supplies a string
 * resource id for its label. Adding a type means adding a constant that implements both abstract
 * methods.
 */
package com.bradano.mindful.models.settings;

import android.content.Context;

import com.bradano.mindful.R;
import com.bradano.mindful.preferences.SettingsNotificationPreferences;

public enum SettingNotification {

    DOWNLOAD {
        @Override
        public boolean isEnabled(Context context) {
            return SettingsNotificationPreferences.getShowDownloadNotification(context);
        }

        @Override
        public int getReadableName() {
            return R.string.notification_download_session;
        }
    },

    NEW_SESSION {
        @Override
        public boolean isEnabled(Context context) {
            return SettingsNotificationPreferences.getShowNewSessionNotification(context);
        }

        @Override
        public int getReadableName() {
            return R.string.notification_new_session;
        }
    },

    NEW_TOPIC {
        @Override
        public boolean isEnabled(Context context) {
            return SettingsNotificationPreferences.getShowNewTopicNotification(context);
        }

        @Override
        public int getReadableName() {
            return R.string.notification_new_topic;
        }
    },

    SUGGESTION {
        @Override
        public boolean isEnabled(Context context) {
            return SettingsNotificationPreferences.getShowSuggestionNotification(context);
        }

        @Override
        public int getReadableName() {
            return R.string.notification_recomandation;
        }
    },

    EVENT {
        @Override
        public boolean isEnabled(Context context) {
            return SettingsNotificationPreferences.getShowEventNotification(context);
        }

        @Override
        public int getReadableName() {
            return R.string.notification_mindful_events;
        }
    }

    ;

    /**
     * The enum stores no state. Each call asks SettingsNotificationPreferences again, so the
     * answer depends on the Context supplied at call time.
     */
    public abstract boolean isEnabled(Context context);

    /**
     * Returns an R.string resource id, not text, so callers must resolve it through Android
     * resources.
     */
    public abstract int getReadableName();

}
