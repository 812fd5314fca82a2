/*
 * Sends each launch of the app to its first real screen, choosing the route by how the activity
 * was started: an app link's path, a push message extra, or a manual launch. App links are matched
 * on the last path segment, and when that is no known keyword, on the segment before it, so
 * ".../sessions/<id>" opens a session and ".../audiolibrary/history" opens the filtered library.
 * Manual launches first re-sync stored data on a background handler when the saved sync version is
 * behind, then continue on the main handler. Routes that need sign-in open authentication for a
 * result, and onActivityResult resumes the pending route or falls back to finishSplash, which
 * shows the tour before the main screen while it is due.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.helpers.HandlerHelper;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.helpers.SyncHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.preferences.SyncPreferences;
import com.bradano.mindful.preferences.TourPreferences;
import com.bradano.mindful.webservices.APIController;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SplashscreenActivity extends AbstractActivity {

    //region Constants
	// App Links Identifier
	private static final String FREE_TRAINING_URI = "freetrainning";
	private static final String PROFILE_URI = "profile";
	private static final String TRAINING_URI = "trainning";
	/**
	 * SESSION_URI and SESSION_AUDIOLIB_URI are compared with the second-to-last path segment; the
	 * other keywords, including history and favorites, are compared with the last one.
	 */
	private static final String SESSION_URI = "sessions";
	private static final String SESSION_AUDIOLIB_URI = "audiolibrary";
	private static final String SESSION_HISTORY_URI = "history";
	private static final String SESSION_FAVORITE_URI = "favorites";
	private static final String REVIEW_URI = "review";

	// Push Notification Identifier
	private static final String PUSH_MESSAGE_ID = "mp_message_id";

	// Request Codes
	private static final int TOUR_REQUEST_CODE = 12;
	/**
	 * Both codes are read back only in onActivityResult; results with any other code are ignored
	 * there.
	 */
	private static final int AUTHENTICATION_REQUEST_CODE = 122;
	//endregion

    //region Variables
    private SessionFilterType pendingFilterType;
	/**
	 * Set by loadAudioLibrary before it may open sign-in, so onActivityResult can replay that
	 * route; both being null there means the sign-in was opened for the profile.
	 */
	private MixpanelManager.RegisterSource pendingSource;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splashscreen);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        Uri uri = intent.getData();
		// Extras may be null for an intent started without any, which is why the push branch
		// checks for null before looking up the key.
		Bundle extra = intent.getExtras();
        // User is coming here via App Link
        if (uri != null) {
	        Timber.i("App Launched via AppLink");
	        MixpanelManager.setAppSource(MixpanelManager.AppSource.APP_LINKS);
            // The last segment picks the route: a link ending in /trainning opens training, while
            // one ending in /sessions/42 falls to the default branch with id "42".
            String id = uri.getLastPathSegment();

	        // getLastPathSegment gives null for an empty path, so a link without a path goes
	        // straight to finishSplash.
	        if (id != null) {
	            switch (id) {
		            case TRAINING_URI:
			            loadTraining();
			            break;

		            case PROFILE_URI:
			            loadProfile();
			            break;

		            case FREE_TRAINING_URI:
			            startActivity(Henson.with(this)
			                                .gotoPlayerFreeActivity()
			                                .build());
			            // Like loadTraining, loadProfile and startSession, this route bypasses the
			            // tour check in finishSplash.
			            finish();
			            break;

		            case REVIEW_URI:
			            // finishSplash runs first, so the rating screen is started after, and
			            // lands above, the tour or main screen; when the tour opens, this activity
			            // stays alive to receive its result.
			            finishSplash();
			            startActivity(Henson.with(this)
			                                .gotoRatingActivity()
			                                .build());
			            break;

		            // Check if it is an action link or a simple internal one
		            default:
		            	List<String> pathList = uri.getPathSegments();
		            	// A single-segment path has no parent segment to inspect, so it falls back
		            	// to finishSplash.
		            	if (pathList.size() >= 2) {
		            		// The segment before id: for /audiolibrary/favorites this is
		            		// "audiolibrary" while id is "favorites".
		            		String path = pathList.get(pathList.size() - 2);

		            		switch (path) {
				            	// Training Sessions
			                    case SESSION_URI:
			                    	loadSession(id);
				                    break;

			                    case SESSION_AUDIOLIB_URI:
			                    	switch (id) {
					                    // Audio Library
		                                case SESSION_HISTORY_URI:
											loadAudioLibrary(SessionFilterType.HISTORY, MixpanelManager.RegisterSource.HISTORY);
			                    		    break;

					                    // Audio Library
		                                case SESSION_FAVORITE_URI:
			                    		    loadAudioLibrary(SessionFilterType.FAVORITES, MixpanelManager.RegisterSource.FAVORITES);
			                    		    break;

					                    default:
					                        finishSplash();
						                    break;
			                        }
		                    		break;
		            			default:
		            				finishSplash();
		            				break;
		            		}
	                    } else {
		            		finishSplash();
	            		}
	            }
	        } else {
	            finishSplash();
            }
        } else if (extra != null && extra.containsKey(PUSH_MESSAGE_ID)) {
	        Timber.i("App Launched via Push");
	        MixpanelManager.setAppSource(MixpanelManager.AppSource.PUSH);
	        finishSplash();
		} else {
	        Timber.i("App Launched by user manually");
	        MixpanelManager.setAppSource(MixpanelManager.AppSource.APP);
			// Stored data below SyncPreferences.VERSION is re-synced off the main thread. The version
			// is saved only when performSync succeeds, so a failed sync is retried on the next
			// manual launch.
			if (SyncPreferences.getSyncVersion(this) < SyncPreferences.VERSION) {
				HandlerHelper handlerHelper = HandlerHelper.getInstance();

				// performSync runs on the background handler so the splash isn't blocked, and each
				// UI step after it is posted back to the main handler.
				handlerHelper.getBackgroundHandler().post(() -> {
					Timber.i("Sync file outdated => Syncing static data");
					if (SyncHelper.performSync(this)) {
						SyncPreferences.setSyncVersion(this, SyncPreferences.VERSION);

						handlerHelper.getMainHandler().post(SplashscreenActivity.this::finishSplash);
					} else {
						// Tell the user the sync failed, then quit; the dialog too is shown on the
						// main thread.
						handlerHelper.getMainHandler().post(() -> new MaterialDialog.Builder(this)
								.title(R.string.sync_missing_title)
								.content(R.string.sync_missing_body)
								.positiveText(android.R.string.ok)
								.onPositive((materialDialog, dialogAction) -> finish())
								.show());
					}
				});
			} else {
				Timber.i("Sync file up-to-date");
				finishSplash();
			}
        }
    }

    /**
     * Tablets open the sessions screen and phones the training screen; either way this activity
     * finishes.
     */
    private void loadTraining() {
	    if (isTablet) {
		    startActivity(Henson.with(this)
		                        .gotoSessionsActivity()
		                        .build());
	    } else {
		    startActivity(Henson.with(this)
		                        .gotoTrainingActivity()
		                        .build());
	    }

		finish();
    }

    /**
     * A signed-in user gets the profile and this activity finishes; otherwise sign-in opens for a
     * result and this activity stays, and onActivityResult calls loadProfile again because no
     * audio library route is pending.
     */
    private void loadProfile() {
        if (APIController.getInstance().isAuthenticated()) {
            startActivity(Henson.with(this)
                                .gotoProfileActivity()
                                .build());

	        finish();
        } else {
            startActivityForResult(Henson.with(this)
                                            .gotoAuthenticationActivity()
                                            .explanation(getString(R.string.authentication_no_account_profile))
                                            .source(MixpanelManager.RegisterSource.PROFILE)
                                            .build(),
                                   AUTHENTICATION_REQUEST_CODE);
        }
    }

    /**
     * Stores filterType and source before branching so a successful sign-in can replay this same
     * call; on the signed-in path the fields stay set, but the activity finishes.
     */
    private void loadAudioLibrary(final SessionFilterType filterType, final MixpanelManager.RegisterSource source) {
		pendingFilterType = filterType;
		pendingSource = source;

		if (APIController.getInstance().isAuthenticated()) {
			startActivity(Henson.with(this)
			                    .gotoAudioLibraryActivity()
			                    .filterType(filterType)
			                    .build());

			finish();
		} else {
			startActivityForResult(Henson.with(this)
			                            .gotoAuthenticationActivity()
			                            .explanation(getString(R.string.authentication_no_account_audiotheque))
			                            .source(source)
			                            .build(),
			                       AUTHENTICATION_REQUEST_CODE);
		}
	}

	/**
	 * Looks the session up locally first and calls the session API only on a miss; both callback
	 * outcomes end in startSession, so a failure or a null response body falls back to the main
	 * screen.
	 */
	private void loadSession(final String id) {
		Session session = SessionHelper.fetchSession(id);

		if (session != null) {
			startSession(session);
		} else {
			APIController.getInstance()
			             .getSessionApi()
			             .fetchSession(id)
			             .enqueue(new Callback<Session>() {
				             @Override
				             public void onResponse(Call<Session> call, Response<Session> response) {
					             startSession(response.body());
				             }

				             @Override
				             public void onFailure(Call<Session> call, Throwable t) {
					             startSession(null);
				             }
			             });
		}
	}

	/**
	 * A null session opens the main screen instead of a player; either way this activity finishes.
	 */
	private void startSession(final Session session) {
		if (session != null) {
			// Start a playerActivity according to session type
			SessionHelper.displayPlayer(this, session, MixpanelManager.SessionSource.HOME, mixpanelManager);
		} else {
			startActivity(Henson.with(this)
			                    .gotoMainActivity()
			                    .build());
		}
		finish();
	}

	/**
	 * Launch the MainActivity and end this activity or Launch the {@link TourActivity} if tour hasn't been seen yet
	 */
	private void finishSplash() {
		// While the tour is due this activity stays alive, because the TOUR_REQUEST_CODE result
		// re-enters finishSplash; TourActivity clears the display flag before finishing, so that
		// second pass reaches the main screen.
		if (TourPreferences.shouldDisplayTour(this)) {
			startActivityForResult(Henson.with(this)
			                            .gotoTourActivity()
			                            .source(MixpanelManager.TourSource.FIRST_LAUNCH)
			                            .build(),
			                       TOUR_REQUEST_CODE);
		} else {
			startActivity(Henson.with(this)
			                    .gotoMainActivity()
			                    .build());

			finish();
		}
	}

	/**
	 * The tour result re-enters finishSplash whatever its result code. For sign-in, any result
	 * other than RESULT_CANCELED retries the route that needed it, the audio library when both
	 * pending fields are set and otherwise the profile, while a cancel goes to finishSplash.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case TOUR_REQUEST_CODE:
				finishSplash();
				break;
			case AUTHENTICATION_REQUEST_CODE:
				if (resultCode != RESULT_CANCELED) {
					final SessionFilterType filterType = pendingFilterType;
					final MixpanelManager.RegisterSource source = pendingSource;

					// Reset variables before the retry, which stores them again if it reopens sign-in
					pendingFilterType = null;
					pendingSource = null;

					if (filterType != null && source != null) {
						loadAudioLibrary(filterType, source);
					} else {
						loadProfile();
					}
				} else {
					finishSplash();
				}
				break;
		}
	}
}
