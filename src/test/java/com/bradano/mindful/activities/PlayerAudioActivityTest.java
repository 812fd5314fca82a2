/*
 * Checks that the audio player streams the homepage's audio card. It checks how the overlay is
 * drawn, that play starts with no countdown, and that the screen closes when the sound ends. The
 * card comes straight from the homepage call so the player gets the server's own URL.
 */
package com.bradano.mindful.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.player.PlayerAudioActivity;
import com.bradano.mindful.models.cards.CardAudio;
import com.bradano.mindful.webservices.APIController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerAudioActivityTest extends PlayerTestCase {

    @Test
    public void theHomeAudioCardStreamsWithoutCountdownAndClosesAtTheEnd() {
        CardAudio card = (CardAudio) ask(() -> APIController.getInstance().getHomeApi().homePage().execute().body())
                .cards.stream().filter(item -> item instanceof CardAudio).findFirst().get();
        PlayerAudioActivity player = Robolectric.buildActivity(PlayerAudioActivity.class,
                Henson.with(app).gotoPlayerAudioActivity().cardAudio(card).build()).setup().get();
        // The media player's data source must be the card's own URL.
        assertEquals(DataSource.toDataSource(card.url), shadowOf(media(player)).getDataSource());
        // The overlay dims the picture around the ring and leaves the ring's circle clear.
        View overlay = ((ViewGroup) player.findViewById(R.id.player_audio_view)).getChildAt(1);
        Bitmap drawn = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(drawn));
        // A corner pixel carries the dimmed alpha, and the centre, inside the ring's circle, is
        // fully transparent.
        assertEquals(0x99, Color.alpha(drawn.getPixel(0, 0)));
        assertEquals(0, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));

        tap(player, R.id.player_action);
        assertTrue(media(player).isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.player_start_countdown).getVisibility());

        // Idling for AUDIO_MS plays the audio to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AUDIO_MS));
        assertTrue(player.isFinishing());
        // The screen closes without starting another one.
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
