/*
 * Tests the phone training list against the server the tests run with: filtering, preselection
 * from the intent, the swipe hint, the sliding panel and each action of a session row. Static
 * helpers are shared with other tests. prepare resets process-wide state and syncs the catalog,
 * start launches a screen whose analytics manager appends readable strings to the static tracked
 * list, and shown, tap and pick read and drive the list and its dialogs. Because tracked is
 * static, prepare must run before each test, and tests wait on its size to know that a screen has
 * loaded. Favourites are confirmed by reading the user's library back from the server.
 */
package com.bradano.mindful.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.authentication.AuthenticationActivity;
import com.bradano.mindful.helpers.HandlerHelper;
import com.bradano.mindful.helpers.SyncHelper;
import com.bradano.mindful.helpers.TopicHelper;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.TrainingDuration;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.staticdatas.PracticeCondition;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.bodies.SessionIdBody;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.bradano.mindful.activities.MainActivityTest.cell;
import static com.bradano.mindful.activities.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone training list against the replacement server, and the actions of its session rows.
 */
public class TrainingActivityTest extends ServerTestCase {

    /**
     * Uuid of the session titled Following the breath, used both for the favourite checks and in
     * the share link.
     */
    static final String FOLLOWING = "41c7400a-61dc-4d57-9595-7e9d48fbcade";
    /** What the screen's MixpanelManager was asked to track, in order. */
    static final List<String> tracked = new ArrayList<>();

    Context app;

    @Before
    public void setUp() {
        app = prepare();
    }

    @After
    public void tearDown() {
        // Undoes the fixed clock set by the share and plan test, so later tests see real time
        // again.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** The catalog stored as the splash does; the app's process-wide helpers afresh. */
    static Context prepare() {
        // The list is static and shared by every screen started here, so it must be emptied before
        // each test.
        tracked.clear();
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        ReflectionHelpers.setField(HandlerHelper.getInstance(), "backgroundHandler", null);
        // The sync must succeed, so every test starts with the catalog stored.
        assertTrue(SyncHelper.performSync(RuntimeEnvironment.getApplication()));
        return RuntimeEnvironment.getApplication();
    }

    /** Starts a screen whose MixpanelManager records the filters, favourites, shares and plans. */
    static <T extends AbstractActivity> ActivityController<T> start(Class<T> type, Intent intent) {
        // Only create runs before the manager is swapped, so tracking from start, resume and later
        // reaches the recorder.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        controller.get().mixpanelManager = new MixpanelManager(controller.get()) {
            @Override
            public void trackTrainingFilter(FilterSource source, TrainingDuration duration, PracticeCondition condition,
                                            Topic topic, boolean hasResults) {
                // Filter events read like "HOME FIVE calm Breathing true": source, duration,
                // condition name, topic title and whether any results exist.
                tracked.add(source + " " + duration + " " + condition.name + " " + topic.title + " " + hasResults);
            }

            @Override
            public void trackSessionFav(Session session, SessionSource source) {
                tracked.add("fav " + session.title + " " + source);
            }

            @Override
            public void trackSessionShare(Session session, SessionSource source) {
                tracked.add("share " + session.title + " " + source);
            }

            @Override
            public void trackSessionPlan(Session session, SessionSource source) {
                tracked.add("plan " + session.title + " " + source);
            }
        };
        return controller.start().postCreate(null).resume().visible();
    }

    /** Section and session titles. */
    static List<String> shown(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Each position is bound through cell, so the titles come from real views; section headers
        // are plain TextViews, and session rows hold a session_title view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View view = cell(list, i);
            titles.add(((TextView) (view instanceof TextView ? view : view.findViewById(R.id.session_title))).getText().toString());
        }
        return titles;
    }

    static void tap(View view, int id) {
        view.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the screen, then an item of the dialog it opened. */
    static void pick(Activity activity, int id, int which) {
        tap(activity.getWindow().getDecorView(), id);
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The dialog's list is laid out by hand at 1000 by 1000 so its view holders exist; unlaid,
        // findViewHolderForAdapterPosition would have no holder to return.
        items.layout(0, 0, 1000, 1000);
        items.findViewHolderForAdapterPosition(which).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two frames drawn a while apart, in which panels and rows slide. */
    static void frames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // Each pass draws the whole window into an offscreen bitmap, then lets 150 ms of main
        // looper time pass, so animations that advance on draw move forward.
        for (int i = 0; i < 2; i++) {
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
    }

    static boolean isFavorite(String uuid) {
        try {
            // Fetches the signed-in user's library and checks its favourites by uuid; an
            // IOException is rethrown unchecked so the method can be called inside the lambdas
            // given to waitUntil.
            return APIController.getInstance().getLibraryApi().getMyLibrary().execute().body().favorites.stream()
                    .anyMatch(session -> session.uuid.equals(uuid));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.training_recycler);
    }

    TrainingActivity training(Intent intent) {
        // The size before the start is kept, so the wait ends at the first event this screen
        // tracks, its initial filter event.
        int size = tracked.size();
        TrainingActivity activity = start(TrainingActivity.class, intent).get();
        waitUntil(() -> tracked.size() > size);
        return activity;
    }

    TrainingActivity training() {
        return training(Henson.with(app).gotoTrainingActivity().build());
    }

    View row(String title) {
        RecyclerView list = list(training());
        // shown binds every row, so indexOf gives the title's position; a title that is absent
        // gives -1.
        return cell(list, shown(list).indexOf(title));
    }

    @Test
    public void listShowsTheServerSessionsByTopicAndTheFiltersNarrowIt() {
        TrainingActivity activity = training();
        // Section titles and session titles interleave in adapter order.
        assertEquals("[Breathing, Arriving in the present, Following the breath, Counting breaths, Stress, Noticing sounds, "
                + "A pause at work, Walking with attention, Rest and sleep, Body scan, Open awareness, Kindness to oneself, "
                + "Letting go before sleep]", shown(list(activity)).toString());

        // Noisy keeps the noisy sessions only; 20 minutes of them gives none.
        pick(activity, R.id.filter_environment_container, 0);
        // The first event came from the initial load, so a size of two means the environment
        // change was reported.
        waitUntil(() -> tracked.size() == 2);
        assertEquals("[Stress, Noticing sounds, A pause at work, Walking with attention]", shown(list(activity)).toString());
        assertEquals("Noisy place", text(activity.findViewById(R.id.filter_environment_container), R.id.filter_button));
        pick(activity, R.id.filter_time_container, 4);
        waitUntil(() -> tracked.size() == 3);
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.training_empty_view).isShown());
        // The load is tracked with calm as condition, then each filter change once; only the last
        // one has no results.
        assertEquals("[TRAINING UNDEFINED calm All topics true, TRAINING UNDEFINED noisy All topics true, "
                + "TRAINING TWENTY noisy All topics false]", tracked.toString());
    }

    @Test
    public void callersTopicAndDurationArePreselected() {
        Topic breathing = TopicHelper.get("bd31536f-3706-4671-b027-aad636003374");
        TrainingActivity activity = training(Henson.with(app).gotoTrainingActivity().topic(breathing)
                .duration(TrainingDuration.FIVE).build());

        // Topic and duration come in through the intent, and the single event tracked carries the
        // HOME source.
        assertEquals("[Breathing, Arriving in the present, Counting breaths]", shown(list(activity)).toString());
        assertEquals("Breathing", text(activity.findViewById(R.id.filter_topic_container), R.id.filter_button));
        assertEquals("5 min", text(activity.findViewById(R.id.filter_time_container), R.id.filter_button));
        assertEquals("[HOME FIVE calm Breathing true]", tracked.toString());
    }

    @Test
    public void firstRowHintsItsSwipeOnlyOnceAndDraggingCollapsesThePanel() {
        TrainingActivity activity = null;
        // The screen is opened twice: the hint must show the first time and not the second.
        for (boolean first : new boolean[]{true, false}) {
            activity = training();
            // Position 1 is the first session row, after the first section header.
            View row = cell(list(activity), 1).findViewById(R.id.session_row_swiplayout);
            // The hint opens the row's left menu 250 ms after the list is in.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            frames(activity);
            // A negative scrollX means the row's content has moved aside to show its left menu.
            assertEquals(first, row.getScrollX() < 0);
        }
        SlidingUpPanelLayout panel = activity.findViewById(R.id.training_sliding_layout);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        // A 200 px upward drag over the list, from y 400 to y 200, must collapse the expanded
        // panel.
        list(activity).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list(activity).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        frames(activity);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
    }

    @Test
    public void favouriteFlipsAtOnceAndGoesBackWhenTheServerRefuses() throws Exception {
        // Another user holds the session already, so its count shows.
        signUp();
        APIController.getInstance().getFavoriteApi().addFavorite(new SessionIdBody(FOLLOWING)).execute();
        signUp();
        View row = row("Following the breath");
        String count = text(row, R.id.session_favorites);
        // The count after a tap must be one higher, so a shown 1 becomes 2.
        String more = String.valueOf(Integer.parseInt(count) + 1);

        tap(row, R.id.session_action_fav);
        assertEquals(more, text(row, R.id.session_favorites));
        assertEquals("Unfavourite", text(row.findViewById(R.id.session_action_fav), R.id.action_button_text));
        // The row flips before the server answers; the wait then confirms the server stored the
        // favourite.
        waitUntil(() -> isFavorite(FOLLOWING));
        // Index 0 is the load's filter event.
        assertEquals("fav Following the breath TRAINING", tracked.get(1));

        tap(row, R.id.session_action_fav);
        assertEquals(count, text(row, R.id.session_favorites));
        waitUntil(() -> !isFavorite(FOLLOWING));

        // The server has dropped the user's token: the row flips, then goes back. The flip is read
        // before the main looper runs, as the refusal may already wait on it.
        APIController.getInstance().getAuthenticationApi().signOut().execute();
        row.findViewById(R.id.session_action_fav).performClick();
        assertEquals(more, text(row, R.id.session_favorites));
        // The wait lets the refused request come back and restore the old count.
        waitUntil(() -> text(row, R.id.session_favorites).equals(count));
        assertEquals("Favourite", text(row.findViewById(R.id.session_action_fav), R.id.action_button_text));
    }

    @Test
    public void deletingADownloadBringsTheCloudBack() {
        RecyclerView list = list(training());
        int at = shown(list).indexOf("Arriving in the present");
        // The delete action is visible only on a downloaded session.
        assertEquals(View.VISIBLE, cell(list, at).findViewById(R.id.session_action_delete).getVisibility());

        tap(cell(list, at), R.id.session_action_delete);
        // The row closes, then the files go 200 ms later on the app's background thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The delete button is hidden once the session is no longer downloaded.
        waitUntil(() -> cell(list, at).findViewById(R.id.session_action_delete).getVisibility() == View.GONE);
        assertEquals(DownloadManager.DownloadStatus.UNAVAILABLE,
                DownloadManager.getInstance(app).getSessionStatus("4c43e1fa-9255-4d68-a977-dac6220a4433"));
        // The indicator is checked by the resource its drawable was created from.
        assertEquals(R.drawable.ico_cloud_dl, shadowOf(((ImageView) cell(list, at).findViewById(R.id.session_row_download_indicator))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signedOutRowSharesPlansAndAsksToSignInToFavourite() {
        // A fixed clock makes the planned event's times exact.
        DateTimeUtils.setCurrentMillisFixed(1700000000000L);
        View row = row("Following the breath");
        String link = "https://app.meditation.example/sessions/" + FOLLOWING;

        tap(row, R.id.session_action_share);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a share intent whose text is the session link.
        assertEquals(link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        tap(row, R.id.session_action_plan);
        Intent event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        // The begin time is the fixed time plus 3,600,000 ms (one hour), and the end comes 600,000
        // ms (ten minutes) after that.
        assertEquals(1700003600000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1700004200000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Meditation: Following the breath", event.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(link, event.getStringExtra(CalendarContract.Events.DESCRIPTION));
        // Entries 1 and 2, after the load's filter event.
        assertEquals("[share Following the breath TRAINING, plan Following the breath TRAINING]",
                tracked.subList(1, 3).toString());

        // While signed out, favouriting opens authentication with an explanation and leaves the
        // button unflipped.
        tap(row, R.id.session_action_fav);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.authentication_no_account_favorite), next.getStringExtra("explanation"));
        assertEquals("Favourite", text(row.findViewById(R.id.session_action_fav), R.id.action_button_text));
    }
}
