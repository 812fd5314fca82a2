/*
 * Streams a single audio card from its URL, playable only with a network connection, and closes
 * the screen when the audio ends.
 */
package com.bradano.mindful.activities.player;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.ConnectivityHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.cards.CardAudio;
import com.bradano.mindful.views.players.PlayerAudioView;

public class PlayerAudioActivity extends AbstractPlayerStreamingActivity {
    /**
     * Set from the intent extra during the base onCreate, before bind and getStreamUrl read it.
     */
    CardAudio cardAudio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero skips the five-second countdown: onPlay goes straight to updatePlayer, and onPause
        // pauses rather than resets.
        currentCountDown = 0;
        getPlayerView().bind(cardAudio);
    }

    @Override
    protected boolean canStream() {
        return ConnectivityHelper.isNetworkAvailable(this);
    }

    @Override
    protected String getStreamUrl() {
        return cardAudio.url;
    }

    @Override
    protected PlayerAudioView getPlayerView() {
        return (PlayerAudioView) findViewById(R.id.player_audio_view);
    }

    @Override
    protected MixpanelManager.PlayerType getPlayerType() {
        return MixpanelManager.PlayerType.AUDIO;
    }

    @Override
    protected void updatePlayer() {
        super.updatePlayer();
        if (!isPaused) {
            // The base call only handles the timer and icon; the audio itself starts here.
            mediaPlayer.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        super.onCompletion(mediaPlayer);
        // Runs after super, which has already reported the finished listen and reset the player.
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_player_audio;
    }
}
