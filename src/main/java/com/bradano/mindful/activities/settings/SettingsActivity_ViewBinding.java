/*
 * Binds SettingsActivity's recycler view into its field after the parent binding runs, and clears
 * it again on unbind.
 */
package com.bradano.mindful.activities.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the window's decor view as the root for view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.settings_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Cleared before super.unbind, so the parent clears its own bindings last.
        target.recyclerView = null;

        super.unbind();
    }
}
