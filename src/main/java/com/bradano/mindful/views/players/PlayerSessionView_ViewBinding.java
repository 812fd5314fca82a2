/*
 * Binding for PlayerSessionView built on the base player binding. The superclass constructor first
 * binds the shared player views and the click handler, then this constructor looks up the four
 * banner views. unbind works in the reverse order, clearing the banner fields before handing over
 * to the base unbind.
 */
package com.bradano.mindful.views.players;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.cards.RoundedImageView;

public class PlayerSessionView_ViewBinding extends PlayerView_ViewBinding {
  private PlayerSessionView target;

  public PlayerSessionView_ViewBinding(PlayerSessionView target) {
    this(target, target);
  }

  public PlayerSessionView_ViewBinding(PlayerSessionView target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // stated class. The quoted text names the field in that error.
    target.bannerIconView = Utils.findRequiredViewAsType(source, R.id.player_banner_icon, "field 'bannerIconView'", RoundedImageView.class);
    target.bannerEnvironmentIcon = Utils.findRequiredViewAsType(source, R.id.player_banner_environment_icon, "field 'bannerEnvironmentIcon'", ImageView.class);
    target.bannerTitleView = Utils.findRequiredViewAsType(source, R.id.player_banner_title, "field 'bannerTitleView'", TextView.class);
    target.bannerDurationView = Utils.findRequiredViewAsType(source, R.id.player_banner_duration, "field 'bannerDurationView'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerSessionView target = this.target;
    // The target reference is dropped before the fields are cleared, so a repeated unbind fails
    // here rather than reaching the superclass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerIconView = null;
    target.bannerEnvironmentIcon = null;
    target.bannerTitleView = null;
    target.bannerDurationView = null;

    super.unbind();
  }
}
