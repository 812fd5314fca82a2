/*
 * A settings row with a title and a switch for one `SettingNotification`. `bind` fills the title
 * from `getReadableName` and the switch from `isEnabled`. Each change of the switch is reported to
 * the optional listener with the bound setting and the new checked state. The listener is called
 * only if it has been set, and receives null as the setting before the first `bind`.
 */
package com.bradano.mindful.views.settings;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.bradano.mindful.R;
import com.bradano.mindful.models.settings.SettingNotification;

public class SettingNotificationView extends RelativeLayout {
    @BindView(R.id.setting_notification_title) TextView titleView;
    @BindView(R.id.setting_notification_switch) SwitchCompat switchView;

    /**
     * This is null until `bind` runs, and it is the value passed to the listener on each switch
     * change.
     */
    private SettingNotification settingNotification;

    private OnNotificationSwitchListener listener;

    public SettingNotificationView(Context context) {
        this(context, null);
    }

    public SettingNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_setting_notification, this, true);
        ButterKnife.bind(this, this);
        int standardMargin = getResources().getDimensionPixelSize(R.dimen.standard_margin);
        setPadding(standardMargin, standardMargin, standardMargin, standardMargin);
        setBackgroundColor(Color.WHITE);
    }

    public void setOnNotificationSwitchListener(OnNotificationSwitchListener listener) {
        this.listener = listener;
    }

    public void bind(SettingNotification settingNotification) {
        this.settingNotification = settingNotification;
        titleView.setText(settingNotification.getReadableName());
        // `setChecked` calls the checked-change listener when the state actually changes. A
        // listener set before `bind` may therefore get a callback during `bind` itself.
        switchView.setChecked(settingNotification.isEnabled(getContext()));
    }

    @OnCheckedChanged(R.id.setting_notification_switch)
    void onSwitchChanged(SwitchCompat switchCompat) {
        // Without a listener, switch changes update only the view.
        if(listener != null) {
            listener.onNotificationStateChanged(settingNotification, switchCompat.isChecked());
        }
    }

    /**
     * This is implemented by the screen that acts on the user's choice; `enabled` is the switch's
     * new checked state.
     */
    public interface OnNotificationSwitchListener {
        void onNotificationStateChanged(SettingNotification setting, boolean enabled);
    }
}
