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
import com.bradano.mindful.preferences.SessionBreathAnimationPreferences;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone training list against the replacement server: sections, device filters, panel, swipe
 * hint, and the actions of the session rows.
 */
public class TrainingActivityTest extends ServerTestCase {

    static final String BREATHING = "bd31536f-3706-4671-b027-aad636003374";
    static final String FOLLOWING = "41c7400a-61dc-4d57-9595-7e9d48fbcade";
    /** What the screen's MixpanelManager was asked to track, in order. */
    static final List<String> tracked = new ArrayList<>();

    Context app;

    @Before
    public void setUp() {
        app = prepare();
    }

    /** The catalog stored as the splash does, with the app's process-wide helpers afresh. */
    static Context prepare() {
        Context app = RuntimeEnvironment.getApplication();
        tracked.clear();
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        // The app's background thread ends with each test's process.
        ReflectionHelpers.setField(HandlerHelper.getInstance(), "backgroundHandler", null);
        assertTrue(SyncHelper.performSync(app));
        return app;
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Starts a screen whose MixpanelManager records the filters, shares, plans and favourites. */
    static <T extends AbstractActivity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    static <T extends AbstractActivity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        T activity = controller.get();
        activity.mixpanelManager = new MixpanelManager(activity) {
            @Override
            public void trackTrainingFilter(FilterSource source, TrainingDuration duration, PracticeCondition condition,
                                            Topic topic, boolean hasResults) {
                tracked.add(source + " " + duration + " " + condition.name + " " + topic.title + " " + hasResults);
            }

            @Override
            public void trackSessionShare(Session session, SessionSource source) {
                tracked.add("share " + session.title + " " + source);
            }

            @Override
            public void trackSessionPlan(Session session, SessionSource source) {
                tracked.add("plan " + session.title + " " + source);
            }

            @Override
            public void trackSessionFav(Session session, SessionSource source) {
                tracked.add("fav " + session.title + " " + source);
            }
        };
        return controller.start().postCreate(null).resume().visible();
    }

    /** The rows of a list as its user reads them: section titles and session titles. */
    static List<String> shown(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View view = cell(list, i);
            TextView title = view.findViewById(R.id.session_title);
            titles.add((title != null ? title : (TextView) view).getText().toString());
        }
        return titles;
    }

    /** The view at a position of a list, scrolled to and laid out. */
    static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View cell(RecyclerView list, String title) {
        return cell(list, shown(list).indexOf(title));
    }

    static void tap(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the dialog that a tap on the view opened. */
    static void pick(Activity activity, int id, int which) {
        tap(activity.getWindow().getDecorView(), id);
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        items.findViewHolderForAdapterPosition(which).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Two frames drawn a while apart: the time the panels and rows take to slide. */
    static void frames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
    }

    static <T> T ask(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isFavorite(String uuid) {
        return ask(() -> APIController.getInstance().getLibraryApi().getMyLibrary().execute().body()).favorites
                .stream().anyMatch(session -> session.uuid.equals(uuid));
    }

    static RecyclerView list(TrainingActivity activity) {
        return activity.findViewById(R.id.training_recycler);
    }

    TrainingActivity loaded(Intent intent, int count) {
        TrainingActivity activity = open(TrainingActivity.class, intent);
        waitUntil(() -> !activity.findViewById(R.id.training_loading_view).isShown());
        assertEquals(tracked.toString(), count, list(activity).getAdapter().getItemCount());
        return activity;
    }

    TrainingActivity training() {
        return loaded(Henson.with(app).gotoTrainingActivity().build(), 13);
    }

    @Test
    public void listShowsTheServerSessionsByTopicAndTheFiltersNarrowIt() {
        TrainingActivity activity = training();

        assertEquals("[Breathing, Arriving in the present, Following the breath, Counting breaths, Stress, Noticing sounds, "
                + "A pause at work, Walking with attention, Rest and sleep, Body scan, Open awareness, Kindness to oneself, "
                + "Letting go before sleep]", shown(list(activity)).toString());
        assertEquals("[TRAINING UNDEFINED calm All topics true]", tracked.toString());

        // Noisy keeps the noisy sessions only; 20 minutes of them gives none.
        pick(activity, R.id.filter_environment_container, 0);
        waitUntil(() -> tracked.size() == 2);
        assertEquals("[Stress, Noticing sounds, A pause at work, Walking with attention]", shown(list(activity)).toString());
        assertEquals(app.getString(R.string.training_filter_environment_noisy), text(activity.findViewById(R.id.filter_environment_container), R.id.filter_button));
        pick(activity, R.id.filter_time_container, 4);
        waitUntil(() -> tracked.size() == 3);
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.training_empty_view).isShown());
        assertEquals("TRAINING TWENTY noisy All topics false", tracked.get(2));
    }

    @Test
    public void callersTopicAndDurationArePreselected() {
        Topic breathing = TopicHelper.get(BREATHING);
        TrainingActivity activity = loaded(Henson.with(app).gotoTrainingActivity().topic(breathing)
                .duration(TrainingDuration.FIVE).build(), 3);

        assertEquals("[Breathing, Arriving in the present, Counting breaths]", shown(list(activity)).toString());
        assertEquals("Breathing", text(activity.findViewById(R.id.filter_topic_container), R.id.filter_button));
        assertEquals("5 min", text(activity.findViewById(R.id.filter_time_container), R.id.filter_button));
        assertEquals("[HOME FIVE calm Breathing true]", tracked.toString());
    }

    @Test
    public void draggingTheListCollapsesTheFilterPanel() {
        TrainingActivity activity = training();
        SlidingUpPanelLayout panel = activity.findViewById(R.id.training_sliding_layout);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());

        list(activity).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list(activity).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        frames(activity);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
    }

    @Test
    public void firstRowPlaysItsSwipeHintOnlyTheFirstTime() {
        for (boolean first : new boolean[]{true, false}) {
            TrainingActivity activity = training();
            View row = cell(list(activity), 1).findViewById(R.id.session_row_swiplayout);
            // The hint opens the row's left menu 250 ms after the list is in.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            frames(activity);
            assertEquals(first, row.getScrollX() < 0);
            assertTrue(SessionBreathAnimationPreferences.didAnimate(app));
        }
    }

    @Test
    public void favouriteFlipsAtOnceAndGoesBackWhenTheServerRefuses() throws Exception {
        // Another user already holds the session, so its count shows.
        signUp();
        APIController.getInstance().getFavoriteApi().addFavorite(new SessionIdBody(FOLLOWING)).execute();
        signUp();
        TrainingActivity activity = training();
        View row = cell(list(activity), "Following the breath");
        int count = Integer.parseInt(text(row, R.id.session_favorites));

        tap(row, R.id.session_action_fav);
        assertEquals(String.valueOf(count + 1), text(row, R.id.session_favorites));
        assertEquals(app.getString(R.string.library_cell_unfav), text(row.findViewById(R.id.session_action_fav), R.id.action_button_text));
        waitUntil(() -> isFavorite(FOLLOWING));
        assertEquals("fav Following the breath TRAINING", tracked.get(1));

        tap(row, R.id.session_action_fav);
        assertEquals(String.valueOf(count), text(row, R.id.session_favorites));
        waitUntil(() -> !isFavorite(FOLLOWING));

        // The server no longer knows the user's token: the row flips, then goes back.
        APIController.getInstance().getAuthenticationApi().signOut().execute();
        tap(row, R.id.session_action_fav);
        assertEquals(String.valueOf(count + 1), text(row, R.id.session_favorites));
        waitUntil(() -> text(row, R.id.session_favorites).equals(String.valueOf(count)));
    }

    @Test
    public void signedOutFavouriteAsksToSignIn() {
        TrainingActivity activity = training();
        View row = cell(list(activity), "Following the breath");
        tap(row, R.id.session_action_fav);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.authentication_no_account_favorite), next.getStringExtra("explanation"));
        assertEquals(app.getString(R.string.library_cell_fav), text(row.findViewById(R.id.session_action_fav), R.id.action_button_text));
    }

    @Test
    public void deletingADownloadBringsTheCloudBack() {
        TrainingActivity activity = training();
        View row = cell(list(activity), "Arriving in the present");
        assertTrue(row.findViewById(R.id.session_action_delete).getVisibility() == View.VISIBLE);

        tap(row, R.id.session_action_delete);
        // The row closes, then the files go 200 ms later on the app's background thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        waitUntil(() -> DownloadManager.getInstance(app).getSessionStatus("4c43e1fa-9255-4d68-a977-dac6220a4433")
                == DownloadManager.DownloadStatus.UNAVAILABLE);
        View again = cell(list(activity), "Arriving in the present");
        assertEquals(R.drawable.ico_cloud_dl, shadowOf(((ImageView) again.findViewById(R.id.session_row_download_indicator))
                .getDrawable()).getCreatedFromResId());
        assertFalse(again.findViewById(R.id.session_action_delete).getVisibility() == View.VISIBLE);
    }

    @Test
    public void shareOffersTheAppLinkAndPlanFillsTheCalendarAnHourAhead() {
        DateTimeUtils.setCurrentMillisFixed(1700000000000L);
        TrainingActivity activity = training();
        View row = cell(list(activity), "Following the breath");
        String link = "https://app.meditation.example/sessions/" + FOLLOWING;

        tap(row, R.id.session_action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        tap(row, R.id.session_action_plan);
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals(1700000000000L + 3600000, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1700000000000L + 3600000 + 600000, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Meditation: Following the breath", event.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(link, event.getStringExtra(CalendarContract.Events.DESCRIPTION));
        assertEquals("[share Following the breath TRAINING, plan Following the breath TRAINING]",
                tracked.subList(1, 3).toString());
    }
}
