/*
 * Gives every screen's intent builder one fluent entry: with(context) wraps the Context in a
 * WithContextSetState, and each goto method hands that same Context to a new builder for one
 * activity, which then takes that screen's extras and builds its Intent. The context is the only
 * state the goto methods share. Each goto call makes a fresh builder, so extras set on one never
 * reach another. Callers must start with with(), because nothing outside Henson can construct a
 * WithContextSetState.
 */
package com.bradano.mindful;

import android.content.Context;

import com.bradano.mindful.activities.AudioLibraryActivity$$IntentBuilder;
import com.bradano.mindful.activities.MainActivity$$IntentBuilder;
import com.bradano.mindful.activities.ProgramActivity$$IntentBuilder;
import com.bradano.mindful.activities.RatingActivity$$IntentBuilder;
import com.bradano.mindful.activities.SessionAssessmentActivity$$IntentBuilder;
import com.bradano.mindful.activities.SessionsActivity$$IntentBuilder;
import com.bradano.mindful.activities.TourActivity$$IntentBuilder;
import com.bradano.mindful.activities.TrainingActivity$$IntentBuilder;
import com.bradano.mindful.activities.authentication.AuthenticationActivity$$IntentBuilder;
import com.bradano.mindful.activities.authentication.OptInActivity$$IntentBuilder;
import com.bradano.mindful.activities.authentication.SignInActivity$$IntentBuilder;
import com.bradano.mindful.activities.authentication.SignUpActivity$$IntentBuilder;
import com.bradano.mindful.activities.player.PlayerAudioActivity$$IntentBuilder;
import com.bradano.mindful.activities.player.PlayerFreeActivity$$IntentBuilder;
import com.bradano.mindful.activities.player.PlayerSessionActivity$$IntentBuilder;
import com.bradano.mindful.activities.profile.EditProfileActivity$$IntentBuilder;
import com.bradano.mindful.activities.profile.EditProfilePickListActivity$$IntentBuilder;
import com.bradano.mindful.activities.profile.ProfileActivity$$IntentBuilder;
import com.bradano.mindful.activities.settings.SettingsActivity$$IntentBuilder;
import com.bradano.mindful.activities.settings.SettingsNotificationActivity$$IntentBuilder;
import com.bradano.mindful.activities.settings.SettingsTrackerActivity$$IntentBuilder;

/**
 * Entry point to the intent builders: Henson.with(context).gotoX() starts the builder of screen X.
 * Written by hand in the shape Dart's processor generates, one method per builder.
 */
public final class Henson {
  /**
   * Only the static with() is meant to be used, so no Henson instance is ever needed.
   */
  private Henson() {
  }

  /**
   * The context is stored as given, with no check, and every builder from this state uses it as
   * the Intent's origin. An example chain is
   * Henson.with(this).gotoOptInActivity().registerType(type).build().
   */
  public static WithContextSetState with(Context context) {
    return new WithContextSetState(context);
  }

  /**
   * Holds the context between with() and the chosen goto call. Its private constructor leaves
   * with() as the only way to obtain one.
   */
  public static class WithContextSetState {
    /**
     * Final, so all goto calls on one state target the same context.
     */
    private final Context context;

    private WithContextSetState(Context context) {
      this.context = context;
    }

    public AudioLibraryActivity$$IntentBuilder gotoAudioLibraryActivity() {
      return new AudioLibraryActivity$$IntentBuilder(context);
    }

    /**
     * Unlike a builder with only optional extras, this one exposes build() only after
     * explanation() has been called, because that extra is required.
     */
    public AuthenticationActivity$$IntentBuilder gotoAuthenticationActivity() {
      return new AuthenticationActivity$$IntentBuilder(context);
    }

    public EditProfileActivity$$IntentBuilder gotoEditProfileActivity() {
      return new EditProfileActivity$$IntentBuilder(context);
    }

    public EditProfilePickListActivity$$IntentBuilder gotoEditProfilePickListActivity() {
      return new EditProfilePickListActivity$$IntentBuilder(context);
    }

    public MainActivity$$IntentBuilder gotoMainActivity() {
      return new MainActivity$$IntentBuilder(context);
    }

    public OptInActivity$$IntentBuilder gotoOptInActivity() {
      return new OptInActivity$$IntentBuilder(context);
    }

    /**
     * The three player screens each get their own builder type, so each can demand different
     * extras.
     */
    public PlayerAudioActivity$$IntentBuilder gotoPlayerAudioActivity() {
      return new PlayerAudioActivity$$IntentBuilder(context);
    }

    public PlayerFreeActivity$$IntentBuilder gotoPlayerFreeActivity() {
      return new PlayerFreeActivity$$IntentBuilder(context);
    }

    public PlayerSessionActivity$$IntentBuilder gotoPlayerSessionActivity() {
      return new PlayerSessionActivity$$IntentBuilder(context);
    }

    public ProfileActivity$$IntentBuilder gotoProfileActivity() {
      return new ProfileActivity$$IntentBuilder(context);
    }

    public ProgramActivity$$IntentBuilder gotoProgramActivity() {
      return new ProgramActivity$$IntentBuilder(context);
    }

    public RatingActivity$$IntentBuilder gotoRatingActivity() {
      return new RatingActivity$$IntentBuilder(context);
    }

    public SessionAssessmentActivity$$IntentBuilder gotoSessionAssessmentActivity() {
      return new SessionAssessmentActivity$$IntentBuilder(context);
    }

    public SessionsActivity$$IntentBuilder gotoSessionsActivity() {
      return new SessionsActivity$$IntentBuilder(context);
    }

    /**
     * Each settings screen has its own goto method, even though they sit together in one package.
     */
    public SettingsActivity$$IntentBuilder gotoSettingsActivity() {
      return new SettingsActivity$$IntentBuilder(context);
    }

    public SettingsNotificationActivity$$IntentBuilder gotoSettingsNotificationActivity() {
      return new SettingsNotificationActivity$$IntentBuilder(context);
    }

    public SettingsTrackerActivity$$IntentBuilder gotoSettingsTrackerActivity() {
      return new SettingsTrackerActivity$$IntentBuilder(context);
    }

    public SignInActivity$$IntentBuilder gotoSignInActivity() {
      return new SignInActivity$$IntentBuilder(context);
    }

    public SignUpActivity$$IntentBuilder gotoSignUpActivity() {
      return new SignUpActivity$$IntentBuilder(context);
    }

    public TourActivity$$IntentBuilder gotoTourActivity() {
      return new TourActivity$$IntentBuilder(context);
    }

    /**
     * Like the others, this returns a new builder on every call. A builder is not reused between
     * navigations.
     */
    public TrainingActivity$$IntentBuilder gotoTrainingActivity() {
      return new TrainingActivity$$IntentBuilder(context);
    }
  }
}
