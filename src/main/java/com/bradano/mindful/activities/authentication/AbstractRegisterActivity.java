package com.bradano.mindful.activities.authentication;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.LoadingHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.views.LoadingView;
import com.bradano.mindful.webservices.APIController;

/**
 * Base of the sign-in, sign-up and opt-in screens: the form fields each layout has, their check,
 * and the common end of a registration.
 */
public abstract class AbstractRegisterActivity extends AbstractAuthenticationActivity
{
    //region Properties

    @Nullable
    @BindView(R.id.authentication_mail_input)
    protected EditText emailView;

    @Nullable
    @BindView(R.id.authentication_password_input)
    protected EditText passwordView;

    @Nullable
    @BindView(R.id.authentication_name_input)
    protected EditText firstnameView;

    @Nullable
    @BindView(R.id.authentication_lastname_input)
    protected EditText surnameView;

    @Nullable
    @BindView(R.id.authentication_loading_view)
    protected LoadingView loadingView;

    //endregion

    //region Activity

    @Override
    protected void onResume()
    {
        super.onResume();
        // Sign-in stays open under the sign-up it starts, whose result goes straight to the
        // caller. Once that sign-up has signed the user in, sign-in has nothing left to do.
        if (this.getMenuRes() != 0 && APIController.getInstance().isAuthenticated())
            this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        if (this.getMenuRes() != 0)
            this.getMenuInflater().inflate(this.getMenuRes(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // The validate item submits the form, as the keyboard action on the password field does.
        if (item.getItemId() == R.id.menu_validate_signin && this.passwordView != null)
        {
            this.passwordView.onEditorAction(EditorInfo.IME_ACTION_DONE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion

    //region Methods

    /**
     * Checks the fields this screen shows, and marks each wrong one with its error.
     */
    protected boolean checkLogin()
    {
        boolean valid = true;
        if (this.emailView != null && !SignInActivity.isValidEmail(this.emailView.getText()))
        {
            this.emailView.setError(this.getString(R.string.authentication_error_invalid_email));
            valid = false;
        }
        for (EditText field : new EditText[] { this.passwordView, this.firstnameView, this.surnameView })
        {
            if (field != null && TextUtils.isEmpty(field.getText()))
            {
                field.setError(this.getString(R.string.authentication_error_empty_field));
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Called once the profile is stored. A sign-up goes on to the opt-in screen, a sign-in is
     * tracked here. Either way the caller gets RESULT_OK.
     */
    public void finishRegistration(final Profile profile, final MixpanelManager.RegisterType type, final boolean isSignUp)
    {
        LoadingHelper.showLoader(this.loadingView, false);
        if (isSignUp)
            this.startActivity(Henson.with(this).gotoOptInActivity().registerType(type).source(this.source).build());
        else
            this.mixpanelManager.trackSignIn(this.source, type, profile);
        this.setResult(RESULT_OK);
        this.finish();
    }

    public void showRegisterErrorDialog(final String title, final String message)
    {
        LoadingHelper.showLoader(this.loadingView, false);
        new MaterialDialog.Builder(this)
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .show();
    }

    public void showRegisterNetworkDialog()
    {
        LoadingHelper.showLoader(this.loadingView, false);
        DialogHelper.showNetworkErrorDialog(this);
    }

    //endregion

    //region Abstracts

    @Override
    protected String getToolbarTitle()
    {
        return null;
    }

    @Override
    protected boolean isDrawerEnabled()
    {
        return false;
    }

    /**
     * Menu of the screen, or 0 for none.
     */
    protected abstract int getMenuRes();

    //endregion
}
