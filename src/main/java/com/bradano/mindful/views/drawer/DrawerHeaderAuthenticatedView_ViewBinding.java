/*
 * ButterKnife binding for DrawerHeaderAuthenticatedView. The constructor finds the gauge and name
 * views under the given source and assigns them to the target's fields, and unbind clears those
 * fields again.
 */
package com.bradano.mindful.views.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.GaugeView;

public class DrawerHeaderAuthenticatedView_ViewBinding implements Unbinder {
  private DrawerHeaderAuthenticatedView target;

  public DrawerHeaderAuthenticatedView_ViewBinding(DrawerHeaderAuthenticatedView target) {
    // With no separate source, the views are searched within the target view itself.
    this(target, target);
  }

  public DrawerHeaderAuthenticatedView_ViewBinding(DrawerHeaderAuthenticatedView target,
      View source) {
    this.target = target;

    target.gaugeView = Utils.findRequiredViewAsType(source, R.id.drawer_gauge, "field 'gaugeView'", GaugeView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.drawer_header_name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerHeaderAuthenticatedView target = this.target;
    // A second unbind fails here, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gaugeView = null;
    target.nameView = null;
  }
}
