package com.bradano.mindful.fragments;

import com.bradano.mindful.Henson;
import com.bradano.mindful.activities.AbstractDrawerActivity;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.profile.ProfileFieldEdit;
import com.bradano.mindful.models.staticdatas.BusinessSector;
import com.bradano.mindful.models.staticdatas.Frequency;
import com.bradano.mindful.models.staticdatas.Gender;
import com.bradano.mindful.models.staticdatas.Objective;
import com.bradano.mindful.models.staticdatas.Profession;
import com.bradano.mindful.views.AskItemView;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.EmptyCallback;
import com.bradano.mindful.webservices.bodies.ProfileBody;

import java.util.List;

/**
 * Screen showing profile-completion prompts. A picked answer is saved at once and its prompt
 * dropped; the birth date, country and zip prompts open the profile editor on that field.
 */
public abstract class AnswerActivity extends AbstractDrawerActivity implements AskItemView.AnswerListener {

    /**
     * The prompt keys still to answer, as sent in the profile's ask list.
     */
    protected List<String> askItems;

    protected abstract MixpanelManager.ProfileSource getProfileSource();

    /**
     * Called after askItems has lost an answered key, to show the remaining prompts.
     */
    protected abstract void updateAnswers();

    /*
     * AskItemView.AnswerListener
     */

    @Override
    public void onGenderSelected(Gender gender) {
        ProfileBody body = new ProfileBody();
        body.user.gender = gender.name;
        sendAnswer("gender", body);
    }

    @Override
    public void onObjectiveSelected(Objective objective) {
        ProfileBody body = new ProfileBody();
        body.user.objective = objective.name;
        sendAnswer("objective", body);
    }

    @Override
    public void onProfessionSelected(Profession profession) {
        ProfileBody body = new ProfileBody();
        body.user.profession = profession.name;
        sendAnswer("profession", body);
    }

    @Override
    public void onBusinessSelectorSelected(BusinessSector sector) {
        ProfileBody body = new ProfileBody();
        body.user.sector = sector.name;
        sendAnswer("sector", body);
    }

    @Override
    public void onFrequencySelected(Frequency frequency) {
        ProfileBody body = new ProfileBody();
        body.user.frequency = frequency.name;
        sendAnswer("frequency", body);
    }

    @Override
    public void onBirthdateClicked() {
        editProfileField(ProfileFieldEdit.ProfileField.BIRTH_YEAR);
    }

    @Override
    public void onCountryClicked() {
        editProfileField(ProfileFieldEdit.ProfileField.COUNTRY);
    }

    @Override
    public void onZipClicked() {
        editProfileField(ProfileFieldEdit.ProfileField.ZIP_CODE);
    }

    /*
     * Internal helpers
     */

    private void sendAnswer(String item, ProfileBody body) {
        // The body holds only the answered field, as on the profile editor.
        mixpanelManager.trackProfileCompletion(getProfileSource(), body);
        APIController.getInstance().getProfileApi().patchProfile(body).enqueue(new EmptyCallback<>());

        askItems.remove(item);
        updateAnswers();
    }

    private void editProfileField(ProfileFieldEdit.ProfileField field) {
        startActivity(Henson.with(this).gotoEditProfileActivity().GO_TO_FIELD(field).build());
    }
}
