/*
 * Shows one profile-completion question chosen by a string key, either as a horizontal list of
 * answers or as a single tappable prompt, and reports the user's choice through AnswerListener.
 * bindAskItem stores the key, loads the title and question from string resources and fills the
 * answer list from the matching helper. Taps on a list item or on the prompt come back to
 * onAnswerClick, which switches on the same key to build the callback. bindAskItem and setListener
 * must both be called before any tap, since onAnswerClick switches on the stored key and calls the
 * listener without null checks.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.stephenvinouze.advancedrecyclerview.callbacks.ClickCallback;
import com.bradano.mindful.R;
import com.bradano.mindful.adapters.AskAnswerAdapter;
import com.bradano.mindful.helpers.BusinessSectorHelper;
import com.bradano.mindful.helpers.FrequencyHelper;
import com.bradano.mindful.helpers.GenderHelper;
import com.bradano.mindful.helpers.ObjectiveHelper;
import com.bradano.mindful.helpers.ProfessionHelper;
import com.bradano.mindful.models.staticdatas.BusinessSector;
import com.bradano.mindful.models.staticdatas.Frequency;
import com.bradano.mindful.models.staticdatas.Gender;
import com.bradano.mindful.models.staticdatas.Objective;
import com.bradano.mindful.models.staticdatas.Profession;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AskItemView extends RelativeLayout {

  /**
   * Key chosen by bindAskItem; it is null until then, and a switch on a null String throws
   * NullPointerException.
   */
  private String item;
  private final AskAnswerAdapter adapter;

  @BindView(R.id.ask_title)
  TextView title;
  @BindView(R.id.ask_answer_container)
  RecyclerView answerContainer;
  @BindView(R.id.ask_single_question)
  TextView singleQuestion;

  private AnswerListener listener;

  /**
   * List-based keys pass the chosen model object, while zip, dob and country only report the tap
   * and carry no value.
   */
  public interface AnswerListener {
    void onFrequencySelected(Frequency frequency);

    void onBirthdateClicked();

    void onGenderSelected(Gender gender);

    void onObjectiveSelected(Objective objective);

    void onCountryClicked();

    void onZipClicked();

    void onProfessionSelected(Profession profession);

    void onBusinessSelectorSelected(BusinessSector sector);
  }

  public AskItemView(Context context) {
    this(context, null);
  }

  public AskItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.view_ask, this, true);
    ButterKnife.bind(this, this);

    // The adapter is created after ButterKnife.bind, so answerContainer is already set. The click
    // callback routes every item tap through onAnswerClick with its adapter position.
    adapter = new AskAnswerAdapter(getContext());
    answerContainer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    answerContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
    answerContainer.setAdapter(adapter);
    adapter.setClickCallback(new ClickCallback() {
      @Override
      public void onItemClick(View view, int position) {
        onAnswerClick(position);
      }
    });
  }

  /**
   * Maps a tap to a listener call. For list keys, position 0 is ignored and position n picks
   * element n-1 of the helper list; for example, a tap at position 3 for "gender" sends
   * getAllGenders().get(2). This offset relies on the helper returning the same list in the same
   * order as when bindAskItem built the labels. Unknown keys do nothing.
   */
  private void onAnswerClick(int position) {
    switch (this.item) {
      case "gender":
        if (position > 0) {
          Gender gender = GenderHelper.getAllGenders().get(position - 1);
          listener.onGenderSelected(gender);
        }
        break;
      case "objective":
        if (position > 0) {
          Objective objective = ObjectiveHelper.getAllObjective().get(position - 1);
          listener.onObjectiveSelected(objective);
        }
        break;
      // Single-question keys ignore position, which is how the -1 from onSingleQuestionClick
      // reaches their callbacks. For list keys that -1 fails the position > 0 check and is
      // dropped.
      case "zip":
        this.listener.onZipClicked();
        break;
      case "dob":
        this.listener.onBirthdateClicked();
        break;
      case "country":
        this.listener.onCountryClicked();
        break;
      case "profession":
        if (position > 0) {
          Profession profession = ProfessionHelper.getAllProfessions().get(position - 1);
          listener.onProfessionSelected(profession);
        }
        break;
      case "sector":
        if (position > 0) {
          BusinessSector sector = BusinessSectorHelper.getAllSectors().get(position - 1);
          listener.onBusinessSelectorSelected(sector);
        }
        break;
      case "frequency":
        if (position > 0) {
          Frequency frequency = FrequencyHelper.getAllFrequencies().get(position - 1);
          listener.onFrequencySelected(frequency);
        }
    }
  }

  /**
   * Stores the key and redraws this view for it. List keys show model titles passed through
   * StringUtils.capitalize, which upper-cases only the first character; the other keys show one
   * prompt. An unrecognized key is stored but leaves the views as they were.
   */
  public void bindAskItem(String item) {
    this.item = item;
    switch (this.item) {
      case "gender":
        List<String> gStrings = new ArrayList<>();
        for (Gender gender : GenderHelper.getAllGenders()) {
          gStrings.add(StringUtils.capitalize(gender.title));
        }
        setMultipleAnswers(R.string.home_profile_completion_title_gender,
            R.string.home_profile_completion_question_title_gender, gStrings);
        break;
      case "objective":
        List<String> oStrings = new ArrayList<>();
        for (Objective objective : ObjectiveHelper.getAllObjective()) {
          oStrings.add(StringUtils.capitalize(objective.title));
        }
        setMultipleAnswers(R.string.home_profile_completion_title_objectives,
            R.string.home_profile_completion_question_title_objectives, oStrings);
        break;
      case "profession":
        List<String> pStrings = new ArrayList<>();
        for (Profession profession : ProfessionHelper.getAllProfessions()) {
          pStrings.add(StringUtils.capitalize(profession.title));
        }
        setMultipleAnswers(R.string.home_profile_completion_title_job,
            R.string.home_profile_completion_question_title_job, pStrings);
        break;
      case "sector":
        List<String> sStrings = new ArrayList<>();
        for (BusinessSector sector : BusinessSectorHelper.getAllSectors()) {
          sStrings.add(StringUtils.capitalize(sector.title));
        }
        setMultipleAnswers(R.string.home_profile_completion_title_sector,
            R.string.home_profile_completion_question_title_sector, sStrings);
        break;
      case "zip":
        setSingleQuestion(R.string.home_profile_completion_title_zip,
            R.string.home_profile_completion_question_title_zip);
        break;
      case "dob":
        setSingleQuestion(R.string.home_profile_completion_title_birthdate,
            R.string.home_profile_completion_question_title_birthdate);
        break;
      case "country":
        setSingleQuestion(R.string.home_profile_completion_title_country,
            R.string.home_profile_completion_question_title_country);
        break;
      case "frequency":
        List<String> rStrings = new ArrayList<>();
        for (Frequency frequency : FrequencyHelper.getAllFrequencies()) {
          rStrings.add(StringUtils.capitalize(frequency.title));
        }
        setMultipleAnswers(R.string.home_profile_completion_title_rythm,
            R.string.home_profile_completion_question_title_rythm, rStrings);
    }
  }

  /**
   * Shows the answer list and hides the prompt; the adapter receives the question text along with
   * the answers.
   */
  private void setMultipleAnswers(int titleResId, int questionResId, List<String> answers) {
    title.setText(titleResId);
    adapter.setData(getResources().getString(questionResId), answers);
    answerContainer.setVisibility(VISIBLE);
    singleQuestion.setVisibility(GONE);
  }

  /**
   * Mirror of setMultipleAnswers: shows the prompt text and hides the answer list, leaving the
   * adapter's previous data in place.
   */
  private void setSingleQuestion(int titleResId, int questionResId) {
    title.setText(titleResId);
    singleQuestion.setText(questionResId);
    answerContainer.setVisibility(GONE);
    singleQuestion.setVisibility(VISIBLE);
  }

  /**
   * Passes -1, a position no adapter item has, so only the zip, dob and country cases react.
   */
  @OnClick(R.id.ask_single_question)
  public void onSingleQuestionClick() {
    onAnswerClick(-1);
  }

  public void setListener(AnswerListener listener) {
    this.listener = listener;
  }
}
