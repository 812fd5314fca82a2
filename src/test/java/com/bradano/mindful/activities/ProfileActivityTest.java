/*
 * Checks the profile screen against the server. It first shows the stored profile, then the
 * server's, with the completion text, the gauge and the stats, and a chart whose line sets follow
 * the series and period buttons. Tests sign up and change the profile or end a session through the
 * app's API client before the screen is built. They then poll with waitUntil until the server's
 * answer has been drawn. The last test drives ChartManager directly on three hand-made assessments
 * to check how the week chart places its days, margins and zero points.
 */
package com.bradano.mindful.activities;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.activities.profile.EditProfileActivity;
import com.bradano.mindful.activities.profile.ProfileActivity;
import com.bradano.mindful.activities.settings.SettingsActivity;
import com.bradano.mindful.helpers.ChartHelper;
import com.bradano.mindful.managers.ChartManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.assessments.Assessment;
import com.bradano.mindful.models.assessments.AssessmentGroup;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.views.shapes.GaugeShapeView;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.bodies.ProfileBody;
import com.bradano.mindful.webservices.bodies.SessionBody;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.bradano.mindful.activities.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileActivityTest extends ServerTestCase {

    /** The first session of the first program of the catalog: 5 minutes. */
    static final String SESSION = "4c43e1fa-9255-4d68-a977-dac6220a4433";

    /**
     * Ends the session with scores .2, .6 and .4 dated now; the chart test reads .2 back as the
     * mental line and .6 from the first line set.
     */
    private static void endSession() throws Exception {
        APIController.getInstance().getSessionApi().endSession(SESSION, new SessionBody(.2f, .6f, .4f, new Date())).execute();
    }

    /**
     * The chart's LineData, read from its private data field; it is null when nothing is drawn.
     */
    private static LineData data(ProfileActivity activity) {
        return ReflectionHelpers.getField(activity.findViewById(R.id.profile_chartview), "data");
    }

    private static String name(ProfileActivity activity) {
        // Searches the whole window for the name view, through MainActivityTest's text helper.
        return text(activity.getWindow().getDecorView(), R.id.profile_name);
    }

    /** A tap, then the main looper runs: ButterKnife takes no other tap before that. */
    private static void click(ProfileActivity activity, int id) {
        activity.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    private static int color(ProfileActivity activity, int id) {
        // Colour of the button's shape paint, read by reflection; it tells an enabled series from
        // a disabled one.
        return ReflectionHelpers.<Paint>getField(activity.findViewById(id), "shapePaint").getColor();
    }

    @Test
    public void showsTheStoredProfileAtOnceThenTheServersWithStatsAndChart() throws Exception {
        signUp();
        // The patch changes the server only, so the locally stored profile keeps the name given at
        // sign-up.
        ProfileBody body = new ProfileBody();
        body.user.firstname = "Grace";
        body.user.gender = "female";
        APIController.getInstance().getProfileApi().patchProfile(body).execute();
        endSession();

        // Only created, so the stored profile shows before starting sends the profile and stats
        // requests.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).create();
        ProfileActivity activity = controller.get();
        assertEquals("Ada Lovelace", name(activity));
        controller.start().resume().visible();
        waitUntil(() -> name(activity).equals("Grace Lovelace") && data(activity) != null);
        // The server's answer is also written back to the stored profile.
        assertEquals("Grace", ProfilePreferences.getProfile(activity).firstName);

        // first name, name and gender: 3 fields of 10, the number coloured
        Spanned completion = (Spanned) ((TextView) activity.findViewById(R.id.profile_completion)).getText();
        assertEquals(activity.getString(R.string.profile_info_completed_by, "30%"), completion.toString());
        // The first colour span must cover exactly the percentage and nothing else.
        ForegroundColorSpan span = completion.getSpans(0, completion.length(), ForegroundColorSpan.class)[0];
        assertEquals("30%", completion.subSequence(completion.getSpanStart(span), completion.getSpanEnd(span)).toString());
        assertEquals(activity.getColor(R.color.colorPrimary), span.getForegroundColor());

        // The gauge, the session count and the average all reflect the single five-minute session
        // ended above.
        assertEquals(.005f, ((GaugeShapeView) activity.findViewById(R.id.gauge_shape)).getCompletion(), 1e-6);
        assertEquals("1", text(activity.findViewById(R.id.profile_session_stat_view), R.id.stat_value));
        assertEquals("5mn", text(activity.findViewById(R.id.profile_average_stat_view), R.id.stat_value));

        // today's scores between two zero margins, mental drawn last
        LineData data = data(activity);
        assertEquals(3, data.getDataSets().size());
        // Index 2 is the mental set: zero, today's .2, zero.
        List<Entry> mental = data.getDataSets().get(2).getEntries();
        assertEquals(Arrays.asList(0f, .2f, 0f), Arrays.asList(mental.get(0).getY(), mental.get(1).getY(), mental.get(2).getY()));
        // The middle point of the first set holds the .6 score.
        assertEquals(.6f, data.getDataSets().get(0).getEntries().get(1).getY(), 0);
        // With data, the empty message is hidden and the graduation is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.profile_chart_empty).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profile_chart_graduation).getVisibility());
    }

    @Test
    public void seriesButtonsToggleTheirLinesAndPeriodButtonsChangeTheSteps() throws Exception {
        signUp();
        endSession();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitUntil(() -> data(activity) != null);
        TextView empty = activity.findViewById(R.id.profile_chart_empty);

        // Turning mental off drops its set, leaving two, and greys its button.
        click(activity, R.id.profile_mental_button);
        assertEquals(2, data(activity).getDataSets().size());
        assertEquals(activity.getColor(R.color.text_chart_disabled), color(activity, R.id.profile_mental_button));
        // With all three series off there is no LineData at all, and the empty view explains the
        // filter.
        click(activity, R.id.profile_physical_button);
        click(activity, R.id.profile_emotional_button);
        assertNull(data(activity));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.profile_chart_no_filter), empty.getText().toString());
        // Turning mental back on restores one set and its colour.
        click(activity, R.id.profile_mental_button);
        assertEquals(activity.getColor(R.color.colorMental), color(activity, R.id.profile_mental_button));
        assertEquals(1, data(activity).getDataSets().size());
        assertEquals(View.GONE, empty.getVisibility());

        // the month shows weeks, the week button fades
        click(activity, R.id.profile_month_button);
        // Formatting the week label with an empty argument gives its fixed text, which label 1
        // must start with.
        assertTrue(((LineChart) activity.findViewById(R.id.profile_chartview)).getXAxis().getFormattedLabel(1)
                .startsWith(activity.getString(R.string.profile_chart_week_axis, "")));
        // The unselected period button is drawn at .3 alpha and the selected one at full alpha.
        assertEquals(.3f, activity.findViewById(R.id.profile_week_button).getAlpha(), 0);
        click(activity, R.id.profile_week_button);
        assertEquals(1f, activity.findViewById(R.id.profile_week_button).getAlpha(), 0);
        assertEquals(.3f, activity.findViewById(R.id.profile_month_button).getAlpha(), 0);
    }

    @Test
    public void aNewUserSeesNoDataAndThePromptComesBackWithAFresherProfile() throws Exception {
        Profile profile = signUp();
        // An empty ask list stored locally hides the prompt until the server's profile arrives.
        profile.ask = new ArrayList<>();
        ProfilePreferences.setProfile(RuntimeEnvironment.getApplication(), profile);
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).create();
        ProfileActivity activity = controller.get();
        View ask = activity.findViewById(R.id.profile_ask_view);
        assertEquals(View.GONE, ask.getVisibility());
        controller.start().resume().visible();

        // the server still asks for every missing field
        waitUntil(() -> ask.getVisibility() == View.VISIBLE && data(activity) != null);
        TextView empty = activity.findViewById(R.id.profile_chart_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // With no session ended, the empty view shows the no-data message, not the filter one, and
        // the graduation is hidden.
        assertEquals(activity.getString(R.string.profile_chart_no_data), empty.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.profile_chart_graduation).getVisibility());
    }

    @Test
    public void menuOpensEditProfileAndSettings() throws Exception {
        signUp();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The edit item opens the edit profile screen and the more item opens settings.
        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        assertEquals(EditProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An assessment dated with the DateTime's ISO string and only a mental score of .5.
     */
    private static Assessment assessment(DateTime date) {
        Assessment assessment = new Assessment();
        assessment.date = date.toString();
        assessment.mental = .5f;
        return assessment;
    }

    @Test
    public void aWeekLeavesOutAMissingDayBetweenCloseAssessmentsAndPlotsZeroAtAWeeksDistance() {
        // A fixed midnight; the three assessments fall 0, 2 and 10 days after it.
        DateTime day = new DateTime(2024, 3, 4, 0, 0);
        AssessmentGroup group = new AssessmentGroup();
        group.weekly = Arrays.asList(assessment(day), assessment(day.plusDays(2)), assessment(day.plusDays(10)));
        ChartManager manager = new ChartManager();
        manager.loadData(group, ChartHelper.TimeFilter.WEEK);

        // a margin, one label a day, a margin; no point where both neighbours are under 7 days
        // away, a zero where one is 7 days away
        assertEquals(13, manager.getDates().size());
        // Margins of one day: the dates run from one day before to eleven days after, 13 entries
        // in all.
        assertEquals(day.minusDays(1), manager.getDates().get(0));
        assertEquals(day.plusDays(11), manager.getDates().get(12));
        String points = "";
        for (Entry entry : manager.getMentalEntries()) {
            points += " " + (int) entry.getX() + ":" + entry.getY();
        }
        // x is the index into the dates, so x=1 and x=11 are the first and third assessments; x=2
        // is left out because its neighbours are 1 day away, while x=4 and x=10 lie 7 days from
        // the far assessment across the 8-day gap and plot zero.
        assertEquals(" 0:0.0 1:0.5 3:0.5 4:0.0 10:0.0 11:0.5 12:0.0", points);

        // a period with no list gives nothing to draw
        manager.loadData(group, ChartHelper.TimeFilter.YEAR);
        // The year list of this group was never set.
        assertTrue(manager.getDates().isEmpty() && manager.getMentalEntries().isEmpty());
    }
}
