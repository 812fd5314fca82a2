/*
 * Tests the free practice timer: a picker for the minutes, gongs at start and end, a ring counting
 * up, and the minutes sent to the profile. The app reads time through joda's DateTimeUtils, so the
 * tests pin and move that clock to stand in for elapsed time. The second test covers the reset
 * menu and what a pause does during the start countdown.
 */
package com.bradano.mindful.activities;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.player.PlayerFreeActivity;

import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerFreeActivityTest extends PlayerTestCase {

    ActivityController<PlayerFreeActivity> open() {
        return Robolectric.buildActivity(PlayerFreeActivity.class, Henson.with(app).gotoPlayerFreeActivity().build()).setup();
    }

    /** Picks the minutes in the picker the screen shows and confirms. */
    static MaterialDialog pick(int minutes) {
        // Reads the latest dialog, which must be the minutes picker the screen opened.
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        NumberPicker numbers = (NumberPicker) picker.getCustomView();
        // The picker offers 1 to 59 minutes.
        assertEquals(1, numbers.getMinValue());
        assertEquals(59, numbers.getMaxValue());
        numbers.setValue(minutes);
        picker.getActionButton(DialogAction.POSITIVE).performClick();
        return picker;
    }

    static int ring(PlayerFreeActivity player) {
        // Reads the ring view's progress field by reflection, in milliseconds elapsed.
        return ReflectionHelpers.getField(player.findViewById(R.id.player_progress), "progress");
    }

    @Test
    public void signedInPracticeGongsAtStartAndEndCountsTheRingAndSendsTheMinutes() throws Exception {
        signUp();
        PlayerFreeActivity player = open().get();
        pick(2);
        // The app's clock stands still unless the test moves it.
        long t0 = DateTimeUtils.currentTimeMillis();
        DateTimeUtils.setCurrentMillisFixed(t0);
        tap(player, R.id.player_action);
        waitUntil(() -> media(player).isPlaying());
        DateTimeUtils.setCurrentMillisFixed(t0 + 60000);
        // With the clock pinned one minute on, the ring shows 60000 and the label 01:00.
        waitUntil(() -> ring(player) == 60000);
        TextView label = player.findViewById(R.id.player_countdown);
        assertEquals("01:00", label.getText().toString());

        // The start gong ends, then the time is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AUDIO_MS));
        assertFalse(media(player).isPlaying());
        // Two minutes were picked, so at t0 plus 120000 the time is up, and playing again means
        // the end gong.
        DateTimeUtils.setCurrentMillisFixed(t0 + 120000);
        waitUntil(() -> media(player).isPlaying());
        assertEquals(0, ring(player));
        assertEquals("00:00", label.getText().toString());
        waitUntil(() -> profile().stats.totalTime > 0);
        // The profile's total time grows by the two minutes practised.
        assertEquals(2f, profile().stats.totalTime, 0.001f);
    }

    @Test
    public void resetOffersThePickerAgainAndLeavingDuringTheCountdownRestartsIt() {
        ActivityController<PlayerFreeActivity> controller = open();
        PlayerFreeActivity player = controller.get();
        // Reset is hidden until a practice has started.
        assertFalse(menuShows(player, R.id.menu_reset_player));
        MaterialDialog first = pick(1);
        tap(player, R.id.player_action);
        assertTrue(menuShows(player, R.id.menu_reset_player));
        TextView start = player.findViewById(R.id.player_start_countdown);
        assertEquals(View.VISIBLE, start.getVisibility());
        controller.pause().resume();
        // Pausing during the start countdown hides it and sets currentCountDown back to 5.
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(5, (int) ReflectionHelpers.getField(player, "currentCountDown"));

        clickMenu(player, R.id.menu_reset_player);
        // Reset opens a new picker dialog, not the first one again, and hides its own menu entry.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(menuShows(player, R.id.menu_reset_player));
    }
}
