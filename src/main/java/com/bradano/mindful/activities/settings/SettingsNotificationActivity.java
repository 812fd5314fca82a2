/*
 * Lists one switch row per SettingNotification value and persists each toggle. The adapter reports
 * switch changes back to this activity through OnNotificationSwitchListener, which writes the
 * matching preference and then sends the updated setting to Mixpanel. A separate container opens
 * the system notification settings for the app, falling back to the app details screen when that
 * screen does not exist.
 */
package com.bradano.mindful.activities.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractAuthenticatedActivity;
import com.bradano.mindful.adapters.SettingsNotificationAdapter;
import com.bradano.mindful.models.settings.SettingNotification;
import com.bradano.mindful.preferences.SettingsNotificationPreferences;
import com.bradano.mindful.views.settings.SettingNotificationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsNotificationActivity extends AbstractAuthenticatedActivity implements SettingNotificationView.OnNotificationSwitchListener {

    @BindView(R.id.settings_notification_recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every enum value gets a row, in declaration order; unlike the main settings screen, no
        // rows are filtered out here.
        List<SettingNotification> settings = new ArrayList<>(Arrays.asList(SettingNotification.values()));

        final SettingsNotificationAdapter settingsAdapter = new SettingsNotificationAdapter(this);
        settingsAdapter.setItems(settings);
        // Registers this activity so onNotificationStateChanged receives each toggle.
        settingsAdapter.setOnNotificationSwitchListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(settingsAdapter);
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.notification_title);
    }

    @Override
    public void onNotificationStateChanged(SettingNotification notification, boolean checked) {
        // Each known type writes its own preference; FlowManager.getContext supplies the context
        // instead of the activity.
        switch (notification) {
            case DOWNLOAD:
                SettingsNotificationPreferences.setShowDownloadNotification(FlowManager.getContext(), checked);
                break;
            case NEW_SESSION:
                SettingsNotificationPreferences.setShowNewSessionNotification(FlowManager.getContext(), checked);
                break;
            case NEW_TOPIC:
                SettingsNotificationPreferences.setShowNewTopicNotification(FlowManager.getContext(), checked);
                break;
            case SUGGESTION:
                SettingsNotificationPreferences.setShowSuggestionNotification(FlowManager.getContext(), checked);
                break;
            case EVENT:
                SettingsNotificationPreferences.setShowEventNotification(FlowManager.getContext(), checked);
                break;
            // A value without a case persists nothing, yet it is still reported to Mixpanel below.
            default:
                break;
        }

        // Runs after every toggle, whether or not a preference was written.
        mixpanelManager.updateNotificationSettings(notification);
    }

    /**
     * Wired by the view binding, which attaches a debounced click listener to the redirect
     * container.
     */
    @OnClick(R.id.settings_notification_redirect_container)
    void onRedirectClick() {
        openNotificationSettings(this);
    }

    /**
     * Opens the system notification screen for this app. Android 8 and later read the package from
     * EXTRA_APP_PACKAGE; the app_package and app_uid extras are passed for older settings screens
     * that read those keys.
     */
    private static void openNotificationSettings(Context context) {
        // Only ActivityNotFoundException is caught; the fallback addresses the app through a
        // package: URI built from the package name, the form the app details screen expects.
        try {
            context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .putExtra("app_package", context.getPackageName())
                .putExtra("app_uid", context.getApplicationInfo().uid));
        } catch (ActivityNotFoundException exception) {
            // Fall back to the app details screen where notification settings are unavailable
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
        }
    }

    @Override
    public int getContentLayoutId() {
        // Layout for this screen; it must contain both the recycler and the redirect container,
        // since the view binding throws when either is missing.
        return R.layout.activity_settings_notification;
    }
}
