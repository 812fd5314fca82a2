/*
 * Resolves the background, title and link views from the source view by id and type and stores
 * them in ViewCardProgram's fields. unbind reverses this once, nulling those fields and its own
 * target reference. Because the program card inflates view_card_link, the lookups run against that
 * layout.
 */
package com.bradano.mindful.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ViewCardProgram_ViewBinding implements Unbinder {
  private ViewCardProgram target;

  public ViewCardProgram_ViewBinding(ViewCardProgram target) {
    this(target, target);
  }

  public ViewCardProgram_ViewBinding(ViewCardProgram target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or has the wrong widget type.
    target.background = Utils.findRequiredViewAsType(source, R.id.card_background, "field 'background'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'title'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.card_link, "field 'link'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewCardProgram target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.title = null;
    target.link = null;
  }
}
