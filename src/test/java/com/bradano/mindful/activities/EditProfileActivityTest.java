/*
 * Opens the profile editor of a signed-up user and checks its rows against the profile the server
 * holds: text, number and yes/no rows send their change, a list row opens its pick list, the
 * privacy link starts an email, and a GO_TO_FIELD extra opens one editor once. Its open, laidOut,
 * row and waitForServer helpers are shared with the pick-list test.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.profile.EditProfileActivity;
import com.bradano.mindful.activities.profile.EditProfilePickListActivity;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.profile.ProfileFieldEdit;
import com.bradano.mindful.webservices.APIController;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileActivityTest extends ServerTestCase {

    /** Rows under the header (0). */
    static final int FIRST_NAME = 1, COUNTRY = 7, GENDER = 9, BIRTH_YEAR = 10, NEWSLETTER = 11;

    /** Opens the editor and waits for its rows: the header and the 12 fields. */
    static EditProfileActivity open(Intent intent) {
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.profile_recycler);
        // The rows come from the server, so the editor is only returned once all 13 are there: the
        // header at position 0 and the 12 fields.
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        return activity;
    }

    /** The row at this position of a list laid out tall enough to hold every row. */
    static View laidOut(RecyclerView list, int position) {
        // A 480 by 4000 pixel exact size lets the list lay out every row, so a view holder exists
        // for any position; a row left off screen would give null and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(EditProfileActivity activity, int position) {
        return laidOut(activity.findViewById(R.id.profile_recycler), position);
    }

    /** Waits until the profile the server holds passes the check. */
    static void waitForServer(Predicate<Profile> check) {
        waitUntil(() -> {
            try {
                // Each poll fetches the profile again with a blocking call on the app's own
                // client.
                return check.test(APIController.getInstance().getProfileApi().getProfile().execute().body());
            } catch (IOException e) {
                // BooleanSupplier cannot throw a checked exception, so the IOException is rethrown
                // unchecked and fails the test.
                throw new IllegalStateException(e);
            }
        });
    }

    private static void answer(String input) {
        // Fills the input of the latest dialog, which must be a MaterialDialog with an input
        // field, and confirms it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(input);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void rowsShowTheServersProfileAndTextNumberAndYesNoRowsSendTheirField() throws Exception {
        signUp();
        EditProfileActivity activity = open(null);
        // The first-name row shows the name given at sign-up.
        assertEquals("Ada", ((TextView) row(activity, FIRST_NAME).findViewById(R.id.profile_field_value)).getText().toString());

        row(activity, FIRST_NAME).performClick();
        assertEquals(activity.getString(R.string.profile_edition_firstname),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        answer("Grace");
        // The row shows the new value at once, before the server is seen to hold it.
        assertEquals("Grace", ((TextView) row(activity, FIRST_NAME).findViewById(R.id.profile_field_value)).getText().toString());
        waitForServer(profile -> "Grace".equals(profile.firstName));

        row(activity, BIRTH_YEAR).performClick();
        answer("1815");
        // The birth year is held as a string, so it is compared with "1815".
        waitForServer(profile -> "1815".equals(profile.birthYear));

        // Each tap on the checkbox flips optIn on the server: on, then off again.
        row(activity, NEWSLETTER).findViewById(R.id.profile_field_checkbox).performClick();
        waitForServer(profile -> profile.optIn);
        row(activity, NEWSLETTER).findViewById(R.id.profile_field_checkbox).performClick();
        waitForServer(profile -> !profile.optIn);
    }

    @Test
    public void aListRowOpensItsPickListAndTheLinkWritesToThePrivacyAddress() throws Exception {
        signUp();
        EditProfileActivity activity = open(null);

        row(activity, GENDER).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditProfilePickListActivity.class.getName(), picker.getComponent().getClassName());
        // The pick list receives the field as a Parceler-wrapped ProfileFieldEdit under the
        // profileFieldEdit extra.
        ProfileFieldEdit edit = Parcels.unwrap((Parcelable) picker.getExtras().get("profileFieldEdit"));
        assertEquals(ProfileFieldEdit.ProfileField.GENDER, edit.field);

        activity.findViewById(R.id.profile_cnil_link).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address comes from a string resource and is sent as a mailto: URI with
        // ACTION_SENDTO.
        assertEquals("mailto:" + activity.getString(R.string.authentication_personnal_info_placeholder), mail.getDataString());
    }

    @Test
    public void goToFieldOpensThatFieldsEditorOnceOnly() throws Exception {
        signUp();
        Intent intent = Henson.with(RuntimeEnvironment.getApplication()).gotoEditProfileActivity()
                .GO_TO_FIELD(ProfileFieldEdit.ProfileField.BIRTH_YEAR).build();
        EditProfileActivity activity = open(intent);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.profile_edition_birthdate), dialog.getTitleView().getText().toString());
        // The extra is removed once used, so the intent no longer carries it.
        assertFalse(activity.getIntent().hasExtra("GO_TO_FIELD"));

        // the screen made again from its intent loads the rows with no editor
        dialog.dismiss();
        open(activity.getIntent());
        // No new dialog was shown, so the latest is still the dismissed one.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }
}
