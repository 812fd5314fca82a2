/*
 * Checks the settings screens against a server from the test base: the main settings list, the
 * notification switches and the tracker switch. Rows are found by their Setting value among the
 * adapter's items and clicked through tap, which returns the activity the row started, or null if
 * it started none. Tests then compare that intent's action, component, data and extras. Some tests
 * first need state made elsewhere: a signed-up user for the reset and logout rows, the links
 * fetched at start, a completed sync, or the home screen storing its audio card.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.player.PlayerAudioActivity;
import com.bradano.mindful.activities.settings.SettingsActivity;
import com.bradano.mindful.activities.settings.SettingsNotificationActivity;
import com.bradano.mindful.activities.settings.SettingsTrackerActivity;
import com.bradano.mindful.adapters.SettingsAdapter;
import com.bradano.mindful.helpers.SyncHelper;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.cards.CardAudio;
import com.bradano.mindful.models.settings.Setting;
import com.bradano.mindful.models.settings.SettingNotification;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.preferences.SettingsPreferences;
import com.bradano.mindful.preferences.SettingsTrackersPreferences;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.bodies.ProfileBody;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.bradano.mindful.activities.EditProfileActivityTest.laidOut;
import static com.bradano.mindful.activities.ProfileActivityTest.SESSION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends ServerTestCase {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static boolean shows(SettingsActivity activity, Setting setting) {
        // True when the row is among the adapter's items, whether or not it is laid out on screen.
        return ((SettingsAdapter) ((RecyclerView) activity.findViewById(R.id.settings_recycler)).getAdapter()).getItems().contains(setting);
    }

    /** Taps a row and returns the screen it started, if any. */
    private static Intent tap(SettingsActivity activity, Setting setting) {
        RecyclerView list = activity.findViewById(R.id.settings_recycler);
        // The row must be in the list, since indexOf gives -1 for a missing setting; laidOut
        // returns the view at that position.
        laidOut(list, ((SettingsAdapter) list.getAdapter()).getItems().indexOf(setting)).performClick();
        // Null when the click started nothing, as with the tutorial before any card exists.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linkRowsOpenTheFooterLinksAndContactCarriesTheProfile() throws Exception {
        signUp();
        ProfileBody body = new ProfileBody();
        // The gender patched on the server and saved locally is what the contact link must carry.
        body.user.gender = "female";
        ProfilePreferences.setProfile(context(), APIController.getInstance().getProfileApi().patchProfile(body).execute().body());
        // fetched by the app as it starts
        waitUntil(() -> SettingsPreferences.getLinks(context()) != null);
        SettingsActivity activity = open();
        // Signed in, both the reset row and the logout row are listed.
        assertTrue(shows(activity, Setting.RESET_ROW) && shows(activity, Setting.LOGOUT_ROW));

        // Link pages sit beside the API: in the base URL, the api/v1/ part is replaced by pages/,
        // and each slug is appended after it.
        String pages = System.getProperty("mindful.api.url").replace("api/v1/", "pages/");
        // rows and links pair by index: the first row must open the corporate page, the second the
        // foundation page, and so on.
        Setting[] rows = {Setting.MINDFUL_MAIN, Setting.FOUNDATION_MAIN, Setting.MINDFUL_ROW, Setting.FAQ_ROW, Setting.TERMS_ROW, Setting.LEGAL_ROW};
        String[] links = {"corporate", "foundation", "about", "faq", "terms", "legal"};
        for (int i = 0; i < rows.length; i++) {
            Intent browser = tap(activity, rows[i]);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(pages + links[i], browser.getDataString());
        }
        // The contact page receives the profile's gender, names and email as query parameters.
        Uri contact = tap(activity, Setting.CONTACT_ROW).getData();
        assertTrue(contact.toString().startsWith(pages + "contact?"));
        assertEquals("female", contact.getQueryParameter("gender"));
        assertEquals("Lovelace", contact.getQueryParameter("last_name"));
        assertEquals("Ada", contact.getQueryParameter("first_name"));
        assertEquals(ProfilePreferences.getProfile(context()).email, contact.getQueryParameter("email"));
    }

    @Test
    public void tutorialPlaysTheHomesAudioCardOnceHomeHasShownIt() {
        // The sync stores the catalog; the audio card comes later, from the home screen.
        assertTrue(SyncHelper.performSync(context()));
        SettingsActivity activity = open();
        // no card yet: nothing to play
        assertNull(tap(activity, Setting.TUTORIAL_ROW));

        // Setting up the home screen saves its audio card in the settings preferences, where the
        // tutorial row reads it.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> SettingsPreferences.getCardAudio(context()) != null);
        Intent player = tap(activity, Setting.TUTORIAL_ROW);
        assertEquals(PlayerAudioActivity.class.getName(), player.getComponent().getClassName());
        // The card travels as a Parceler-wrapped extra, and its audio URL points at the media of
        // SESSION.
        CardAudio card = Parcels.unwrap((Parcelable) player.getExtras().get("cardAudio"));
        assertTrue(card.url.endsWith("/media/sessions/" + SESSION + "/audio.mp3"));
    }

    @Test
    public void signedOutTheScreenRowsOpenTheirScreensAndResetAndLogoutAreHidden() {
        SettingsActivity activity = open();
        // Signed out, neither reset nor logout is listed.
        assertFalse(shows(activity, Setting.RESET_ROW) || shows(activity, Setting.LOGOUT_ROW));
        assertEquals(SettingsNotificationActivity.class.getName(), tap(activity, Setting.NOTIFICATIONS_ROW).getComponent().getClassName());
        assertEquals(SettingsTrackerActivity.class.getName(), tap(activity, Setting.TRACKERS_ROW).getComponent().getClassName());
        Intent tour = tap(activity, Setting.TOUR_ROW);
        assertEquals(TourActivity.class.getName(), tour.getComponent().getClassName());
        // The tour gets ABOUT as its Mixpanel source.
        assertEquals(MixpanelManager.TourSource.ABOUT, tour.getSerializableExtra("source"));
    }

    @Test
    public void resetAsksThenRemovesEveryDownload() throws Exception {
        // Clearing the singleton makes getInstance build a new manager for this test's application
        // rather than reusing one from an earlier test.
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        // the splash stores the first program's sessions as downloaded
        assertTrue(SyncHelper.performSync(context()));
        DownloadManager downloads = DownloadManager.getInstance(context());
        // After the sync, SESSION counts as downloaded.
        assertEquals(DownloadManager.DownloadStatus.DOWNLOADED, downloads.getSessionStatus(SESSION));
        signUp();
        SettingsActivity activity = open();

        tap(activity, Setting.RESET_ROW);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Cancelling the dialog leaves the download in place.
        assertEquals(DownloadManager.DownloadStatus.DOWNLOADED, downloads.getSessionStatus(SESSION));
        tap(activity, Setting.RESET_ROW);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming marks the session unavailable and deletes its folder under the files
        // directory.
        assertEquals(DownloadManager.DownloadStatus.UNAVAILABLE, downloads.getSessionStatus(SESSION));
        assertFalse(new File(context().getFilesDir(), "sessions/" + SESSION).exists());
    }

    /** Whether a people update holding this text waits in Mixpanel's queue. */
    private static boolean mixpanelPeopleHold(String text) {
        // Mixpanel keeps queued updates in a database named mixpanel; with no file yet, nothing is
        // held.
        File file = context().getDatabasePath("mixpanel");
        if (!file.exists()) {
            return false;
        }
        // Opened read-only; try-with-resources closes the cursor and the database even when the
        // query throws.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT data FROM people WHERE data LIKE ?", new String[]{"%" + text + "%"})) {
            // Any matching row counts.
            return cursor.getCount() > 0;
        }
    }

    @Test
    public void notificationSwitchesAreSavedAndSentAndTheLinkOpensTheSystemSettings() {
        SettingsNotificationActivity activity = Robolectric.buildActivity(SettingsNotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.settings_notification_recyclerview);
        // There is one row per notification kind, and all of them start on.
        assertEquals(5, list.getAdapter().getItemCount());
        for (int position = 0; position < 5; position++) {
            Checkable on = laidOut(list, position).findViewById(R.id.setting_notification_switch);
            assertTrue(on.isChecked());
            ((View) on).performClick();
            // Row i's switch is checked against the i-th SettingNotification value.
            assertFalse(SettingNotification.values()[position].isEnabled(context()));
        }
        // Switch changes are also queued as Mixpanel people updates; the test waits until two of
        // them, matched as JSON fragments, are stored.
        waitUntil(() -> mixpanelPeopleHold("\"notification-new-session\":false")
                && mixpanelPeopleHold("\"notification-mindful-events\":false"));

        activity.findViewById(R.id.settings_notification_redirect_container).performClick();
        Intent system = shadowOf(activity).getNextStartedActivity();
        // The link opens the system notification page for this app, with the package under both
        // the app_package key and Settings.EXTRA_APP_PACKAGE.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(context().getPackageName(), system.getStringExtra("app_package"));
        assertEquals(context().getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void theTrackerSwitchIsSavedAndTurnsCollectionOnAndOff() {
        SettingsTrackerActivity activity = Robolectric.buildActivity(SettingsTrackerActivity.class).setup().get();
        View trackers = activity.findViewById(R.id.settings_tracker_switch);
        // Tracking starts off, and each click flips both the saved preference and Adjust.
        assertFalse(((Checkable) trackers).isChecked());
        trackers.performClick();
        assertTrue(SettingsTrackersPreferences.isTrackEnabled(activity) && Adjust.isEnabled());
        trackers.performClick();
        assertFalse(SettingsTrackersPreferences.isTrackEnabled(activity) || Adjust.isEnabled());
    }
}
