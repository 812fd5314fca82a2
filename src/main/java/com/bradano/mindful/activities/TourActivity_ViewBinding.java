/*
 * Binds TourActivity's pager, indicator and done button from a root view, failing when a required
 * view is missing or of the wrong type, and routes the done button's debounced clicks to
 * onDoneClick. unbind clears those fields and the click listener, then calls the parent's unbind,
 * and throws if called a second time.
 */
package com.bradano.mindful.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;
import com.bradano.mindful.R;
import com.bradano.mindful.views.shapes.RoundedButtonShapeView;

public class TourActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  private TourActivity target;

  private View doneButtonView;

  public TourActivity_ViewBinding(TourActivity target) {
    // Without an explicit view, the activity's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public TourActivity_ViewBinding(final TourActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.tour_pager, "field 'pagerView'", ViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.tour_indicator, "field 'indicatorView'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.tour_done_button, "field 'doneButton' and method 'onDoneClick'");
    target.doneButton = Utils.castView(view, R.id.tour_done_button, "field 'doneButton'", RoundedButtonShapeView.class);
    // Kept so unbind can remove the click listener even after the target's field has been nulled.
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    TourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later unbind call reaches the exception above.
    this.target = null;

    target.pagerView = null;
    target.indicatorView = null;
    target.doneButton = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;

    super.unbind();
  }
}
