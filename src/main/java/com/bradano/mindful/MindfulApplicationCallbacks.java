/*
 * Reports the app opening and closing to analytics by counting started activities across the
 * process. The first start stores the open date, bumps the launch count and tracks an open. The
 * last stop reads that date back to track a close. The counter only stays balanced if one instance
 * receives every start and stop.
 */
package com.bradano.mindful;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.preferences.LaunchPreferences;
import com.bradano.mindful.preferences.SettingsTrackersPreferences;

import org.joda.time.DateTime;

/**
 * Counts the started activities: the app is opened when the first one starts and closed when the
 * last one stops.
 */
public class MindfulApplicationCallbacks implements Application.ActivityLifecycleCallbacks {

    private final MixpanelManager mixpanelManager;

    /**
     * Moving between two screens never drops this to zero, because the new activity starts before
     * the old one stops.
     */
    private int startedActivities;

    public MindfulApplicationCallbacks(MixpanelManager mixpanelManager) {
        this.mixpanelManager = mixpanelManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value, so only the step from 0 to 1 counts as an open.
        if (startedActivities++ == 0) {
            // Stored before the open is tracked, because the close reads it back.
            SettingsTrackersPreferences.setAppOpenDate(activity);
            LaunchPreferences.updateLaunchCount(activity);
            mixpanelManager.trackAppOpen();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            // The close is tracked with the date stored at open, read back through that same
            // preference.
            mixpanelManager.trackAppClose(new DateTime(SettingsTrackersPreferences.getAppOpenDate(activity)));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
