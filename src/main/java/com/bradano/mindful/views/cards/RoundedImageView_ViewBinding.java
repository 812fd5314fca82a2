/*
 * Looks up the rounded_image child in a source view and stores it in the target's imageView field;
 * unbind clears that field again. The stored target reference also acts as a one-shot flag, so
 * unbind works once and throws on any later call.
 */
package com.bradano.mindful.views.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class RoundedImageView_ViewBinding implements Unbinder {
  private RoundedImageView target;

  public RoundedImageView_ViewBinding(RoundedImageView target) {
    // The one-argument form searches the target's own view hierarchy.
    this(target, target);
  }

  public RoundedImageView_ViewBinding(RoundedImageView target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.rounded_image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoundedImageView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
