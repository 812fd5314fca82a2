/*
 * Fills AbstractSlider's three view fields by looking up required views of the expected types
 * under source, and nulls them on unbind. The stored target doubles as the "still bound" flag.
 */
package com.bradano.mindful.views.sliders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class AbstractSlider_ViewBinding implements Unbinder {
  private AbstractSlider target;

  @UiThread
  public AbstractSlider_ViewBinding(AbstractSlider target) {
    // The single-argument form searches the target's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public AbstractSlider_ViewBinding(AbstractSlider target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.slider_title, "field 'titleView'", TextView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.slider_all_button, "field 'buttonView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slider_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the reference after the field is cleared, so the view fields can still be
    // nulled.
    AbstractSlider target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.buttonView = null;
    target.recyclerView = null;
  }
}
