/*
 * Plays a session's audio, streamed or downloaded, and adds session-specific work around the base
 * player. Opening it records the started session for a signed-in user, and early playback starts
 * enqueue a SessionJob. Pausing and resuming flip a DownloadManager notification flag. While
 * paused the toolbar offers calendar, download and favorite actions, and when the audio ends the
 * screen hands over to the session assessment.
 */
package com.bradano.mindful.activities.player;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.events.DownloadStatusChangedEvent;
import com.bradano.mindful.helpers.ConnectivityHelper;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.helpers.UserSessionsHelper;
import com.bradano.mindful.jobs.SessionJob;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.managers.SessionJobManager;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.players.PlayerSessionView;
import com.bradano.mindful.webservices.APIController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerSessionActivity extends AbstractPlayerStreamingActivity {
    /**
     * Set from the intent extra during the base onCreate, before bind and the calls below read it.
     */
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPlayerView().bind(session);

        // Only signed-in users have the started session recorded, keyed by their email.
        if (APIController.getInstance().isAuthenticated()) {
            UserSessionsHelper.recordStartedSession(APIController.getInstance().getCredentials().email, session);
        }
    }

    @Override
    protected boolean canStream() {
        // Either a connection or a finished download is enough to play.
        return ConnectivityHelper.isNetworkAvailable(this) ||
                SessionHelper.isSessionDownloaded(this, session);
    }

    @Override
    protected String getStreamUrl() {
        return DownloadManager.getInstance(this).getSessionAudio(session);
    }

    @Override
    protected PlayerSessionView getPlayerView() {
        return (PlayerSessionView) findViewById(R.id.player_session_view);
    }

    @Override
    protected MixpanelManager.PlayerType getPlayerType() {
        return MixpanelManager.PlayerType.SESSION;
    }

    @Override
    protected void playPlayer() {
        super.playPlayer();
        // Turned off while playing and back on when paused; what the flag does lies in
        // DownloadManager.
        DownloadManager.getInstance(this).setForcePopNotification(false);
    }

    @Override
    protected void pausePlayer() {
        super.pausePlayer();
        DownloadManager.getInstance(this).setForcePopNotification(true);
    }

    @Override
    protected void updatePlayer() {
        super.updatePlayer();
        // onDestroy sets mediaPlayer to null, and this check skips playback in that state.
        if (!isPaused && mediaPlayer != null) {
            mediaPlayer.start();
            // isStart stays false until the countdown's own updatePlayer call returns, so the job
            // is enqueued for starts up to and including that one; resetPlayer here does not clear
            // isStart.
            if (!isStart)
                SessionJobManager.getInstance(this).enqueue(new SessionJob(session.uuid));
        }
    }

    private void updateFav() {
        // Flips the flag locally and refreshes the menu icon; the favorite callback calls it again
        // to undo the flip when the request does not succeed.
        session.is_favorite = !session.is_favorite;
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void trackPlayerListen(boolean isFinished) {
        // Adds the session and whether it is downloaded to the analytics event.
        mixpanelManager.trackPlayerListen(getPlayerType(), session, playedTime, SessionHelper.isSessionDownloaded(this, session), wasOncePaused, isFinished);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // The download item shows only while paused and only when DownloadManager reports
            // UNAVAILABLE for this uuid; calendar and favorite also show only while paused.
            boolean isUnavailable = DownloadManager.getInstance(this).getSessionStatus(session.uuid) == DownloadManager.DownloadStatus.UNAVAILABLE;
            menu.findItem(R.id.menu_download).setVisible(isPaused && isUnavailable);
            menu.findItem(R.id.menu_calendar).setVisible(isPaused);
            MenuItem favItem = menu.findItem(R.id.menu_favorite);
            favItem.setVisible(isPaused);
            favItem.setIcon(session.is_favorite ? R.drawable.ico_fav_player_on : R.drawable.ico_fav_player_off);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.player_session_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the parent consumes are not handled here.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.menu_calendar:
                SessionHelper.createEvent(this, session, MixpanelManager.SessionSource.PLAYER, mixpanelManager);
                return true;
            case R.id.menu_download:
                DownloadManager.getInstance(this).downloadSession(session, mixpanelManager, MixpanelManager.SessionSource.PLAYER);
                return true;
            case R.id.menu_favorite:
                // The icon flips before the request and flips back on an unsuccessful response or
                // a failure, and a failure also shows a network error dialog.
                if (APIController.getInstance().isAuthenticated()) {
                    updateFav();
                    SessionHelper.updateFavorite(session, MixpanelManager.SessionSource.PLAYER, mixpanelManager, new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (!response.isSuccessful()) {
                                updateFav();
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            updateFav();
                            DialogHelper.showNetworkErrorDialog(PlayerSessionActivity.this);
                        }
                    });
                } else {
                    // Guests are sent to sign in, with an explanation and the favorite source,
                    // instead of changing the flag.
                    startActivity(new Intent(Henson.with(this)
                            .gotoAuthenticationActivity()
                            .explanation(getString(R.string.authentication_no_account_favorite))
                            .source(MixpanelManager.RegisterSource.SESSION_FAVORITE)
                            .build()));
                }
                return true;
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // super reports the finished listen and resets before the assessment screen opens for the
        // same session.
        super.onCompletion(mediaPlayer);
        startActivity(Henson.with(this)
                .gotoSessionAssessmentActivity()
                .session(session)
                .build());
        finish();
    }

    @Override
    public void onDownloadUpdate(DownloadStatusChangedEvent event) {
        super.onDownloadUpdate(event);
        // Refreshes the menu so the download item follows the session's download status.
        supportInvalidateOptionsMenu();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_player_session;
    }
}
