/*
 * ViewPager whose touch swiping can be switched off through setDisabled.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager with lock capability
 **/

public class LockedViewPager extends ViewPager {

  private boolean disabled;

  public LockedViewPager(Context context) {
    super(context);
  }

  public LockedViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // While disabled, super is never called and false is returned, so the pager neither consumes
    // touches nor intercepts them from its children; the default of false keeps swiping on.
    return !disabled && super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return !disabled && super.onInterceptTouchEvent(event);
  }
}
