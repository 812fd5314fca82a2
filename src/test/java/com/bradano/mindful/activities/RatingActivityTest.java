/*
 * Tests the rating screen. Like marks the app as rated, opens the store page when a store app can
 * take it and the web page otherwise, then finishes. The remark link opens the contact link with
 * the profile's email, gender and first name. Closing from home clears the finished-session count
 * without marking the app. Package resolution is faked through ShadowPackageManager with
 * checkActivities on, so the screen's choice between the two pages depends only on which resolve
 * infos are registered.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.helpers.SettingsHelper;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.preferences.MarkPreferences;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.bodies.ProfileBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RatingActivityTest extends PlayerTestCase {

    /**
     * Runs the full setup lifecycle, which records that the prompt was shown.
     */
    RatingActivity open() {
        return Robolectric.buildActivity(RatingActivity.class, Henson.with(app).gotoRatingActivity().build()).setup().get();
    }

    /**
     * A minimal ResolveInfo that makes the package manager report an installed app for an intent.
     */
    static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void likeMarksTheAppAndOpensTheStorePageOrTheWebPageWithoutAStoreApp() {
        // Intents no installed app takes fail, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The store and web URIs both end in details?id= followed by this app's package name.
        String id = "details?id=" + app.getPackageName();
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + id));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + id));
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addResolveInfoForIntent(store, app("store"));
        packages.addResolveInfoForIntent(web, app("browser"));

        RatingActivity rating = open();
        // Opening alone records that the prompt was shown, but not that the app was rated.
        assertTrue(MarkPreferences.wasMarkShowed(app));
        assertFalse(MarkPreferences.isAppMarked(app));
        tap(rating, R.id.rating_like_button);
        // With a store app installed, the market URI is the one started.
        assertEquals(store.getData(), shadowOf(rating).getNextStartedActivity().getData());
        assertTrue(MarkPreferences.isAppMarked(app));
        assertTrue(rating.isFinishing());

        // With the store app gone, only the web intent resolves, so like falls back to it.
        packages.removeResolveInfosForIntent(store, "store");
        RatingActivity again = open();
        tap(again, R.id.rating_like_button);
        assertEquals(web.getData(), shadowOf(again).getNextStartedActivity().getData());
    }

    @Test
    public void theRemarkLinkMarksTheAppAndOpensTheContactLinkWithTheProfile() throws Exception {
        signUp();
        ProfileBody body = new ProfileBody();
        body.user.gender = "female";
        // Gender set on the server, and the returned profile stored locally for the contact link
        // to read.
        Profile profile = ask(() -> APIController.getInstance().getProfileApi().patchProfile(body).execute().body());
        ProfilePreferences.setProfile(app, profile);
        // Polled until the settings links have loaded, as the remark link needs them.
        waitUntil(() -> SettingsHelper.hasLinks(app));

        RatingActivity rating = open();
        tap(rating, R.id.rating_remark_link);
        Uri contact = shadowOf(rating).getNextStartedActivity().getData();
        // The query parameter names come from string resources.
        assertEquals(profile.email, contact.getQueryParameter(app.getString(R.string.contact_email)));
        assertEquals("female", contact.getQueryParameter(app.getString(R.string.contact_gender)));
        assertEquals("Ada", contact.getQueryParameter(app.getString(R.string.contact_first_name)));
        assertTrue(MarkPreferences.isAppMarked(app));
        assertTrue(rating.isFinishing());
    }

    @Test
    public void closingResetsTheFinishedSessionsWithoutMarkingTheApp() {
        // One finished session is counted so that the reset to zero can be seen.
        MarkPreferences.incrementFinishedSessions(app);
        RatingActivity rating = open();
        // The toolbar's home item closes the screen.
        shadowOf(rating).clickMenuItem(android.R.id.home);
        assertEquals(0, MarkPreferences.getFinishedSessions(app));
        assertFalse(MarkPreferences.isAppMarked(app));
        assertTrue(rating.isFinishing());
    }
}
