/*
 * Resolves card_background, card_title and card_link in the source view and assigns them to
 * ViewCardLink's package-visible fields; unbind nulls the same three fields. The target is held
 * only until unbind, so clearing can happen once.
 */
package com.bradano.mindful.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ViewCardLink_ViewBinding implements Unbinder {
  private ViewCardLink target;

  public ViewCardLink_ViewBinding(ViewCardLink target) {
    this(target, target);
  }

  public ViewCardLink_ViewBinding(ViewCardLink target, View source) {
    this.target = target;

    // Each lookup checks both the id and the view type and throws on a mismatch, so the layout
    // must keep these ids with these widget classes.
    target.background = Utils.findRequiredViewAsType(source, R.id.card_background, "field 'background'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'title'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.card_link, "field 'link'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewCardLink target = this.target;
    // Calling unbind again is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.title = null;
    target.link = null;
  }
}
