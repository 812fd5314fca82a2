/*
 * Adds network streaming to the base player: initMediaPlayer begins an asynchronous prepare of the
 * subclass URL when canStream allows it. The MediaPlayer callbacks mark the player ready, show
 * errors, and on completion report the full listen and reset. When streaming is not possible,
 * onCreate and every play tap show an offline dialog instead of playing.
 */
package com.bradano.mindful.activities.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.R;

import java.io.IOException;

public abstract class AbstractPlayerStreamingActivity extends AbstractPlayerActivity
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connection status
        getPlayerView().updateLoader(!canStream());
        if (!canStream()) {
            showOfflineDialog();
        }
    }

    private void showOfflineDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.network_error_title)
                .content(R.string.network_error_body)
                .positiveText(android.R.string.ok)
                .show();
    }

    @Override
    protected MediaPlayer initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // Without streaming the player is returned with no data source, so isReady stays false and
        // onPause leaves it alone.
        if (canStream()) {
            try {
                mediaPlayer.setDataSource(getStreamUrl());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
            } catch (NullPointerException | IOException e) {
                displayErrorDialog(getString(R.string.player_error_unknown_session_subtitle));
            }
        }
        return mediaPlayer;
    }

    @Override
    public void onPlay() {
        if (canStream()) {
            super.onPlay();
        } else {
            showOfflineDialog();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isReady = true;
        // Stream length in milliseconds, shown on the view.
        duration = mediaPlayer.getDuration();
        getPlayerView().setDuration(duration);
        getPlayerView().updateLoader(true);
        // Play was tapped while the stream was still loading, so playback starts now.
        if (!isPaused) {
            updatePlayer();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        displayErrorDialog(getString(R.string.player_error_streaming_session_subtitle));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        trackPlayDuration(true);
        resetPlayer();
    }

    protected abstract boolean canStream();

    protected abstract String getStreamUrl();
}
