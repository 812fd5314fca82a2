/*
 * Opens the app sixteen times in a row, each time starting Home, opening the tour over it and
 * closing both, then checks the two launch thresholds of LaunchPreferences after each round.
 */
package com.bradano.mindful;

import android.content.Context;

import com.bradano.mindful.activities.MainActivity;
import com.bradano.mindful.activities.TourActivity;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.preferences.LaunchPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class MindfulApplicationCallbacksTest extends ServerTestCase {

    @Test
    public void eachOpeningOfTheAppCountsOneLaunchAndThresholdsPassStrictlyAfterTheirCounts() {
        Context context = RuntimeEnvironment.getApplication();
        for (int launch = 1; launch <= 16; launch++) {
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            // Leaving a screen for another one of the app is no new launch.
            Robolectric.buildActivity(TourActivity.class, Henson.with(context).gotoTourActivity()
                    .source(MixpanelManager.TourSource.ABOUT).build()).setup().pause().stop().destroy();
            home.pause().stop().destroy();

            // A threshold passes only once its count is exceeded: after launch 3 the first is
            // still false and after launch 4 it is true, while the second turns true only at
            // launch 16.
            assertEquals(launch > 3, LaunchPreferences.hasReachedFirstMinimumLaunchCount(context));
            assertEquals(launch > 15, LaunchPreferences.hasReachedSecondMinimumLaunchCount(context));
        }
    }
}
