/*
 * Tests the onboarding tour screen under Robolectric, both when it opens on first launch and when
 * it is reopened from the settings list. Each test builds the activity through open, which swaps
 * its analytics manager for a recorder, so tour events can be read back as strings of source,
 * completion flag and last page. showPage moves the pager with synthetic swipes rather than
 * setting the item directly, so page changes take the same touch path a user takes. The tests then
 * check page titles, the done button's visibility, the recorded event and the stored preference
 * that decides whether the tour shows again.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.settings.SettingsActivity;
import com.bradano.mindful.adapters.SettingsAdapter;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.settings.Setting;
import com.bradano.mindful.preferences.TourPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tour as the first launch and the settings open it.
 */
public class TourActivityTest extends ServerTestCase {

    /** Keeps the tour events the screen hands to its manager. */
    private static class TourTracks extends MixpanelManager {

        /**
         * Each tracked call is stored as "SOURCE completed lastPage", for example FIRST_LAUNCH
         * true 5, so a test compares a single list of strings.
         */
        final List<String> events = new ArrayList<>();

        TourTracks(Context context) {
            super(context);
        }

        /**
         * Overrides the real tracking and keeps only the arguments.
         */
        @Override
        public void trackTour(TourSource source, boolean completed, int lastPage) {
            events.add(source + " " + completed + " " + lastPage);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static TourActivity open(Intent intent) {
        // setup() runs create through resume and makes the activity visible, so the manager is
        // replaced only afterwards; an event tracked during setup would reach the original
        // manager, not this recorder.
        TourActivity tour = Robolectric.buildActivity(TourActivity.class, intent).setup().get();
        tour.mixpanelManager = new TourTracks(tour);
        return tour;
    }

    private TourActivity openFirstLaunch() {
        // Henson builds the intent carrying the FIRST_LAUNCH source, which the tour later passes
        // to trackTour.
        return open(Henson.with(context).gotoTourActivity().source(MixpanelManager.TourSource.FIRST_LAUNCH).build());
    }

    private static List<String> events(TourActivity tour) {
        // The cast holds only for tours built through open.
        return ((TourTracks) tour.mixpanelManager).events;
    }

    /** Swipes a finger across the pager, a page at a time, until the page shows. */
    private static void showPage(TourActivity tour, int page) {
        int[] at = new int[2];
        tour.pagerView.getLocationInWindow(at);
        int width = tour.pagerView.getWidth();
        float y = at[1] + tour.pagerView.getHeight() / 2f;
        // At most four swipes are tried, enough to go from the first page to the fifth one page at
        // a time; if the page is still not reached, the assertion after the loop fails.
        for (int swipes = 0; swipes < 4 && tour.pagerView.getCurrentItem() != page; swipes++) {
            boolean next = tour.pagerView.getCurrentItem() < page;
            // A swipe toward a later page runs right to left, from 80% of the width to 20%, and
            // back toward an earlier page it runs the other way; for a 1000 px pager at x 0 that
            // is 800 to 200.
            float from = at[0] + width * (next ? .8f : .2f);
            float to = at[0] + width * (next ? .2f : .8f);
            long down = SystemClock.uptimeMillis();
            // Six events 20 ms apart: DOWN at step 0, MOVE at steps 1 to 4 and UP at step 5, with
            // x interpolated linearly, so step 2 lies 40% of the way from the start to the end.
            for (int step = 0; step <= 5; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, down + step * 20, action, from + (to - from) * step / 5, y, 0);
                tour.dispatchTouchEvent(event);
                event.recycle();
            }
            // The pager scrolls to its page as it is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Drawn frames let the settle animation finish before the current item is read.
            TrainingActivityTest.frames(tour);
        }
        assertEquals(page, tour.pagerView.getCurrentItem());
    }

    @Test
    public void fivePagesEachWithItsTitleAndTheDoneButtonOnTheLastOnly() {
        TourActivity tour = openFirstLaunch();
        int[] titles = {R.string.tour_title_1, R.string.tour_title_2, R.string.tour_title_3,
                R.string.tour_title_4, R.string.tour_title_5};

        assertEquals(5, tour.pagerView.getAdapter().getCount());
        for (int page = 0; page < 5; page++) {
            showPage(tour, page);
            // A FragmentPagerAdapter tags each page fragment as android:switcher:<pager
            // id>:<position>, so the shown page's fragment is looked up by that tag.
            View shown = tour.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.tour_pager + ":" + page).getView();
            assertEquals(context.getString(titles[page]),
                    ((TextView) shown.findViewById(R.id.tour_fragment_title)).getText().toString());
            // Pages 0 to 3 use INVISIBLE rather than GONE.
            assertEquals(page == 4 ? View.VISIBLE : View.INVISIBLE, tour.doneButton.getVisibility());
        }
        // Back to an earlier page hides it again.
        showPage(tour, 3);
        assertEquals(View.INVISIBLE, tour.doneButton.getVisibility());
    }

    @Test
    public void doneMarksTheTourSeenAndTracksItComplete() {
        TourActivity tour = openFirstLaunch();
        showPage(tour, 4);

        tour.doneButton.performClick();

        // The last page is reported 1-based, so page index 4 gives 5.
        assertEquals(Arrays.asList("FIRST_LAUNCH true 5"), events(tour));
        assertFalse(TourPreferences.shouldDisplayTour(context));
        assertTrue(tour.isFinishing());
    }

    @Test
    public void upMarksTheTourSeenAndTracksItIncomplete() {
        TourActivity tour = openFirstLaunch();
        showPage(tour, 1);

        shadowOf(tour).clickMenuItem(android.R.id.home);

        // Leaving with Up from page index 1 reports 2, with completed false; like Done, it also
        // marks the tour seen.
        assertEquals(Arrays.asList("FIRST_LAUNCH false 2"), events(tour));
        assertFalse(TourPreferences.shouldDisplayTour(context));
        assertTrue(tour.isFinishing());
    }

    @Test
    public void settingsTourRowOpensTheTourAgainFromAbout() {
        // Marks the tour already seen, as after a first launch, before settings opens it again.
        TourPreferences.setDisplayTour(context, false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                Henson.with(context).gotoSettingsActivity().build()).setup().get();
        RecyclerView rows = settings.findViewById(R.id.settings_recycler);
        // The row is found by its Setting value rather than a fixed position, then scrolled into
        // view, and the looper is idled so its view holder exists before the click.
        int row = ((SettingsAdapter) rows.getAdapter()).getItems().indexOf(Setting.TOUR_ROW);
        rows.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();

        rows.findViewHolderForAdapterPosition(row).itemView.performClick();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(TourActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent, so the test opens the tour from it itself.
        TourActivity tour = open(started);
        // The back key leaves it as Up does.
        tour.onBackPressed();
        // Leaving from the first page reports page 1, with the ABOUT source that settings put in
        // the intent.
        assertEquals(Arrays.asList("ABOUT false 1"), events(tour));
    }
}
