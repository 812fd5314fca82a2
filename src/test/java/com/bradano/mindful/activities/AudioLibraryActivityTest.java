/*
 * Signs a user up, opens the audio library on a chosen tab and checks both tab pages: their empty
 * texts, their lists once the server holds a favourite or a started session, a row opening the
 * player, and unfavouring emptying the list. Server answers arrive on the main looper, so each
 * check of loaded content first waits for it with waitUntil.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.player.PlayerSessionActivity;
import com.bradano.mindful.fragments.sessions.FavoriteSessionListFragment;
import com.bradano.mindful.fragments.sessions.HistorySessionListFragment;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.bodies.SessionBody;
import com.bradano.mindful.webservices.bodies.SessionIdBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

import static com.bradano.mindful.activities.TrainingActivityTest.FOLLOWING;
import static com.bradano.mindful.activities.MainActivityTest.cell;
import static com.bradano.mindful.activities.TrainingActivityTest.shown;
import static com.bradano.mindful.activities.TrainingActivityTest.tap;
import static com.bradano.mindful.activities.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone audio library of a signed-in user, against the replacement server.
 */
public class AudioLibraryActivityTest extends ServerTestCase {

    Context app;

    @Before
    public void setUp() throws Exception {
        // The user is signed up before any library screen starts, so the tabs load that user's
        // lists.
        app = TrainingActivityTest.prepare();
        signUp();
    }

    ActivityController<AudioLibraryActivity> library(SessionFilterType tab) {
        // The tab arrives as the filterType extra of the intent, and the screen is started through
        // TrainingActivityTest's helper.
        return TrainingActivityTest.start(AudioLibraryActivity.class, Henson.with(app).gotoAudioLibraryActivity().filterType(tab).build());
    }

    /** The tab page of that type. */
    static View page(AudioLibraryActivity activity, Class<? extends Fragment> type) {
        // Takes the first attached fragment of that class; get() throws if none is attached, which
        // fails the test.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    static RecyclerView list(AudioLibraryActivity activity, Class<? extends Fragment> type) {
        return page(activity, type).findViewById(R.id.sessions_list_recycler);
    }

    @Test
    public void tabsShowTheEmptyTextsThenTheListsOnResume() throws Exception {
        ActivityController<AudioLibraryActivity> controller = library(SessionFilterType.FAVORITES);
        AudioLibraryActivity activity = controller.get();
        // The FAVORITES tab opens pager page 1; HISTORY, in the other test, opens page 0.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.audio_lib_pager)).getCurrentItem());
        View favorites = page(activity, FavoriteSessionListFragment.class);
        View history = page(activity, HistorySessionListFragment.class);
        // Favourites is waited on; history is checked right after, with no wait of its own.
        waitUntil(() -> favorites.findViewById(R.id.sessions_list_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.fav_empty), text(favorites, R.id.sessions_list_empty_view));
        assertEquals(View.VISIBLE, history.findViewById(R.id.sessions_list_empty_view).getVisibility());
        assertEquals(app.getString(R.string.activity_empty), text(history, R.id.sessions_list_empty_view));

        // Meanwhile, elsewhere: a favourite and a started session.
        APIController.getInstance().getFavoriteApi().addFavorite(new SessionIdBody(FOLLOWING)).execute();
        APIController.getInstance().getSessionApi().startSession("29ecc0bc-218c-4ec7-b67b-d05d0701ac21",
                new SessionBody(new Date())).execute();
        // Pausing and resuming makes the tabs load their lists again, which is how the changes
        // made through the client reach the screen.
        controller.pause().resume();
        // Only the favourites count is awaited before both lists are read by their shown titles.
        waitUntil(() -> list(activity, FavoriteSessionListFragment.class).getAdapter().getItemCount() == 1);
        assertEquals("[Following the breath]", shown(list(activity, FavoriteSessionListFragment.class)).toString());
        assertEquals("[Body scan]", shown(list(activity, HistorySessionListFragment.class)).toString());
        assertEquals(View.GONE, favorites.findViewById(R.id.sessions_list_empty_view).getVisibility());
    }

    @Test
    public void aRowOpensThePlayerAndUnfavouringItRefreshesTheLists() throws Exception {
        // The favourite is added before the screen opens, so the first load already holds one row.
        APIController.getInstance().getFavoriteApi().addFavorite(new SessionIdBody(FOLLOWING)).execute();
        AudioLibraryActivity activity = library(SessionFilterType.HISTORY).get();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.audio_lib_pager)).getCurrentItem());
        RecyclerView favorites = list(activity, FavoriteSessionListFragment.class);
        waitUntil(() -> favorites.getAdapter().getItemCount() == 1);

        // Tapping the row's swipe layout starts the player screen.
        tap(cell(favorites, 0), R.id.session_row_swiplayout);
        assertEquals(PlayerSessionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Its favourite button removes the favourite; the list reloads to zero rows and the empty
        // text shows again.
        tap(cell(favorites, 0), R.id.session_action_fav);
        waitUntil(() -> favorites.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, page(activity, FavoriteSessionListFragment.class).findViewById(R.id.sessions_list_empty_view).getVisibility());
    }
}
