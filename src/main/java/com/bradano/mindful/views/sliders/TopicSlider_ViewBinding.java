/*
 * Extends the base binding for TopicSlider. It finds the "all" button in source and routes its
 * clicks to onAllTopics through a debouncing listener. unbind removes the listener, then lets the
 * parent null the shared fields.
 */
package com.bradano.mindful.views.sliders;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class TopicSlider_ViewBinding extends AbstractSlider_ViewBinding {
  private TopicSlider target;

  /**
   * Kept so unbind can clear the click listener on the same view.
   */
  private View view2131231191;

  @UiThread
  public TopicSlider_ViewBinding(TopicSlider target) {
    this(target, target);
  }

  @UiThread
  public TopicSlider_ViewBinding(final TopicSlider target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws, naming onAllTopics, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.slider_all_button, "method 'onAllTopics'");
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllTopics();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field makes a later unbind throw.
    target = null;

    view2131231191.setOnClickListener(null);
    view2131231191 = null;

    // The parent is called after the listener is removed, so it clears the shared fields last.
    super.unbind();
  }
}
