/*
 * Connects ActionButton's icon and text fields to the views with matching IDs, and clears them
 * again on unbind.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ActionButton_ViewBinding implements Unbinder {
  private ActionButton target;

  @UiThread
  public ActionButton_ViewBinding(ActionButton target) {
    // Uses the target itself as the view to search, so it must already hold the inflated layout.
    this(target, target);
  }

  @UiThread
  public ActionButton_ViewBinding(ActionButton target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.action_button_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.action_button_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionButton target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
