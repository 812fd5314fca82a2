/*
 * Looks up card_background as an ImageView and card_title as a TextView in the source view and
 * stores them in ViewCardQuote. unbind nulls both fields along with its own target reference, so
 * the binding can be cleared only once.
 */
package com.bradano.mindful.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ViewCardQuote_ViewBinding implements Unbinder {
  private ViewCardQuote target;

  public ViewCardQuote_ViewBinding(ViewCardQuote target) {
    this(target, target);
  }

  public ViewCardQuote_ViewBinding(ViewCardQuote target, View source) {
    this.target = target;

    // Throws if view_card_quote lacks either id or uses a different widget class for it.
    target.background = Utils.findRequiredViewAsType(source, R.id.card_background, "field 'background'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewCardQuote target = this.target;
    // Repeated unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.title = null;
  }
}
