/*
 * Extends the base binding for FavoriteSlider. After the parent binds the shared views, it finds
 * the "all" button and sends its clicks to onAllSessions. unbind detaches that listener before the
 * parent clears the shared fields.
 */
package com.bradano.mindful.views.sliders;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class FavoriteSlider_ViewBinding extends AbstractSlider_ViewBinding {
  private FavoriteSlider target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131231191;

  @UiThread
  public FavoriteSlider_ViewBinding(FavoriteSlider target) {
    this(target, target);
  }

  @UiThread
  public FavoriteSlider_ViewBinding(final FavoriteSlider target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.slider_all_button, "method 'onAllSessions'");
    view2131231191 = view;
    // The debouncing listener keeps rapid repeated taps from each triggering the navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllSessions();
      }
    });
  }

  @Override
  public void unbind() {
    // This target is this class's own field, separate from the parent's. The parent runs its own
    // check in super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231191.setOnClickListener(null);
    view2131231191 = null;

    // The parent is called last, so the shared fields are cleared after the listener is gone.
    super.unbind();
  }
}
