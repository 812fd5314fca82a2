/*
 * Shows the signed-in user's profile as a list of editable rows and sends each change to the
 * profile API. onResume fetches the profile, and updateWithProfile turns it into ProfileFieldEdit
 * rows. A row click goes through onItemClicked, which opens a text or number dialog, hands list
 * fields to EditProfilePickListActivity, starts the password reset, or sends a boolean directly.
 * updateProfile builds a ProfileBody holding the one edited field and sends it. goToField, filled
 * from the GO_TO_FIELD extra, makes the first profile load open that field's editor once.
 */
package com.bradano.mindful.activities.profile;

import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.f2prateek.dart.Dart;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractAuthenticatedActivity;
import com.bradano.mindful.adapters.HeaderAdapter;
import com.bradano.mindful.adapters.ProfileAdapter;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.ShareHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.profile.ProfileFieldEdit;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.EmptyCallback;
import com.bradano.mindful.webservices.bodies.ProfileBody;
import com.bradano.mindful.webservices.bodies.authentication.ResetPasswordBody;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends AbstractAuthenticatedActivity {

    /**
     * Must match the extra key read into goToField, because updateWithProfile removes the extra by
     * this name after using it.
     */
    private static final String GO_TO_FIELD = "GO_TO_FIELD";

    @BindView(R.id.profile_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.profile_cnil_link) TextView cnilTextView;
    private ProfileAdapter adapter;
    /**
     * Rows shown by adapter; the list is cleared and refilled on every profile load, and this same
     * list instance is handed to the adapter each time.
     */
    private ArrayList<ProfileFieldEdit> items = new ArrayList<>();

    /**
     * Field whose editor opens right after the first profile load; null means none. Dart.inject
     * fills it from the GO_TO_FIELD extra, and it is cleared once used.
     */
    ProfileFieldEdit.ProfileField goToField;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_profile;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; goToField is read only later, when the profile request
        // started in onResume answers.
        Dart.inject(this);

        // CNIL LINK
        String cnilLinkPlaceholder = getString(R.string.authentication_personnal_info_placeholder);
        String cnilLinkText = String.format(getString(R.string.authentication_personnal_info), cnilLinkPlaceholder);
        Spannable cnilLinkSpannable = new SpannableString(cnilLinkText);
        // Underlines the placeholder near the end of the formatted text but leaves the final
        // character plain. For example, with a 20-character text and a 5-character placeholder,
        // start is 20-5-1 = 14 and the exclusive end is 19, so indices 14 to 18 are underlined.
        cnilLinkSpannable.setSpan(
                new UnderlineSpan(),
                cnilLinkText.length() - cnilLinkPlaceholder.length() - 1, cnilLinkText.length() - 1,
                0);
        cnilTextView.setText(cnilLinkSpannable);
        
        adapter = new ProfileAdapter(this);
        adapter.setHeader(getString(R.string.profile_edition_desc));
        adapter.setHeaderClickCallBack(new HeaderAdapter.HeaderClickCallback<String, ProfileFieldEdit>() {
            @Override
            public void onRowClick(ProfileFieldEdit object) {
                onItemClicked(object);
            }

            @Override
            public void onHeaderClick(String header) {}
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load profile
        APIController.getInstance().getProfileApi().getProfile().enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                Profile profile = response.body();

                // A response without a body, such as an error status, leaves the current rows as
                // they are; only transport failures reach onFailure and show the error dialog.
                if (profile != null)
                    updateWithProfile(profile);
            }
            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                DialogHelper.showNetworkErrorDialog(EditProfileActivity.this);
            }
        });
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.profile_edition_title);
    }

    /**
     * Picks the editor from the field's type. TEXT and INT open an input dialog prefilled with the
     * current value and hinted with the display name. BOOLEAN sends the row's current boolValue
     * unchanged, since nothing here flips it.
     */
    private void onItemClicked(ProfileFieldEdit object) {
        switch (object.field.getType()) {
            case TEXT:
                new MaterialDialog.Builder(this)
                        .title(object.field.getDisplayName())
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input(getString(object.field.getDisplayName()), object.value,
                            (dialog, input) -> {
                                // The row is updated and redrawn before the request is sent, so
                                // the list shows the new text at once, whatever the update
                                // returns, until the next profile load replaces it.
                                object.value = input.toString();
                                adapter.notifyDataSetChanged();
                                updateProfile(object);
                            }).show();
                break;
            case LIST:
                // Within the LIST case, CHANGE_PASSWORD leads to the reset dialog; every other
                // field opens the pick list with this row wrapped into the intent.
                if (object.field == ProfileFieldEdit.ProfileField.CHANGE_PASSWORD)
                    resetPassword();
                else
                    startActivity(Henson.with(this).gotoEditProfilePickListActivity().profileFieldEdit(object).build());
                break;
            case INT:
                // Same flow as TEXT but with a numeric keyboard; the value is still stored and
                // sent as a string.
                new MaterialDialog.Builder(this)
                        .title(object.field.getDisplayName())
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input(getString(object.field.getDisplayName()), object.value,
                            (dialog, input) -> {
                                object.value = input.toString();
                                adapter.notifyDataSetChanged();
                                updateProfile(object);
                            }).show();
                break;
            case BOOLEAN:
                updateProfile(object);
                break;
        }

    }

    /**
     * Puts only the edited field into a fresh ProfileBody, passes it to
     * mixpanelManager.trackProfileCompletion, then enqueues patchProfile asynchronously. Free-text
     * fields copy value, list fields copy the chosen model's name (so object.object must be
     * non-null for them), and NEWSLETTER copies boolValue. Any other field, such as
     * CHANGE_PASSWORD, leaves the body as constructed.
     */
    private void updateProfile(final ProfileFieldEdit object) {
        ProfileBody body = new ProfileBody();
        switch (object.field) {
            case FIRSTNAME:
                body.user.firstname = object.value;
                break;
            case LASTNAME:
                body.user.name = object.value;
                break;
            case OBJECTIVE:
                body.user.objective = object.object.name;
                break;
            case FREQUENCY:
                body.user.frequency = object.object.name;
                break;
            case JOB:
                body.user.profession = object.object.name;
                break;
            case BUSINESS_SECTOR:
                body.user.sector = object.object.name;
                break;
            case COUNTRY:
                body.user.country = object.object.name;
                break;
            case ZIP_CODE:
                body.user.zip = object.value;
                break;
            case GENDER:
                body.user.gender = object.object.name;
                break;
            case BIRTH_YEAR:
                body.user.birthYear = object.value;
                break;
            case NEWSLETTER:
                body.user.opt_in = object.boolValue;
                break;
            default:
        }

        mixpanelManager.trackProfileCompletion(MixpanelManager.ProfileSource.EDIT_PROFILE, body);

        // The result goes to an EmptyCallback, so this screen does not react to the update
        // succeeding or failing.
        APIController.getInstance().getProfileApi().patchProfile(body).enqueue(new EmptyCallback<>());
    }

    /**
     * Rebuilds the rows from a fresh Profile in a fixed order. List-backed fields show the model's
     * title and keep the model itself, which lets the pick list preselect it by name. A missing
     * model gives a null title rather than an exception.
     */
    private void updateWithProfile(final Profile profile) {
        // Clearing first keeps the loads from each onResume from appending duplicate rows.
        items.clear();
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.FIRSTNAME, profile.firstName));
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.LASTNAME, profile.name));
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.OBJECTIVE, profile.objective != null ? profile.objective.title : null, profile.objective));
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.FREQUENCY, profile.frequency != null ? profile.frequency.title : null, profile.frequency));
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.JOB, profile.profession != null ? profile.profession.title : null, profile.profession));
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.BUSINESS_SECTOR, profile.business_sector != null ? profile.business_sector.title : null, profile.business_sector));
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.COUNTRY, profile.country != null ? profile.country.title : null, profile.country));
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.ZIP_CODE, profile.zip));
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.GENDER, profile.gender != null ? profile.gender.title : null, profile.gender));
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.BIRTH_YEAR, profile.birthYear));
        // NEWSLETTER has no display text; its state is passed as the third argument and is read
        // back as boolValue.
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.NEWSLETTER, null, profile.optIn));
        items.add(new ProfileFieldEdit(ProfileFieldEdit.ProfileField.CHANGE_PASSWORD, null));

        adapter.setRowItems(items);

        // Go to asked field if needs to
        if (goToField != null) {
            // There is no break, so every row whose field equals goToField is opened. Because the
            // list above has one row per field, that is at most one editor.
            for (ProfileFieldEdit field : items) {
                if (field.field == goToField)
                    onItemClicked(field);
            }
            // Removing the extra and nulling goToField makes the jump happen once. Later resumes
            // reload the profile without reopening the editor, and an activity recreated from the
            // same intent finds no extra to inject.
            getIntent().removeExtra(GO_TO_FIELD);
            goToField = null;
        }
    }

    /**
     * After the user confirms, requests a password reset for the email of the profile stored in
     * ProfilePreferences, not the one just loaded from the server. A successful status replaces
     * the prompt with a success dialog.
     */
    private void resetPassword() {
        new MaterialDialog.Builder(this)
                .title(R.string.settings_reset_password_dialog_title)
                .content(R.string.settings_reset_password_dialog_content)
                .positiveText(R.string.settings_reset_password_dialog_confirm)
                .negativeText(R.string.settings_reset_password_dialog_cancel)
                .positiveColorRes(R.color.settings_highlight)
                .onPositive((dialog, which) -> {
                    Profile profile = ProfilePreferences.getProfile(EditProfileActivity.this);
                    APIController.getInstance().getAuthenticationApi().resetPassword(new ResetPasswordBody(profile.email)).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // A response with a non-2xx status is handled like a transport failure
                            // and shows the same network error dialog.
                            if (response.isSuccessful()) {
                                dialog.dismiss();
                                new MaterialDialog.Builder(EditProfileActivity.this)
                                        .title(R.string.settings_reset_password_dialog_title)
                                        .content(R.string.authentication_reset_password_success)
                                        .positiveText(android.R.string.ok)
                                        .show();
                            }
                            else
                                DialogHelper.showNetworkErrorDialog(EditProfileActivity.this);
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            DialogHelper.showNetworkErrorDialog(EditProfileActivity.this);
                        }
                    });
                })
                .show();
    }

    /**
     * Passes the same placeholder string that onCreate underlines to ShareHelper.sendMailTo.
     */
    @OnClick(R.id.profile_cnil_link)
    void onCnil() {
        ShareHelper.sendMailTo(this, getString(R.string.authentication_personnal_info_placeholder));
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }
}
