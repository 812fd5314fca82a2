/*
 * Binds SignUpActivity's personal-info notice both to the cnilTextView field and to the onCnil
 * click handler, the submit button to onSignUpResult, and the password field's keyboard action to
 * onKeyboardAction; unbind reverses each of these. The parent binding runs first in the
 * constructor and last in unbind. Unbinding twice throws IllegalStateException.
 */
package com.bradano.mindful.activities.authentication;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class SignUpActivity_ViewBinding extends AbstractRegisterActivity_ViewBinding
{
  private SignUpActivity target;

  private View view2131231190;

  private View view2131230808;

  private View view2131230805;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler; castView throws if the view
    // found is not a TextView.
    view = Utils.findRequiredView(source, R.id.signup_cnil_link, "field 'cnilTextView' and method 'onCnil'");
    target.cnilTextView = Utils.castView(view, R.id.signup_cnil_link, "field 'cnilTextView'", TextView.class);
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCnil();
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_signup_submit, "method 'onSignUpResult'");
    view2131230808 = view;
    // The debounced listener keeps a quick double tap from submitting sign-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_password_input, "method 'onKeyboardAction'");
    view2131230805 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onKeyboardAction();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first while the activity's own
    // reference is still reachable.
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's field drops its reference to the unbound view.
    target.cnilTextView = null;

    view2131231190.setOnClickListener(null);
    view2131231190 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    ((TextView) view2131230805).setOnEditorActionListener(null);
    view2131230805 = null;

    super.unbind();
  }
}
