/*
 * Finds the loading and empty views in the activity's view tree and assigns them to its fields
 * after the drawer binding has run. unbind clears those fields and then the parent's bindings; it
 * may run only once, since a second call finds target already null and throws.
 */
package com.bradano.mindful.activities.training;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity_ViewBinding;
import com.bradano.mindful.views.LoadingView;

public class AbstractTrainingActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  private AbstractTrainingActivity target;

  public AbstractTrainingActivity_ViewBinding(AbstractTrainingActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AbstractTrainingActivity_ViewBinding(AbstractTrainingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.training_loading_view, "field 'loadingView'", LoadingView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.training_empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    AbstractTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.emptyView = null;

    super.unbind();
  }
}
