/*
 * Email sign-in screen. A keyboard action on the password field or a tap on sign-in runs signIn,
 * which validates the form with checkLogin, shows a loader and posts the credentials. A returned
 * profile is saved and handed to finishRegistration, while errors open the base class's dialogs.
 * Sign-up opens SignUpActivity with results forwarded, the forgot-password dialog requests a
 * password reset for an address, and results from other authentication screens are passed straight
 * back to the caller.
 */
package com.bradano.mindful.activities.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.fragments.authentication.SignInFragment;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.LoadingHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.SafeCallback;
import com.bradano.mindful.webservices.bodies.authentication.ResetPasswordBody;
import com.bradano.mindful.webservices.bodies.authentication.SignInBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends AbstractRegisterActivity
{
    //region Activity

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The fragment receives the same registration source this activity was started with. A
        // recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null)
            this.getSupportFragmentManager().beginTransaction().add(R.id.sign_in_fragment, SignInFragment.newInstance(this.source)).commit();
    }

    /**
     * Returning true marks the editor action as handled, so the framework does not also run its
     * default action.
     */
    @OnEditorAction(R.id.authentication_password_input)
    boolean onKeyboardAction()
    {
        this.signIn();
        return true;
    }

    @OnClick(R.id.authentication_signin_button)
    void onSignInResult()
    {
        this.signIn();
    }

    @OnClick(R.id.authentication_signup_button)
    void onSignUpResult()
    {
        // FLAG_ACTIVITY_FORWARD_RESULT sends whatever SignUpActivity returns to the activity that
        // started this one for a result, rather than back here.
        this.startActivity(Henson.with(this)
            .gotoSignUpActivity()
            .source(this.source)
            .build()
            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
    }

    /**
     * The input is prefilled from the sign-in email field. alwaysCallInputCallback runs the input
     * callback on every edit, so OK stays enabled only while the text passes isValidEmail, and the
     * false argument disallows an empty input.
     */
    @OnClick(R.id.authentication_forget_password)
    void onForgetPassword()
    {
        // autoDismiss(false) keeps the dialog open while the request runs, so a failure can be
        // shown on its input; cancel closes it itself.
        new MaterialDialog.Builder(this)
            .title(R.string.authentication_password_forgot)
            .content(R.string.authentication_reset_password_instruction)
            .autoDismiss(false)
            .positiveText(android.R.string.ok)
            .negativeText(android.R.string.cancel)
            .onNegative((dialog, which) -> dialog.dismiss())
            .alwaysCallInputCallback()
            .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            .input(this.getString(R.string.signup_placeholder_email), this.emailView.getText().toString(), false, (dialog, input) -> dialog.getActionButton(DialogAction.POSITIVE).setEnabled(isValidEmail(input)))
            .onPositive((dialog, which) -> {

                // If the dialog has no input field, nothing is sent, and because autoDismiss is
                // off the dialog stays open.
                final EditText inputEdittext = dialog.getInputEditText();
                if (inputEdittext != null)
                {
                    final String email = inputEdittext.getText().toString();
                    // The request runs asynchronously, and the callbacks below decide whether the
                    // dialog closes.
                    APIController.getInstance().getAuthenticationApi().resetPassword(new ResetPasswordBody(email)).enqueue(new Callback<Void>()
                    {
                        @Override
                        public void onResponse(final Call<Void> call, final Response<Void> response)
                        {
                            // Only status 200 counts as success. Any other status, including other
                            // 2xx codes, keeps the dialog open and shows the failure text on the
                            // input so the user can correct the address and retry.
                            if (response.code() == 200)
                            {
                                dialog.dismiss();
                                new MaterialDialog.Builder(SignInActivity.this)
                                    .content(R.string.authentication_reset_password_success)
                                    .positiveText(android.R.string.ok)
                                    .show();
                            }
                            else
                                inputEdittext.setError(SignInActivity.this.getString(R.string.authentication_reset_password_failure));
                        }

                        // A transport failure closes the dialog before the network error dialog
                        // appears, so retrying means opening it again.
                        @Override
                        public void onFailure(final Call<Void> call, final Throwable t)
                        {
                            dialog.dismiss();
                            DialogHelper.showNetworkErrorDialog(SignInActivity.this);
                        }
                    });
                }
            })
            .show();
    }

    @Override
    protected void onAuthenticationResult(final int requestCode, final int resultCode, final Intent data)
    {
        // The result code and data from another authentication flow are returned unchanged to this
        // activity's caller, and the screen closes.
        this.setResult(resultCode, data);
        this.finish();
    }

    //endregion

    //region Methods

    private void signIn()
    {
        // When checkLogin returns false, no request is made and no loader is shown.
        if (this.checkLogin())
        {
            // The loader is shown here; none of the callbacks below hide it themselves.
            LoadingHelper.showLoader(this.loadingView, true);
            final SignInBody body = new SignInBody(this.emailView.getText().toString(), this.passwordView.getText().toString());
            APIController.getInstance().getAuthenticationApi().signIn(body).enqueue(new SafeCallback<Profile>()
            {
                @Override
                public void onSuccess(final Profile profile)
                {
                    // The profile is stored first, so it is already in ProfilePreferences when
                    // finishRegistration runs. The last argument is false here, where
                    // SignUpActivity passes true.
                    ProfilePreferences.setProfile(SignInActivity.this, profile);
                    SignInActivity.this.finishRegistration(profile, MixpanelManager.RegisterType.EMAIL, false);
                }

                @Override
                public void onFailure(final Profile errorProfile, final Response response)
                {
                    // The server's message is shown only when errorProfile, its errors and a
                    // message all exist. For example, an error body without a message falls back
                    // to authentication_error_message.
                    SignInActivity.this.showRegisterErrorDialog(SignInActivity.this.getString(R.string.authentication_error_title), errorProfile != null && errorProfile.errors != null && errorProfile.errors.hasMessage() ? errorProfile.errors.getMessage(SignInActivity.this) : SignInActivity.this.getString(R.string.authentication_error_message));
                }

                @Override
                public void onNetworkError(final Call<Profile> call, final Throwable t)
                {
                    SignInActivity.this.showRegisterNetworkDialog();
                }

                @Override
                protected boolean isCallAuthenticated()
                {
                    return false;
                }
            });
        }
    }

    public static boolean isValidEmail(CharSequence target)
    {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    //endregion

    //region abstracts
    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_sign_in;
    }

    @Override
    protected int getMenuRes()
    {
        // Sign-in and sign-up share the same options menu.
        return R.menu.signin_menu;
    }
    //endregion
}
