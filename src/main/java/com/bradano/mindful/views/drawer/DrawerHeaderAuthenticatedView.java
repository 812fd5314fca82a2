/*
 * Drawer header shown for a signed-in user. The constructor inflates its layout into itself and
 * binds the gauge and name views. bind(Profile) then fills those views from a profile.
 */
package com.bradano.mindful.views.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.views.GaugeView;

public class DrawerHeaderAuthenticatedView extends RelativeLayout {

    @BindView(R.id.drawer_gauge)
    GaugeView gaugeView;

    @BindView(R.id.drawer_header_name)
    TextView nameView;

    public DrawerHeaderAuthenticatedView(Context context) {
        this(context, null);
    }

    public DrawerHeaderAuthenticatedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_drawer_header_authenticated, this, true);
        // Binding has to come after inflation, because the views it looks up exist only once the
        // layout is attached to this view.
        ButterKnife.bind(this, this);
    }

    public void bind(Profile profile) {
        gaugeView.bind(profile);
        // The name text is the first name, a space, then the name field. For example, "Ana" and
        // "Silva" give "Ana Silva".
        nameView.setText(String.format("%s %s", profile.firstName, profile.name));
    }
}
