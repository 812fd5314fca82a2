/*
 * Assigns ProfileItemValueView's label and checkbox fields from their layout ids and nulls them on
 * unbind; no click handling is wired.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ProfileItemValueView_ViewBinding implements Unbinder {

    private ProfileItemValueView target;

    public ProfileItemValueView_ViewBinding(ProfileItemValueView view) {
        this(view, view);
    }

    public ProfileItemValueView_ViewBinding(ProfileItemValueView target, View view) {

        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when the id is missing or
        // the view has the wrong type.
        target.labelView = Utils.findRequiredViewAsType(view, R.id.profile_item_label, "field 'labelView'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(view, R.id.profile_item_checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ProfileItemValueView target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.labelView = null;
        target.checkBox = null;
    }
}
