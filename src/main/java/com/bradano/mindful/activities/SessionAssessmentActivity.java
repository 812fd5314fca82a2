/*
 * Shows the screen reached after a session ends. onCreate loads the session background image, then
 * takes one of two paths. For a signed-in user it records the finished session and shows the
 * assessment fragment with favorite and download controls. Otherwise it shows an authentication
 * fragment with those controls hidden, and onAuthenticationResult later runs the signed-in path.
 * Submitting stays blocked until the fragment calls onValueAvailable, which sets canAssess. A
 * validate click then tracks the three values, enqueues a SessionJob, opens the profile and
 * possibly the rating screen, and finishes.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.f2prateek.dart.InjectExtra;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.authentication.AbstractAuthenticationActivity;
import com.bradano.mindful.events.DownloadStatusChangedEvent;
import com.bradano.mindful.fragments.authentication.AuthenticationFragment;
import com.bradano.mindful.fragments.sessions.SessionAssessmentFragment;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.ImageHelper;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.helpers.ShareHelper;
import com.bradano.mindful.helpers.UserSessionsHelper;
import com.bradano.mindful.jobs.SessionJob;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.managers.SessionJobManager;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.preferences.MarkPreferences;
import com.bradano.mindful.views.shapes.RoundedButtonShapeView;
import com.bradano.mindful.webservices.APIController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionAssessmentActivity extends AbstractAuthenticationActivity implements SessionAssessmentFragment.OnSessionAssessmentListener {


    @BindView(R.id.session_assessment_background)
    ImageView backgroundView;

    @BindView(R.id.session_assessment_favorite_icon)
    ImageView favoriteIconView;

    @BindView(R.id.session_assessment_favorite)
    ViewGroup favoriteActionContainer;

    @BindView(R.id.session_assessment_ddl_icon)
    ImageView downloadIconView;

    @BindView(R.id.session_assessment_ddl_progress_container)
    ViewGroup downloadProgressContainer;

    @BindView(R.id.session_assessment_ddl_progress)
    ProgressBar downloadProgress;

    @BindView(R.id.session_assessment_download)
    ViewGroup downloadActionContainer;

    @BindView(R.id.session_assessment_validate)
    TextView validateButton;

    /**
     * Present only in some layouts, so every use checks it for null.
     */
    @Nullable
    @BindView(R.id.session_assessment_validate_shape)
    RoundedButtonShapeView validateShapeView;

    /**
     * The injector throws when this extra is absent, so the code here reads session without null
     * checks.
     */
    @InjectExtra("session")
    Session session;

    /**
     * Set only by displayAssessmentFragment; it stays null while the authentication fragment is
     * shown.
     */
    private SessionAssessmentFragment sessionAssessmentFragment;
    /**
     * Stays false until the fragment reports its values, so assessSession cannot read the
     * fragment's getters too early.
     */
    private boolean canAssess;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_session_assessment;
    }


    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // source is an inherited field; the authentication fragment created below receives this
        // value.
        source = MixpanelManager.RegisterSource.SESSION_ASSESSMENT;


        //load background image
        ImageHelper.loadImage(
                this,
                backgroundView,
                DownloadManager.getInstance(this).getSessionImage(session));

        // Signed-in users get the assessment UI right away; others must authenticate first, and
        // onAuthenticationResult then repeats this branch.
        if (APIController.getInstance().isAuthenticated()) {

            // The finished session is stored under the current account's email.
            UserSessionsHelper.recordFinishedSession(APIController.getInstance().getCredentials().email, session);

            //display assessment fragment
            displayAssessmentFragment();

            //update download icon
            updateDownload();

            //update favorite icon
            updateFavIcon();


        } else {
            //display the authentication fragment
            displayAuthenticationFragment();
        }

        //downloading progression
        final int color = isTablet ? ContextCompat.getColor(this, R.color.colorPrimary) : Color.WHITE;
        // The spinner is tinted white on phones and with the primary color on tablets, so it stays
        // visible against each layout's background.
        final Drawable progressDrawable = downloadProgress.getIndeterminateDrawable();
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        //increment number of finished session, once: a recreated screen has a saved state
        if (savedInstanceState == null)
            MarkPreferences.incrementFinishedSessions(this);


    }

    /**
     * Hides favorite, download and validate so that no session action can be used before sign-in.
     */
    private void displayAuthenticationFragment() {

        //display fragment
        favoriteActionContainer.setVisibility(View.GONE);
        downloadActionContainer.setVisibility(View.GONE);
        validateButton.setVisibility(View.GONE);
        if (validateShapeView != null) {
            validateShapeView.setVisibility(View.GONE);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.session_assessment_fragment, AuthenticationFragment.newInstance(
                        getString(R.string.authentication_no_account_session_assessment),
                        source)
                ).commit();

    }

    private void displayAssessmentFragment() {

        //display fragment
        favoriteActionContainer.setVisibility(View.VISIBLE);
        downloadActionContainer.setVisibility(View.VISIBLE);
        // On phones the button stays INVISIBLE, keeping its space, until onValueAvailable shows
        // it; on tablets it is visible from the start and gets its color later.
        validateButton.setVisibility(isTablet ? View.VISIBLE : View.INVISIBLE);
        if (validateShapeView != null) {
            validateShapeView.setVisibility(View.VISIBLE);
        }


        // A new fragment is created on each call, and replace swaps out whatever the container
        // holds, so running this again after sign-in does not stack fragments.
        sessionAssessmentFragment = SessionAssessmentFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.session_assessment_fragment, sessionAssessmentFragment)
                .commit();

    }


    /**
     * Flips the local flag and redraws the icon; a second call undoes the first, which the
     * favorite callbacks rely on to roll back.
     */
    private void updateFav() {
        session.is_favorite = !session.is_favorite;
        updateFavIcon();
    }

    private void updateFavIcon() {
        if (isTablet) {
            favoriteIconView.setImageResource(session.is_favorite ? R.drawable.ico_fav_player_on_tablet : R.drawable.ico_fav_player_off_tablet);
        } else {
            favoriteIconView.setImageResource(session.is_favorite ? R.drawable.ico_fav_player_on : R.drawable.ico_fav_player_off);
        }
    }


    @Override
    public void onDownloadUpdate(DownloadStatusChangedEvent event) {
        super.onDownloadUpdate(event);
        updateDownload();
    }


    private void updateDownload() {
        // Only the three listed statuses change the views; any other status leaves them as they
        // were. This runs after displayAssessmentFragment has made the container visible, so the
        // DOWNLOADED case can still hide it.
        switch (DownloadManager.getInstance(this).getSessionStatus(session.uuid)) {

            case DOWNLOADED:
                downloadIconView.setVisibility(View.GONE);
                downloadProgressContainer.setVisibility(View.GONE);
                downloadActionContainer.setVisibility(View.GONE);
                downloadActionContainer.setClickable(false);
                break;

            case DOWNLOADING:
                downloadIconView.setVisibility(View.GONE);
                downloadProgressContainer.setVisibility(View.VISIBLE);

                downloadActionContainer.setVisibility(View.VISIBLE);
                downloadActionContainer.setClickable(false);
                break;

            case UNAVAILABLE:
                downloadIconView.setVisibility(View.VISIBLE);
                downloadProgressContainer.setVisibility(View.GONE);

                downloadActionContainer.setVisibility(View.VISIBLE);
                downloadActionContainer.setClickable(true);
                break;
        }
    }

    @OnClick(R.id.session_assessment_favorite_icon)
    void onFavorite() {
        updateFav();
        // The icon is toggled before the request is sent, so the user sees the change at once; the
        // callbacks revert it if the update does not succeed.
        SessionHelper.updateFavorite(session, MixpanelManager.SessionSource.ASSESSMENT, mixpanelManager, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A response with an error status rolls back silently, with no dialog.
                if (!response.isSuccessful()) {
                    updateFav();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network failure both rolls back the flag and tells the user.
                updateFav();
                DialogHelper.showNetworkErrorDialog(SessionAssessmentActivity.this);
            }
        });
    }

    @OnClick(R.id.session_assessment_share)
    void onShare() {
        ShareHelper.share(this, session, MixpanelManager.SessionSource.ASSESSMENT, mixpanelManager);
    }

    @OnClick(R.id.session_assessment_download)
    void onDownload() {
        DownloadManager.getInstance(this).downloadSession(session, mixpanelManager, MixpanelManager.SessionSource.ASSESSMENT);
    }

    @OnClick(R.id.session_assessment_calendar)
    void onCalendar() {
        SessionHelper.createEvent(this, session, MixpanelManager.SessionSource.ASSESSMENT, mixpanelManager);
    }

    @OnClick(R.id.session_assessment_validate)
    void onValidate() {
        assessSession();
    }

    @Optional
    @OnClick(R.id.session_assessment_validate_shape)
    void onTabletValidate() {
        assessSession();
    }

    private void assessSession() {

        // Clicks made before onValueAvailable do nothing at all.
        if (canAssess) {

            mixpanelManager.trackSessionAssessment(
                    sessionAssessmentFragment.getMentalValue(),
                    sessionAssessmentFragment.getPhysicalValue(),
                    sessionAssessmentFragment.getEmotionalValue());

            // The three values are read from the fragment again here, so they match what was just
            // tracked as long as the fragment has not changed in between.
            SessionJobManager.getInstance(this).enqueue(new SessionJob(
                    session.uuid,
                    sessionAssessmentFragment.getMentalValue(),
                    sessionAssessmentFragment.getPhysicalValue(),
                    sessionAssessmentFragment.getEmotionalValue()));

            // The profile is started first and the rating screen second, so the rating screen
            // appears on top and the profile is shown when it closes.
            startActivity(Henson.with(this).gotoProfileActivity().build());

            //ask for rating
            if (showMarkPopup()) {
                startActivity(Henson.with(this).gotoRatingActivity().build());
            }
            // Finishing removes this screen, so Back does not return to an assessment that was
            // already submitted.
            finish();

        }
    }

    /**
     * Example: with the app unmarked, 5 finished sessions and the prompt never shown, the result
     * is true. With 7 finished after the prompt was shown, it is false. At 10 or more it is true
     * whether or not the prompt was shown. The count already includes this session, because
     * onCreate increments it.
     */
    private boolean showMarkPopup() {
        return !MarkPreferences.isAppMarked(this) && (
                (MarkPreferences.getFinishedSessions(this) >= 5 && !MarkPreferences.wasMarkShowed(this))
                        || MarkPreferences.getFinishedSessions(this) >= 10);
    }


    @Override
    protected void onAuthenticationResult(int requestId, int resultCode, Intent data) {
        // Only a completed sign-in or sign-up reaches here: the signed-in part of onCreate runs now.
        UserSessionsHelper.recordFinishedSession(APIController.getInstance().getCredentials().email, session);
        // Same order as in onCreate: the fragment is shown first so that updateDownload can still
        // hide the download container.
        displayAssessmentFragment();
        updateDownload();
        updateFavIcon();
    }

    @Override
    public void onValueAvailable() {
        canAssess = true;

        // On tablets the rounded shape gets the primary color and the text turns white to show
        // that validating is now possible.
        if (isTablet && validateShapeView != null)  {
            validateButton.setTextColor(Color.WHITE);
            validateShapeView.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            validateShapeView.setVisibility(View.VISIBLE);
        }

        // On phones this reveals the button that displayAssessmentFragment left INVISIBLE.
        validateButton.setVisibility(View.VISIBLE);
    }

}
