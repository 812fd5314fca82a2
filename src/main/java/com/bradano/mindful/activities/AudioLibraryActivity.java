/*
 * Audio library screen: a tab layout over a locked pager, with the drawer disabled so home goes
 * back. After the base onCreate inflates and binds, it injects the filterType extra and picks the
 * starting tab: FAVORITES selects page 1, any other value page 0, and no extra leaves the pager's
 * default. On resume and on each LibraryRefreshEvent it requests the user's library and posts
 * LibraryUpdatedEvent on the default bus for the pages to use. A failed response or a network
 * error shows the same error dialog.
 */
package com.bradano.mindful.activities;

import android.os.Bundle;

import butterknife.BindView;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.google.android.material.tabs.TabLayout;
import com.bradano.mindful.R;
import com.bradano.mindful.adapters.AudioLibraryPagerAdapter;
import com.bradano.mindful.events.LibraryRefreshEvent;
import com.bradano.mindful.events.LibraryUpdatedEvent;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.views.LockedViewPager;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.SafeCallback;
import com.bradano.mindful.webservices.responses.LibraryResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class AudioLibraryActivity extends AbstractDrawerActivity {

    @BindView(R.id.audio_lib_pager)
    LockedViewPager pager;
    @BindView(R.id.audio_lib_tab_layout)
    TabLayout tabLayout;

    /**
     * Null when the activity is started without the extra.
     */
    @InjectExtra
    protected SessionFilterType filterType;

    /*
     * Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it inflates and binds pager and tabLayout.
        super.onCreate(savedInstanceState);

        // Before anything, inject extra
        Dart.inject(this);

        // Initialize page adapter
        AudioLibraryPagerAdapter pageAdapter = new AudioLibraryPagerAdapter(
                getSupportFragmentManager(), getResources());

        pager.setAdapter(pageAdapter);
        pager.setDisabled(true);

        // Set the current tab according to asked filter type
        if (filterType != null) {
            // For example, HISTORY, which the drawer's audio item sends, falls to the default and
            // opens page 0.
            int pageIndex = 0;
            try {
                switch (filterType) {
                    case FAVORITES:
                        pageIndex = 1;
                        break;
                    default:
                        pageIndex = 0;
                        break;
                }

                pager.setCurrentItem(pageIndex);
            } catch (Exception e) {
                Timber.w("Cannot set page to index %d while there are %d pages!", pageIndex, pageAdapter.getCount());
            }
        }

        // Setup the tab layout
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refresh the library data once the pager is laid out: the pages it creates there must be
        // listening before the answer is posted.
        pager.post(this::refreshLibrary);
    }

    /*
     * EventBus
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LibraryRefreshEvent event) {
        refreshLibrary();
    }

    /*
     * Internal helpers
     */

    private void refreshLibrary() {
        APIController.getInstance().getLibraryApi().getMyLibrary().enqueue(new SafeCallback<LibraryResponse>() {
            @Override
            public void onSuccess(LibraryResponse response) {
                // The answer goes out as an event, not straight to the pages, so any page
                // registered on the default bus receives it.
                EventBus.getDefault().post(new LibraryUpdatedEvent(response));
            }

            @Override
            public void onFailure(LibraryResponse response, Response<LibraryResponse> rawResponse) {
                DialogHelper.showNetworkErrorDialog(AudioLibraryActivity.this);
            }

            @Override
            public void onNetworkError(Call<LibraryResponse> call, Throwable t) {
                DialogHelper.showNetworkErrorDialog(AudioLibraryActivity.this);
            }
        });
    }

    /*
     * AbstractDrawerActivity
     */

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.tabbar_audio);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_audio_library;
    }

    @Override
    protected boolean isDrawerEnabled() {
        // With the drawer disabled, the home button acts as back.
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        // Opaque mode: the toolbar gets the primary colour and the content is padded below it.
        return false;
    }

}
