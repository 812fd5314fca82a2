/*
 * Finds the register screen's five optional form and loader views under a root view and stores
 * them on the activity, after the drawer base has bound its own views. unbind reverses this: it
 * clears these fields, then lets the base unbind.
 */
package com.bradano.mindful.activities.authentication;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity_ViewBinding;
import com.bradano.mindful.views.LoadingView;

public class AbstractRegisterActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  private AbstractRegisterActivity target;

  /**
   * Uses the activity's window decor view as the root, so it must run after the content view is
   * set.
   */
  public AbstractRegisterActivity_ViewBinding(AbstractRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbstractRegisterActivity_ViewBinding(AbstractRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // All optional: opt-in has none of these views and sign-in has no name fields, so a missing
    // view leaves its field null.
    target.emailView = Utils.findOptionalViewAsType(source, R.id.authentication_mail_input, "field 'emailView'", EditText.class);
    target.passwordView = Utils.findOptionalViewAsType(source, R.id.authentication_password_input, "field 'passwordView'", EditText.class);
    target.firstnameView = Utils.findOptionalViewAsType(source, R.id.authentication_name_input, "field 'firstnameView'", EditText.class);
    target.surnameView = Utils.findOptionalViewAsType(source, R.id.authentication_lastname_input, "field 'surnameView'", EditText.class);
    target.loadingView = Utils.findOptionalViewAsType(source, R.id.authentication_loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    AbstractRegisterActivity target = this.target;
    // target is set to null by the first call, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailView = null;
    target.passwordView = null;
    target.firstnameView = null;
    target.surnameView = null;
    target.loadingView = null;

    // Runs after this class has cleared its own fields, the reverse of the order used for binding.
    super.unbind();
  }
}
