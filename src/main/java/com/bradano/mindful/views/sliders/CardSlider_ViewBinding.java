/*
 * Looks up the pager and indicator in source by id and type, assigns them to CardSlider's fields,
 * and nulls them on unbind. Unbinding twice throws IllegalStateException, because the first call
 * clears target.
 */
package com.bradano.mindful.views.sliders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.bradano.mindful.R;
import com.bradano.mindful.views.RecyclerPagerIndicator;

public class CardSlider_ViewBinding implements Unbinder {
  private CardSlider target;

  @UiThread
  public CardSlider_ViewBinding(CardSlider target) {
    this(target, target);
  }

  @UiThread
  public CardSlider_ViewBinding(CardSlider target, View source) {
    this.target = target;

    // Throws if the view under card_recycler is missing or is not a RecyclerViewPager.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler, "field 'recyclerView'", RecyclerViewPager.class);
    target.recyclerPagerIndicator = Utils.findRequiredViewAsType(source, R.id.card_indicator, "field 'recyclerPagerIndicator'", RecyclerPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the reference after this.target is cleared, so the view fields can
    // still be reset.
    CardSlider target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerPagerIndicator = null;
  }
}
