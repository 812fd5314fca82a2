/*
 * Opens the profile pick list for each list field and checks its rows, which come from lists
 * stored on the device by a sync before each test. It also checks what validating sends to the
 * server: the picked value, nothing when no row is picked, an error dialog when the server refuses
 * the value, and a network dialog offline. Rows are read from a list laid out by
 * EditProfileActivityTest.laidOut, with position 0 as a header.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.profile.EditProfileActivity;
import com.bradano.mindful.activities.profile.EditProfilePickListActivity;
import com.bradano.mindful.helpers.SyncHelper;
import com.bradano.mindful.models.profile.ProfileFieldEdit;
import com.bradano.mindful.models.profile.ProfileFieldEdit.ProfileField;
import com.bradano.mindful.models.staticdatas.Country;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.bodies.ProfileBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.bradano.mindful.activities.EditProfileActivityTest.laidOut;
import static com.bradano.mindful.activities.EditProfileActivityTest.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfilePickListActivityTest extends ServerTestCase {

    /**
     * The sync has to report success before any list is read.
     */
    @Before
    public void storeTheStaticLists() {
        // as the splash does on every start
        assertTrue(SyncHelper.performSync(RuntimeEnvironment.getApplication()));
    }

    private static EditProfilePickListActivity open(Intent intent) {
        return Robolectric.buildActivity(EditProfilePickListActivity.class, intent).setup().get();
    }

    private static EditProfilePickListActivity open(ProfileField field) {
        // Builds a ProfileFieldEdit for the field with a null value and opens the list on it.
        return open(Henson.with(RuntimeEnvironment.getApplication()).gotoEditProfilePickListActivity()
                .profileFieldEdit(new ProfileFieldEdit(field, null)).build());
    }

    /** The labels of the rows under the header, the checked one marked with "*". */
    private static List<String> rows(EditProfilePickListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.profile_edit_list_recycler);
        List<String> rows = new ArrayList<>();
        // Position 0 is the header, so rows start at 1; a checked row gets "*", as in "United
        // Kingdom*".
        for (int position = 1; position < list.getAdapter().getItemCount(); position++) {
            View row = laidOut(list, position);
            rows.add(((TextView) row.findViewById(R.id.profile_item_label)).getText()
                    + (((CheckBox) row.findViewById(R.id.profile_item_checkbox)).isChecked() ? "*" : ""));
        }
        return rows;
    }

    private static void pick(EditProfilePickListActivity activity, int row) {
        // Row indexes count from the first row under the header, hence the +1; validating then
        // goes through the menu.
        laidOut(activity.findViewById(R.id.profile_edit_list_recycler), row + 1).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_validate);
    }

    private static String dialogTitle() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }

    @Test
    public void theCountryRowListsFranceFirstWithTheCurrentValueCheckedAndValidateSendsThePick() throws Exception {
        signUp();
        // The country is set to gb on the server before the editor opens, so the pick list shows
        // it checked.
        ProfileBody body = new ProfileBody();
        body.user.country = "gb";
        APIController.getInstance().getProfileApi().patchProfile(body).execute();
        EditProfileActivity editor = EditProfileActivityTest.open(null);
        EditProfileActivityTest.row(editor, EditProfileActivityTest.COUNTRY).performClick();

        // The pick list is built from the intent the editor's country row started.
        EditProfilePickListActivity activity = open(shadowOf(editor).getNextStartedActivity());
        assertEquals("[France, Belgium, United Kingdom*]", rows(activity).toString());
        // Index 1 is Belgium: the check moves to it, the list closes, and the server then holds
        // be.
        pick(activity, 1);
        assertEquals("[France, Belgium*, United Kingdom]", rows(activity).toString());
        waitUntil(activity::isFinishing);
        waitForServer(profile -> "be".equals(profile.country.name));
    }

    @Test
    public void eachListFieldShowsItsStoredListAndValidateWithNoPickSendsNothing() throws Exception {
        signUp();
        ProfileField[] fields = {ProfileField.GENDER, ProfileField.OBJECTIVE, ProfileField.JOB, ProfileField.BUSINESS_SECTOR, ProfileField.FREQUENCY};
        String[] lists = {"[Female, Male, Other]", "[Reduce stress, Sleep better, Improve focus]", "[Employee, Manager, Student]",
                "[Health, Education, Industry]", "[Every day, A few times a week, Now and then]"};
        // For each field, validating with no row picked leaves the screen open.
        for (int i = 0; i < fields.length; i++) {
            EditProfilePickListActivity activity = open(fields[i]);
            assertEquals(lists[i], rows(activity).toString());
            shadowOf(activity).clickMenuItem(R.id.menu_validate);
            assertFalse(activity.isFinishing());
        }
        // Only gender, objective and frequency are checked to be still unset on the server.
        waitForServer(profile -> profile.gender == null && profile.objective == null && profile.frequency == null);
    }

    @Test
    public void aValueTheServerRefusesShowsTheErrorThenCloses() throws Exception {
        signUp();
        // a stored list the server has moved on from
        Country gone = new Country();
        gone.name = "zz";
        gone.title = "Zedland";
        gone.save();
        EditProfilePickListActivity activity = open(ProfileField.COUNTRY);
        // Zedland follows the three countries of the first test, at index 3.
        assertEquals("Zedland", rows(activity).get(3));
        pick(activity, 3);

        // The refusal comes back asynchronously, so the test waits for the error dialog; the
        // screen stays open until its positive button is pressed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.error_generic_alert_title), dialogTitle());
        assertFalse(activity.isFinishing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        // The refused value was never stored: the server's country stays unset.
        waitForServer(profile -> profile.country == null);
    }

    @Test
    public void noNetworkShowsTheNetworkDialogAndStays() throws Exception {
        signUp();
        EditProfilePickListActivity activity = open(ProfileField.GENDER);
        // The wait runs inside offline, so the proxy settings still send the request to the closed
        // port until the dialog appears.
        offline(() -> {
            pick(activity, 0);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        });
        assertEquals(activity.getString(R.string.network_error_title), dialogTitle());
        // The network error keeps the screen open and leaves the server's gender unset.
        assertFalse(activity.isFinishing());
        waitForServer(profile -> profile.gender == null);
    }
}
