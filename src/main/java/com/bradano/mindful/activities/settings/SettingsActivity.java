/*
 * Shows the settings as a list of Setting rows and routes each tap. onCreate builds the rows from
 * the enum and hides the account rows for signed-out users. A SettingsAdapter then sends logout to
 * the sign-out request, the tour row to the tour screen, and every other row to SettingsHelper.
 * Local credentials are cleared only after the server confirms sign-out.
 */
package com.bradano.mindful.activities.settings;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.stephenvinouze.advancedrecyclerview.callbacks.ClickCallback;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractAuthenticatedActivity;
import com.bradano.mindful.activities.MainActivity;
import com.bradano.mindful.adapters.SettingsAdapter;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.SettingsHelper;
import com.bradano.mindful.managers.FacebookManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.settings.Setting;
import com.bradano.mindful.webservices.APIController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity  extends AbstractAuthenticatedActivity {

    @BindView(R.id.settings_recycler)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, so the
        // remove calls below would throw UnsupportedOperationException; rows keep the enum's
        // declaration order.
        List<Setting> settings = new ArrayList<>(Arrays.asList(Setting.values()));

        // Reset and logout only make sense for a signed-in user
        if (!APIController.getInstance().isAuthenticated()) {
            settings.remove(Setting.RESET_ROW);
            settings.remove(Setting.LOGOUT_ROW);
        }

        final SettingsAdapter settingsAdapter = new SettingsAdapter(this);
        settingsAdapter.setItems(settings);
        settingsAdapter.setClickCallback(new ClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own items, which are the filtered list, so it
                // stays correct after the reset and logout rows were removed.
                Setting setting = settingsAdapter.getItems().get(position);

                if (setting == Setting.LOGOUT_ROW) {
                    logout();
                } else if (setting == Setting.TOUR_ROW) {
                    // The tour is opened with ABOUT as its source, passed to the tour screen
                    // through the generated intent builder.
                    startActivity(Henson.with(SettingsActivity.this)
                        .gotoTourActivity()
                        .source(MixpanelManager.TourSource.ABOUT)
                        .build());
                }
                else {
                    SettingsHelper.handleSetting(SettingsActivity.this, setting);
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(settingsAdapter);
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.home_card_see_more);
    }


    /**
     * Sends the sign-out request asynchronously. On a 2xx response it records the sign-out, drops
     * the stored credentials and the Facebook session, then restarts at MainActivity through
     * startCleanActivity. Any other status or a transport failure leaves the user signed in and
     * only shows the network error dialog.
     */
    private void logout() {
        APIController.getInstance().getAuthenticationApi().signOut().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // Tracked before the credentials are invalidated, while the user is still
                    // signed in locally.
                    mixpanelManager.trackSignOut();

                    APIController.getInstance().invalidateCredentials();
                    FacebookManager.getInstance().reset();
                    startCleanActivity(MainActivity.class);
                } else {
                    DialogHelper.showNetworkErrorDialog(SettingsActivity.this);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                DialogHelper.showNetworkErrorDialog(SettingsActivity.this);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_settings;
    }
}
