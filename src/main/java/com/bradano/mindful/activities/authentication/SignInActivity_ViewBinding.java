/*
 * Connects SignInActivity's sign-in, sign-up and forgot-password buttons to their click handlers,
 * and the password field's keyboard action to onKeyboardAction; unbind removes all four. The
 * parent binding handles the base activity's views, running first in the constructor and last in
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.bradano.mindful.activities.authentication;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class SignInActivity_ViewBinding extends AbstractRegisterActivity_ViewBinding
{
  private SignInActivity target;

  private View view2131230806;

  private View view2131230807;

  private View view2131230800;

  private View view2131230805;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Without an explicit root, binding searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, and the string names the target method in
    // that error.
    view = Utils.findRequiredView(source, R.id.authentication_signin_button, "method 'onSignInResult'");
    view2131230806 = view;
    // Debounced listeners ignore rapid repeat clicks, so one double tap sends one sign-in request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_signup_button, "method 'onSignUpResult'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_forget_password, "method 'onForgetPassword'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
      }
    });
    // The view is cast to TextView because editor-action listeners exist only there. The listener
    // ignores its action id and key event, so every editor action on the password field triggers
    // sign-in.
    view = Utils.findRequiredView(source, R.id.authentication_password_input, "method 'onKeyboardAction'");
    view2131230805 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The handler's return value is passed on as the framework's handled flag.
        return target.onKeyboardAction();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    ((TextView) view2131230805).setOnEditorActionListener(null);
    view2131230805 = null;

    super.unbind();
  }
}
