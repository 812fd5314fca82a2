/*
 * Attaches a debounced click listener to the Facebook button that calls onFacebookSignIn, and
 * removes it on unbind. No field of the fragment is set; the button view is kept only so that
 * unbind can detach the listener.
 */
package com.bradano.mindful.fragments.authentication;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

/**
 * Binds the Facebook button of the sign-in fragment.
 */
public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  private View facebookView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sign_in_facebook_button, "method 'onFacebookSignIn'");
    facebookView = view;
    // Debounced listener, so a double tap starts only one Facebook login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookSignIn();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captures the fragment, so it is detached to stop the button calling back into
    // it.
    facebookView.setOnClickListener(null);
    facebookView = null;
  }
}
