/*
 * Assigns SessionsFilterItemView's sessionsFilterTitle from its layout id and nulls it on unbind.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class SessionsFilterItemView_ViewBinding implements Unbinder {

    private SessionsFilterItemView target;

    public SessionsFilterItemView_ViewBinding(SessionsFilterItemView view) {
        this(view, view);
    }

    public SessionsFilterItemView_ViewBinding(SessionsFilterItemView target, View view) {
        this.target = target;

        // Throws an IllegalStateException naming the field when the id is missing or the view is
        // not a TextView.
        target.sessionsFilterTitle = Utils.findRequiredViewAsType(view, R.id.sessions_filter_title, "field 'sessionsFilterTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SessionsFilterItemView target = this.target;
        // Later unbind calls throw, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.sessionsFilterTitle = null;
    }
}
