package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.bradano.mindful.helpers.HandlerHelper;

/**
 * Swaps in an {@link OverScroller} with a {@link LinearInterpolator} while
 * playing the breath animation, then restores the default scroller.
 */

public class CustomSwipeHorizontalLayout extends SwipeHorizontalMenuLayout {

  private OverScroller defaultScroller;

  public CustomSwipeHorizontalLayout(Context context) {
    super(context);
  }

  public CustomSwipeHorizontalLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomSwipeHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void animateBreath() {
    // Keeps the first scroller so it can be put back once the sequence ends, even when a
    // sequence starts before the last one has restored it.
    if (defaultScroller == null) {
      defaultScroller = mScroller;
    }
    mScroller = new OverScroller(getContext(), new LinearInterpolator());
    smoothOpenBeginMenu();
    // The steps are spaced by mScrollerDuration (d): open start at 0, close at d, open end at 2d,
    // close at 3d. With d = 300 ms the closes fire at 300 and 900 ms.
    HandlerHelper.getInstance().getMainHandler().postDelayed(this::smoothCloseMenu, mScrollerDuration);
    HandlerHelper.getInstance().getMainHandler().postDelayed(this::smoothOpenEndMenu, 2 * mScrollerDuration);
    HandlerHelper.getInstance().getMainHandler().postDelayed(this::smoothCloseMenu, 3 * mScrollerDuration);
    // Restored at 5d, after the last close (started at 3d) has had time to finish, so the linear
    // scroller covers the whole animation.
    HandlerHelper.getInstance().getMainHandler().postDelayed(() -> mScroller = defaultScroller, 5 * mScrollerDuration);
  }
}
