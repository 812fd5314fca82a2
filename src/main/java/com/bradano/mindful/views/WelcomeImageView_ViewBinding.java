/*
 * Connects WelcomeImageView's five child fields to views by id and routes clicks on the arrow to
 * onArrowClicked. Lookups fail if a view is missing or has the wrong type. unbind nulls every
 * field, detaches the click listener and throws IllegalStateException on a second call.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class WelcomeImageView_ViewBinding implements Unbinder {
  private WelcomeImageView target;

  /**
   * Separate reference to the arrow view, needed because unbind nulls target.welcomeArrow before
   * it removes the listener.
   */
  private View welcomeArrowView;

  public WelcomeImageView_ViewBinding(WelcomeImageView target) {
    this(target, target);
  }

  public WelcomeImageView_ViewBinding(final WelcomeImageView target, View source) {
    this.target = target;

    target.welcomeBackgroundImage = Utils.findRequiredViewAsType(source, R.id.welcome_background_image, "field 'welcomeBackgroundImage'", ImageView.class);
    target.offlineTitleView = Utils.findRequiredViewAsType(source, R.id.welcome_offline_title, "field 'offlineTitleView'", TextView.class);
    target.offlineSubtitleView = Utils.findRequiredViewAsType(source, R.id.welcome_offline_subtitle, "field 'offlineSubtitleView'", TextView.class);
    target.offlineIconView = Utils.findRequiredViewAsType(source, R.id.welcome_offline_icon, "field 'offlineIconView'", ImageView.class);
    // One lookup serves both the welcomeArrow field and the click binding.
    View view = Utils.findRequiredView(source, R.id.welcome_arrow, "field 'welcomeArrow' and method 'onArrowClicked'");
    target.welcomeArrow = Utils.castView(view, R.id.welcome_arrow, "field 'welcomeArrow'", ImageView.class);
    welcomeArrowView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap posts one ScrollHomeEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeBackgroundImage = null;
    target.offlineTitleView = null;
    target.offlineSubtitleView = null;
    target.offlineIconView = null;
    target.welcomeArrow = null;

    // Detaching the listener stops the arrow from calling back into the released target.
    welcomeArrowView.setOnClickListener(null);
    welcomeArrowView = null;
  }
}
