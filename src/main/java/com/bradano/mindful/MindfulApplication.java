package com.bradano.mindful;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.bradano.mindful.managers.FacebookManager;
import com.bradano.mindful.preferences.SettingsPreferences;
import com.bradano.mindful.util.StethoUtils;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.responses.SettingsResponse;
import com.raizlabs.android.dbflow.config.FlowManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Starts what every screen relies on: the database first, because some activities query it from
 * their field initialisers, then the API client, logging, Facebook and the footer links.
 */
public class MindfulApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        APIController.init(this);

        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(new Timber.DebugTree());
        }

        FacebookManager.initialize(this);
        StethoUtils.initStetho(this);

        // The settings rows, the home CNIL button and the rating remark open these links.
        APIController.getInstance().getSettingsApi().fetchLinks().enqueue(new Callback<SettingsResponse>() {

            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                if (response.body() != null) {
                    SettingsPreferences.setLinks(MindfulApplication.this, response.body().links);
                }
            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {
                Timber.e(t, "Unable to fetch footer links");
            }
        });
    }
}
