package com.bradano.mindful.activities;

import android.os.Looper;
import android.view.View;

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
        assertEquals(DataSource.toDataSource(card.url), shadowOf(media(player)).getDataSource());

        tap(player, R.id.player_action);
        assertTrue(media(player).isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.player_start_countdown).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AUDIO_MS));
        assertTrue(player.isFinishing());
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
