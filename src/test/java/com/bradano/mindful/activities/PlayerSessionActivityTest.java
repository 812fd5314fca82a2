/*
 * Drives the player screen under Robolectric through whole sessions. Each test opens the screen
 * with an intent carrying one session, then taps, changes the lifecycle, the network, the volume
 * or the app's clock. It then checks the media player's source, the toolbar menu, the dialogs
 * shown, the next screen started and what the server's library reports. PlayerTestCase resets the
 * job queue, the download manager and the host audio before each test and supplies the tap, menu
 * and server helpers used here. The app's clock is fixed through DateTimeUtils, so elapsed time
 * moves only when a test sets it.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.authentication.AuthenticationActivity;
import com.bradano.mindful.activities.player.PlayerSessionActivity;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.UserSessionState;
import com.bradano.mindful.models.UserSessionState_Table;
import com.bradano.mindful.models.sessions.Session;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerSessionActivityTest extends PlayerTestCase {

    /**
     * Builds the player with the session in its intent and runs setup(); the controller is
     * returned so tests can drive later lifecycle steps such as pause, stop and restart on the
     * same instance.
     */
    ActivityController<PlayerSessionActivity> open(Session session) {
        return Robolectric.buildActivity(PlayerSessionActivity.class,
                Henson.with(app).gotoPlayerSessionActivity().session(session).build()).setup();
    }

    /** Taps play and lets the five-step countdown run on the app's timer, a second a step. */
    static void startPlaying(PlayerSessionActivity player) {
        tap(player, R.id.player_action);
        // The countdown view must show right after the tap, before any audio plays.
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_start_countdown).getVisibility());
        // Returns only once the media player reports playing, that is after the countdown's steps
        // have passed.
        waitUntil(() -> media(player).isPlaying());
    }

    @Test
    public void signedInPlayCountsDownStreamsReportsTheStartPausesAndOpensTheAssessmentAtTheEnd() throws Exception {
        // Kept so the finally block can put back the process-wide default zone for the tests that
        // follow.
        DateTimeZone zone = DateTimeZone.getDefault();
        // A zone with a :30 offset must not move the minutes of the elapsed time, nor must an
        // hour wrap them: this session lasts 62 minutes.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Kolkata"));
        // 62 minutes is 3,720,000 ms, so the session outlasts an hour and the elapsed minutes can
        // pass 60.
        int length = 62 * 60000;
        // Replaces the base class's two-minute provider for this test only; setUpHost installs it
        // again before the next test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(length, 0));
        try {
            Profile profile = signUp();
            // The session as the server sends it, with a stream url, because the sync does not
            // download it.
            Session session = served(STREAMED);
            ActivityController<PlayerSessionActivity> controller = open(session);
            PlayerSessionActivity player = controller.get();
            assertEquals(DataSource.toDataSource(session.url), shadowOf(media(player)).getDataSource());

            // The app's clock stands still unless the test moves it.
            long t0 = DateTimeUtils.currentTimeMillis();
            // From here the elapsed time stays zero until the test sets the clock forward.
            DateTimeUtils.setCurrentMillisFixed(t0);
            startPlaying(player);
            // While playing, the favourite item is hidden; it comes back only when paused.
            assertFalse(menuShows(player, R.id.menu_favorite));
            // 3,665,000 ms is 1 h 1 min 5 s, so the text must read 61:05; an hour wrap would give
            // 01:05, and the :30 offset must add nothing.
            DateTimeUtils.setCurrentMillisFixed(t0 + 3665000);
            View ring = player.findViewById(R.id.player_progress);
            // The ring's private progress, in milliseconds, is read by reflection and polled until
            // the player's timer has seen the new clock value.
            waitUntil(() -> (int) ReflectionHelpers.getField(ring, "progress") == 3665000);
            assertEquals("61:05", ((TextView) player.findViewById(R.id.player_countdown)).getText().toString());

            // A local row keyed by the user's email and the session uuid records that this user
            // started the session.
            assertNotNull(SQLite.select().from(UserSessionState.class)
                    .where(UserSessionState_Table.userId.eq(profile.email))
                    .and(UserSessionState_Table.session_uuid.eq(session.uuid)).querySingle());
            // The start reaches the server through the job queue, so the history is polled rather
            // than read once.
            waitUntil(() -> uuids(library().history).contains(session.uuid));

            // Leaving the screen pauses, and the paused menu is back on return.
            controller.pause().stop().restart().start().resume();
            assertFalse(media(player).isPlaying());
            // Coming back leaves the player paused with the paused menu shown.
            assertTrue(menuShows(player, R.id.menu_favorite));
            tap(player, R.id.player_action);
            assertFalse(menuShows(player, R.id.menu_favorite));

            // Play toggles: a tap pauses and brings the favourite item back, the next resumes.
            tap(player, R.id.player_action);
            assertFalse(media(player).isPlaying());
            assertTrue(menuShows(player, R.id.menu_favorite));
            tap(player, R.id.player_action);
            assertTrue(media(player).isPlaying());

            // Advancing the main looper by the whole length lets the shadow media player reach its
            // end, which starts the assessment screen and finishes the player.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(length));
            assertEquals(SessionAssessmentActivity.class.getName(), next(player));
            assertTrue(player.isFinishing());
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    @Test
    public void pausedMenuOffersFavouriteAfterSignInPlanAndADownloadThatThenPlaysOffline() throws Exception {
        // No one is signed in yet.
        Session session = served(STREAMED);
        PlayerSessionActivity player = open(session).get();
        assertTrue(menuShows(player, R.id.menu_download) && menuShows(player, R.id.menu_calendar));
        // Favourite without an account opens authentication instead.
        clickMenu(player, R.id.menu_favorite);
        assertEquals(AuthenticationActivity.class.getName(), next(player));

        signUp();
        // After signing up on the same open screen, the same item adds the session to the server's
        // favourites.
        clickMenu(player, R.id.menu_favorite);
        waitUntil(() -> uuids(library().favorites).contains(session.uuid));
        clickMenu(player, R.id.menu_calendar);
        // ACTION_INSERT is the platform's action for adding a calendar event.
        assertEquals(Intent.ACTION_INSERT, shadowOf(player).getNextStartedActivity().getAction());
        clickMenu(player, R.id.menu_download);
        // The download runs in the background, so this polls until the file is stored.
        waitUntil(() -> SessionHelper.isSessionDownloaded(app, session));
        assertFalse(menuShows(player, R.id.menu_download));

        setOnline(false);
        // A new player opened offline must take the local file instead of the url.
        PlayerSessionActivity offline = open(session).get();
        File audio = new File(app.getFilesDir(), "sessions/" + session.uuid + "/audio.mp3");
        assertTrue(audio.length() > 0);
        assertEquals(DataSource.toDataSource(audio.getAbsolutePath()), shadowOf(media(offline)).getDataSource());
        // No dialog at all: local audio needs no network.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkAStreamErrorAndMutedMusicEachShowTheirDialog() {
        Session session = SessionHelper.fetchSession(STREAMED);
        setOnline(false);
        PlayerSessionActivity offline = open(session).get();
        // Opening a streamed session without a network shows the network error at once.
        assertEquals(app.getString(R.string.network_error_title), title());
        // Play offline only repeats the dialog.
        tap(offline, R.id.player_action);
        // Two dialogs in all, one from opening and one from the tap, and the countdown never
        // shows.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, offline.findViewById(R.id.player_start_countdown).getVisibility());

        setOnline(true);
        PlayerSessionActivity online = open(session).get();
        // Simulates the stream failing on the server side; the player answers with the streaming
        // error dialog.
        shadowOf(media(online)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals(app.getString(R.string.player_error_streaming_session_subtitle),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        open(session);
        assertEquals(app.getString(R.string.player_low_volume_title), title());
    }

    @Test
    public void aCountdownStartedWhileTheStreamPreparesStopsWithTheScreen() throws Exception {
        // The stream never gets ready.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(AUDIO_MS, -1));
        ActivityController<PlayerSessionActivity> controller = open(SessionHelper.fetchSession(STREAMED));
        tap(controller.get(), R.id.player_action);
        // Tearing the screen down must cancel the countdown's pending steps.
        controller.pause().stop().destroy();
        // The countdown's first step would come after a second.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // The text still reading 5 shows that no step ran after destroy.
        assertEquals("5", ((TextView) controller.get().findViewById(R.id.player_start_countdown)).getText().toString());
    }

    /**
     * Title of the latest dialog; it throws if none was shown or if that dialog is not a
     * MaterialDialog.
     */
    static String title() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }

    @Test
    public void aStartMadeOfflineStaysQueuedAcrossARestartAndIsSentWhenTheNetworkReturns() throws Exception {
        signUp();
        setOnline(false);
        // A session the sync stored, so it can play offline while its start job waits in the
        // queue.
        Session session = SessionHelper.fetchSession(PRELOADED);
        ActivityController<PlayerSessionActivity> controller = open(session);
        startPlaying(controller.get());
        Thread.sleep(1000);
        // A second has passed, yet the server's history is still empty.
        assertTrue(library().history.isEmpty());

        // Stopping the queue as a process end would do; its stored job must survive until a screen
        // resumes online.
        stopQueue();
        setOnline(true);
        // Any screen of the app that comes back sends the queue.
        controller.pause().resume();
        waitUntil(() -> uuids(library().history).contains(session.uuid));
    }
}
