/*
 * Drives the session assessment screen under Robolectric against the server the test base
 * provides. Each test opens the screen for a session through open, moves sliders with drag and
 * taps buttons, then checks which screens were started, the stored preferences and what the server
 * recorded. drag sends a down, move and up sequence to a slider's thumb and idles the main looper
 * after each event, so the slider's handlers run before the next step. Tests that read the server
 * wait with waitUntil, because scores and stats reach it through a job queue rather than during
 * the tap.
 */
package com.bradano.mindful.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.authentication.SignInActivity;
import com.bradano.mindful.activities.profile.ProfileActivity;
import com.bradano.mindful.fragments.authentication.AuthenticationFragment;
import com.bradano.mindful.fragments.sessions.SessionAssessmentFragment;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.managers.SessionJobManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.UserSessionState;
import com.bradano.mindful.models.UserSessionState_Table;
import com.bradano.mindful.models.assessments.Assessment;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.preferences.MarkPreferences;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.bodies.authentication.SignInBody;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionAssessmentActivityTest extends PlayerTestCase {

    /**
     * Builds the screen from the generated Henson intent carrying the session, then runs setup so
     * it is created, started and resumed before the test touches its views.
     */
    SessionAssessmentActivity open(Session session) {
        return Robolectric.buildActivity(SessionAssessmentActivity.class,
                Henson.with(app).gotoSessionAssessmentActivity().session(session).build()).setup().get();
    }

    /** A finger on the slider's thumb, moved to y and lifted. */
    static void drag(View slider, float y) {
        // The press starts where the thumb sits now, so it lands on the thumb; the move and the
        // release then go to y. Passing the thumb's own y, as some tests do, touches the slider
        // without moving it.
        float from = slider.findViewById(R.id.seekbar_thumb).getY();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float at = action == MotionEvent.ACTION_DOWN ? from : y;
            // Both times are zero and x stays at 10, so only the vertical coordinate differs
            // between events.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, at, 0));
            // Each event gets 50 ms of simulated main-looper time, so posted callbacks run before
            // the next event.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static Fragment panel(FragmentActivity screen) {
        // Returns whichever fragment fills the container at the moment: the sign-in panel or the
        // assessment panel.
        return screen.getSupportFragmentManager().findFragmentById(R.id.session_assessment_fragment);
    }

    @Test
    public void validatingOnceASliderMovedSendsTheScoresOpensTheProfileAndFeedsTheStats() throws Exception {
        signUp();
        Session session = served(STREAMED);
        SessionAssessmentActivity screen = open(session);
        // Opening the screen alone already counts the session as finished, before any validation.
        assertEquals(1, MarkPreferences.getFinishedSessions(app));
        View validate = screen.findViewById(R.id.session_assessment_validate);
        assertEquals(View.INVISIBLE, validate.getVisibility());
        // Validating before any slider was touched does nothing.
        tap(screen, R.id.session_assessment_validate);
        assertFalse(screen.isFinishing());

        // Mental and physical half way up: the middle of five steps.
        for (int slider : new int[]{R.id.session_assessment_mental_seekbar, R.id.session_assessment_physical_seekbar}) {
            View bar = screen.findViewById(slider);
            // Halving the thumb's y sends the release midway between the top and the thumb's
            // resting position; the test expects this to store 0.5.
            drag(bar, bar.findViewById(R.id.seekbar_thumb).getY() / 2);
        }
        assertEquals(View.VISIBLE, validate.getVisibility());
        // A locale that writes native digits must not break reading the sliders.
        Locale locale = Locale.getDefault();
        // ar-EG formats numbers with Arabic-Indic digits, so any code that parses locale-formatted
        // slider text meets them here. The finally restores the default so later tests are
        // unaffected.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            tap(screen, R.id.session_assessment_validate);
        } finally {
            Locale.setDefault(locale);
        }
        // next pops started screens one at a time; the second call returning null shows the
        // profile is the only screen started.
        assertEquals(ProfileActivity.class.getName(), next(screen));
        assertNull(next(screen));
        assertTrue(screen.isFinishing());

        // Stats change on the server after the tap, so the test polls until the single session
        // appears, then checks that its duration was added to the total time.
        waitUntil(() -> profile().stats.totalCount == 1);
        assertEquals(session.duration, profile().stats.totalTime, 0.01f);
        // The first weekly assessment holds the scores just sent: 0.5 for the two dragged sliders
        // and 0 for emotional, which was never touched.
        Assessment today = ask(() -> APIController.getInstance().getAssessmentApi().fetchAssessments().execute().body())
                .assessments.weekly.get(0);
        assertEquals(0.5f, today.mental, 0.001f);
        assertEquals(0.5f, today.physical, 0.001f);
        assertEquals(0f, today.emotional, 0.001f);
    }

    @Test
    public void anEndReportTheServerRefusesIsSentAgainOnceSignedInAgain() throws Exception {
        Profile account = signUp();
        // The session ends on the server side: the app still holds its credentials.
        APIController.getInstance().getAuthenticationApi().signOut().execute();
        // The manager's private job queue is read by reflection so a callback can watch each job
        // run and its result code.
        JobManager queue = ReflectionHelpers.getField(SessionJobManager.getInstance(app), "jobManager");
        // A thread-safe list, because the queue adds results from its own threads while the test
        // thread polls.
        List<Integer> results = new CopyOnWriteArrayList<>();
        queue.addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onJobRun(Job job, int resultCode) {
                results.add(resultCode);
            }
        });
        SessionAssessmentActivity screen = open(served(STREAMED));
        View physical = screen.findViewById(R.id.session_assessment_physical_seekbar);
        drag(physical, physical.findViewById(R.id.seekbar_thumb).getY());
        tap(screen, R.id.session_assessment_validate);
        waitUntil(() -> !results.isEmpty());
        // The server refuses the first run, and the queue keeps the job for a retry rather than
        // dropping it.
        assertEquals(JobManagerCallback.RESULT_FAIL_WILL_RETRY, (int) results.get(0));

        // Signed in again, the next drawer screen's resume sends it.
        APIController.getInstance().getAuthenticationApi().signIn(new SignInBody(account.email, "secret12")).execute();
        // dequeue restarts the kept job; once it reaches the server, the stats count one session.
        SessionJobManager.getInstance(app).dequeue();
        waitUntil(() -> profile().stats.totalCount == 1);
    }

    @Test
    public void theRatingPromptComesAtTheFifthFinishedSessionThenFromTheTenthUntilTheAppIsMarked() throws Exception {
        signUp();
        Session session = served(STREAMED);
        StringBuilder prompts = new StringBuilder();
        // Twelve rounds on one session: each round opens the screen, touches the physical slider,
        // validates and checks which screens were started.
        for (int finished = 1; finished <= 12; finished++) {
            SessionAssessmentActivity screen = open(session);
            View physical = screen.findViewById(R.id.session_assessment_physical_seekbar);
            drag(physical, physical.findViewById(R.id.seekbar_thumb).getY());
            tap(screen, R.id.session_assessment_validate);
            // The last screen started is on top.
            String top = next(screen);
            if (top.equals(RatingActivity.class.getName())) {
                prompts.append(finished).append(' ');
                // A real rating screen is built so that its like button can be tapped; next then
                // pops the profile, which was started before the prompt.
                RatingActivity prompt = Robolectric.buildActivity(RatingActivity.class).setup().get();
                top = next(screen);
                if (finished == 11) {
                    // Liking at the eleventh prompt marks the app, so the twelfth round starts no
                    // prompt.
                    tap(prompt, R.id.rating_like_button);
                }
            }
            assertEquals(ProfileActivity.class.getName(), top);
        }
        // Prompts come at 5, then at 10 and at 11, until the like at 11 stops them; rounds 6 to 9
        // and 12 get none.
        assertEquals("5 10 11 ", prompts.toString());
    }

    @Test
    public void signedOutTheSignInPanelShowsFirstAndTheSlidersOnceSignedIn() throws Exception {
        // A session the sync downloaded.
        Session session = SessionHelper.fetchSession(PRELOADED);
        SessionAssessmentActivity screen = open(session);
        // Opened with no user signed in, the screen shows the authentication panel instead of the
        // sliders.
        assertTrue(panel(screen) instanceof AuthenticationFragment);
        assertEquals(View.GONE, screen.findViewById(R.id.session_assessment_favorite).getVisibility());
        // The finished count rises even for a signed-out user.
        assertEquals(1, MarkPreferences.getFinishedSessions(app));

        tap(screen, R.id.authentication_fragment_signin);
        // The sign-in screen is started for a result; a cancelled result leaves the sign-in panel
        // in place.
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertTrue(panel(screen) instanceof AuthenticationFragment);

        Profile profile = signUp();
        // The same request now returns RESULT_OK with a user signed up; idling the main looper
        // lets the fragment swap run.
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel(screen) instanceof SessionAssessmentFragment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.session_assessment_favorite).getVisibility());
        // As for a user signed in from the start: the session is recorded, and not offered for download.
        assertEquals(View.GONE, screen.findViewById(R.id.session_assessment_download).getVisibility());
        // A stored state row keyed by the new user's email and the session's uuid shows the
        // session was recorded for that user.
        assertNotNull(SQLite.select().from(UserSessionState.class)
                .where(UserSessionState_Table.userId.eq(profile.email))
                .and(UserSessionState_Table.session_uuid.eq(session.uuid)).querySingle());
    }

    @Test
    public void favouriteShareDownloadAndPlanWorkFromTheAssessment() throws Exception {
        signUp();
        Session session = served(STREAMED);
        SessionAssessmentActivity screen = open(session);
        tap(screen, R.id.session_assessment_favorite_icon);
        // Favouriting goes to the server; the test polls the user's library until the session's
        // uuid is listed.
        waitUntil(() -> uuids(library().favorites).contains(session.uuid));

        tap(screen, R.id.session_assessment_share);
        // Share starts a chooser; the wrapped intent in EXTRA_INTENT carries the text, which ends
        // with the session's link path.
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/sessions/" + session.uuid));
        tap(screen, R.id.session_assessment_calendar);
        // Planning opens a calendar insert.
        assertEquals(Intent.ACTION_INSERT, shadowOf(screen).getNextStartedActivity().getAction());

        tap(screen, R.id.session_assessment_download);
        View download = screen.findViewById(R.id.session_assessment_download);
        // The download button hides once the download is complete.
        waitUntil(() -> download.getVisibility() == View.GONE);
    }
}
