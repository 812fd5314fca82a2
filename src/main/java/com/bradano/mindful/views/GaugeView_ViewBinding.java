/*
 * Connects GaugeView's mask, shape and two text fields to their views by ID, and clears all four
 * on unbind.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.shapes.GaugeShapeView;

public class GaugeView_ViewBinding implements Unbinder {
  private GaugeView target;

  @UiThread
  public GaugeView_ViewBinding(GaugeView target) {
    // Searches the target itself, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public GaugeView_ViewBinding(GaugeView target, View source) {
    this.target = target;

    // The mask is stored as a plain View, so no type check is made for it, unlike the other three
    // fields.
    target.maskView = Utils.findRequiredView(source, R.id.gauge_mask, "field 'maskView'");
    target.shapeView = Utils.findRequiredViewAsType(source, R.id.gauge_shape, "field 'shapeView'", GaugeShapeView.class);
    target.completionTitleView = Utils.findRequiredViewAsType(source, R.id.gauge_completion_title, "field 'completionTitleView'", TextView.class);
    target.completionValueView = Utils.findRequiredViewAsType(source, R.id.gauge_completion_value, "field 'completionValueView'", TextView.class);
  }

  @Override
  public void unbind() {
    GaugeView target = this.target;
    // Guards against a second unbind; the target reference is cleared before its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maskView = null;
    target.shapeView = null;
    target.completionTitleView = null;
    target.completionValueView = null;
  }
}
