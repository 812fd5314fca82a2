/*
 * Drives a timed player screen: a tap on the player view calls onPlay, which on first use runs a
 * five-step, one-second countdown before playback and afterwards toggles pause. updatePlayer
 * routes the isPaused flag to playPlayer or pausePlayer, which start or stop a 100 ms timer that
 * pushes elapsed time to the view. playedTime and lastStartTimestamp together add up the
 * milliseconds listened across pauses. Subclasses supply the MediaPlayer, the view and the
 * analytics type; onPause pauses or resets the player, and onDestroy reports the listened time
 * before releasing the player.
 */
package com.bradano.mindful.activities.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.f2prateek.dart.Dart;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.managers.TimerManager;
import com.bradano.mindful.views.players.PlayerView;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.EmptyCallback;
import com.bradano.mindful.webservices.bodies.SessionBody;

import org.joda.time.DateTime;

public abstract class AbstractPlayerActivity extends AbstractDrawerActivity implements PlayerView.OnPlayerListener {
    /**
     * Number of one-second steps before playback; currentCountDown still equal to it means the
     * countdown has not begun, and zero means it is over.
     */
    private static final int START_COUNTDOWN = 5;
    private TimerManager timerManager;

    protected MediaPlayer mediaPlayer;
    /**
     * Wall-clock milliseconds when the current playing stretch began; only meaningful while
     * isPaused is false.
     */
    protected long lastStartTimestamp;
    /**
     * Milliseconds listened in finished stretches, not counting the one running now. Example: play
     * 30 s, pause, then play 10 s more, and this holds 30000 while getElapsedTime adds the running
     * 10000 for 40000.
     */
    protected long playedTime;
    protected long duration;
    /**
     * True once the player can play (the stream is prepared, or a free duration is chosen);
     * onPause does nothing before that.
     */
    protected boolean isReady = false;
    protected boolean isStart = false;
    protected boolean isPaused = true;
    protected boolean wasOncePaused = false;
    protected int currentCountDown = START_COUNTDOWN;

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the subclass fields backed by intent extras before initMediaPlayer and the
        // subclass onCreate code read them.
        Dart.inject(this);

        timerManager = new TimerManager();
        mediaPlayer = initMediaPlayer();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Volume check
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Warns only when the music stream is fully muted; a low but non-zero volume shows
        // nothing.
        if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            new MaterialDialog.Builder(this)
                    .title(R.string.player_low_volume_title)
                    .content(R.string.player_low_volume_subtitle)
                    .positiveText(android.R.string.ok)
                    .show();
        }

        getPlayerView().setOnPlayerListener(this);
    }

    @Override
    protected void onDestroy() {
        // Adds any running stretch to playedTime before reporting it as unfinished; once onPause
        // has paused, isPaused is true and the time is not counted twice.
        trackPlayDuration(false);

        // A countdown started while the stream was still preparing is not stopped by onPause.
        timerManager.stopTimer();
        mediaPlayer.release();
        mediaPlayer = null;

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (isReady) {
            // A pause during the countdown discards it, so coming back needs a fresh five-step
            // countdown.
            if (currentCountDown > 0) {
                resetPlayer();
            } else if (!isPaused) {
                // Setting the flag first makes updatePlayer take the pause path, which banks the
                // running stretch.
                isPaused = true;
                updatePlayer();
            }
            supportInvalidateOptionsMenu();
        }
        super.onPause();
    }

    protected void updatePlayer() {
        if (!isPaused) {
            playPlayer();
        } else {
            pausePlayer();
        }
        getPlayerView().updatePlayIcon(!isPaused);
    }

    protected void playPlayer() {
        // Opens a new stretch; the 0 ms delay updates the view at once, then every 100 ms.
        lastStartTimestamp = DateTime.now().getMillis();
        timerManager.startPeriodicTimer(0, 100, this::updateCountdown);
    }

    protected void pausePlayer() {
        if (isPaused) {
            // Banks the stretch only when the flag is already set, which is how onPause and onPlay
            // reach it; the timer is stopped either way.
            playedTime += DateTime.now().getMillis() - lastStartTimestamp;
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
        }
        timerManager.stopTimer();
    }

    protected void resetPlayer() {
        // Discards the listened time, so callers report it first, as onCompletion and
        // PlayerFreeActivity.updateCountdown do.
        playedTime = 0;
        isPaused = true;
        currentCountDown = START_COUNTDOWN;
        timerManager.stopTimer();
        PlayerView playerView = getPlayerView();
        playerView.updatePlayIcon(false);
        playerView.resetCountdown();
    }

    protected long getElapsedTime() {
        // Running stretch plus banked time; for example 12000 banked and 3000 since the last start
        // gives 15000. Correct only while playing, since lastStartTimestamp is stale when paused.
        return DateTime.now().getMillis() - lastStartTimestamp + playedTime;
    }

    protected void sendPlayDuration() {
        if (APIController.getInstance().isAuthenticated()) {
            // Sends nothing when no time was banked; the call is fire-and-forget with an empty
            // callback.
            if (playedTime != 0) {
                APIController.getInstance().getSessionApi().endFreeSession(new SessionBody(playedTime)).enqueue(new EmptyCallback<>());
            }
        }
    }

    protected void trackPlayDuration(boolean isFinished) {
        if (!isPaused)
            playedTime += DateTime.now().getMillis() - lastStartTimestamp;

        trackPlayerListen(isFinished);
    }

    protected void trackPlayerListen(boolean isFinished) {
        mixpanelManager.trackPlayerListen(getPlayerType(), null, playedTime, false, wasOncePaused, isFinished);
    }

    protected void updateCountdown() {
        getPlayerView().updateCountdown(getElapsedTime());
    }

    protected void displayErrorDialog(String errorMessage) {
        new MaterialDialog.Builder(this)
                .title(R.string.player_error_title)
                .content(errorMessage)
                .positiveText(android.R.string.ok)
                .show();
    }

    protected abstract MediaPlayer initMediaPlayer();

    protected abstract PlayerView getPlayerView();

    protected abstract MixpanelManager.PlayerType getPlayerType();

    @Override
    public void onPlay() {
        // Each tap flips the state; a tap during the countdown also flips it and takes the else
        // branch, because the counter is no longer at its start value.
        isPaused = !isPaused;
        if (isPaused) {
            wasOncePaused = true;
        }
        // First play only: currentCountDown stays below START_COUNTDOWN until resetPlayer restores
        // it.
        if (currentCountDown == START_COUNTDOWN) {
            lastStartTimestamp = DateTime.now().getMillis();
            getPlayerView().updateStartCountdown(currentCountDown, true);
            timerManager.startPeriodicTimer(1000, 1000, () -> {
                // Runs once per second: 5 becomes 4, 3, 2, 1, and at 0 playback begins, about five
                // seconds after the tap.
                currentCountDown--;
                getPlayerView().updateStartCountdown(currentCountDown, currentCountDown > 0);
                if (currentCountDown == 0) {
                    isPaused = false;
                    // The countdown timer is stopped before updatePlayer starts the 100 ms timer
                    // on the same TimerManager; isStart is set after that call, so subclasses
                    // still see it false during this first start.
                    timerManager.stopTimer();
                    updatePlayer();
                    isStart = true;
                }
            });
        } else {
            updatePlayer();
        }
        supportInvalidateOptionsMenu();
    }
}
