/*
 * Binds SettingsNotificationActivity's recycler into its field and wires the redirect container's
 * click to onRedirectClick, keeping that view so unbind can detach the listener. Unbind clears the
 * field and the listener before the parent binding's own cleanup.
 */
package com.bradano.mindful.activities.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity_ViewBinding;

public class SettingsNotificationActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
    private SettingsNotificationActivity target;

    /**
     * Held only so unbind can remove the click listener from the same view.
     */
    private View view2131231182;

    public SettingsNotificationActivity_ViewBinding(SettingsNotificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsNotificationActivity_ViewBinding(final SettingsNotificationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.settings_notification_recyclerview, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.settings_notification_redirect_container, "method 'onRedirectClick'");
        view2131231182 = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // does not open the settings screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRedirectClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsNotificationActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener ends the view's reference to the activity through the anonymous
        // listener.
        view2131231182.setOnClickListener(null);
        view2131231182 = null;

        super.unbind();
    }
}
