/*
 * Attaches the cnil_button click to CnilView.onAbout and removes it on unbind; no fields of the
 * target are set.
 */
package com.bradano.mindful.views;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class CnilView_ViewBinding implements Unbinder {
  private CnilView target;

  /**
   * Kept only so unbind can detach the listener from the button.
   */
  private View view2131230846;

  @UiThread
  public CnilView_ViewBinding(CnilView target) {
    this(target, target);
  }

  @UiThread
  public CnilView_ViewBinding(final CnilView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cnil_button, "method 'onAbout'");
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAbout();
      }
    });
  }

  @Override
  public void unbind() {
    // With no target fields to clear, the target reference is nulled directly; a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230846.setOnClickListener(null);
    view2131230846 = null;
  }
}
