/*
 * Wires the authentication fragment's layout: it sets the explanation field and attaches click
 * listeners that call onSignIn and onSignUp. The two button views are kept in fields so that
 * unbind can remove their listeners after it clears the target. A second unbind throws.
 */
package com.bradano.mindful.fragments.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

/**
 * Binds the authentication fragment's explanation and its two buttons.
 */
public class AuthenticationFragment_ViewBinding implements Unbinder {
  private AuthenticationFragment target;

  /**
   * The fragment has no field for the buttons, so these fields exist only so that unbind can
   * detach the listeners.
   */
  private View signInView;

  private View signUpView;

  public AuthenticationFragment_ViewBinding(final AuthenticationFragment target, View source) {
    this.target = target;

    View view;
    target.explanationView = Utils.findRequiredViewAsType(source, R.id.authentication_fragment_explanation, "field 'explanationView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_fragment_signin, "method 'onSignIn'");
    signInView = view;
    // Debounced listener, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignIn();
      }
    });
    // The sign-up button gets the same debounced wiring, calling onSignUp.
    view = Utils.findRequiredView(source, R.id.authentication_fragment_signup, "method 'onSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.explanationView = null;

    // The anonymous listeners capture the fragment, so they are removed here to stop the buttons
    // calling back into it.
    signInView.setOnClickListener(null);
    signInView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
