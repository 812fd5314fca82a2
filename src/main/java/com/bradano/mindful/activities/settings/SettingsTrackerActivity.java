/*
 * Shows a single switch that turns analytics tracking on or off. The switch starts from the stored
 * preference. Each change saves the preference and applies it right away to Firebase Analytics
 * collection and to the Adjust SDK.
 */
package com.bradano.mindful.activities.settings;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity;
import com.bradano.mindful.preferences.SettingsTrackersPreferences;

public class SettingsTrackerActivity extends AbstractDrawerActivity {

    @BindView(R.id.settings_tracker_switch)
    SwitchCompat switchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the listener is attached, so restoring the saved state does not rewrite the
        // preference or toggle the SDKs.
        switchView.setChecked(SettingsTrackersPreferences.isTrackEnabled(this));
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The preference is saved first, then both SDKs follow the same value.
            SettingsTrackersPreferences.setEnableTrackers(this, isChecked);

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.setAnalyticsCollectionEnabled(isChecked);

            Adjust.setEnabled(isChecked);
        });
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.settings_title_row_trackers);
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_settings_tracker;
    }
}
