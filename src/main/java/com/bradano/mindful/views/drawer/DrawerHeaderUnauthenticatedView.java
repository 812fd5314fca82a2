/*
 * Drawer header for a user who is not signed in. It inflates its own layout and paints its
 * background with the primary color; it holds no profile data and has no bind method.
 */
package com.bradano.mindful.views.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class DrawerHeaderUnauthenticatedView extends RelativeLayout {

    public DrawerHeaderUnauthenticatedView(Context context) {
        this(context, null);
    }

    public DrawerHeaderUnauthenticatedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_drawer_header_unauthenticated, this, true);
        ButterKnife.bind(this, this);

        // The color is resolved through the view's own context, so it follows that context's
        // resources.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }
}
