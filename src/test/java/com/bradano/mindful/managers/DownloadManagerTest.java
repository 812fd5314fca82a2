/*
 * Exercises DownloadManager through the screens that start and remove downloads. Each test resets
 * the manager's singleton and reseeds the catalog, then drives a screen and waits on
 * getSessionStatus. It then checks the files under sessions/<uuid> in the app's files directory,
 * the notifications posted, and the sources passed to trackSessionDownload. launch replaces each
 * screen's MixpanelManager with a subclass that appends title/source to tracked, and an EventBus
 * subscriber records the distinct status changes of one watched session in seen. Views are found
 * in lists by their shown title, and the session a view holds is read from its private field.
 */
package com.bradano.mindful.managers;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.MainActivity;
import com.bradano.mindful.activities.SessionAssessmentActivity;
import com.bradano.mindful.activities.SessionsActivity;
import com.bradano.mindful.activities.TrainingActivity;
import com.bradano.mindful.activities.player.PlayerSessionActivity;
import com.bradano.mindful.activities.settings.SettingsActivity;
import com.bradano.mindful.adapters.MainRecyclerAdapter;
import com.bradano.mindful.adapters.SessionAdapter;
import com.bradano.mindful.adapters.SettingsAdapter;
import com.bradano.mindful.events.DownloadStatusChangedEvent;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.helpers.SyncHelper;
import com.bradano.mindful.managers.DownloadManager.DownloadStatus;
import com.bradano.mindful.models.sessions.DownloadSession;
import com.bradano.mindful.models.sessions.DownloadSession_Table;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.settings.Setting;
import com.bradano.mindful.preferences.SettingsNotificationPreferences;
import com.bradano.mindful.views.session.AbstractSessionView;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.bradano.mindful.activities.MainActivityTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads and offline listening: the session rows, grid tiles, player menu and assessment start
 * them, the settings reset removes them, and the offline home and player use them.
 */
public class DownloadManagerTest extends ServerTestCase {

    /**
     * Titles of catalog sessions as they appear in the lists; tile finds views by these exact
     * strings.
     */
    static final String COUNTING = "Counting breaths";
    static final String PAUSE = "A pause at work";
    /** Preloaded by the sync: second session of the first program. */
    static final String BREATH = "Following the breath";
    /**
     * The uuid of the first program, used for the program image and coach lookups after the reset.
     */
    static final String FIRST_PROGRAM = "74b085d2-5a49-4083-bc68-b850bd60ff83";

    /**
     * The application, for system services, strings and the files directory.
     */
    Context app;
    /**
     * Rebuilt for each test after the singleton is cleared in setUp.
     */
    DownloadManager manager;
    /**
     * One title/source entry for each tracked download, in call order, filled only by screens
     * started through launch.
     */
    final List<String> tracked = new ArrayList<>();
    /** What one download went through, as each DownloadStatusChangedEvent shows it. */
    final List<DownloadStatus> seen = new ArrayList<>();
    /**
     * Uuid of the session whose status the subscriber records; null until a test sets it.
     */
    String watched;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every media source reports a 120000 ms duration and no preparation delay, so the player
        // can prepare any file or URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        // Clears the private static singleton so getInstance below builds a manager for this
        // test's application rather than reusing one from an earlier test.
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        // Reseeds the catalog, which also puts the preloaded downloads back.
        assertTrue(SyncHelper.performSync(app));
        manager = DownloadManager.getInstance(app);
    }

    @After
    public void tearDown() {
        // Only the tests that registered need this; it keeps this object off the default bus for
        // the next test.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Starts a screen whose MixpanelManager records the sources of the downloads it tracks. */
    <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // Only create() runs here, so the field is replaced before start and resume run any code
        // that reaches it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        // The field is set by name, so the screen must have a field called mixpanelManager or
        // ReflectionHelpers throws.
        ReflectionHelpers.setField(controller.get(), "mixpanelManager", new MixpanelManager(app) {
            @Override
            public void trackSessionDownload(Session session, SessionSource source) {
                tracked.add(session.title + "/" + source);
            }
        });
        // Completes the same lifecycle steps that setup() would run.
        return controller.start().postCreate(null).resume().visible().get();
    }

    TrainingActivity training() {
        TrainingActivity activity = launch(TrainingActivity.class, Henson.with(app).gotoTrainingActivity().build());
        RecyclerView list = activity.findViewById(R.id.training_recycler);
        // The training list fills asynchronously, so the test waits for at least one item.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The session view of a list showing that title. */
    static AbstractSessionView tile(RecyclerView list, String title) {
        // cell gives the view at each position; the loop stops at the first view whose title
        // matches.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View view = cell(list, position);
            if (view instanceof AbstractSessionView
                    && title.contentEquals(((TextView) view.findViewById(R.id.session_title)).getText())) {
                return (AbstractSessionView) view;
            }
        }
        // No match fails the test, naming the missing title.
        throw new AssertionError(title);
    }

    static Session session(View tile) {
        // Reads the private session field of the view.
        return ReflectionHelpers.getField(tile, "session");
    }

    static int icon(View view, int id) {
        // getCreatedFromResId gives the resource id the drawable came from, so icons are compared
        // by resource and not by bitmap.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    DownloadStatus status(View tile) {
        // Asks the manager rather than the view, so the answer does not depend on whether the row
        // has been redrawn.
        return manager.getSessionStatus(session(tile).uuid);
    }

    File folder(View tile) {
        // Where the manager keeps a session's files, one folder per uuid.
        return new File(app.getFilesDir(), "sessions/" + session(tile).uuid);
    }

    List<Notification> notifications() {
        // Every notification posted to the shadow NotificationManager, across all tests steps.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    Notification notification(String text) {
        // The first notification whose body text equals the given text; none throws.
        return notifications().stream().filter(n -> text.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT)))
                .findFirst().orElseThrow(() -> new AssertionError(text));
    }

    static Session opened(Intent intent) {
        // Checks the intent targets the player before unwrapping the session it carries.
        assertEquals(PlayerSessionActivity.class.getName(), intent.getComponent().getClassName());
        // The session travels wrapped by Parceler under the extra named session.
        return Parcels.unwrap(intent.getParcelableExtra("session"));
    }

    @Subscribe
    public void onDownloadUpdate(DownloadStatusChangedEvent event) {
        // Reads the watched session's status on every event, whichever session the event is about.
        DownloadStatus status = manager.getSessionStatus(watched);
        // Appends only when the status differs from the last one seen, so DOWNLOADING,
        // DOWNLOADING, DOWNLOADED is recorded as [DOWNLOADING, DOWNLOADED].
        if (seen.isEmpty() || seen.get(seen.size() - 1) != status) {
            seen.add(status);
        }
    }

    @Test
    public void aRowDownloadsItsSessionFilesAndEachNotificationOpensItsOwnSession() throws Exception {
        // Downloading needs an account; signed out, the same tap asks for sign-in instead.
        signUp();
        TrainingActivity activity = training();
        RecyclerView list = activity.findViewById(R.id.training_recycler);
        View counting = tile(list, COUNTING);
        watched = session(counting).uuid;
        // Registered only after watched is set, since the subscriber reads it on each event.
        EventBus.getDefault().register(this);

        counting.findViewById(R.id.session_row_download_indicator).performClick();
        waitUntil(() -> status(counting) == DownloadStatus.DOWNLOADED);
        View pause = tile(list, PAUSE);
        pause.findViewById(R.id.session_row_download_indicator).performClick();
        // Events from this second download re-read the first session's status, which stays
        // DOWNLOADED, so seen gains nothing from them.
        waitUntil(() -> status(pause) == DownloadStatus.DOWNLOADED);

        // Both downloads are reported with the training source, in the order they were tapped.
        assertEquals(List.of(COUNTING + "/TRAINING", PAUSE + "/TRAINING"), tracked);
        assertEquals(List.of(DownloadStatus.DOWNLOADING, DownloadStatus.DOWNLOADED), seen);
        // Both the audio and the picture are written to the session's folder with some content.
        assertTrue(new File(folder(counting), "audio.mp3").length() > 0);
        assertTrue(new File(folder(counting), "picture.jpg").length() > 0);
        // The refreshed row shows the phone icon and offers the delete action.
        View row = tile(list, COUNTING);
        assertEquals(R.drawable.ico_smartphone, icon(row, R.id.session_row_download_indicator));
        assertEquals(View.VISIBLE, row.findViewById(R.id.session_action_delete).getVisibility());

        // One finished notification a session, popping, each opening the player on its session.
        for (String title : List.of(COUNTING, PAUSE)) {
            // Found by its body text, which names the session.
            Notification done = notification(app.getString(R.string.local_notif_download_body, title));
            // High priority, since no session is playing at that moment.
            assertEquals(Notification.PRIORITY_HIGH, done.priority);
            // The saved intent inside each content intent opens the player on that notification's
            // own session.
            assertEquals(title, opened(shadowOf(done.contentIntent).getSavedIntent()).title);
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    public void aGridTileDownloadsItsSessionThenDeletesIt() throws Exception {
        signUp();
        SessionsActivity activity = launch(SessionsActivity.class, Henson.with(app).gotoSessionsActivity().build());
        RecyclerView grid = activity.findViewById(R.id.sessions_recycler_view);
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        View tile = tile(grid, COUNTING);
        // The first tap reveals the tile's action buttons.
        tile.findViewById(R.id.session_grid_action_button).performClick();
        // The tile's buttons take one tap a frame.
        shadowOf(Looper.getMainLooper()).idle();
        // The tile is looked up again after the looper ran, since the list may have rebound its
        // views.
        tile(grid, COUNTING).findViewById(R.id.session_grid_download_button).performClick();
        waitUntil(() -> status(tile) == DownloadStatus.DOWNLOADED);
        assertEquals(List.of(COUNTING + "/TRAINING"), tracked);
        assertTrue(new File(folder(tile), "audio.mp3").exists());
        // Once downloaded, the same button shows the delete icon.
        assertEquals(R.drawable.row_action_delete, icon(tile(grid, COUNTING), R.id.session_grid_download_button));

        // A second tap on that button deletes the download.
        tile(grid, COUNTING).findViewById(R.id.session_grid_download_button).performClick();
        waitUntil(() -> status(tile) == DownloadStatus.UNAVAILABLE);
        assertFalse(new File(folder(tile), "audio.mp3").exists());
        // After the delete, the button shows the download icon again.
        assertEquals(R.drawable.ico_ddl_player, icon(tile(grid, COUNTING), R.id.session_grid_download_button));
    }

    static Toolbar toolbar(Activity activity) {
        // Runs pending main-looper work so the menu has been rebuilt before the toolbar is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.toolbar);
    }

    @Test
    public void thePlayerMenuAndTheAssessmentStartDownloadsAndFollowThem() throws Exception {
        signUp();
        TrainingActivity training = training();
        RecyclerView list = training.findViewById(R.id.training_recycler);
        // Tapping a row opens the player for that session.
        tile(list, PAUSE).findViewById(R.id.session_row_swiplayout).performClick();
        Intent toPlayer = shadowOf(training).getNextStartedActivity();
        // Read now, while the training list is still the current screen.
        Session counting = session(tile(list, COUNTING));

        PlayerSessionActivity player = launch(PlayerSessionActivity.class, toPlayer);
        // The download action is offered while the session is not downloaded.
        assertTrue(toolbar(player).getMenu().findItem(R.id.menu_download).isVisible());
        toolbar(player).getMenu().performIdentifierAction(R.id.menu_download, 0);
        waitUntil(() -> manager.getSessionStatus(opened(toPlayer).uuid) == DownloadStatus.DOWNLOADED);
        // Once the session is downloaded the action is hidden.
        assertFalse(toolbar(player).getMenu().findItem(R.id.menu_download).isVisible());

        SessionAssessmentActivity assessment = launch(SessionAssessmentActivity.class,
                Henson.with(app).gotoSessionAssessmentActivity().session(counting).build());
        View action = assessment.findViewById(R.id.session_assessment_download);
        // isShown also requires every parent to be visible, not just the view itself.
        assertTrue(action.isShown());
        action.performClick();
        waitUntil(() -> manager.getSessionStatus(counting.uuid) == DownloadStatus.DOWNLOADED);
        // The assessment screen hides its download action once the session is downloaded.
        assertEquals(View.GONE, action.getVisibility());
        // Each screen reports its own source: the player gives PLAYER and the assessment gives
        // ASSESSMENT.
        assertEquals(List.of(PAUSE + "/PLAYER", COUNTING + "/ASSESSMENT"), tracked);
    }

    @Test
    public void aRowDeleteRemovesTheFilesAndShowsTheCloudAgain() {
        // No account is needed to delete a preloaded download.
        TrainingActivity activity = training();
        RecyclerView list = activity.findViewById(R.id.training_recycler);
        View row = tile(list, BREATH);
        assertEquals(DownloadStatus.DOWNLOADED, status(row));
        assertTrue(new File(folder(row), "audio.mp3").exists());

        row.findViewById(R.id.session_action_delete).performClick();
        // Moves the main looper's clock 250 ms forward so tasks the click posted with a delay have
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        waitUntil(() -> status(row) == DownloadStatus.UNAVAILABLE);
        assertFalse(new File(folder(row), "audio.mp3").exists());
        // The DownloadSession row for the session is gone as well as its files.
        assertNull(new Select().from(DownloadSession.class).where(DownloadSession_Table.sessionId.eq(session(row).uuid)).querySingle());
        View again = tile(list, BREATH);
        // The rebound row shows the cloud icon again and hides the delete action.
        assertEquals(R.drawable.ico_cloud_dl, icon(again, R.id.session_row_download_indicator));
        assertEquals(View.GONE, again.findViewById(R.id.session_action_delete).getVisibility());
    }

    @Test
    public void theSettingsResetRemovesEveryDownloadOnceConfirmedAndKeepsTheProgramImages() throws Exception {
        signUp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                Henson.with(app).gotoSettingsActivity().build()).setup().get();
        RecyclerView rows = activity.findViewById(R.id.settings_recycler);
        // The reset row is found by its place in the adapter's items.
        View row = cell(rows, ((SettingsAdapter) rows.getAdapter()).getItems().indexOf(Setting.RESET_ROW));
        List<Session> preloaded = SessionHelper.fetchAllDownloaded();
        // Five preloaded downloads, as put in place by the sync in setUp.
        assertEquals(5, preloaded.size());

        // Cancel keeps everything; confirm removes every download.
        row.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(5, SessionHelper.fetchAllDownloaded().size());
        row.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Confirming the reset leaves no DownloadSession rows at all.
        assertTrue(new Select().from(DownloadSession.class).queryList().isEmpty());
        assertFalse(new File(app.getFilesDir(), "sessions/" + preloaded.get(0).uuid + "/audio.mp3").exists());
        assertEquals(DownloadStatus.UNAVAILABLE, manager.getSessionStatus(preloaded.get(0).uuid));
        // Program images and coach data survive the reset.
        assertNotNull(manager.getProgramImage(FIRST_PROGRAM));
        assertNotNull(manager.getProgramsCoach(FIRST_PROGRAM));
    }

    @Test
    public void offlineTheHomeListsTheDownloadsAndThePlayerPlaysOneFromItsFile() {
        // The volume is up and the network is down.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, Henson.with(app).gotoMainActivity().build()).setup().get();
        RecyclerView list = home.findViewById(R.id.home_recyclerView);
        List<MainRecyclerAdapter.ItemType> items = ((MainRecyclerAdapter) list.getAdapter()).getItems();
        // The home's download slider sits at the position of the DOWNLOAD item type.
        RecyclerView slider = cell(list, items.indexOf(MainRecyclerAdapter.ItemType.DOWNLOAD)).findViewById(R.id.slider_recycler_view);
        List<String> titles = ((SessionAdapter) slider.getAdapter()).getItems().stream().map(s -> s.title).collect(Collectors.toList());
        // All five preloaded downloads are listed offline.
        assertEquals(5, titles.size());
        assertTrue(titles.contains(BREATH));

        View first = tile(slider, titles.get(0));
        first.performClick();
        Intent toPlayer = shadowOf(home).getNextStartedActivity();
        PlayerSessionActivity player = Robolectric.buildActivity(PlayerSessionActivity.class, toPlayer).setup().get();
        // No dialog appears, so the player did not report a missing network.
        assertNull(ShadowDialog.getLatestDialog());
        MediaPlayer media = ReflectionHelpers.getField(player, "mediaPlayer");
        // The player's data source is the session's local audio file, not a network URL.
        assertEquals(DataSource.toDataSource(new File(folder(first), "audio.mp3").getAbsolutePath()), shadowOf(media).getDataSource());
    }

    @Test
    public void signedOutTheCloudAsksForSignInAndDownloadsNothing() {
        // No signUp here, so the app is signed out.
        View row = tile(training().findViewById(R.id.training_recycler), COUNTING);
        row.findViewById(R.id.session_row_download_indicator).performClick();
        // The authentication screen is started through the application's context, so it is read
        // from the application's shadow.
        Intent next = shadowOf((Application) app).getNextStartedActivity();
        // Compares the class name with its package stripped off.
        assertEquals("AuthenticationActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The gate is told which explanation to show for a download.
        assertEquals(app.getString(R.string.authentication_no_account_download), next.getStringExtra("explanation"));
        // Runs any posted work so a download, had one started, would show in the status.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadStatus.UNAVAILABLE, status(row));
        // Nothing was tracked, because no download began.
        assertTrue(tracked.isEmpty());
    }

    @Test
    public void aFailedGetShowsTheErrorNotificationAndLeavesTheSessionNotDownloaded() throws Exception {
        signUp();
        RecyclerView list = training().findViewById(R.id.training_recycler);
        View row = tile(list, COUNTING);
        // The server has no such file: it answers 404.
        session(row).url += ".missing";
        row.findViewById(R.id.session_row_download_indicator).performClick();
        // The error notification names the session and the network error title.
        String error = app.getString(R.string.local_notif_download_error, COUNTING, app.getString(R.string.network_error_title));
        waitUntil(() -> notifications().stream().anyMatch(n -> error.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))));

        assertEquals(DownloadStatus.UNAVAILABLE, status(row));
        assertFalse(new File(folder(row), "audio.mp3").exists());
        // The row goes back to the cloud icon after the failure.
        assertEquals(R.drawable.ico_cloud_dl, icon(tile(list, COUNTING), R.id.session_row_download_indicator));
    }

    @Test
    public void notificationsPostQuietlyWhileASessionPlaysAndNotAtAllWhenTurnedOff() throws Exception {
        signUp();
        TrainingActivity training = training();
        RecyclerView list = training.findViewById(R.id.training_recycler);
        Session counting = session(tile(list, COUNTING));
        Session pause = session(tile(list, PAUSE));
        // Opens the player on a session that is already downloaded.
        tile(list, BREATH).findViewById(R.id.session_row_swiplayout).performClick();
        PlayerSessionActivity player = Robolectric.buildActivity(PlayerSessionActivity.class,
                shadowOf(training).getNextStartedActivity()).setup().get();
        // Starts playback, which the notifications below are checked against.
        player.findViewById(R.id.player_action).performClick();
        MediaPlayer media = ReflectionHelpers.getField(player, "mediaPlayer");
        waitUntil(media::isPlaying);

        // Started straight from the manager, with the player's MixpanelManager.
        manager.downloadSession(counting, player.getMixpanelManager(), MixpanelManager.SessionSource.PLAYER);
        waitUntil(() -> manager.getSessionStatus(counting.uuid) == DownloadStatus.DOWNLOADED);
        Notification done = notification(app.getString(R.string.local_notif_download_body, COUNTING));
        // While a session plays, the finished notification is posted at default priority and
        // without vibration.
        assertEquals(Notification.PRIORITY_DEFAULT, done.priority);
        assertNull(done.vibrate);

        // Turns the download notifications off in the settings.
        SettingsNotificationPreferences.setShowDownloadNotification(app, false);
        // Counts what has been posted so far, so the check below only looks at what is new.
        int shown = notifications().size();
        manager.downloadSession(pause, player.getMixpanelManager(), MixpanelManager.SessionSource.PLAYER);
        waitUntil(() -> manager.getSessionStatus(pause.uuid) == DownloadStatus.DOWNLOADED);
        // No new notification is posted once the setting is off.
        assertEquals(shown, notifications().size());
    }
}
