/*
 * ButterKnife binding for PlayerView and its subclasses. The constructor assigns each annotated
 * field from the source view and attaches a debounced click listener to the play button that calls
 * onActionClick. unbind nulls every field and detaches that listener, and it may run only once.
 */
package com.bradano.mindful.views.players;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class PlayerView_ViewBinding implements Unbinder {
  private PlayerView target;

  /**
   * Kept separately so that unbind can still remove the click listener after target.playIcon has
   * been cleared.
   */
  private View playIconView;

  public PlayerView_ViewBinding(PlayerView target) {
    this(target, target);
  }

  public PlayerView_ViewBinding(PlayerView target, View source) {
    this.target = target;

    View view;
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.player_background, "field 'backgroundView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.player_progress, "field 'progressBar'", RingProgressBar.class);
    // The play button is fetched once and serves both the playIcon field and the click handler.
    // The description names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.player_action, "field 'playIcon' and method 'onActionClick'");
    target.playIcon = Utils.castView(view, R.id.player_action, "field 'playIcon'", ImageView.class);
    playIconView = view;
    // The debouncing listener drops repeat taps that arrive before its previous click has settled,
    // so a rapid double tap calls onActionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionClick();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.player_title, "field 'titleView'", TextView.class);
    target.countdownStartView = Utils.findRequiredViewAsType(source, R.id.player_start_countdown, "field 'countdownStartView'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.player_countdown, "field 'countdownView'", TextView.class);
    // A plain findViewById is used instead of a required lookup, so a missing loader leaves the
    // field null rather than throwing.
    target.loaderView = source.findViewById(R.id.player_session_loader);
  }

  @Override
  public void unbind() {
    PlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
    target.progressBar = null;
    target.playIcon = null;
    target.titleView = null;
    target.countdownStartView = null;
    target.countdownView = null;
    target.loaderView = null;

    playIconView.setOnClickListener(null);
    playIconView = null;
  }
}
