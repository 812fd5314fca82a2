/*
 * Binds ProfileFieldView's label, value, arrow and checkbox views and sends checkbox clicks to its
 * onCheckClick method. unbind clears those fields and the click listener and throws if it runs a
 * second time.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ProfileFieldView_ViewBinding implements Unbinder {

    private ProfileFieldView target;

    private View checkBoxClickView;

    public ProfileFieldView_ViewBinding(ProfileFieldView view) {
        this(view, view);
    }

    public ProfileFieldView_ViewBinding(final ProfileFieldView target, View view) {

        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when the id is missing or
        // the view has another type.
        target.labelView = Utils.findRequiredViewAsType(view, R.id.profile_field_label, "field 'labelView'", TextView.class);
        target.valueView = Utils.findRequiredViewAsType(view, R.id.profile_field_value, "field 'valueView'", TextView.class);
        target.arrowView = Utils.findRequiredViewAsType(view, R.id.profile_field_arrow, "field 'arrowView'", ImageView.class);

        // The checkbox is looked up and cast in two steps so that the same view can also take the
        // click listener and be kept for unbind.
        View viewCheckBox = Utils.findRequiredView(view, R.id.profile_field_checkbox, "field 'checkBoxView' and method 'onCheckClick'");
        target.checkBoxView = Utils.castView(viewCheckBox, R.id.profile_field_checkbox, "field 'checkBoxView'", CheckBox.class);
        checkBoxClickView = viewCheckBox;
        viewCheckBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCheckClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileFieldView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.labelView = null;
        target.valueView = null;
        target.arrowView = null;
        target.checkBoxView = null;

        // Detaching the listener removes the checkbox's reference to the target, which the
        // anonymous listener holds.
        checkBoxClickView.setOnClickListener(null);
        checkBoxClickView = null;
    }
}
