/*
 * Fills the three view fields of a TourFragment from its inflated layout and clears them again.
 * The constructor looks each view up by id and type; unbind nulls the fields and may run only once
 * per binding.
 */
package com.bradano.mindful.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

/**
 * Binds the tour page's views by id.
 */
public class TourFragment_ViewBinding implements Unbinder {
  private TourFragment target;

  public TourFragment_ViewBinding(TourFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // layout change shows up here and not later.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.tour_fragment_image, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tour_fragment_title, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.tour_fragment_subtitle, "field 'subtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    TourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw; the local copy still reaches the fragment
    // so its fields can be cleared.
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.subtitleView = null;
  }
}
