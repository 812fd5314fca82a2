package com.bradano.mindful.preferences;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchPreferencesTest {

    @Test
    public void thresholdsPassStrictlyAfterTheirCounts() {
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            LaunchPreferences.updateLaunchCount(context);
        }
        assertFalse(LaunchPreferences.hasReachedFirstMinimumLaunchCount(context));
        LaunchPreferences.updateLaunchCount(context);
        assertTrue(LaunchPreferences.hasReachedFirstMinimumLaunchCount(context));
        assertFalse(LaunchPreferences.hasReachedSecondMinimumLaunchCount(context));
        for (int i = 0; i < 12; i++) {
            LaunchPreferences.updateLaunchCount(context);
        }
        assertTrue(LaunchPreferences.hasReachedSecondMinimumLaunchCount(context));
    }
}
