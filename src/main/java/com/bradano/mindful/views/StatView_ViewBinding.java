/*
 * Connects StatView's three child-view fields to the views with matching ids, and later clears
 * them. The constructor looks up each id under source and casts it, failing if a view is missing
 * or has another type. unbind nulls the fields and may run only once per binding.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class StatView_ViewBinding implements Unbinder {
  private StatView target;

  public StatView_ViewBinding(StatView target) {
    // The single-argument form searches the target's own view hierarchy.
    this(target, target);
  }

  public StatView_ViewBinding(StatView target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.stat_icon, "field 'iconView'", ImageView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.stat_value, "field 'valueView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.stat_subtitle, "field 'subtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.valueView = null;
    target.subtitleView = null;
  }
}
