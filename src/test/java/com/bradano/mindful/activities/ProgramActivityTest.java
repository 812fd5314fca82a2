/*
 * Opens the programme screen for one programme once per test in setUp, through
 * TrainingActivityTest's start and prepare helpers, and keeps its decor view for the text and tap
 * helpers. The tests check the header texts and the coach picture loaded from the sync's stored
 * file. They also check the numbered session list and the accent circle drawn under each number,
 * and that the coach avatar and name both start a view intent for the coach link.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.managers.DownloadManager;

import org.junit.Before;
import org.junit.Test;

import java.io.FileInputStream;
import java.time.Duration;

import static com.bradano.mindful.activities.MainActivityTest.cell;
import static com.bradano.mindful.activities.TrainingActivityTest.shown;
import static com.bradano.mindful.activities.TrainingActivityTest.tap;
import static com.bradano.mindful.activities.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The programme screen, on the first programme that the sync stored.
 */
public class ProgramActivityTest extends ServerTestCase {

    /**
     * Id of the programme opened in setUp; also part of the coach link checked below.
     */
    static final String FIRST_STEPS = "74b085d2-5a49-4083-bc68-b850bd60ff83";

    ProgramActivity activity;
    View screen;

    @Before
    public void setUp() {
        // The intent carries the programme id and is built on the Context returned by prepare.
        activity = TrainingActivityTest.start(ProgramActivity.class,
                Henson.with(TrainingActivityTest.prepare()).gotoProgramActivity().programId(FIRST_STEPS).build()).get();
        screen = activity.getWindow().getDecorView();
    }

    /**
     * Colour of the middle pixel, enough to tell the stored picture from the placeholder.
     */
    static int center(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void programShowsItsHeaderCoachPictureAndNumberedSessions() throws Exception {
        assertEquals("First steps", text(screen, R.id.program_title));
        assertEquals("Five sessions to begin", text(screen, R.id.program_subtitle));
        assertEquals("With Anna Lewis", text(screen, R.id.program_coach_name));
        assertEquals("A short path into meditation: one session a day to settle, breathe and notice.", text(screen, R.id.program_coach_desc));

        // The picture stored by the sync replaces the placeholder.
        ImageView picture = activity.findViewById(R.id.program_thumbnail);
        // The stored path comes back as a file: URI string; cutting the prefix leaves a path
        // FileInputStream can open.
        String stored = DownloadManager.getInstance(activity).getProgramImage(FIRST_STEPS).substring("file:".length());
        int expected = center(BitmapFactory.decodeStream(new FileInputStream(stored)));
        waitUntil(() -> {
            // The image loader batches its answers on its own thread's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Assumes the image view holds a BitmapDrawable once the picture is set.
            return center(((BitmapDrawable) picture.getDrawable()).getBitmap()) == expected;
        });

        RecyclerView sessions = activity.findViewById(R.id.program_recycler);
        // Each title is shown prefixed with its position.
        assertEquals("[1. Arriving in the present, 2. Following the breath, 3. Body scan, 4. Noticing sounds, 5. Open awareness]",
                shown(sessions).toString());
        assertEquals("#1", text(cell(sessions, 0), R.id.program_session_number));
        assertEquals("#5", text(cell(sessions, 4), R.id.program_session_number));

        // The window drawn as on screen: the number stands on its accent circle.
        View number = cell(sessions, 0).findViewById(R.id.program_session_number);
        int[] at = new int[2];
        number.getLocationInWindow(at);
        // The whole decor view is drawn into an ARGB bitmap so the pixel near the number can be
        // read.
        Bitmap window = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(window));
        // With a 20 px radius this is 12 px left and 12 px down from the number's centre, about 17
        // px away, so still inside the circle.
        int beside = (int) (activity.getResources().getDimensionPixelSize(R.dimen.program_circle_radius) * .6f);
        assertEquals(activity.getColor(R.color.colorAccent),
                window.getPixel(at[0] + number.getWidth() / 2 - beside, at[1] + number.getHeight() / 2 + beside));
    }

    @Test
    public void coachPictureAndNameOpenTheCoachLink() {
        // Each view is tapped in turn and checked against the next activity it started.
        for (int id : new int[]{R.id.program_coach_avatar, R.id.program_coach_name}) {
            tap(screen, id);
            Intent link = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https://api.service.example/media/programs/" + FIRST_STEPS + "/coach.jpg", link.getDataString());
        }
    }
}
