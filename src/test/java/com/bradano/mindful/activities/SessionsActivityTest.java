package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.authentication.AuthenticationActivity;
import com.bradano.mindful.activities.player.PlayerSessionActivity;
import com.bradano.mindful.adapters.SessionGridAdapter;
import com.bradano.mindful.adapters.TopicsFilterAdapter;
import com.bradano.mindful.models.TrainingDuration;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.session.SessionGrid;

import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.bradano.mindful.activities.TrainingActivityTest.cell;
import static com.bradano.mindful.activities.TrainingActivityTest.isFavorite;
import static com.bradano.mindful.activities.TrainingActivityTest.open;
import static com.bradano.mindful.activities.TrainingActivityTest.pick;
import static com.bradano.mindful.activities.TrainingActivityTest.shown;
import static com.bradano.mindful.activities.TrainingActivityTest.tap;
import static com.bradano.mindful.activities.TrainingActivityTest.text;
import static com.bradano.mindful.activities.TrainingActivityTest.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tablet sessions grid against the replacement server: topic list, filter dialogs, the
 * user's lists and the tiles.
 */
@Config(qualifiers = "sw600dp-land")
public class SessionsActivityTest extends ServerTestCase {

    Context app;

    @Before
    public void setUp() {
        app = TrainingActivityTest.prepare();
    }

    SessionsActivity loaded() {
        SessionsActivity activity = open(SessionsActivity.class, Henson.with(app).gotoSessionsActivity().build());
        waitUntil(() -> !activity.findViewById(R.id.training_loading_view).isShown());
        return activity;
    }

    static RecyclerView grid(SessionsActivity activity) {
        return activity.findViewById(R.id.sessions_recycler_view);
    }

    static String label(SessionsActivity activity, int id) {
        return text(activity.findViewById(id), R.id.filter_button);
    }

    void reloaded(SessionsActivity activity, Runnable action) {
        int size = tracked.size();
        action.run();
        waitUntil(() -> tracked.size() > size);
    }

    @Test
    public void topicListAndFilterDialogsNarrowTheGrid() {
        SessionsActivity activity = loaded();
        RecyclerView topics = activity.findViewById(R.id.topics_recycler_view);
        TopicsFilterAdapter topicAdapter = (TopicsFilterAdapter) topics.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < topicAdapter.getItemCount(); i++) {
            names.add(text(cell(topics, i), R.id.sessions_filter_title));
        }
        assertEquals("[All topics, Breathing, Stress, Rest and sleep]", names.toString());
        assertTrue(topicAdapter.isItemViewToggled(0));
        assertEquals(10, grid(activity).getAdapter().getItemCount());

        reloaded(activity, () -> cell(topics, 2).performClick());
        assertEquals("[Noticing sounds, A pause at work, Walking with attention]", shown(grid(activity)).toString());
        assertTrue(topicAdapter.isItemViewToggled(2) && !topicAdapter.isItemViewToggled(0));
        assertEquals("Stress", label(activity, R.id.filter_topic_container));

        reloaded(activity, () -> pick(activity, R.id.filter_time_container, 1));
        assertEquals("[A pause at work]", shown(grid(activity)).toString());
        assertEquals(TrainingDuration.FIVE.getReadableDuration(app, true), label(activity, R.id.filter_time_container));

        reloaded(activity, () -> pick(activity, R.id.filter_topic_container, 1));
        assertEquals("[Arriving in the present, Counting breaths]", shown(grid(activity)).toString());
        reloaded(activity, () -> pick(activity, R.id.filter_environment_container, 0));
        assertEquals(0, grid(activity).getAdapter().getItemCount());
        assertEquals(app.getString(R.string.training_filter_environment_noisy), label(activity, R.id.filter_environment_container));
        assertEquals(app.getString(R.string.trainning_no_results), text(activity.getWindow().getDecorView(), R.id.training_empty_view));
        assertEquals("TRAINING FIVE noisy Breathing false", tracked.get(tracked.size() - 1));
    }

    @Test
    public void favouritesAndHistoryButtonsShowTheUsersLists() throws Exception {
        signUp();
        SessionsActivity activity = loaded();
        View tile = cell(grid(activity), 3);
        String title = text(tile, R.id.session_title);
        Session session = ((SessionGridAdapter) grid(activity).getAdapter()).getItems().get(3);

        // The action button shows the actions over the picture (the grid redraws its tiles).
        tap(tile, R.id.session_grid_action_button);
        tile = cell(grid(activity), 3);
        assertTrue(tile.findViewById(R.id.sessions_grid_overlay).isShown());
        tap(tile, R.id.session_grid_favorite_button);
        waitUntil(() -> isFavorite(session.uuid));

        tap(activity.getWindow().getDecorView(), R.id.sessions_filter_favorites_button);
        waitUntil(() -> grid(activity).getAdapter().getItemCount() == 1);
        assertEquals("[" + title + "]", shown(grid(activity)).toString());

        tap(activity.getWindow().getDecorView(), R.id.sessions_filter_history_button);
        waitUntil(() -> grid(activity).getAdapter().getItemCount() == 0);
        assertEquals(app.getString(R.string.activity_empty), text(activity.getWindow().getDecorView(), R.id.training_empty_view));
        assertTrue(activity.findViewById(R.id.training_empty_view).isShown());
    }

    @Test
    public void signedOutHistoryAsksToSignIn() {
        SessionsActivity activity = loaded();
        tap(activity.getWindow().getDecorView(), R.id.sessions_filter_history_button);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.authentication_no_account_history), next.getStringExtra("explanation"));
    }

    @Test
    public void tileActionsShareAndPlanAndATapOpensThePlayer() {
        SessionsActivity activity = loaded();
        tap(cell(grid(activity), 1), R.id.session_grid_action_button);
        View tile = cell(grid(activity), 1);
        tap(tile, R.id.session_grid_share_button);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        tap(tile, R.id.session_grid_calendar_button);
        assertEquals(Intent.ACTION_INSERT, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("[share Following the breath TRAINING, plan Following the breath TRAINING]",
                tracked.subList(1, 3).toString());

        cell(grid(activity), 1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerSessionActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Following the breath", ((Session) Parcels.unwrap(player.getParcelableExtra("session"))).title);
    }

    @Test
    public void viewedCheckDoesNotStayOnAReusedTile() {
        SessionsActivity activity = loaded();
        SessionGrid tile = (SessionGrid) cell(grid(activity), 0);
        List<Session> sessions = ((SessionGridAdapter) grid(activity).getAdapter()).getItems();
        sessions.get(0).isFinished = true;

        tile.bind(sessions.get(0), false);
        assertTrue(tile.findViewById(R.id.session_viewed_check).isShown());
        tile.bind(sessions.get(1), false);
        assertEquals(View.GONE, tile.findViewById(R.id.session_viewed_check).getVisibility());
    }
}
