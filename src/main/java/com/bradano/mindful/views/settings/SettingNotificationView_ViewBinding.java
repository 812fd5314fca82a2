/*
 * Binds `SettingNotificationView`'s title and switch, and forwards the switch's checked changes to
 * `onSwitchChanged`. The switch view is kept so that `unbind` can detach that listener after
 * clearing the target's fields. Calling `unbind` a second time throws.
 */
package com.bradano.mindful.views.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class SettingNotificationView_ViewBinding implements Unbinder {
    private SettingNotificationView target;

    private View switchListenerView;

    public SettingNotificationView_ViewBinding(SettingNotificationView target) {
        this(target, target);
    }

    public SettingNotificationView_ViewBinding(final SettingNotificationView target, View source) {
        this.target = target;

        // `findRequiredViewAsType` does the lookup and the cast in one step, because the title has
        // no handler to wire.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.setting_notification_title, "field 'titleView'", TextView.class);
        View switchView = Utils.findRequiredView(source, R.id.setting_notification_switch, "field 'switchView' and method 'onSwitchChanged'");
        target.switchView = Utils.castView(switchView, R.id.setting_notification_switch, "field 'switchView'", SwitchCompat.class);
        // The switch is kept apart from the field so its listener can still be removed after
        // `target.switchView` is nulled.
        switchListenerView = switchView;
        ((CompoundButton) switchView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // `castParam` narrows the `CompoundButton` to `SwitchCompat`. Its arguments name
                // the listener method and the handler parameter for the error message if the cast
                // fails.
                target.onSwitchChanged(Utils.castParam(button, "onCheckedChanged", 0, "onSwitchChanged", 0, SwitchCompat.class));
            }
        });
    }

    @Override
    public void unbind() {
        SettingNotificationView target = this.target;
        // A null target means the bindings were already cleared, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        // The fields are cleared before the listener is detached, and both happen on every first
        // `unbind`.
        target.switchView = null;

        ((CompoundButton) switchListenerView).setOnCheckedChangeListener(null);
        switchListenerView = null;
    }
}
