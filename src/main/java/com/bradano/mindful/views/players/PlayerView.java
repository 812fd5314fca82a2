/*
 * Base for the player screens. Subclasses inflate a layout holding the views bound here, and this
 * class switches those views as playback moves through its phases. updateStartCountdown shows the
 * pre-start number, updateCountdown moves the ring and the time text, resetCountdown returns to
 * the idle play button, and updateLoader swaps the loader for the play button. A tap on the play
 * button reveals the countdown and notifies the registered listener, if any.
 */
package com.bradano.mindful.views.players;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.mindful.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public abstract class PlayerView extends RelativeLayout {

    @BindView(R.id.player_background)
    ImageView backgroundView;

    @BindView(R.id.player_progress)
    RingProgressBar progressBar;

    @BindView(R.id.player_action)
    ImageView playIcon;

    @BindView(R.id.player_title)
    TextView titleView;

    @BindView(R.id.player_start_countdown)
    TextView countdownStartView;

    @BindView(R.id.player_countdown)
    TextView countdownView;

    /**
     * This view is looked up as optional, so it stays null in layouts that lack it.
     */
    @BindView(R.id.player_session_loader)
    View loaderView;

    private OnPlayerListener listener;
    private long duration;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // The ring's maximum and progress share one unit, so updateCountdown must receive values
        // in the same unit as duration; both values are cast to int.
        progressBar.setMax((int) duration);
    }

    public void updateStartCountdown(int countdown, boolean started) {
        // While started, the play button and main countdown are hidden and the pre-start number is
        // shown; otherwise it is the reverse.
        playIcon.setVisibility(started ? View.GONE : View.VISIBLE);
        countdownView.setVisibility(started ? View.GONE : View.VISIBLE);
        countdownStartView.setVisibility(started ? View.VISIBLE : View.GONE);

        countdownStartView.setText(String.format("%d", countdown));
    }

    public void updateCountdown(long countdown) {
        // Shows the whole minutes, past an hour too, then the seconds within the minute.
        progressBar.setProgress((int) countdown);
        // For example, 3725000 ms prints 62:05: 3725000/60000 gives 62, and 3725 seconds mod 60
        // gives 5.
        countdownView.setText(String.format("%02d:%02d", countdown / 60000, countdown / 1000 % 60));
    }

    public void resetCountdown() {
        progressBar.setProgress(0);
        countdownView.setText("00:00");
        countdownView.setVisibility(View.GONE);
        countdownStartView.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);
    }

    public void updatePlayIcon(boolean playing) {
        playIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), playing ? R.drawable.ico_pause : R.drawable.ico_play));
    }

    public void updateLoader(boolean loaded) {
        // Skipped entirely when the layout has no loader view, so the play button's visibility is
        // then left unchanged.
        if (loaderView != null) {
            loaderView.setVisibility(loaded ? View.GONE : View.VISIBLE);
            playIcon.setVisibility(loaded ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.player_action)
    void onActionClick() {
        if (countdownView.getVisibility() == View.GONE) {
            countdownView.setVisibility(View.VISIBLE);
        }

        if (listener != null) {
            listener.onPlay();
        }
    }

    public interface OnPlayerListener {
        void onPlay();
    }
}
