/*
 * Shows notification settings, one switch view per SettingNotification. The switch listener is
 * handed to each view when it is created, and each bind passes in that row's setting.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.models.settings.SettingNotification;
import com.bradano.mindful.views.settings.SettingNotificationView;

public class SettingsNotificationAdapter extends RecyclerAdapter<SettingNotification> {

    /**
     * Read only in onCreateItemView, so it must be set before the rows are created; views created
     * earlier keep the listener they were given.
     */
    private SettingNotificationView.OnNotificationSwitchListener listener;

    public SettingsNotificationAdapter(Context context) {
        super(context);
    }

    public void setOnNotificationSwitchListener(SettingNotificationView.OnNotificationSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
        SettingNotificationView settingView = new SettingNotificationView(getContext());
        // May pass null if setOnNotificationSwitchListener has not yet been called.
        settingView.setOnNotificationSwitchListener(listener);
        return settingView;
    }

    @Override
    protected void onBindItemView(View view, int position) {
        ((SettingNotificationView) view).bind(getItems().get(position));
    }
}
