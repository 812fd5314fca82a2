/*
 * Binds SettingsTrackerActivity's tracker switch into switchView after the parent binding, and
 * nulls it again on unbind before calling the parent's unbind.
 */
package com.bradano.mindful.activities.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity_ViewBinding;

public class SettingsTrackerActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
    private SettingsTrackerActivity target;

    public SettingsTrackerActivity_ViewBinding(SettingsTrackerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsTrackerActivity_ViewBinding(SettingsTrackerActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws when the layout has no settings_tracker_switch or that view is not a
        // SwitchCompat, so onCreate can use switchView without a null check.
        target.switchView = Utils.findRequiredViewAsType(source, R.id.settings_tracker_switch, "field 'switchView'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        SettingsTrackerActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchView = null;

        super.unbind();
    }
}
