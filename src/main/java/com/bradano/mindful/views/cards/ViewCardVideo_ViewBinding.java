/*
 * Looks up card_background as an ImageView and card_title as a TextView in the source view and
 * assigns them to ViewCardVideo. unbind nulls both fields together with its own target reference,
 * so the binding can be cleared only once.
 */
package com.bradano.mindful.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ViewCardVideo_ViewBinding implements Unbinder {
  private ViewCardVideo target;

  public ViewCardVideo_ViewBinding(ViewCardVideo target) {
    this(target, target);
  }

  public ViewCardVideo_ViewBinding(ViewCardVideo target, View source) {
    this.target = target;

    // Throws if view_card_video lacks either id or uses another widget type for it.
    target.background = Utils.findRequiredViewAsType(source, R.id.card_background, "field 'background'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewCardVideo target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.title = null;
  }
}
