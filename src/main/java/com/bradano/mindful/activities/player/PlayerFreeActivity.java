/*
 * Runs a silent timer of 1 to 59 minutes chosen in a dialog, playing a short sound from a raw
 * resource at its start and end. The picker sets duration and isReady, the base countdown then
 * starts timing, and updateCountdown ends the session once elapsed time reaches the chosen
 * duration. It reports and uploads the listened time before resetting, and the reset menu item
 * reopens the picker.
 */
package com.bradano.mindful.activities.player;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.R;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.views.players.PlayerFreeView;

public class PlayerFreeActivity extends AbstractPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPickerDialog();
    }

    @Override
    protected void onDestroy() {
        // Uploads banked time before the base onDestroy reports it and releases the player.
        sendPlayDuration();
        super.onDestroy();
    }

    @Override
    protected MediaPlayer initMediaPlayer() {
        // Unlike the streaming players, this player is ready at once and only plays the sound.
        return MediaPlayer.create(this, R.raw.dong);
    }

    @Override
    protected PlayerFreeView getPlayerView() {
        return (PlayerFreeView) findViewById(R.id.player_free_view);
    }

    @Override
    protected MixpanelManager.PlayerType getPlayerType() {
        return MixpanelManager.PlayerType.FREE_TRAINING;
    }

    @Override
    protected void updatePlayer() {
        super.updatePlayer();
        // isStart is still false on the call the countdown makes when it ends, so the sound marks
        // the start; later pause and resume calls come after isStart is set and stay silent.
        if (!isStart) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void updateCountdown() {
        super.updateCountdown();
        // Checked on every 100 ms tick; for example 5 minutes gives a duration of 300000, so the
        // session ends on the first tick at or past 300000 ms.
        if (getElapsedTime() >= duration) {
            // Order matters: tracking banks the running stretch into playedTime, sending uploads
            // it, and only then does resetPlayer zero it.
            trackPlayDuration(true);
            sendPlayDuration();
            mediaPlayer.start();
            resetPlayer();
        }
    }

    private void showPickerDialog() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();

        // Hides the reset item and makes onPause ignore the player until a duration is chosen.
        isReady = false;
        MaterialNumberPicker picker = new MaterialNumberPicker.Builder(this)
                .minValue(1)
                .maxValue(59)
                .defaultValue(1)
                .backgroundColor(Color.WHITE)
                .separatorColor(Color.TRANSPARENT)
                .textColor(Color.BLACK)
                .textSize(20)
                .enableFocusability(false)
                .wrapSelectorWheel(true)
                .formatter(value -> getResources().getQuantityString(R.plurals.player_duration, value, value))
                .build();

        // Not cancelable, so the user must pick a duration to go on.
        new MaterialDialog.Builder(this)
                .cancelable(false)
                .title(R.string.free_training_picker_title)
                .customView(picker, false)
                .positiveText(android.R.string.ok)
                .onPositive((dialog, which) -> {
                    mediaPlayer.seekTo(0);
                    // Minutes to milliseconds; for example 20 gives 1200000.
                    duration = picker.getValue() * 60 * 1000;
                    isPaused = false;
                    isReady = true;
                    getPlayerView().setDuration(duration);
                })
                .show();
    }

    @Override
    protected void resetPlayer() {
        super.resetPlayer();
        // Lets the sound play again on the next start.
        isStart = false;
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // The reset item appears only once a duration has been chosen.
            menu.findItem(R.id.menu_reset_player).setVisible(isReady);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.player_free_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.menu_reset_player:
                resetPlayer();
                // Resets first so the old session is cleared before a new duration is chosen.
                showPickerDialog();
                return true;
        }
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_player_free;
    }
}
