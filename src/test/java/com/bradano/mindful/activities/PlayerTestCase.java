package com.bradano.mindful.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;

import com.birbit.android.jobqueue.JobManager;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.helpers.HandlerHelper;
import com.bradano.mindful.helpers.SyncHelper;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.SessionJobManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.responses.LibraryResponse;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the player, assessment and rating tests. The host knows every audio source as a
 * two-minute audio and has the music volume on; the catalog is synced as the splash does; the
 * app's process-wide job queue and download manager start afresh in each test's Application.
 */
public abstract class PlayerTestCase extends ServerTestCase {
    static final int AUDIO_MS = 120000;
    /** In the catalog only: not downloaded by the sync. */
    static final String STREAMED = "2e45db4b-89df-4e78-987d-68b47c82dd47";
    /** First session of the first program: the sync downloads it. */
    static final String PRELOADED = "4c43e1fa-9255-4d68-a977-dac6220a4433";

    Context app;
    private NetworkInfo network;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(AUDIO_MS, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        stopQueue();
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        // Left over by former tests: a click not yet re-enabled, a background thread whose looper quit.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Handler background = ReflectionHelpers.getField(HandlerHelper.getInstance(), "backgroundHandler");
        if (background != null && !background.getLooper().getThread().isAlive()) {
            ReflectionHelpers.setField(HandlerHelper.getInstance(), "backgroundHandler", null);
        }
        assertTrue(SyncHelper.performSync(app));
        network = connectivity().getActiveNetworkInfo();
    }

    @After
    public void tearDownHost() {
        stopQueue();
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Stops the app's job queue as the end of its process does; persisted jobs stay stored. */
    static void stopQueue() {
        Object manager = ReflectionHelpers.getStaticField(SessionJobManager.class, "instance");
        if (manager != null) {
            JobManager jobManager = ReflectionHelpers.getField(manager, "jobManager");
            // The queue refuses to be stopped from the main thread.
            Thread stopping = new Thread(jobManager::destroy);
            stopping.start();
            ask(() -> {
                stopping.join();
                return null;
            });
            ReflectionHelpers.setStaticField(SessionJobManager.class, "instance", null);
        }
    }

    void setOnline(boolean online) {
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static MediaPlayer media(Activity activity) {
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Menu menu(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    static boolean menuShows(Activity activity, int id) {
        return menu(activity).findItem(id).isVisible();
    }

    static void clickMenu(Activity activity, int id) {
        menu(activity).performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the screen started last, or null. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** What the server says, asked through the app's own client. */
    static <T> T ask(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Session served(String uuid) {
        return ask(() -> APIController.getInstance().getSessionApi().fetchSession(uuid).execute().body());
    }

    static Profile profile() {
        return ask(() -> APIController.getInstance().getProfileApi().getProfile().execute().body());
    }

    static List<String> uuids(List<Session> sessions) {
        return sessions.stream().map(session -> session.uuid).collect(Collectors.toList());
    }

    static LibraryResponse library() {
        return ask(() -> APIController.getInstance().getLibraryApi().getMyLibrary().execute().body());
    }
}
