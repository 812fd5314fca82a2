/*
 * Drives the account flows through their real screens under Robolectric. Each test starts a
 * screen, types into its fields and clicks its buttons. It then checks what the screen shows and
 * the state left behind in APIController, the stored preferences, the Mixpanel SDK and the
 * server's own profile. Tests that need an existing account call the inherited signUp and then
 * usually drop the app's credentials, so the flow under test starts signed out. Results between
 * screens are passed by hand: the test keeps the intent a screen started and later hands the
 * result back to the caller with receiveResult.
 */
package com.bradano.mindful.activities.authentication;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.MainActivity;
import com.bradano.mindful.activities.profile.EditProfileActivity;
import com.bradano.mindful.activities.settings.SettingsActivity;
import com.bradano.mindful.adapters.SettingsAdapter;
import com.bradano.mindful.fragments.authentication.SignInFragment;
import com.bradano.mindful.managers.FacebookManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.settings.Setting;
import com.bradano.mindful.preferences.AuthPreferences;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.webservices.APIController;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.google.android.material.navigation.NavigationView;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs, run from the screens users start them on, against the replacement server.
 */
public class AccountsTest extends ServerTestCase {

    /**
     * One password for every account these tests create; the wrong-password case depends on it
     * differing from the literal it types instead.
     */
    private static final String PASSWORD = "secret12";

    /** Picks an item of the home's drawer, as a user does, and returns the screen it starts. */
    private static Intent fromDrawer(MainActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.left_drawer)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction runs the item's handler without opening the drawer;
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is returned once and null comes back if the item started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private static Intent fromHomeDrawer(int item) {
        // A fresh home each call, so no intent left over from an earlier home can be returned in
        // place of the one this item starts.
        return fromDrawer(start(MainActivity.class, null), item);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so views and click listeners
        // are in place when this returns; a null intent is accepted, as the home launches show.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * setText replaces the text in one step without key events, though text watchers on the field
     * still fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity activity, int id) {
        // getError is null when the field carries no error, which the sign-up test reads as the
        // field having passed its check.
        return ((EditText) activity.findViewById(id)).getError();
    }

    private static void click(Activity activity, int id) {
        // performClick calls the listener on the test thread before returning.
        activity.findViewById(id).performClick();
        // Butter Knife lets the next click through once the main looper has run.
        waitUntil(() -> true);
    }

    private static MaterialDialog dialog() {
        // The most recently shown dialog of the whole test, or null when none has been shown; the
        // cast assumes the screens use MaterialDialog, and tests compare these by identity to tell
        // a new dialog from the one before.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String content(MaterialDialog dialog) {
        // The body text of the dialog, as opposed to its title or its input field.
        return dialog.getContentView().getText().toString();
    }

    private static String newEmail() {
        return "ada-" + System.nanoTime() + "@mail.example";
    }

    private static MixpanelAPI mixpanel() {
        // getInstance hands back the SDK's shared instance for this token; the sign-in and logout
        // tests read the distinct id the app set through it.
        return MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), "YOUR_MIXPANEL_TOKEN");
    }

    /** The People updates the Mixpanel SDK has queued in its own database. */
    private static String mixpanelPeople() {
        // The SDK keeps queued People updates in an SQLite file named mixpanel; before anything is
        // queued the file does not exist.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("mixpanel");
        StringBuilder rows = new StringBuilder();
        // Opening a missing file read-only would throw, so a missing file yields an empty string
        // instead.
        if (file.exists()) {
            // Read-only, so polling never changes the SDK's queue; try-with-resources closes the
            // cursor and then the database.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor cursor = db.rawQuery("SELECT data FROM people", null)) {
                while (cursor.moveToNext()) {
                    // Rows are joined with no separator, so callers only test for a JSON fragment
                    // with contains.
                    rows.append(cursor.getString(0));
                }
            }
        }
        // Empty when nothing is queued yet, which keeps the opt-in poll waiting rather than
        // failing.
        return rows.toString();
    }

    private static Profile serverProfile() {
        try {
            // execute() runs the request on the calling thread; body() is null for a non-success
            // reply, so callers get null rather than a profile when the server refuses.
            return APIController.getInstance().getProfileApi().getProfile().execute().body();
        } catch (IOException e) {
            // Rethrown unchecked so the call can sit inside waitUntil lambdas, which cannot throw
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void signUpFromTheProfileGateSignsInAndRecordsTheNewsletterChoice() {
        // Signed out, the drawer's profile item leads to the authentication gate, whose
        // explanation text depends on the item that opened it.
        AuthenticationActivity gate = start(AuthenticationActivity.class, fromHomeDrawer(R.id.menu_profile));
        assertEquals(gate.getString(R.string.authentication_no_account_profile),
                ((TextView) gate.findViewById(R.id.authentication_fragment_explanation)).getText().toString());

        click(gate, R.id.authentication_fragment_signup);
        // Kept with its request code so the sign-up result can be delivered back to the gate
        // below.
        ShadowActivity.IntentForResult signUpIntent = shadowOf(gate).getNextStartedActivityForResult();
        SignUpActivity signUp = start(SignUpActivity.class, signUpIntent.intent);
        type(signUp, R.id.authentication_name_input, "Ada");
        type(signUp, R.id.authentication_lastname_input, "Lovelace");
        type(signUp, R.id.authentication_mail_input, newEmail());
        type(signUp, R.id.authentication_password_input, PASSWORD);
        click(signUp, R.id.authentication_signup_submit);
        // Sign-up waits for the server's reply before finishing, so the test polls rather than
        // asserting right after the click.
        waitUntil(signUp::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertTrue(APIController.getInstance().isAuthenticated());
        assertEquals("Ada", ProfilePreferences.getProfile(signUp).firstName);
        // Delivers the sign-up result to the gate's onActivityResult; the gate then finishes with
        // OK itself, passing success on to whatever opened it.
        shadowOf(gate).receiveResult(signUpIntent.intent, Activity.RESULT_OK, null);
        assertTrue(gate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());

        // On success sign-up also started the newsletter opt-in screen, and the test opens it from
        // that intent.
        OptInActivity optIn = start(OptInActivity.class, shadowOf(signUp).getNextStartedActivity());
        click(optIn, R.id.optin_yes);
        // The choice is stored locally at once, before any network reply.
        assertTrue(ProfilePreferences.getProfile(optIn).optIn);
        // The server profile and the Mixpanel People queue are updated asynchronously, so both are
        // polled until the opt-in shows up in each.
        waitUntil(() -> serverProfile().optIn && mixpanelPeople().contains("\"newsletter-opt-in\":true"));
        // A confirmation dialog follows the choice, and confirming it closes the opt-in screen.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(optIn.isFinishing());
    }

    @Test
    public void signUpChecksItsFieldsBeforeSendingAndShowsTheServersRefusal() throws Exception {
        // Creates an account whose email the later attempt reuses, so the server must refuse it.
        Profile taken = signUp();
        // Drops the app's credentials so the sign-up screen runs as for a signed-out user.
        APIController.getInstance().invalidateCredentials();
        SignUpActivity signUp = start(SignUpActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoSignUpActivity().source(MixpanelManager.RegisterSource.PROFILE).build());
        type(signUp, R.id.authentication_lastname_input, "Lovelace");
        // An empty first name and the malformed address ada@ are meant to fail the local checks.
        type(signUp, R.id.authentication_mail_input, "ada@");
        type(signUp, R.id.authentication_password_input, PASSWORD);
        click(signUp, R.id.authentication_signup_submit);

        // Every failing field gets its error at once, not just the first one.
        assertEquals(signUp.getString(R.string.authentication_error_empty_field), error(signUp, R.id.authentication_name_input));
        assertEquals(signUp.getString(R.string.authentication_error_invalid_email), error(signUp, R.id.authentication_mail_input));
        // The eight-character password passes, so its field stays without error.
        assertNull(error(signUp, R.id.authentication_password_input));
        // Nothing is sent: the loader that covers a request never shows.
        assertEquals(View.GONE, signUp.findViewById(R.id.authentication_loading_view).getVisibility());
        // No error dialog either, since no request was made.
        assertNull(ShadowDialog.getLatestDialog());

        type(signUp, R.id.authentication_name_input, "Ada");
        type(signUp, R.id.authentication_mail_input, taken.email);
        click(signUp, R.id.authentication_signup_submit);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The expected text is the field's label, the server's words and a newline.
        assertEquals(signUp.getString(R.string.authentication_mail_placeholder) + " has already been taken\n", content(dialog()));
        // A refusal leaves the screen open and the app signed out.
        assertFalse(signUp.isFinishing());
        assertFalse(APIController.getInstance().isAuthenticated());
    }

    @Test
    public void signInFromTheGateReturnsOkAndAWrongPasswordShowsTheServersMessage() throws Exception {
        Profile account = signUp();
        APIController.getInstance().invalidateCredentials();
        // A different drawer item opens the same gate with its own explanation.
        AuthenticationActivity gate = start(AuthenticationActivity.class, fromHomeDrawer(R.id.menu_audio));
        assertEquals(gate.getString(R.string.authentication_no_account_audiotheque),
                ((TextView) gate.findViewById(R.id.authentication_fragment_explanation)).getText().toString());
        click(gate, R.id.authentication_fragment_signin);
        // Kept so the result can be fed back to the gate once sign-in succeeds.
        ShadowActivity.IntentForResult signInIntent = shadowOf(gate).getNextStartedActivityForResult();
        SignInActivity signIn = start(SignInActivity.class, signInIntent.intent);

        type(signIn, R.id.authentication_mail_input, account.email);
        type(signIn, R.id.authentication_password_input, "wrong-password");
        click(signIn, R.id.authentication_signin_button);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The wrong password comes back as the password label followed by the server's words.
        assertEquals(signIn.getString(R.string.authentication_password_placeholder) + " is incorrect\n", content(dialog()));
        assertFalse(APIController.getInstance().isAuthenticated());

        // Closes the error so the second attempt starts from the bare form.
        dialog().dismiss();
        type(signIn, R.id.authentication_password_input, PASSWORD);
        click(signIn, R.id.authentication_signin_button);
        waitUntil(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertTrue(APIController.getInstance().isAuthenticated());
        // A successful sign-in identifies the Mixpanel user by the account's email.
        assertEquals(account.email, mixpanel().getDistinctId());
        shadowOf(gate).receiveResult(signInIntent.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());
    }

    @Test
    public void passwordResetFromSignInAcceptsOnlyAKnownEmail() throws Exception {
        SignInActivity signIn = start(SignInActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoSignInActivity().source(MixpanelManager.RegisterSource.PROFILE).build());
        // Opens a dialog with an email input whose positive button sends the reset request.
        click(signIn, R.id.authentication_forget_password);
        MaterialDialog first = dialog();
        View ok = first.getActionButton(DialogAction.POSITIVE);
        first.getInputEditText().setText("ada@");
        // The button stays disabled while the input is not a valid address, such as ada@.
        assertFalse(ok.isEnabled());
        first.getInputEditText().setText(newEmail());
        assertTrue(ok.isEnabled());
        // Before the app has any connection open, so that the request must reach for the network.
        offline(() -> {
            ok.performClick();
            // The input dialog closes after the attempt even though the request failed.
            waitUntil(() -> !first.isShowing());
        });
        // The newest dialog is now the network error, replacing the closed input dialog as
        // getLatestDialog.
        assertEquals(signIn.getString(R.string.network_error_body), content(dialog()));

        // The account is created only after the offline step, so that step ran before the app
        // opened any connection.
        Profile account = signUp();
        click(signIn, R.id.authentication_forget_password);
        MaterialDialog reset = dialog();
        reset.getInputEditText().setText(newEmail());
        // An address the server does not know.
        reset.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> reset.getInputEditText().getError() != null);
        // The refusal shows as an error on the input, and the dialog stays open for another try.
        assertEquals(signIn.getString(R.string.authentication_reset_password_failure), reset.getInputEditText().getError());
        assertTrue(reset.isShowing());

        reset.getInputEditText().setText(account.email);
        reset.getActionButton(DialogAction.POSITIVE).performClick();
        // A known address closes the input dialog, and a success dialog takes its place.
        waitUntil(() -> !reset.isShowing());
        assertEquals(signIn.getString(R.string.authentication_reset_password_success), content(dialog()));

        click(signIn, R.id.authentication_forget_password);
        MaterialDialog cancelled = dialog();
        // The negative button closes the dialog without sending anything.
        cancelled.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(cancelled.isShowing());
    }

    @Test
    public void passwordResetFromEditProfileAsksThenConfirms() throws Exception {
        signUp();
        EditProfileActivity edit = start(EditProfileActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoEditProfileActivity().build());
        RecyclerView list = edit.findViewById(R.id.profile_recycler);
        // Rows arrive once the profile screen has loaded its data, so the test waits for more than
        // one.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // The test relies on reset-password being the list's last row.
        int last = list.getAdapter().getItemCount() - 1;
        // findViewHolderForAdapterPosition is null for positions that are not laid out, so the row
        // is scrolled into view and waited for first.
        list.scrollToPosition(last);
        waitUntil(() -> list.findViewHolderForAdapterPosition(last) != null);
        list.findViewHolderForAdapterPosition(last).itemView.performClick();

        MaterialDialog confirm = dialog();
        assertEquals(edit.getString(R.string.settings_reset_password_dialog_content), content(confirm));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits for a different dialog to become the newest one, that is, for the server's reply
        // to replace the confirmation.
        waitUntil(() -> dialog() != confirm);
        assertEquals(edit.getString(R.string.authentication_reset_password_success), content(dialog()));
    }

    @Test
    public void facebookSignInExchangesTheSdksTokenForAnAccount() {
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoSignInActivity().source(MixpanelManager.RegisterSource.FAVORITES).build()).setup();
        // Turned: the screen comes back with its one sign-in panel.
        SignInActivity signIn = controller.recreate().get();
        // Exactly one fragment after recreation means the restored panel was not added a second
        // time.
        assertEquals(1, signIn.getSupportFragmentManager().getFragments().size());
        click(signIn, R.id.sign_in_facebook_button);
        // The click hands off to the Facebook SDK's own activity, checked only by its class name.
        assertEquals(FacebookActivity.class.getName(),
                shadowOf(signIn).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Facebook's login screen is not run: its SDK hands the token to the registered callback.
        Set<String> granted = Set.of("public_profile", "email");
        // The nanoTime suffix makes the token new on every run, so the server treats it as a new
        // Facebook account.
        AccessToken token = new AccessToken("facebook-token-" + System.nanoTime(), FacebookSdk.getApplicationId(), "1234",
                granted, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        ((SignInFragment) signIn.getSupportFragmentManager().findFragmentById(R.id.sign_in_fragment))
                .onFacebookLogin(new LoginResult(token, granted, Collections.emptySet()));
        // The exchange of the token for an account is asynchronous; the screen finishes once it
        // has succeeded.
        waitUntil(signIn::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertTrue(APIController.getInstance().isAuthenticated());
        String email = ProfilePreferences.getProfile(signIn).email;
        // The stored email is the address the server made up for a Facebook account, with the
        // prefix facebook-.
        assertTrue(email.startsWith("facebook-"));
        // The local profile and the server's profile agree on that address.
        assertEquals(email, serverProfile().email);
    }

    @Test
    public void facebookUserDataFailingWithTheNetworkGoneStillReachesItsCallback() {
        // A current token is needed before fetchUserData will make a request.
        AccessToken.setCurrentAccessToken(new AccessToken("facebook-token", FacebookSdk.getApplicationId(), "1234",
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        List<JSONObject> received = new ArrayList<>();
        try {
            offline(() -> {
                FacebookManager.getInstance().fetchUserData("id,email", received::add);
                // On failure the callback is given null, and the list records it, so an empty list
                // means the callback has not run yet.
                waitUntil(() -> !received.isEmpty());
            });
        } finally {
            // The current token is static SDK state, so it is cleared even when the wait fails,
            // keeping later tests signed out of Facebook.
            AccessToken.setCurrentAccessToken(null);
        }
        // The single callback carried null rather than user data.
        assertNull(received.get(0));
    }

    @Test
    public void logoutFromSettingsSignsOutAndRestartsHome() throws Exception {
        Profile account = signUp();
        // Identifies the Mixpanel user so the test can see logout change the distinct id.
        mixpanel().identify(account.email);
        SettingsActivity settings = start(SettingsActivity.class, fromHomeDrawer(R.id.menu_about));
        RecyclerView list = settings.findViewById(R.id.settings_recycler);
        // The logout row is found by its place in the adapter's items rather than by a fixed
        // position.
        int logout = ((SettingsAdapter) list.getAdapter()).getItems().indexOf(Setting.LOGOUT_ROW);
        list.scrollToPosition(logout);
        waitUntil(() -> list.findViewHolderForAdapterPosition(logout) != null);
        list.findViewHolderForAdapterPosition(logout).itemView.performClick();

        // Logout completes asynchronously, so the test polls until the app reports no credentials.
        waitUntil(() -> !APIController.getInstance().isAuthenticated());
        assertNull(AuthPreferences.getCredentials(settings).token);
        // Logout gives Mixpanel a new distinct id instead of the account's email.
        assertNotEquals(account.email, mixpanel().getDistinctId());
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is restarted with FLAG_ACTIVITY_CLEAR_TOP set, checked as one bit of the flags.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Reopens settings from a home started with that intent; signed out, the list drops its
        // reset and logout rows.
        SettingsActivity signedOut = start(SettingsActivity.class, fromDrawer(start(MainActivity.class, home), R.id.menu_about));
        assertFalse(((SettingsAdapter) ((RecyclerView) signedOut.findViewById(R.id.settings_recycler)).getAdapter())
                .getItems().stream().anyMatch(row -> row == Setting.RESET_ROW || row == Setting.LOGOUT_ROW));
    }

    @Test
    public void aSessionEndedOnTheServerSignsTheAppOut() throws Exception {
        signUp();
        // The session ends on the server side: the app still holds its credentials.
        APIController.getInstance().getAuthenticationApi().signOut().execute();
        // The app still counts itself signed in, because nothing has told it yet.
        assertTrue(APIController.getInstance().isAuthenticated());

        MainActivity home = start(MainActivity.class, null);
        // Starting home makes a request that the server now rejects, and that rejection signs the
        // app out.
        waitUntil(() -> !APIController.getInstance().isAuthenticated());
        assertNull(AuthPreferences.getCredentials(home).token);
        // The profile item leads to the authentication gate again, as it does for a signed-out
        // user.
        assertEquals(AuthenticationActivity.class.getName(), fromDrawer(home, R.id.menu_profile).getComponent().getClassName());
    }
}
