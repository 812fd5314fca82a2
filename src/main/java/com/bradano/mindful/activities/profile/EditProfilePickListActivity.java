/*
 * Lets the user pick one value for a list-type profile field and saves it. The ProfileFieldEdit
 * arrives as a required extra. onResume builds a fresh adapter and fills it from the static list
 * for that field, preselecting the current value. Row clicks only record clickedItem. The validate
 * menu item turns that choice into a ProfileBody, sends it through patchProfile, and closes the
 * screen on success or after an API error is acknowledged.
 */
package com.bradano.mindful.activities.profile;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.f2prateek.dart.Dart;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractAuthenticatedActivity;
import com.bradano.mindful.adapters.HeaderAdapter;
import com.bradano.mindful.adapters.ProfileFieldAdapter;
import com.bradano.mindful.helpers.BusinessSectorHelper;
import com.bradano.mindful.helpers.CountryHelper;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.FrequencyHelper;
import com.bradano.mindful.helpers.GenderHelper;
import com.bradano.mindful.helpers.ObjectiveHelper;
import com.bradano.mindful.helpers.ProfessionHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.profile.ProfileFieldEdit;
import com.bradano.mindful.models.staticdatas.StaticModel;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.SafeCallback;
import com.bradano.mindful.webservices.bodies.ProfileBody;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class EditProfilePickListActivity extends AbstractAuthenticatedActivity {

    @BindView(R.id.profile_edit_list_recycler)
    RecyclerView recyclerView;
    private ArrayList<StaticModel> items;
    private ProfileFieldAdapter adapter;
    /**
     * The current choice. It stays null until a row is clicked or the previous value is found, and
     * the validate item does nothing while it is null.
     */
    private StaticModel clickedItem;

    ProfileFieldEdit profileFieldEdit;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_profile_list;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so profileFieldEdit is already set while the base class
        // sets up the screen, including any call it makes to getToolbarTitle.
        Dart.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.validate_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items, and validate with no choice, go only to the base handling below.
        if (item.getItemId() == R.id.menu_validate && clickedItem != null) {
            ProfileBody body = new ProfileBody();
            // Only the six list fields map to a user property; any other field throws, as in
            // buildItems.
            switch (profileFieldEdit.field) {
                case OBJECTIVE:
                    body.user.objective = clickedItem.name;
                    break;
                case FREQUENCY:
                    body.user.frequency = clickedItem.name;
                    break;
                case JOB:
                    body.user.profession = clickedItem.name;
                    break;
                case BUSINESS_SECTOR:
                    body.user.sector = clickedItem.name;
                    break;
                case COUNTRY:
                    body.user.country = clickedItem.name;
                    break;
                case GENDER:
                    body.user.gender = clickedItem.name;
                    break;
                default:
                    // Should never happen
                    throw new IllegalStateException("Unknown type for list picker");
            }

            mixpanelManager.trackProfileCompletion(MixpanelManager.ProfileSource.EDIT_PROFILE, body);

            // Update profile
            APIController.getInstance().getProfileApi().patchProfile(body).enqueue(new SafeCallback<Profile>() {
                @Override
                public void onSuccess(Profile response) {
                    finish();
                }

                @Override
                public void onFailure(Profile errorBody, Response<Profile> response) {
                    new MaterialDialog.Builder(EditProfilePickListActivity.this)
                            .title(R.string.error_generic_alert_title)
                            .content(R.string.error_api_alert_body)
                            .positiveText(android.R.string.ok)
                            .onPositive((dialog, which) -> finish())
                            .show();
                 }

                @Override
                public void onNetworkError(Call<Profile> call, Throwable t) {
                    DialogHelper.showNetworkErrorDialog(EditProfilePickListActivity.this);
                }
            });
        }
        // Returned even after the request starts, so the base class still sees every selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {

        super.onResume();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // A new list and adapter are made on each resume, so the rows are refilled from the static
        // helpers every time instead of accumulating.
        items = new ArrayList<>();
        adapter = new ProfileFieldAdapter(this);
        adapter.setHeader(getString(R.string.profile_edition_list_desc));
        adapter.setRowItems(items);
        recyclerView.setAdapter(adapter);
        adapter.setHeaderClickCallBack(new HeaderAdapter.HeaderClickCallback<String, StaticModel>() {
            @Override
            public void onRowClick(StaticModel object) {
                onItemClicked(object);
            }

            @Override
            public void onHeaderClick(String header) {}
        });
        buildItems();
    }

    /**
     * Only remembers the row; nothing is sent until the validate menu item is chosen.
     */
    private void onItemClicked(StaticModel object) {
        clickedItem = object;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(profileFieldEdit.field.getDisplayName());
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Fills items from the helper that matches the field. It then looks for the row whose name
     * equals the stored model's name and marks that row as the current choice.
     */
    private void buildItems() {
        // Fill items
        switch (profileFieldEdit.field) {
            case OBJECTIVE:
                items.addAll(ObjectiveHelper.getAllObjective());
                break;
            case FREQUENCY:
                items.addAll(FrequencyHelper.getAllFrequencies());
                break;
            case JOB:
                items.addAll(ProfessionHelper.getAllProfessions());
                break;
            case BUSINESS_SECTOR:
                items.addAll(BusinessSectorHelper.getAllSectors());
                break;
            case COUNTRY:
                items.addAll(CountryHelper.getAllCountries());
                break;
            case GENDER:
                items.addAll(GenderHelper.getAllGenders());
                break;
            default:
                // Should never happen
                throw new IllegalStateException("Unknown type for list picker");
        }
        // Mark as selected previous choice
        if (profileFieldEdit.object != null) {
            // Linear search by name: position stops at the first match, or reaches items.size()
            // when nothing matches. For example, with 3 items and no match it reaches 3, fails the
            // size check, and nothing is preselected.
            int position = 0;
            for (StaticModel item : items) {
                if (item.name.equals(profileFieldEdit.object.name)) {
                    break;
                }
                position++;
            }

            if (position < items.size()) { // Previous value may be missing from the list
                clickedItem = items.get(position);
                // The toggle happens before the setRowItems call below, on the list the adapter
                // already holds from onResume.
                adapter.toggleRowItemView(position);
            }
        }
        adapter.setRowItems(items);
    }
}
