/*
 * Assigns ProfileHeaderView's labelView from the profile_header id and clears it again on unbind.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ProfileHeaderView_ViewBinding implements Unbinder {

    private ProfileHeaderView target;

    public ProfileHeaderView_ViewBinding(ProfileHeaderView view) {
        this(view, view);
    }

    public ProfileHeaderView_ViewBinding(ProfileHeaderView target, View view) {

        this.target = target;

        // Throws an IllegalStateException naming labelView when the id is missing or the view is
        // not a TextView.
        target.labelView = Utils.findRequiredViewAsType(view, R.id.profile_header, "field 'labelView'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileHeaderView target = this.target;
        // Only the first unbind succeeds; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.labelView = null;
    }
}
