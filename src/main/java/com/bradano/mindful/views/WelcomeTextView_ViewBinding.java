/*
 * Fills WelcomeTextView's five fields from views with matching ids; the three typed fields must be
 * a TextView or ImageView as declared. unbind releases the target, nulls each field and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class WelcomeTextView_ViewBinding implements Unbinder {
  private WelcomeTextView target;

  public WelcomeTextView_ViewBinding(WelcomeTextView target) {
    this(target, target);
  }

  public WelcomeTextView_ViewBinding(WelcomeTextView target, View source) {
    this.target = target;

    // Plain lookups with no cast are enough here because both container fields are declared as
    // View; the view only has to exist.
    target.withLiveContainer = Utils.findRequiredView(source, R.id.welcome_with_live, "field 'withLiveContainer'");
    target.withoutLiveContainer = Utils.findRequiredView(source, R.id.welcome_without_live, "field 'withoutLiveContainer'");
    target.peopleCount = Utils.findRequiredViewAsType(source, R.id.welcome_live_people_count, "field 'peopleCount'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.welcome_live_people_desc, "field 'desc'", TextView.class);
    target.offlineIcon = Utils.findRequiredViewAsType(source, R.id.welcome_offline_icon, "field 'offlineIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withLiveContainer = null;
    target.withoutLiveContainer = null;
    target.peopleCount = null;
    target.desc = null;
    target.offlineIcon = null;
  }
}
