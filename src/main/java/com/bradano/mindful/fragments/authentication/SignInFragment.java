/*
 * Runs a Facebook login and trades its access token for the user's profile through the app's API.
 * A click sets the permissions and this fragment as listener on the FacebookManager singleton,
 * then starts the login from the host. onFacebookLogin sends the token: on success it saves the
 * profile and asks the host to finish the registration; on failure it resets the Facebook session
 * and shows an error or network dialog. The host must be an AbstractRegisterActivity, since the
 * login and error callbacks cast getActivity() to it.
 */
package com.bradano.mindful.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginResult;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.authentication.AbstractRegisterActivity;
import com.bradano.mindful.fragments.AbstractFragment;
import com.bradano.mindful.managers.FacebookManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.SafeCallback;
import com.bradano.mindful.webservices.bodies.authentication.SignInNetworkBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Facebook sign-in, inside a registration screen. The Facebook token is exchanged for the user's
 * profile, and the host screen ends the registration.
 */
public class SignInFragment extends AbstractFragment implements FacebookManager.OnLoginListener {

    /**
     * The host screen keeps the same source and tracks it when the registration ends, so the
     * fragment needs no copy of it.
     */
    public static SignInFragment newInstance(MixpanelManager.RegisterSource source) {
        return new SignInFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The login result comes back through the host's onActivityResult, which hands it to
     * FacebookManager.
     */
    @OnClick(R.id.sign_in_facebook_button)
    void onFacebookSignIn() {
        FacebookManager facebookManager = FacebookManager.getInstance();
        facebookManager.setPermissions("public_profile", "email");
        // The permissions and the listener are set before login so that the result of this attempt
        // reaches this fragment.
        facebookManager.setOnLoginListener(this);
        facebookManager.login(getActivity());
    }

    @Override
    public void onFacebookLogin(LoginResult loginResult) {
        // The host is read once, before the request, and captured by the callbacks, which then all
        // reach the same activity when the response arrives.
        final AbstractRegisterActivity activity = (AbstractRegisterActivity) getActivity();
        // Only the raw token string from the Facebook result goes to the server.
        APIController.getInstance().getAuthenticationApi().signInWithFacebook(new SignInNetworkBody(loginResult.getAccessToken().getToken(), false)).enqueue(new SafeCallback<Profile>() {
            @Override
            public void onSuccess(Profile profile) {
                ProfilePreferences.setProfile(activity, profile);
                // The profile is stored before finishRegistration, so it is already saved when the
                // host ends the flow.
                activity.finishRegistration(profile, MixpanelManager.RegisterType.FACEBOOK, false);
            }

            @Override
            public void onFailure(Profile errorProfile, Response<Profile> response) {
                // The Facebook session is dropped, so the next try can use another account.
                FacebookManager.getInstance().reset();
                // The server's message is shown when the error profile carries one. A null
                // errorProfile, or one whose errors is null or has no message, gets the generic
                // authentication_error_message.
                activity.showRegisterErrorDialog(activity.getString(R.string.authentication_error_title), errorProfile != null && errorProfile.errors != null && errorProfile.errors.hasMessage() ? errorProfile.errors.getMessage(activity) : activity.getString(R.string.authentication_error_message));
            }

            @Override
            public void onNetworkError(Call<Profile> call, Throwable t) {
                FacebookManager.getInstance().reset();
                activity.showRegisterNetworkDialog();
            }

            @Override
            protected boolean isCallAuthenticated() {
                return false;
            }
        });
    }

    @Override
    public void onFacebookLogout() {
    }

    @Override
    public void onFacebookError(String message) {
        ((AbstractRegisterActivity) getActivity()).showRegisterErrorDialog(getString(R.string.authentication_error_title), message);
    }

    @Override
    public void onFacebookCancel() {
    }
}
