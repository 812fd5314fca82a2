/*
 * Checks Home's navigation drawer signed in, signed out, offline and in a tablet layout. Each test
 * launches Home through MainActivityTest, reads which menu items are visible, and selects items to
 * read the intent each one starts. MainActivityTest's static app context must be set first, which
 * setUp does before every test.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.views.drawer.DrawerHeaderAuthenticatedView;
import com.bradano.mindful.views.drawer.DrawerHeaderUnauthenticatedView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static com.bradano.mindful.activities.MainActivityTest.launch;
import static com.bradano.mindful.activities.MainActivityTest.screen;
import static com.bradano.mindful.activities.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer of Home: its header and the screens its items open.
 */
public class DrawerTest extends ServerTestCase {

    @Before
    public void setUp() {
        // Sets the static context that MainActivityTest's helpers share, before any of them run.
        MainActivityTest.app = RuntimeEnvironment.getApplication();
    }

    private static NavigationView drawer(MainActivity activity) {
        return activity.findViewById(R.id.left_drawer);
    }

    private static Intent select(MainActivity activity, int id) {
        // Runs the item's action as a tap would and returns the activity it started, or null when
        // it started none, as for Home.
        drawer(activity).getMenu().performIdentifierAction(id, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The names of the items the drawer shows, Home aside. */
    private static String shown(MainActivity activity) {
        StringBuilder names = new StringBuilder();
        // Index 0, Home, is skipped; each visible item adds its resource name and a space, hidden
        // ones add nothing, and trim drops the last space, so visible practice and audio give
        // "menu_practice menu_audio".
        for (int i = 1; i < drawer(activity).getMenu().size(); i++) {
            MenuItem item = drawer(activity).getMenu().getItem(i);
            names.append(item.isVisible() ? activity.getResources().getResourceEntryName(item.getItemId()) + " " : "");
        }
        return names.toString().trim();
    }

    @Test
    public void signedInTheHeaderShowsTheGaugeAndNameAndEachItemOpensItsScreen() throws Exception {
        // The user is signed up before Home starts, so the drawer builds the signed-in header.
        signUp();
        MainActivity activity = launch().get();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);

        // The home icon opens the drawer, frame by frame.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Advances the clock 16 ms per frame and lets the drawer scroll, for at most 100 frames or
        // 1.6 s of clock time, stopping as soon as it is open.
        for (int frame = 0; frame < 100 && !drawerLayout.isDrawerOpen(drawer(activity)); frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(drawerLayout.isDrawerOpen(drawer(activity)));
        assertEquals(1, drawer(activity).getHeaderCount());
        assertTrue(drawer(activity).getHeaderView(0) instanceof DrawerHeaderAuthenticatedView);
        assertEquals("Ada Lovelace", text(drawer(activity).getHeaderView(0), R.id.drawer_header_name));
        // The gauge of the freshly signed-up user reads 0h00.
        assertEquals("0h00", text(drawer(activity).getHeaderView(0), R.id.gauge_completion_value));

        assertEquals("menu_practice menu_audio menu_free_practice menu_profile menu_about", shown(activity));
        assertEquals("TrainingActivity", screen(select(activity, R.id.menu_practice)));
        Intent audio = select(activity, R.id.menu_audio);
        assertEquals("AudioLibraryActivity", screen(audio));
        // The audio item opens the library on its HISTORY tab.
        assertEquals(SessionFilterType.HISTORY, audio.getSerializableExtra("filterType"));
        assertEquals("PlayerFreeActivity", screen(select(activity, R.id.menu_free_practice)));
        assertEquals("ProfileActivity", screen(select(activity, R.id.menu_profile)));
        assertEquals("SettingsActivity", screen(select(activity, R.id.menu_about)));
        // Home itself opens nothing more.
        assertNull(select(activity, R.id.menu_home));
    }

    @Test
    public void signedOutTheAccountItemsAskForSignIn() {
        // Without sign-up the header is the signed-out one and account items lead to the sign-in
        // screen, each with its own source extra.
        MainActivity activity = launch().get();
        assertTrue(drawer(activity).getHeaderView(0) instanceof DrawerHeaderUnauthenticatedView);

        Intent audio = select(activity, R.id.menu_audio);
        assertEquals("AuthenticationActivity", screen(audio));
        assertEquals(MixpanelManager.RegisterSource.HISTORY, audio.getSerializableExtra("source"));
        Intent profile = select(activity, R.id.menu_profile);
        assertEquals("AuthenticationActivity", screen(profile));
        assertEquals(MixpanelManager.RegisterSource.PROFILE, profile.getSerializableExtra("source"));
        // The toolbar's profile icon does the same.
        shadowOf(activity).clickMenuItem(R.id.menu_profile);
        assertEquals("AuthenticationActivity", screen(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void offlineTheItemsThatNeedTheNetworkAreHidden() {
        // The app is set offline before Home launches, so the menu is built offline from the
        // start.
        MainActivityTest.setOnline(false);
        MainActivity activity = launch().get();
        assertEquals("menu_free_practice", shown(activity));
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_profile).isVisible());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void onTabletsTheSessionsGridReplacesPracticeAndAudioWhileOnline() {
        // The sw600dp-land qualifier gives the tablet layout, where menu_sessions takes the place
        // of practice and audio.
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        assertEquals("menu_sessions menu_free_practice menu_profile menu_about", shown(activity));
        assertEquals("SessionsActivity", screen(select(activity, R.id.menu_sessions)));

        MainActivityTest.setOnline(false);
        // Going offline after launch shows on the menu only once Home pauses and resumes.
        controller.pause().resume();
        assertEquals("menu_free_practice", shown(activity));
    }
}
