package com.bradano.mindful.activities.authentication;

import android.content.Intent;
import android.os.Bundle;

import com.f2prateek.dart.InjectExtra;
import com.bradano.mindful.R;
import com.bradano.mindful.fragments.authentication.AuthenticationFragment;

/**
 * Entry to authentication: explains why an account is needed and leads to sign-in or sign-up. The
 * caller gets RESULT_OK once the user is signed in, and RESULT_CANCELED on back.
 */
public class AuthenticationActivity extends AbstractAuthenticationActivity
{
    //region Properties

    @InjectExtra("explanation")
    String explanation;

    //endregion

    //region Activity

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.getSupportFragmentManager().beginTransaction().replace(R.id.authentication_container, AuthenticationFragment.newInstance(this.explanation, this.source)).commit();
    }

    @Override
    protected void onAuthenticationResult(final int requestCode, final int resultCode, final Intent data)
    {
        // The sign-in or sign-up result is passed on to the caller, then this screen closes.
        this.setResult(resultCode, data);
        this.finish();
    }

    //endregion

    //region Abstracts

    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_authentication;
    }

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

    //endregion
}
