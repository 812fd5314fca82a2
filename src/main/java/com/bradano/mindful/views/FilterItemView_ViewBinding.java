/*
 * Connects FilterItemView's title and button fields to their views by ID and clears both on
 * unbind.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class FilterItemView_ViewBinding implements Unbinder {
  private FilterItemView target;

  @UiThread
  public FilterItemView_ViewBinding(FilterItemView target) {
    // The view itself is the search root, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public FilterItemView_ViewBinding(FilterItemView target, View source) {
    this.target = target;

    // The quoted descriptions only name the field in the exception raised when a view is missing
    // or has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'titleView'", TextView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'buttonView'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.buttonView = null;
  }
}
