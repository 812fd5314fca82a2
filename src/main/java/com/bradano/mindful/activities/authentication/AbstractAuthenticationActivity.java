package com.bradano.mindful.activities.authentication;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.bradano.mindful.activities.AbstractDrawerActivity;
import com.bradano.mindful.managers.FacebookManager;
import com.bradano.mindful.managers.MixpanelManager;

/**
 * Base of the screens that lead to or take part in authentication. It holds the registration
 * source and type from the extras, and receives the results of the sign-in and sign-up screens.
 */
public abstract class AbstractAuthenticationActivity extends AbstractDrawerActivity
{
    //region Properties

    /**
     * Request code under which sign-in and sign-up are started for a result.
     */
    public static final int AUTHENTICATION_REQUEST_CODE = 123;

    @Nullable
    @InjectExtra("source")
    protected MixpanelManager.RegisterSource source;

    @Nullable
    @InjectExtra("registerType")
    protected MixpanelManager.RegisterType registerType;

    //endregion

    //region Activity

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // Injected before super.onCreate, so subclasses can read the extras right after it.
        Dart.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's login screen reports here, and FacebookManager calls its listener only from
        // this forwarded result.
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
        // Only a completed sign-in or sign-up counts: a cancelled one leaves the screen as it is.
        if (requestCode == AUTHENTICATION_REQUEST_CODE && resultCode == RESULT_OK)
            this.onAuthenticationResult(requestCode, resultCode, data);
    }

    //endregion

    //region Abstracts

    protected abstract void onAuthenticationResult(int requestCode, int resultCode, Intent data);

    //endregion
}
