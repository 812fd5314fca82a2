/*
 * Tests the tablet sessions grid, forced by the sw600dp-land qualifier, against a server from the
 * test base, reusing the setup, launch and view helpers of TrainingActivityTest and
 * MainActivityTest. open starts the screen and waits for the first entry in the shared tracked
 * list, which marks the grid's first load. filter uses the same list: after each action it waits
 * for a new entry and then reads the titles shown. The tests cover the topic list and filter
 * dialogs, the favourite overlay with and without network, the favourites and history buttons,
 * tile clicks and tile reuse.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.authentication.AuthenticationActivity;
import com.bradano.mindful.activities.player.PlayerSessionActivity;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.session.SessionGrid;
import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.bradano.mindful.activities.MainActivityTest.cell;
import static com.bradano.mindful.activities.TrainingActivityTest.isFavorite;
import static com.bradano.mindful.activities.TrainingActivityTest.pick;
import static com.bradano.mindful.activities.TrainingActivityTest.shown;
import static com.bradano.mindful.activities.TrainingActivityTest.tap;
import static com.bradano.mindful.activities.MainActivityTest.text;
import static com.bradano.mindful.activities.TrainingActivityTest.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tablet sessions grid against the replacement server.
 */
@Config(qualifiers = "sw600dp-land")
public class SessionsActivityTest extends ServerTestCase {

    /**
     * Holds the context from prepare, the screen under test and its decor view, which are set by
     * open or by a test.
     */
    Context app;
    SessionsActivity activity;
    View screen;

    @Before
    public void setUp() {
        // Shared preparation from TrainingActivityTest; it returns the context used to build
        // intents and read strings.
        app = TrainingActivityTest.prepare();
    }

    void open() {
        activity = TrainingActivityTest.start(SessionsActivity.class, Henson.with(app).gotoSessionsActivity().build()).get();
        screen = activity.getWindow().getDecorView();
        // tracked gains an entry when the grid is filtered, so a non-empty list means the first
        // load is done.
        waitUntil(() -> !tracked.isEmpty());
    }

    RecyclerView grid() {
        return activity.findViewById(R.id.sessions_recycler_view);
    }

    String label(int id) {
        // Reads the title shown on the filter button inside the given filter container.
        return text(activity.findViewById(id), R.id.filter_button);
    }

    /** Does something, then waits for the grid to be filtered again. */
    void filter(Runnable action, String expected) {
        // The size is taken before the action so the new entry can be told from earlier ones,
        // however many came before.
        int size = tracked.size();
        action.run();
        waitUntil(() -> tracked.size() > size);
        // shown lists the titles of the displayed tiles, so the expected value is that list's
        // toString.
        assertEquals(expected, shown(grid()).toString());
    }

    @Test
    public void topicListAndFilterDialogsNarrowTheGrid() {
        open();
        RecyclerView topics = activity.findViewById(R.id.topics_recycler_view);
        RecyclerAdapter<?> topicAdapter = (RecyclerAdapter<?>) topics.getAdapter();
        // The first topic cell is the catch-all; it is selected at start and the grid shows all
        // ten sessions.
        assertEquals("All topics", text(cell(topics, 0), R.id.sessions_filter_title));
        assertTrue(topicAdapter.isItemViewToggled(0));
        assertEquals(10, grid().getAdapter().getItemCount());

        // Clicking the third topic narrows the grid to its three sessions and moves the selection
        // from the first cell; the topic filter button then reads Stress.
        filter(() -> cell(topics, 2).performClick(), "[Noticing sounds, A pause at work, Walking with attention]");
        assertTrue(topicAdapter.isItemViewToggled(2) && !topicAdapter.isItemViewToggled(0));
        assertEquals("Stress", label(R.id.filter_topic_container));
        // Dialog picks combine with the current filters: topic Stress plus the second time choice
        // leave one session.
        filter(() -> pick(activity, R.id.filter_time_container, 1), "[A pause at work]");
        assertEquals("5 minutes", label(R.id.filter_time_container));
        // Picking the second topic in the dialog replaces the topic and keeps the time filter.
        filter(() -> pick(activity, R.id.filter_topic_container, 1), "[Arriving in the present, Counting breaths]");
        // Adding the first environment leaves nothing, so the empty view shows the no-results
        // text.
        filter(() -> pick(activity, R.id.filter_environment_container, 0), "[]");
        assertEquals("Noisy place", label(R.id.filter_environment_container));
        assertEquals(app.getString(R.string.trainning_no_results), text(screen, R.id.training_empty_view));
        // If the opening and each of the four filters track one entry, index 4 belongs to the
        // environment pick and records the combination then in force.
        assertEquals("TRAINING FIVE noisy Breathing false", tracked.get(4));
    }

    @Test
    public void aPresetTopicTypeLoadsTheGrid() {
        // A screen opened with TOPIC as the preset filter type still fills the grid with all ten
        // sessions.
        activity = TrainingActivityTest.start(SessionsActivity.class,
                Henson.with(app).gotoSessionsActivity().filterType(SessionFilterType.TOPIC).build()).get();
        waitUntil(() -> grid().getAdapter().getItemCount() == 10);
    }

    /** The resource of the overlay's favourite button on the fourth tile. */
    int heart() {
        // getCreatedFromResId gives the drawable resource the button was last given, so tests can
        // tell the heart's state.
        return shadowOf(((ImageView) cell(grid(), 3).findViewById(R.id.session_grid_favorite_button)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void favouritesAndHistoryButtonsShowTheUsersLists() throws Exception {
        signUp();
        open();
        String title = text(cell(grid(), 3), R.id.session_title);
        // The session behind the fourth tile, read from the adapter so its favourite can be
        // checked on the server later.
        Session session = ((RecyclerAdapter<Session>) grid().getAdapter()).getItems().get(3);

        // The action button shows the actions over the picture (the grid redraws its tiles).
        tap(cell(grid(), 3), R.id.session_grid_action_button);
        // isShown requires the overlay and all its ancestors to be visible, not just its own flag.
        assertTrue(cell(grid(), 3).findViewById(R.id.sessions_grid_overlay).isShown());
        // With no network, the heart and the count flip, then go back with the session.
        offline(() -> {
            tap(cell(grid(), 3), R.id.session_grid_favorite_button);
            // The dialog appearing marks the end of the failed request; the heart and count are
            // checked after it.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        });
        assertEquals(R.drawable.ico_fav_player_off, heart());
        // No count is shown once the favourite is undone.
        assertEquals("", text(cell(grid(), 3), R.id.session_favorites));
        // No one held it: the count shows 1.
        tap(cell(grid(), 3), R.id.session_grid_favorite_button);
        assertEquals(R.drawable.ico_fav_player_on, heart());
        assertEquals("1", text(cell(grid(), 3), R.id.session_favorites));
        // The tile flips at once; the server side is polled.
        waitUntil(() -> isFavorite(session.uuid));

        tap(screen, R.id.sessions_filter_favorites_button);
        // Favourites hold only the one session just added; history is empty because nothing was
        // played.
        waitUntil(() -> grid().getAdapter().getItemCount() == 1);
        assertEquals("[" + title + "]", shown(grid()).toString());
        tap(screen, R.id.sessions_filter_history_button);
        waitUntil(() -> grid().getAdapter().getItemCount() == 0);
        assertTrue(activity.findViewById(R.id.training_empty_view).isShown());
        assertEquals(app.getString(R.string.activity_empty), text(screen, R.id.training_empty_view));
    }

    @Test
    public void tileOpensThePlayerDropsAStaleViewedCheckAndSignedOutHistoryAsksToSignIn() {
        open();
        cell(grid(), 1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerSessionActivity.class.getName(), player.getComponent().getClassName());
        // The second tile opens the player with its session passed as a Parceler extra.
        assertEquals("Following the breath", ((Session) Parcels.unwrap(player.getParcelableExtra("session"))).title);

        // A reused tile shows the check of its own session only.
        SessionGrid tile = (SessionGrid) cell(grid(), 0);
        List<Session> sessions = ((RecyclerAdapter<Session>) grid().getAdapter()).getItems();
        // The first session is marked finished and bound to the first tile; rebinding the same
        // tile to the second session must clear the check.
        sessions.get(0).isFinished = true;
        tile.bind(sessions.get(0), false);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.session_viewed_check).getVisibility());
        tile.bind(sessions.get(1), false);
        assertEquals(View.GONE, tile.findViewById(R.id.session_viewed_check).getVisibility());

        // Signed out, the history asks to sign in first.
        tap(screen, R.id.sessions_filter_history_button);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen gets an explanation text specific to the history.
        assertEquals(app.getString(R.string.authentication_no_account_history), next.getStringExtra("explanation"));
    }
}
