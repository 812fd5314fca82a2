/*
 * Binds the one field shared by the setting views, `labelView`, to the `setting_label` view, and
 * nulls it on `unbind`. No listeners are attached.
 */
package com.bradano.mindful.views.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class SettingView_ViewBinding implements Unbinder {
    private SettingView target;


    public SettingView_ViewBinding(SettingView target) {
        this(target, target);
    }

    public SettingView_ViewBinding(SettingView target, View source) {
        this.target = target;

        // The label must exist in every layout inflated by a subclass, or this lookup throws.
        target.labelView = Utils.findRequiredViewAsType(source, R.id.setting_label, "field 'labelView'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingView target = this.target;
        // The target is cleared on the first call, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelView = null;
    }
}
