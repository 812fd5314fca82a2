/*
 * Final sign-up step, asking whether the user opts in. Either button records the choice locally
 * and on the server, reports the sign-up to analytics, then shows a dialog whose confirm button
 * closes the screen. Layout and menu come from the abstract overrides below, and authentication
 * results are ignored here.
 */
package com.bradano.mindful.activities.authentication;

import android.content.Intent;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.R;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.EmptyCallback;
import com.bradano.mindful.webservices.bodies.ProfileBody;

public class OptInActivity extends AbstractRegisterActivity
{
    //region Activity

    @Override
    protected void onAuthenticationResult(final int requestCode, final int resultCode, final Intent data)
    {
    }

    @OnClick(R.id.optin_no)
    public void onNoClicked()
    {
        updateProfile(false);
    }

    @OnClick(R.id.optin_yes)
    public void onYesClicked()
    {
        updateProfile(true);
    }

    //endregion

    //region Methods

    private void updateProfile(final boolean optIn)
    {
        // The choice is written two ways: the PATCH body carries only opt_in, while the stored
        // profile is read, changed and written back so later reads of ProfilePreferences already
        // see it.
        final ProfileBody body = new ProfileBody();
        body.user.opt_in = optIn;
        Profile profile = ProfilePreferences.getProfile(this);
        profile.optIn = optIn;
        ProfilePreferences.setProfile(this, profile);
        // Tracking receives the updated profile, so the opt-in value is part of the sign-up event;
        // source and registerType are inherited fields.
        this.mixpanelManager.trackSignUp(this.source, this.registerType, profile);
        // The dialog below is shown right away, without waiting for this request's response.
        APIController.getInstance().getProfileApi().patchProfile(body).enqueue(new EmptyCallback<>());
        // cancelable(false) leaves the positive button as the only way to leave the dialog, and
        // that button finishes the activity.
        new MaterialDialog.Builder(this)
            .title(R.string.signup_finished_title)
            .content(R.string.signup_finished_body)
            .positiveText(R.string.signup_finished_confirm_title)
            .cancelable(false)
            .onPositive((dialog, which) -> OptInActivity.this.finish())
            .show();
    }

    //endregion

    //region Abstracts

    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_optin;
    }

    @Override
    protected int getMenuRes()
    {
        return 0;
    }

    //endregion
}
