/*
 * Connects OptInActivity's two buttons to onNoClicked and onYesClicked, and disconnects them on
 * unbind. The parent binding handles the base activity's views: the constructor calls it first and
 * unbind calls it last. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.bradano.mindful.activities.authentication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class OptInActivity_ViewBinding extends AbstractRegisterActivity_ViewBinding
{
  private OptInActivity target;

  private View view2131231022;

  private View view2131231023;

  public OptInActivity_ViewBinding(OptInActivity target) {
    // The one-argument form binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OptInActivity_ViewBinding(final OptInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the string names the handler
    // for that error message.
    view = Utils.findRequiredView(source, R.id.optin_no, "method 'onNoClicked'");
    view2131231022 = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not save the
    // choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.optin_yes, "method 'onYesClicked'");
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbind.
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;

    super.unbind();
  }
}
