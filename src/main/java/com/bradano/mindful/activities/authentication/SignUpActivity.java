/*
 * Email sign-up screen. A keyboard action on the password field or the submit button runs signUp,
 * which validates with checkLogin, shows a loader and posts the names, email and password. A
 * returned profile is saved and passed to finishRegistration, and errors open the base class's
 * dialogs. onCreate underlines a contact placeholder inside a personal-info notice, and tapping
 * the notice passes that placeholder text to ShareHelper.sendMailTo. Results from other
 * authentication screens are ignored.
 */
package com.bradano.mindful.activities.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.LoadingHelper;
import com.bradano.mindful.helpers.ShareHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.SafeCallback;
import com.bradano.mindful.webservices.bodies.authentication.SignUpBody;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpActivity extends AbstractRegisterActivity
{
    //region Properties

    @BindView(R.id.signup_cnil_link)
    TextView cnilTextView;

    //endregion

    //region Activity
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The same placeholder string is substituted into the notice here and passed to sendMailTo
        // in onCnil.
        final String placeholder = this.getString(R.string.authentication_personnal_info_placeholder);
        final String text = String.format(this.getString(R.string.authentication_personnal_info), placeholder);
        final Spannable string = new SpannableString(text);
        // The span assumes the placeholder sits at the end of the text, followed by exactly one
        // character. For example, with text "See ab." (length 7) and placeholder "ab" (length 2),
        // the span runs from 4 to 6 and covers exactly "ab", leaving the final period plain.
        string.setSpan(new UnderlineSpan(), text.length() - placeholder.length() - 1, text.length() - 1, 0);
        this.cnilTextView.setText(string);
    }

    /**
     * Returning true consumes the editor action, so the default action does not also run.
     */
    @OnEditorAction(R.id.authentication_password_input)
    boolean onKeyboardAction()
    {
        this.signUp();
        return true;
    }

    @OnClick(R.id.authentication_signup_submit)
    void onSignUpResult()
    {
        this.signUp();
    }

    @OnClick(R.id.signup_cnil_link)
    void onCnil()
    {
        ShareHelper.sendMailTo(this, this.getString(R.string.authentication_personnal_info_placeholder));
    }

    @Override
    protected void onAuthenticationResult(final int requestCode, final int resultCode, final Intent data)
    {
    }

    //endregion

    //region Methods

    private void signUp()
    {
        // When checkLogin returns false, nothing is sent and no loader appears.
        if (this.checkLogin())
        {
            LoadingHelper.showLoader(this.loadingView, true);
            // Arguments go in the order first name, surname, email, password, matching the
            // SignUpBody constructor call.
            SignUpBody body = new SignUpBody(this.firstnameView.getText().toString(), this.surnameView.getText().toString(), this.emailView.getText().toString(), this.passwordView.getText().toString());
            APIController.getInstance().getAuthenticationApi().signUp(body).enqueue(new SafeCallback<Profile>()
            {
                @Override
                public void onSuccess(final Profile profile)
                {
                    // The profile is stored before finishRegistration runs. The true argument
                    // differs from the false that SignInActivity passes.
                    ProfilePreferences.setProfile(SignUpActivity.this, profile);
                    SignUpActivity.this.finishRegistration(profile, MixpanelManager.RegisterType.EMAIL, true);
                }

                @Override
                public void onFailure(final Profile errorProfile, final Response response)
                {
                    // This uses the same fallback as sign-in, but with registration_error_message
                    // when the server supplies no message.
                    SignUpActivity.this.showRegisterErrorDialog(SignUpActivity.this.getString(R.string.authentication_error_title), errorProfile != null && errorProfile.errors != null && errorProfile.errors.hasMessage() ? errorProfile.errors.getMessage(SignUpActivity.this) : SignUpActivity.this.getString(R.string.registration_error_message));
                }

                @Override
                public void onNetworkError(final Call<Profile> call, final Throwable t)
                {
                    SignUpActivity.this.showRegisterNetworkDialog();
                }

                @Override
                protected boolean isCallAuthenticated()
                {
                    return false;
                }
            });
        }
    }

    //endregion

    //region Abstracts

    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_sign_up;
    }

    @Override
    protected int getMenuRes()
    {
        // This reuses the sign-in screen's menu resource.
        return R.menu.signin_menu;
    }

    //endregion
}
