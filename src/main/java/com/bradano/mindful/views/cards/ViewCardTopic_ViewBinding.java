/*
 * Resolves card_background, card_title and card_link from the source view into ViewCardTopic's
 * fields, checking each view's type. unbind nulls those three fields and forgets the target, so
 * clearing can happen only once. The ids come from view_card_link, which the topic card inflates.
 */
package com.bradano.mindful.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ViewCardTopic_ViewBinding implements Unbinder {
  private ViewCardTopic target;

  public ViewCardTopic_ViewBinding(ViewCardTopic target) {
    this(target, target);
  }

  public ViewCardTopic_ViewBinding(ViewCardTopic target, View source) {
    this.target = target;

    // Each required lookup throws on a missing id or a wrong widget class.
    target.background = Utils.findRequiredViewAsType(source, R.id.card_background, "field 'background'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'title'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.card_link, "field 'link'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewCardTopic target = this.target;
    // Once the target is cleared, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.title = null;
    target.link = null;
  }
}
