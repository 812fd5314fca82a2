/*
 * Resolves five ids in the source view and assigns them to ViewCardPlay's protected fields, which
 * are the fields the audio and session cards inherit and fill. unbind clears all five and drops
 * the target reference, so a second call throws instead of clearing twice.
 */
package com.bradano.mindful.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ViewCardPlay_ViewBinding implements Unbinder {
  private ViewCardPlay target;

  public ViewCardPlay_ViewBinding(ViewCardPlay target) {
    this(target, target);
  }

  public ViewCardPlay_ViewBinding(ViewCardPlay target, View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.card_background, "field 'background'", ImageView.class);
    // The type check matters here: card_thumbnail must be a RoundedImageView, not just any
    // ImageView, or the lookup throws.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.card_thumbnail, "field 'thumbnail'", RoundedImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'titleView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'nameView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.card_subtitle, "field 'subtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewCardPlay target = this.target;
    // Guard against a repeated unbind, which would otherwise null fields that may already be in
    // use after a rebind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.thumbnail = null;
    target.titleView = null;
    target.nameView = null;
    target.subtitleView = null;
  }
}
