/*
 * Launches the splash screen the ways the app can start, from the launcher, a push or app links,
 * against a server from the test base, then checks where it routes and what it stores. Each test
 * builds the splash from an intent through launch or launchLink and reads the screens it started
 * with next, which pops them newest first and returns null when none are left. Sign-in screens
 * started for a result are answered with receiveResult. State that outlives a test is reset in
 * setUp, and the UnreadableSync shadow makes the bundled catalog fail to read so that the error
 * dialog can be tested.
 */
package com.bradano.mindful.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.authentication.AuthenticationActivity;
import com.bradano.mindful.activities.player.PlayerFreeActivity;
import com.bradano.mindful.activities.player.PlayerSessionActivity;
import com.bradano.mindful.activities.profile.ProfileActivity;
import com.bradano.mindful.helpers.GsonHelper;
import com.bradano.mindful.helpers.ProgramHelper;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.helpers.SyncHelper;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Program;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.preferences.SyncPreferences;
import com.bradano.mindful.preferences.TourPreferences;
import com.bradano.mindful.webservices.responses.SyncDatas;

import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launches as the launcher, a push and the app links start the splash, against the replacement
 * server.
 */
public class SplashscreenActivityTest extends ServerTestCase {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The managers are process-wide: each test starts from a fresh one on its own Application.
        setStatic(DownloadManager.class, "instance", null);
        // ButterKnife takes no click until its re-enabling message ran: a test may end before.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // The app source is static and tests change it; setting APP first means each source check
        // reflects the launch under test.
        MixpanelManager.setAppSource(MixpanelManager.AppSource.APP);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // Reflection with a null target, which only works for static fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static MixpanelManager.AppSource appSource() throws Exception {
        // Reads MixpanelManager's private static source, which tests compare after a launch.
        Field field = MixpanelManager.class.getDeclaredField("appSource");
        field.setAccessible(true);
        return (MixpanelManager.AppSource) field.get(null);
    }

    private static Activity launch(Intent intent) {
        // setup creates, starts and resumes the splash, so any routing done in those steps has
        // already happened.
        return Robolectric.buildActivity(SplashscreenActivity.class, intent).setup().get();
    }

    private static Activity launchLink(String path) {
        // All links share one host; only the path varies.
        return launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.meditation.example/" + path)));
    }

    private static Intent manualLaunch() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null once every started screen has been popped.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String name(Class<?> type) {
        return type.getName();
    }

    private SyncDatas catalog() throws Exception {
        // The bundled sync resource parsed as UTF-8 with the app's Gson: the catalog that the
        // first launch should store.
        return GsonHelper.getInstance().fromJson(new InputStreamReader(
                context.getResources().openRawResource(R.raw.sync), "UTF-8"), SyncDatas.class);
    }

    private void tourSeen() {
        TourPreferences.setDisplayTour(context, false);
    }

    @Test
    public void firstLaunchLoadsTheCatalogPreloadsTheFirstProgramThenTourThenHome() throws Exception {
        Activity splash = launch(manualLaunch());
        // Sync and preload run off the main thread; the tour being started for a result marks them
        // done.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);

        SyncDatas catalog = catalog();
        // After the first launch the stored sync version is 8, the same value that later tests set
        // to skip the sync.
        assertEquals(8, SyncPreferences.getSyncVersion(context));
        assertEquals(catalog.programs.size(), ProgramHelper.getAll().size());
        Program first = catalog.programs.get(0);
        DownloadManager downloads = DownloadManager.getInstance(context);
        assertTrue(downloads.getProgramImage(first.uuid).startsWith("file:"));
        // The first five sessions of the first program are preloaded with non-empty audio, while
        // the second program's first session is not.
        for (Session session : first.sessions.subList(0, 5)) {
            assertEquals(DownloadManager.DownloadStatus.DOWNLOADED, downloads.getSessionStatus(session.uuid));
            assertTrue(new File(downloads.getSessionAudio(session)).length() > 0);
        }
        assertEquals(DownloadManager.DownloadStatus.UNAVAILABLE,
                downloads.getSessionStatus(catalog.programs.get(1).sessions.get(0).uuid));

        ShadowActivity.IntentForResult tour = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(name(TourActivity.class), tour.intent.getComponent().getClassName());
        TourActivity tourActivity = Robolectric.buildActivity(TourActivity.class, tour.intent).setup().get();
        // The pager moves to item 4 before done is pressed, and the tour is then recorded as seen.
        tourActivity.pagerView.setCurrentItem(4);
        tourActivity.doneButton.performClick();
        assertFalse(TourPreferences.shouldDisplayTour(context));
        // The tour's own result code is handed back to the splash, which then opens home and
        // finishes.
        shadowOf(splash).receiveResult(tour.intent, shadowOf(tourActivity).getResultCode(), null);

        assertEquals(name(MainActivity.class), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchGoesHomeWithoutSyncing() {
        SyncPreferences.setSyncVersion(context, 8);
        tourSeen();

        Activity splash = launch(manualLaunch());

        assertEquals(name(MainActivity.class), next(splash));
        assertTrue(splash.isFinishing());
        // No programs were stored, which shows the sync did not run.
        assertTrue(ProgramHelper.getAll().isEmpty());
    }

    /** The bundled static data as a reader finds it when the file can't be read. */
    @Implements(Resources.class)
    public static class UnreadableSync extends ShadowResources {

        /**
         * The real Resources object, used for IDs the shadow passes through.
         */
        @RealObject
        Resources resources;

        @Implementation
        protected InputStream openRawResource(int id) {
            if (id != R.raw.sync) {
                // Other raw resources go through the two-argument overload, which this shadow does
                // not replace.
                return resources.openRawResource(id, new TypedValue());
            }
            // A stream that fails on its first read, so parsing the catalog throws IOException.
            return new InputStream() {
                @Override
                public int read() throws IOException {
                    throw new IOException("unreadable");
                }
            };
        }
    }

    @Test
    @Config(shadows = UnreadableSync.class)
    public void unreadableStaticDataShowsSyncMissingAndOkClosesTheSplash() {
        Activity splash = launch(manualLaunch());
        // The sync runs on a background thread: wait until the dialog is up, on the main thread.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's window handler runs on the main looper, so the dialog was created on the
        // main thread even though the sync failed in the background.
        assertSame(Looper.getMainLooper(), dialog.getWindow().getDecorView().getHandler().getLooper());
        assertEquals(context.getString(R.string.sync_missing_title), dialog.getTitleView().getText().toString());
        // The failed sync stores no version, so it stays 0.
        assertEquals(0, SyncPreferences.getSyncVersion(context));
        assertFalse(splash.isFinishing());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // And it closes there.
        waitUntil(() -> !dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Nothing else is started: the splash just closes.
        assertNull(next(splash));
    }

    @Test
    public void pushLaunchTakesTheNormalRouteWithPushAsSource() throws Exception {
        SyncPreferences.setSyncVersion(context, 8);
        tourSeen();

        // The mp_message_id extra marks a Mixpanel push launch; the route is unchanged.
        Activity splash = launch(manualLaunch().putExtra("mp_message_id", "42"));

        assertEquals(MixpanelManager.AppSource.PUSH, appSource());
        assertEquals(name(MainActivity.class), next(splash));
    }

    @Test
    public void trainingLinkOpensTheTrainingListOnAPhone() throws Exception {
        Activity splash = launchLink("trainning");

        // The link is followed even with no sync version or tour state set.
        assertEquals(MixpanelManager.AppSource.APP_LINKS, appSource());
        assertEquals(name(TrainingActivity.class), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void trainingLinkOpensTheSessionsGridOnATablet() {
        Activity splash = launchLink("trainning");

        assertEquals(name(SessionsActivity.class), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletPreloadCopiesTheTabletPictures() throws Exception {
        // Syncs on the tablet configuration, where the preload copies program pictures from the
        // tablet asset folder.
        assertTrue(SyncHelper.performSync(context));

        String program = catalog().programs.get(0).uuid;
        // getProgramImage returns a file: URI, so the prefix is cut to get the path.
        String picture = DownloadManager.getInstance(context).getProgramImage(program).substring("file:".length());
        // The copied file's length must equal the asset's size as reported by available().
        assertEquals(context.getAssets().open("sync/" + program + "/tablet/picture.jpg").available(),
                new File(picture).length());
    }

    @Test
    public void profileLinkOpensTheProfileWhenSignedIn() throws Exception {
        signUp();

        Activity splash = launchLink("profile");

        assertEquals(name(ProfileActivity.class), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void profileLinkSignsInFirstThenOpensTheProfile() throws Exception {
        Activity splash = launchLink("profile");
        // Signed out, the profile link starts sign-in for a result and keeps the splash open.
        ShadowActivity.IntentForResult auth = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(name(AuthenticationActivity.class), auth.intent.getComponent().getClassName());
        assertFalse(splash.isFinishing());

        signUp();
        // Once a user exists, an OK result sends the splash on to the profile.
        shadowOf(splash).receiveResult(auth.intent, Activity.RESULT_OK, null);

        assertEquals(name(ProfileActivity.class), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelledSignInTakesTheNormalRoute() {
        tourSeen();
        Activity splash = launchLink("profile");
        ShadowActivity.IntentForResult auth = shadowOf(splash).getNextStartedActivityForResult();

        // A cancelled sign-in falls back to home.
        shadowOf(splash).receiveResult(auth.intent, Activity.RESULT_CANCELED, null);

        assertEquals(name(MainActivity.class), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unknownLinksOpenHomeOnce() {
        tourSeen();

        // Covers empty, unknown, too-deep and unknown-tab paths; each path is the assertion
        // message, so a failure names its case.
        for (String path : new String[]{"", "nothing", "a/b", "audiolibrary/nothing"}) {
            Activity splash = launchLink(path);
            assertEquals(path, name(MainActivity.class), next(splash));
            // A second next returning null shows home was started only once.
            assertNull(path, next(splash));
            assertTrue(path, splash.isFinishing());
        }
    }

    @Test
    public void freeTrainingLinkOpensFreePracticeAndClosesTheSplash() {
        Activity splash = launchLink("freetrainning");

        assertEquals(name(PlayerFreeActivity.class), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void reviewLinkOpensHomeWithTheRatingOnTop() {
        tourSeen();

        Activity splash = launchLink("review");

        // The most recent first: the rating opens last, over home.
        assertEquals(name(RatingActivity.class), next(splash));
        assertEquals(name(MainActivity.class), next(splash));
    }

    @Test
    public void sessionLinkOpensThePlayerWithTheSessionFromTheServer() {
        // The link as the app writes it into a planned session's calendar event.
        Session shared = new Session();
        shared.uuid = "4c43e1fa-9255-4d68-a977-dac6220a4433";
        // The session is not stored locally, so the splash must fetch it from the server.
        assertNull(SessionHelper.fetchSession(shared.uuid));

        Activity splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(SessionHelper.getAppLink(shared))));
        // The fetch does not finish during the launch; finishing marks the routing done.
        waitUntil(splash::isFinishing);

        Intent player = shadowOf(splash).getNextStartedActivity();
        assertEquals(name(PlayerSessionActivity.class), player.getComponent().getClassName());
        Session session = Parcels.unwrap(player.getParcelableExtra("session"));
        assertEquals(shared.uuid, session.uuid);
        // A URL shows that the player got the server's full record, not the bare object holding
        // only the uuid.
        assertNotNull(session.url);
    }

    @Test
    public void sessionLinkRoutesLocalPrivateAndUnknownSessions() {
        // The sync stores the catalog, so the next links can be resolved locally.
        assertTrue(SyncHelper.performSync(context));

        // A stored session opens at once, without the network.
        Activity local = launchLink("sessions/4c43e1fa-9255-4d68-a977-dac6220a4433");
        assertEquals(name(PlayerSessionActivity.class), next(local));
        assertTrue(local.isFinishing());

        // An archived one only shows an error.
        Session archived = SessionHelper.fetchSession("41c7400a-61dc-4d57-9595-7e9d48fbcade");
        // Archived only in the local store.
        archived.archived = true;
        archived.save();
        Activity gone = launchLink("sessions/" + archived.uuid);
        assertNull(next(gone));
        // The error dialog carries the player error title.
        assertEquals(context.getString(R.string.player_error_title),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());

        // A private session asks a signed-out user to sign in.
        Activity secret = launchLink("sessions/85fa8335-5ad2-4cf0-b563-3b562632f112");
        // Signed out, a private session starts sign-in.
        assertEquals(name(AuthenticationActivity.class), next(secret));

        // The server knows no such session: home.
        tourSeen();
        Activity unknown = launchLink("sessions/00000000-0000-0000-0000-000000000000");
        // The lookup on the server is asynchronous; the splash finishes after routing home.
        waitUntil(unknown::isFinishing);
        assertEquals(name(MainActivity.class), next(unknown));
    }

    private static int libraryTab(Intent intent) {
        assertEquals(name(AudioLibraryActivity.class), intent.getComponent().getClassName());
        // Builds the library from the intent and returns the pager's selected tab.
        return Robolectric.buildActivity(AudioLibraryActivity.class, intent).setup().get().pager.getCurrentItem();
    }

    @Test
    public void favoritesLinkOpensThatTabWhenSignedIn() throws Exception {
        signUp();

        Activity splash = launchLink("audiolibrary/favorites");

        // The favourites link selects tab 1 and starts nothing else.
        assertEquals(1, libraryTab(shadowOf(splash).getNextStartedActivity()));
        assertNull(next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void libraryLinkSignsInFirstThenOpensTheHistory() throws Exception {
        Activity splash = launchLink("audiolibrary/history");
        Intent auth = shadowOf(splash).getNextStartedActivity();
        assertEquals(name(AuthenticationActivity.class), auth.getComponent().getClassName());
        // The splash waits for the sign-in: nothing else opens.
        assertNull(next(splash));
        assertFalse(splash.isFinishing());

        signUp();
        // After sign-up, the sign-in intent is answered as OK, and the splash then opens the
        // history.
        shadowOf(splash).receiveResult(auth, Activity.RESULT_OK, null);

        // History is tab 0.
        assertEquals(0, libraryTab(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }
}
