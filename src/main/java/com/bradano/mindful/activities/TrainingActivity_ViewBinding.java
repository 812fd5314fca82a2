/*
 * Looks up TrainingActivity's sliding panel, filter view and recycler under a root view after the
 * parent binding has bound its own fields, failing when any is missing or of the wrong type;
 * unbind clears them, then calls the parent's unbind, and throws on a second call.
 */
package com.bradano.mindful.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.training.AbstractTrainingActivity_ViewBinding;
import com.bradano.mindful.views.training.FiltersView;
import com.bradano.mindful.views.training.OverscrollRecyclerView;

public class TrainingActivity_ViewBinding extends AbstractTrainingActivity_ViewBinding {
  private TrainingActivity target;

  public TrainingActivity_ViewBinding(TrainingActivity target) {
    // Uses the window's decor view as the lookup root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  public TrainingActivity_ViewBinding(TrainingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.training_sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.filters = Utils.findRequiredViewAsType(source, R.id.training_filters, "field 'filters'", FiltersView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.training_recycler, "field 'recycler'", OverscrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind reaches the exception above.
    this.target = null;

    target.slidingUpPanelLayout = null;
    target.filters = null;
    target.recycler = null;

    super.unbind();
  }
}
