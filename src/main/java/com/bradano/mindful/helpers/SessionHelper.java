/*
 * Gathers the session actions shared across screens. It gates playback behind authentication and
 * the archived flag, opens list screens according to device type, syncs favorites both locally and
 * with the server, proposes a calendar event, and queries sessions from the local database.
 * Navigation goes through Henson-built intents started on the given context. Analytics events go
 * through the passed MixpanelManager before the matching action runs. The favorite and calendar
 * flows save or track first, then hand off to the network or to another app.
 */
package com.bradano.mindful.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.models.sessions.DownloadSession;
import com.bradano.mindful.models.sessions.DownloadSession_Table;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.sessions.Session_Table;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.apis.FavoriteAPI;
import com.bradano.mindful.webservices.bodies.SessionIdBody;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Callback;

import timber.log.Timber;

public class SessionHelper {

    /**
     * Authorize access to player and displays the authentication screen if necessary
     *
     * @param session The selected session
     */
    public static void displayPlayer(Context context, Session session, MixpanelManager.SessionSource source, MixpanelManager mixpanelManager){
        // Check if user has logged in yet
        if(session.access_level.equals("private") && !APIController.getInstance().isAuthenticated()){
            // Show the register screen
            Intent authIntent = Henson
                    .with(FlowManager.getContext())
                    .gotoAuthenticationActivity()
                    .explanation(context.getString(R.string.presignup_from_session))
                    .source(MixpanelManager.RegisterSource.SESSION_PRIVATE)
                    .build();

            context.startActivity(authIntent);
            // Returning here keeps an unauthenticated user from reaching the archived check or the
            // player for a private session. Public sessions skip this branch even when the user is
            // logged out.
            return;
        }

        // Archived sessions get only an error dialog: no display event is tracked and the player
        // is not opened.
        if(session.archived){
            new MaterialDialog.Builder(context)
                    .title(R.string.player_error_title)
                    .content(R.string.player_error_unknown_session_subtitle)
                    .positiveText(android.R.string.ok)
                    .show();
        } else {

            // The display event is tracked only on the path that actually opens the player.
            mixpanelManager.trackSessionDisplay(session, source);
            // Display the player
            Intent playerIntent = Henson
                    .with(context)
                    .gotoPlayerSessionActivity()
                    .session(session)
                    .build();
            context.startActivity(playerIntent);
        }
    }

    /**
     * Display the training corresponding to the given task
     *
     * @param type the task filter to use
     */
    public static void displayTraining(Context context, SessionFilterType type) {
        // For tablets, we display the list directly
        if(context.getResources().getBoolean(R.bool.is_tablet)) {
            // The is_tablet resource boolean picks the screen: tablets open the sessions list
            // directly and other devices open the audio library, both with the same filter type.
            Intent intent = Henson
                    .with(context)
                    .gotoSessionsActivity()
                    .filterType(type)
                    .build();

            context.startActivity(intent);
        } else {

            // For mobiles, display each selected task on another panel
            Intent intent = Henson
                    .with(context)
                    .gotoAudioLibraryActivity()
                    .filterType(type)
                    .build();

            context.startActivity(intent);
        }
    }

    /**
     * Send information for favorites synchronization
     *
     * @param favoriteSession - The session which is favorited or not
     * @param callback        - Asynchronous callback
     */
    public static void updateFavorite(Session favoriteSession,
                                      MixpanelManager.SessionSource source,
                                      MixpanelManager mixpanelManager,
                                      Callback<Void> callback) {
        FavoriteAPI favoriteApi = APIController.getInstance().getFavoriteApi();

        // The session is saved locally before the request is queued, and nothing here undoes that
        // save if the request fails; the callback only receives the server outcome.
        favoriteSession.save();
        // The flag already set on the session decides the call. True posts a body holding the
        // uuid, false removes by uuid, and only adding a favorite is tracked.
        if (favoriteSession.is_favorite) {
            mixpanelManager.trackSessionFav(favoriteSession, source);
            favoriteApi.addFavorite(new SessionIdBody(favoriteSession.uuid))
                    .enqueue(callback);
        } else {
            favoriteApi.removeFavorite(favoriteSession.uuid).enqueue(callback);
        }
    }

    /**
     * Appends "/sessions/" and the session uuid to the fixed base address, so uuid abc gives the
     * base followed by /sessions/abc.
     */
    public static String getAppLink(Session session) {
        return String.format("%s/sessions/%s",
                "https://app.meditation.example",
                session.uuid);
    }

    /**
     * @param context - Android activity context
     * @param session - The session to plan
     */
    public static void createEvent(Context context, Session session, MixpanelManager.SessionSource source, MixpanelManager mixpanelManager) {
        // Planning is tracked before the calendar intent, so it is recorded even when no calendar
        // app can open.
        mixpanelManager.trackSessionPlan(session, source);

        // The event always starts one hour from now and lasts session.duration minutes; a duration
        // of 20 ends it 80 minutes from now.
        DateTime eventDateTime = DateTime.now().plusHours(1);

        // ACTION_INSERT on the events URI opens a calendar app's insert screen prefilled with
        // these extras rather than writing the event itself.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventDateTime.getMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, eventDateTime.plusMinutes(session.duration).getMillis())
                .putExtra(CalendarContract.Events.TITLE, String.format(context.getString(R.string.plan_session_title), session.title))
                .putExtra(CalendarContract.Events.DESCRIPTION, getAppLink(session))
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        // Devices with no app that handles calendar inserts throw ActivityNotFoundException, which
        // is only logged.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e("Cannot start activity");
        }
    }

    /**
     * Check if session is calm
     *
     * @param session - The session to check
     * @return - Is the session calm
     */
    public static boolean isCalm(Session session) {
        // Matches the environment string exactly, so any other spelling or case counts as not
        // calm.
        return session.environment.equals("calm");
    }

    public static boolean isSessionDownloaded(Context context, Session session) {
        // Only the DOWNLOADED status gives true; any other status the DownloadManager reports for
        // the uuid gives false.
        return DownloadManager.getInstance(context)
                .getSessionStatus(session.uuid) == DownloadManager.DownloadStatus.DOWNLOADED;
    }


    public static List<Session> fetchAllDownloaded() {
        // The inner join keeps only sessions that have a DownloadSession row with a matching
        // sessionId and downloaded set to true.
        return SQLite.select()
                .from(Session.class)
                .join(DownloadSession.class, Join.JoinType.INNER)
                .on(Session_Table.uuid.eq(DownloadSession_Table.sessionId))
                .where(DownloadSession_Table.downloaded.eq(true))
                .queryList();
    }


    public static Session fetchSession(String uuid) {
        // querySingle gives null when no session has this uuid.
        return SQLite.select()
                .from(Session.class)
                .where(Session_Table.uuid.eq(uuid))
                .querySingle();
    }
}
